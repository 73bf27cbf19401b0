// Stand-in for android-gif-drawable's drawable (its native decoder does not load on the JVM): the
// platform's own decoder reads the file and the animation starts.
package pl.droidsonroids.gif;

import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.DrawableWrapper;

import java.io.File;
import java.io.IOException;

public class GifDrawable extends DrawableWrapper {
    public GifDrawable(String path) throws IOException {
        super(ImageDecoder.decodeDrawable(ImageDecoder.createSource(new File(path))));
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).start();
        }
    }
}
