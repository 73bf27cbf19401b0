/*
 * Checks the video album screen, which reads the device's videos through the media store, groups
 * them by folder and lists each folder's header followed by its videos. A fake media store
 * provider supplies three fixed rows. Picking a video opens the editor with that video's data.
 */
package org.pelbevia.rewind.aty;

import static org.junit.Assert.assertEquals;
import static org.pelbevia.rewind.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.video.model.Album;
import app.video.model.VideoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelbevia.rewind.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoAlbumActivityTest {

    /** The device's media store: three videos in two folders, newest first as asked. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String sortOrder) {
            // The cursor takes whatever columns the activity asks for. MatrixCursor rejects a row
            // whose value count differs from the column count, so these 13 values must match the
            // activity's projection in number and order.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{3, 3000, 300, 300, 160, 120, "/sdcard/DCIM/Camera/c.mp4", "c.mp4", "c", "video/mp4", 3000, 1, "Camera"});
            cursor.addRow(new Object[]{2, 2000, 200, 200, 160, 120, "/sdcard/Download/b.mp4", "b.mp4", "b", "video/mp4", 2000, 2, "Download"});
            // A duration of 61000 ms is 61 s, which the list shows as 01:01.
            cursor.addRow(new Object[]{1, 1000, 100, 100, 160, 120, "/sdcard/DCIM/Camera/a.mp4", "a.mp4", "a", "video/mp4", 61000, 1, "Camera"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void noVideosShowTheEmptyHint() throws Exception {
        // No provider is registered for the media store in this test, so the loader finds nothing
        // and the empty hint replaces the loading bar.
        VideoAlbumActivity activity = Robolectric.buildActivity(VideoAlbumActivity.class).setup().get();
        waitUntil(() -> activity.emptyHint.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.loadingBar.getVisibility());
    }

    @Test
    public void listsTheDevicesVideosByFolderAndOpensOneInTheEditor() throws Exception {
        // Registers the fake under the media store authority before the activity is built, so its
        // first query reaches it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        VideoAlbumActivity activity = Robolectric.buildActivity(VideoAlbumActivity.class).setup().get();
        waitUntil(() -> activity.albumList.getVisibility() == View.VISIBLE);
        Album camera = activity.albumAdapter.folders.get(0);
        assertEquals("Camera", camera.name);
        // Both Camera rows land in one album and keep cursor order, so c.mp4 comes before a.mp4.
        assertEquals(2, camera.videos.size());
        assertEquals("/sdcard/DCIM/Camera/c.mp4", camera.videos.get(0).data);
        assertEquals(61000, camera.videos.get(1).duration);
        assertEquals("Download", activity.albumAdapter.folders.get(1).name);

        RecyclerView list = activity.albumList;
        list.measure(0, 0);
        list.layout(0, 0, 480, 3000);
        // Five rows: the Camera header, c.mp4, a.mp4, the Download header and b.mp4. That is why
        // index 2 is a.mp4 and index 4 is b.mp4.
        assertEquals(5, list.getChildCount());
        assertEquals("Camera (2)", ((TextView) list.getChildAt(0).findViewById(R.id.tv_text)).getText());
        assertEquals("a.mp4  01:01", ((TextView) list.getChildAt(2).findViewById(R.id.subtitle)).getText());
        list.getChildAt(4).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the chosen video as a VideoData parcelable under key_video_data.
        assertEquals("/sdcard/Download/b.mp4", ((VideoData) edit.getParcelableExtra("key_video_data")).data);
    }
}
