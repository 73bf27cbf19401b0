/*
 * Holds the static key and IV bytes. seek repositions an AES/CTR decrypt cipher so that reading
 * can start at any byte.
 */
package app.player.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The key and IV of the encrypted media source. No key is kept here: an encrypted file can't be
 * opened until one is given.
 */
public class CipherKeys {
    public static byte[] key = new byte[0];
    public static byte[] iv = new byte[0];

    /** Moves an AES/CTR cipher to a byte position: the counter to its block, then into the block. */
    public static void seek(Cipher cipher, SecretKeySpec keySpec, IvParameterSpec ivSpec, long position)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        byte[] counter = ivSpec.getIV().clone();
        long block = position / 16;
        // The IV is treated as a big-endian counter, and the block index is added byte by byte
        // with carry: a last byte of 0xff plus block 1 becomes 0x00 and carries 1 into the byte
        // before it.
        for (int i = counter.length - 1; i >= 0 && block != 0; i--) {
            long sum = (counter[i] & 0xff) + (block & 0xff);
            counter[i] = (byte) sum;
            block = (block >>> 8) + (sum >>> 8);
        }
        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(counter));
        try {
            // Decrypting position % 16 throwaway bytes moves the keystream forward within the
            // block; position 40 starts at block 2 and discards 8 bytes.
            cipher.update(new byte[(int) (position % 16)]);
        } catch (IllegalStateException e) {
            throw new InvalidAlgorithmParameterException(e);
        }
    }
}
