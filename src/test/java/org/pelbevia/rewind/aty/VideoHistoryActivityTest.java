/*
 * Checks the conversion history screen, which groups the converted files in the video directory
 * into dated sections of grid cells and loads each video cell's first frame in the background. The
 * test seeds files of several kinds and ages and a fake frame, then checks the sections, the
 * thumbnail, a cell click and the right-hand button. The thumbnail helpers split the wait in two:
 * first for the loader to post its frame, then for the frame to appear in the view.
 */
package org.pelbevia.rewind.aty;

import static org.junit.Assert.assertEquals;
import static org.pelbevia.rewind.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.list.Section;
import app.util.AppUtils;

import c.e.a.d.b.n.Utils;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelbevia.rewind.R;
import org.pelbevia.rewind.Screens;
import org.pelbevia.rewind.widget.ThumbnailImageView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoHistoryActivityTest {

    /** Gives the video a one-colour first frame, as the device's retriever would scale it for a cell. */
    private static Bitmap frame(File video, int size, int color) {
        // The test compares the shown bitmap against this one with sameAs, so the frame is a known
        // solid colour.
        Bitmap frame = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        frame.eraseColor(color);
        // Registered at time 1 and at size×size, which must equal the size the cell asks the
        // retriever for, or the shadow has no frame to return.
        ShadowMediaMetadataRetriever.addScaledFrame(DataSource.toDataSource(video.getPath()), 1, size, size, frame);
        return frame;
    }

    /** Waits, without running the main looper, until the cell's loader has posted its frame. */
    private static ImageView loaded(View cell) throws InterruptedException {
        ThumbnailImageView thumbnail = cell.findViewById(R.id.thumbnail);
        long end = System.currentTimeMillis() + 10000;
        // Polls the view's handler for up to ten seconds for loadRunnable to be posted. It returns
        // the view even on timeout, and showsFrame then fails.
        while (!thumbnail.handler.hasCallbacks(thumbnail.loadRunnable) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return thumbnail;
    }

    private static void showsFrame(ImageView thumbnail, Bitmap frame) throws InterruptedException {
        waitUntil(() -> thumbnail.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().sameAs(frame));
    }

    @Test
    public void emptyHistoryShowsTheEmptyView() throws Exception {
        // With nothing in the video directory, the empty view replaces both the loading view and
        // the list.
        VideoHistoryActivity activity = Robolectric.buildActivity(VideoHistoryActivity.class).setup().get();
        waitUntil(() -> activity.mEmptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.mLoadingView.getVisibility());
        assertEquals(View.GONE, activity.mHistoryList.getVisibility());
    }

    @Test
    public void listsConvertedFilesByDayAndOpensOne() throws Exception {
        File today = Screens.video(new File(Utils.getVideoDir(), "vna_12-16-10-00-00.mp4"));
        File gif = new File(Utils.getVideoDir(), "v2g_12-16-10-01-00.gif");
        Files.write(gif.toPath(), "GIF89a".getBytes());
        File older = new File(Utils.getVideoDir(), "va_12-15-10-00-00.mp4");
        Files.copy(today.toPath(), older.toPath());
        // Puts the older file 2 × 24 × 3600 × 1000 = 172800000 ms, two days, before today's file
        // so that it falls in a second section.
        older.setLastModified(today.lastModified() - 2 * 24 * 3600 * 1000L);
        // A text file is also present, and the two sections hold only the mp4 and GIF files.
        Files.write(new File(Utils.getVideoDir(), "notes.txt").toPath(), "x".getBytes());
        // Three columns with four 12 dp gaps: if the screen were 480 px and 12 dp were 12 px, each
        // cell would be (480 − 48) / 3 = 144 px.
        int cellWidth = (AppUtils.screenWidth() - AppUtils.dpToPx(RuntimeEnvironment.getApplication(), 12) * 4) / 3;
        Bitmap todayFrame = frame(today, cellWidth, Color.RED);

        Locale.setDefault(Locale.CHINA);
        // The Chinese locale is held only while the activity is created, which is when its ad
        // container is filled with one child.
        VideoHistoryActivity activity = Robolectric.buildActivity(VideoHistoryActivity.class).create().start().resume().get();
        Locale.setDefault(Locale.US);
        waitUntil(() -> activity.mHistoryList.getVisibility() == View.VISIBLE);
        assertEquals(1, activity.mAdContainer.getChildCount());
        assertEquals(2, activity.mHistoryAdapter.sections.size());
        Section first = activity.mHistoryAdapter.sections.get(0);
        Section second = activity.mHistoryAdapter.sections.get(1);
        assertEquals(2, first.items.size());
        // Within today's section the GIF, with kind 2, comes before the mp4, with kind 1.
        assertEquals(2, first.items.get(0).kind);
        assertEquals(gif.getName(), first.items.get(0).title);
        assertEquals(1, first.items.get(1).kind);
        assertEquals(older.getPath(), second.items.get(0).path);

        // The window is added, and the cells are bound and their frames loaded, before its first
        // traversal attaches them.
        activity.getWindowManager().addView(activity.getWindow().getDecorView(), activity.getWindow().getAttributes());
        RecyclerView list = activity.mHistoryList;
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        RecyclerView grid = list.getChildAt(0).findViewById(R.id.recycler_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 400);
        // The cell at index 1 is today's mp4, which is why its thumbnail must show the red frame.
        showsFrame(loaded(grid.getChildAt(1)), todayFrame);
        grid.getChildAt(1).performClick();
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConvertResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(today.getPath(), result.getStringExtra("key_result_path"));
        assertEquals(today.getName(), result.getStringExtra("key_result_name"));

        activity.findViewById(R.id.right_button).performClick();
        // The right-hand button leads to the video album to pick a new source.
        assertEquals(VideoAlbumActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
