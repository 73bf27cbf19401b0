// Stand-in for a renamed old media player library (no served package has these names): only what
// the app's player code calls.
package c.c.a.a;

/** A renderer with nothing to render. */
public class e_2 extends J {
}
