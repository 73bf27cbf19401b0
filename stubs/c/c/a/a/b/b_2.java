// Stand-in for a renamed old media player library (no served package has these names): only what
// the app's player code calls.
package c.c.a.a.b;

/** An event listener; the stand-in sends it nothing. */
public interface b_2 {
}
