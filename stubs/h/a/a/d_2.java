// Stand-in for the GIF library's drawable (its native decoder does not load on the JVM): the
// platform's own decoder reads the file and the animation starts.
package h.a.a;

import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.DrawableWrapper;

import java.io.File;
import java.io.IOException;

public class d_2 extends DrawableWrapper {
    public d_2(String path) throws IOException {
        super(ImageDecoder.decodeDrawable(ImageDecoder.createSource(new File(path))));
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).start();
        }
    }
}
