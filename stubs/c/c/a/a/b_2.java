// Stand-in for a renamed old media player library (no served package has these names): only what
// the app's player code calls.
package c.c.a.a;

/** A codec renderer's counters. */
public class b_2 {
    public int renderedFrames;
}
