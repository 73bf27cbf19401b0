/*
 * Decrypts a stream chunk by chunk: each fill reads up to 512 bytes from source, runs them through
 * cipher.update and serves the result from decrypted, with readPos and decryptedLength bounding
 * the unread window. At end of source fillBuffer calls doFinal once, sets finished and serves that
 * output; every later fill returns -1. A read returns at most what remains in the current chunk,
 * never spanning two. close closes source and finishes the cipher, discarding its output.
 */
package app.player.crypto;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public class DecryptingInputStream extends FilterInputStream {
    public Cipher cipher;
    /**
     * Its size bounds how many ciphertext bytes each fill reads from source.
     */
    public byte[] buffer = new byte[512];
    public boolean finished = false;
    /**
     * Null when update failed or doFinal threw; decryptedLength is then 0 or the fill returns -1.
     */
    public byte[] decrypted;
    public int readPos = 0;
    public int decryptedLength = 0;
    public InputStream source;


    public DecryptingInputStream(InputStream inputStream, Cipher cipher) {
        super(inputStream);
        this.source = inputStream;
        this.cipher = cipher;
    }

    @Override
    public int available() {
        // Counts only decrypted bytes not yet read; source is never queried.
        return decryptedLength - readPos;
    }

    @Override
    public void close() throws IOException {
        source.close();
        try {
            // doFinal resets the cipher; its output and any padding error are dropped.
            cipher.doFinal();
        } catch (BadPaddingException | IllegalBlockSizeException e) {
        }
        readPos = 0;
        decryptedLength = 0;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    // Reads and decrypts the next chunk; returns its length, or -1 at the end.
    public final int fillBuffer() throws IOException {
        if (this.finished) {
            return -1;
        }
        int count = this.source.read(this.buffer);
        int n = 0;
        if (count == -1) {
            this.finished = true;
            try {
                this.decrypted = this.cipher.doFinal();
            } catch (IllegalBlockSizeException | BadPaddingException err) {
                this.decrypted = null;
            }
            // doFinal may return an empty array, giving 0; the read loop then calls again and gets
            // -1 because finished is set.
            if (this.decrypted == null) {
                return -1;
            }
            this.readPos = 0;
            this.decryptedLength = this.decrypted.length;
            return this.decryptedLength;
        }
        try {
            // update may return null or an empty array while the cipher holds input back; the fill
            // then returns 0 and the caller reads more.
            this.decrypted = this.cipher.update(this.buffer, 0, count);
        } catch (IllegalStateException e) {
            this.decrypted = null;
        }
        this.readPos = 0;
        if (this.decrypted != null) {
            n = this.decrypted.length;
        }
        this.decryptedLength = n;
        return this.decryptedLength;
    }

    @Override
    public int read() throws IOException {
        if (this.readPos >= this.decryptedLength) {
            int n;
            // Loops while a fill yields 0 bytes, stopping at data or at -1.
            while (true) {
                n = fillBuffer();
                if (n != 0) {
                    break;
                }
            }
            if (n == -1) {
                return -1;
            }
        }
        // Masking returns 0 to 255, keeping -1 free for end of stream.
        return this.decrypted[this.readPos++] & 255;
    }

    @Override
    public int read(byte[] target) throws IOException {
        return read(target, 0, target.length);
    }

    @Override
    public int read(byte[] target, int offset, int length) throws IOException {
        if (this.readPos >= this.decryptedLength) {
            int n;
            while (true) {
                n = fillBuffer();
                if (n != 0) {
                    break;
                }
            }
            if (n == -1) {
                return -1;
            }
        }
        // This check comes after filling, so a zero-length read may still pull a chunk from
        // source.
        if (length <= 0) {
            return 0;
        }
        // Clamps to the rest of this chunk; with readPos 100, decryptedLength 512 and length 1000,
        // 412 bytes are returned.
        if (length >= this.decryptedLength - this.readPos) {
            length = this.decryptedLength - this.readPos;
        }
        // A null target only advances readPos, skipping the bytes.
        if (target != null) {
            System.arraycopy(this.decrypted, this.readPos, target, offset, length);
        }
        this.readPos += length;
        return length;
    }

    @Override
    public long skip(long n) {
        // Skips only inside the current chunk and never reads source; with 300 bytes left,
        // skip(1000) returns 300, and a negative n returns 0.
        long buffered = this.decryptedLength - this.readPos;
        if (n > buffered) {
            n = buffered;
        }
        if (n < 0) {
            return 0;
        }
        this.readPos = (int) (this.readPos + n);
        return n;
    }
}
