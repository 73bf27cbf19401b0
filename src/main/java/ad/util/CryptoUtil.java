/*
 * Encrypts strings with AES using a key derived once when the class loads, and returns Base64
 * text, or null on failure.
 */
package ad.util;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    public static SecretKeySpec secretKey;

    static {
        try {
            byte[] key = "YOUR_AES_KEY_SEED".getBytes("UTF-8");
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            key = sha.digest(key);
            key = Arrays.copyOf(key, 16); // use only first 128 bit
            secretKey = new SecretKeySpec(key, "AES");
        } catch (Throwable e1) {
            // If deriving the key fails, secretKey stays null, and every later encrypt call fails
            // inside cipher.init and returns null.
            Logger.log(0, CryptoUtil.class, "", e1);
        }
    }

    public static String encrypt(String strToEncrypt) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            // Base64.DEFAULT wraps long lines and appends a newline. For example, a 5-byte input
            // pads to one 16-byte block, which gives 24 Base64 characters plus the newline.
            return Base64.encodeToString(cipher.doFinal(strToEncrypt.getBytes("UTF-8")),
                    Base64.DEFAULT);
        } catch (Throwable e) {
            Logger.log(0, CryptoUtil.class, "", e);
            return null;
        }
    }

}
