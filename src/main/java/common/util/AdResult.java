package common.util;

import android.content.Context;

import c.e.a.d.b.n.U;

import java.io.File;

/** The shared helpers under the names some callers use; each is U's. */
public class AdResult {

    public static void clickFeedback() {
        U.n();
    }

    public static void showToast(Context context, int resId) {
        U.a(context, resId);
    }

    public static File getOutputDir() {
        return U.e();
    }

    public static void deleteDir(String path) {
        U.c(path);
    }
}
