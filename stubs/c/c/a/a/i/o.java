// Stand-in for a renamed old media player library (no served package has these names): only what
// the app's player code calls.
package c.c.a.a.i;

/** A data source that reads a URI. */
public interface o extends f_2 {
}
