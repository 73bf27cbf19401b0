// Stand-in for a renamed old media player library (no served package has these names): only what
// the app's player code calls.
package c.c.a.a;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;

/** The video renderer. */
public class A extends u {
    public interface a_2 {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onRenderedFirstFrame(Surface surface);
    }

    public final a_2 listener;

    public A(Context context, c.c.a.a.e.h_2 source, q selector, int scalingMode, long joiningTimeMs,
             Handler handler, a_2 listener, int maxDroppedFrames) {
        super(source, handler);
        this.listener = listener;
    }
}
