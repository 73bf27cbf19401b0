/*
 * One static switch, false until some other code sets it.
 */
package ad.core.request;

/** Whether ad requests and responses go AES-encrypted (PayloadEncoder) rather than as plain JSON. */
public class AdSettings {
    public static boolean debugEnabled = false;
}
