// Stand-in for a renamed old media player library (no served package has these names): only what
// the app's player code calls.
package c.c.a.a;

/** Picks the codec; there is one default. */
public class q {
    public static final q a = new q();
}
