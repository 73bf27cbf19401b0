/*
 * Runs the launch path end to end. It starts an ad server, points the ad.server system property at
 * it, sets a China locale and launches the activity the package manager names as launcher. It then
 * follows each activity the app starts for ten seconds of looper time. Screenshots are taken about
 * one second in and at the end.
 */
package org.pelbevia.rewind;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Locale;

import app.ads.server.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example: with the stand-in ad server up, does what the launcher does on a device in
 * China (where the splash ad shows), lets the main looper run and follows the screens the app
 * opens, printing each and writing a PNG of it to target/screen-NAME.png.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AdServer server = new AdServer();
        System.setProperty("ad.server", server.url);
        Locale.setDefault(Locale.CHINA);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity shown = launch(intent);
        for (int step = 0; step < 100; step++) {
            // Each step moves the looper clock 100 ms and sleeps 20 ms of real time so worker
            // threads can progress. The 100 steps cover 10 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // Step 10 captures whichever activity is on screen about 1.1 s of looper time in.
            if (step == 10) {
                screenshot(shown);
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Only the newest started activity is followed; the one it replaces is left as it was.
            if (next != null) {
                shown = launch(next);
            }
        }
        screenshot(shown);
        server.stop();
    }

    private static void screenshot(Activity shown) throws Exception {
        String name = shown.getClass().getSimpleName();
        View root = shown.getWindow().getDecorView();
        // NATIVE graphics mode lets draw() put real pixels into this bitmap for the PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen shown: " + shown.getClass().getName() + " (target/screen-" + name + ".png)");
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The component's class is loaded by name, and asSubclass throws if it is not an Activity.
        // setup() takes the activity through create, start and resume.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
