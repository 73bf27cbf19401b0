/*
 * Encrypts and decrypts text with one AES-128 key built once in the static initializer. encrypt
 * turns UTF-8 text into AES/ECB/PKCS5 bytes and then Base64, and decrypt reverses those steps. Any
 * failure is logged and returned as null, including the case where the key failed to build and
 * stayed null.
 */
package ad.core;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密工具类
 */
public class PayloadEncoder {
  public static SecretKeySpec key = null;

  static {
    try {
      // AES only supports key sizes of 16, 24 or 32 bytes
      byte[] keyBytes = "REPLACE_WITH_SECRET_KEY".getBytes("UTF-8");
      MessageDigest sha = MessageDigest.getInstance("SHA-1");
      keyBytes = sha.digest(keyBytes);
      // SHA-1 gives 20 bytes; keeping the first 16 yields the 128-bit AES key size.
      keyBytes = Arrays.copyOf(keyBytes, 128 / 8);

      key = new SecretKeySpec(keyBytes, "AES");
    } catch (Throwable t) {
      AdLog.log(0, "AdSdk", "", t);
    }
  }

  /**
   * Base64 解码后 AES 解密
   * @param text Base64 编码的密文
   * @return 明文，失败时为 null
   */
  public static String decrypt(String text) {
    try {
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");
      cipher.init(Cipher.DECRYPT_MODE, key);
      byte[] encrypted = Base64.decode(text, Base64.DEFAULT);
      byte[] original  = cipher.doFinal(encrypted);
      String strRes = new String(original, "UTF-8");
      return strRes;
    }catch(Throwable e){
      AdLog.log(0, "AdSdk", "", e);
    }
    return null;
  }

  /**
   * AES 加密后 Base64 编码
   * @param plainText 明文
   * @return Base64 编码的密文，失败时为 null
   */
  public static String encrypt(String plainText) {
    try {
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      cipher.init(Cipher.ENCRYPT_MODE, key);
      // Text is encoded as UTF-8 before encryption, and decrypt decodes the plaintext as UTF-8, so
      // non-ASCII text survives a round trip.
      byte[] data = cipher.doFinal(plainText.getBytes("UTF-8"));
      return Base64.encodeToString(data, Base64.DEFAULT);
    } catch (Throwable t) {
      AdLog.log(0, "AdSdk", "", t);
    }
    return null;
  }
}
