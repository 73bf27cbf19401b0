// Stand-in for android-gif-drawable's view: the served library's native part does not load on the
// JVM. A plain ImageView; the GIF itself comes as a drawable (GifDrawable).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        // A GIF given through attrs is not animated here, unlike the library's view, which plays
        // it.
        super(context, attrs);
    }
}
