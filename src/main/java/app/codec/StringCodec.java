/*
 * decode returns its argument unchanged, null included, so the decoded text always equals the
 * input.
 */
package app.codec;

/**
 * Hides the app's own strings from a reader. No decoder is kept here: a string comes back as it is
 * given.
 */
public class StringCodec {
    public static String decode(String encoded) {
        return encoded;
    }
}
