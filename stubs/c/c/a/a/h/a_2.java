// Stand-in for a renamed old media player library (no served package has these names): only what
// the app's player code calls.
package c.c.a.a.h;

/** A subtitle cue. */
public class a_2 {
    public CharSequence text;
}
