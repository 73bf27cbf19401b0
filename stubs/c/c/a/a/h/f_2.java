// Stand-in for a renamed old media player library (no served package has these names): only what
// the app's player code calls.
package c.c.a.a.h;

import java.util.List;

/** Receives subtitle cues. */
public interface f_2 {
    void onCues(List<a_2> cues);
}
