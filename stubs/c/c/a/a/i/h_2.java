// Stand-in for a renamed old media player library (no served package has these names): only what
// the app's player code calls.
package c.c.a.a.i;

/** Buffer memory, in pieces of the given size. */
public class h_2 {
    public final int size;

    public h_2(int size) {
        this.size = size;
    }
}
