/*
 * Serves AES/CTR ciphertext from a file path, or from assets when the path starts with
 * "/android_asset/", as plaintext through the o data-source interface. a(dataSpec) opens the raw
 * stream, builds the cipher from CipherKeys.key, wraps the stream in a DecryptingInputStream,
 * positions the cipher with CipherKeys.seek at dataSpec.d and sets bytesRemaining; read then pulls
 * plaintext through decryptStream and counts it down, and close releases the raw stream. a must
 * run before read. IOExceptions surface as DecryptionException, cipher setup failures as
 * RuntimeException.
 */
package app.player.crypto;

import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;

import app.player.cipher.CipherKeys;

import c.c.a.a.i.g_2;
import c.c.a.a.i.o;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.pelbevia.rewind.MainApplication;

public class EncryptedDataSource implements o {
    /**
     * Read once when the class loads, so MainApplication.instance must already exist.
     */
    public static AssetManager assets = MainApplication.instance.getAssets();
    public static final String TAG = EncryptedDataSource.class.getSimpleName();
    public boolean opened;
    public String path;
    public InputStream inputStream;

    public long bytesRemaining;
    public Cipher cipher;
    public DecryptingInputStream decryptStream;
    public Uri uri;

    public static final class DecryptionException extends IOException {
        public DecryptionException(IOException cause) {
            super(cause);
        }
    }

    public EncryptedDataSource(Uri uri) {
        this.uri = uri;
    }



    @Override
    public long a(g_2 dataSpec) throws DecryptionException {
        InputStream rawInput;
        try {
            path = uri.toString();
            if (path.startsWith("/android_asset/")) {
                // Drops the 15-character "/android_asset/" prefix; "/android_asset/videos/a.mp4"
                // becomes "videos/a.mp4".
                String assetPath = path.substring(15);
                rawInput = assets.open(assetPath, AssetManager.ACCESS_RANDOM);
            }  else {
                File file = new File(path);
                rawInput = new FileInputStream(file);
            }
            inputStream = rawInput;
            // CTR needs no padding and keeps plaintext the same length as ciphertext, so the byte
            // offsets in dataSpec apply to both.
            cipher = Cipher.getInstance("AES/CTR/NoPadding");
            SecretKeySpec keySpec = new SecretKeySpec(CipherKeys.key, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(CipherKeys.iv);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(new byte[16]));
            decryptStream = new DecryptingInputStream(rawInput, cipher);

            // Move the cipher to the requested start position.
            CipherKeys.seek(cipher,
                    new SecretKeySpec(CipherKeys.key, "AES"),
                    new IvParameterSpec(new byte[16]),
                    dataSpec.d);

            decryptStream.skip(dataSpec.d);
            if (rawInput.skip(dataSpec.d) < dataSpec.d) {
                throw new EOFException();
            }
            // A set dataSpec.e is the length; otherwise the raw stream's available() is used, with
            // Integer.MAX_VALUE turned into -1 for unknown length.
            if (dataSpec.e != -1) {
                bytesRemaining = dataSpec.e;
            } else {
                int available = rawInput.available();
                if (available == Integer.MAX_VALUE) {
                    available = -1;
                }
                bytesRemaining = available;
            }
        } catch (IOException e) {
            // A missing file or a start past its end fails the open.
            throw new DecryptionException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (NoSuchPaddingException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }
        // Only reached when every step above succeeded.
        opened = true;
        Log.i(TAG, "open dataSpec: " + dataSpec + ", return bytesRemaining: " + bytesRemaining);
        return bytesRemaining;
    }

    @Override
    public void close() throws DecryptionException{
        path = null;
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                throw new DecryptionException(e);
            } finally {
                inputStream = null;
                if (opened) {
                    opened = false;
                }

            }
        }
    }

    /**
     * Returns -1 once bytesRemaining reaches 0 and caps each request by it; with 100 left, a
     * 4096-byte request asks for 100. At -1 reads are neither capped nor counted.
     */
    @Override
    public int read(byte[] buffer, int offset, int length) throws DecryptionException {
        if (this.bytesRemaining == 0) {
            return -1;
        }
        int read;
        try {
            if (this.bytesRemaining != -1) {
                length = (int) Math.min(this.bytesRemaining, length);
            }
            read = this.decryptStream.read(buffer, offset, length);
        } catch (IOException e) {
            throw new DecryptionException(e);
        }
        if (read > 0) {
            if (this.bytesRemaining != -1) {
                this.bytesRemaining -= read;
            }
        }
        return read;
    }
}
