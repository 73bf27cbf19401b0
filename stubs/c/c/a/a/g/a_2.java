// Stand-in for a renamed old media player library (no served package has these names): only what
// the app's player code calls.
package c.c.a.a.g;

/** A metadata listener; the stand-in sends it nothing. */
public interface a_2<T> {
}
