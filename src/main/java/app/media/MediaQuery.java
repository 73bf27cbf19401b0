/*
 * Two Rx sources for the media screens. loadGroups runs one MediaStore query over external videos
 * and folds the rows into an Album per folder. loadVideos lists the app's own output folder and
 * splits it into day sections of ContentItems. Each builds its whole result inside fromCallable,
 * so nothing is read until someone subscribes, and each subscription reads afresh.
 */
package app.media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.list.ContentItem;
import app.list.Section;
import app.video.model.Album;
import app.video.model.VideoData;

import c.e.a.d.b.n.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Reads the device's videos and the app's converted files. */
public class MediaQuery {

    /**
     * The device's videos through MediaStore, by folder (bucket id), newest first; read on the IO
     * scheduler and delivered on the main thread.
     */
    public static Observable<Map<Integer, Album>> loadGroups(final Context context) {
        return Observable.fromCallable(new Callable<Map<Integer, Album>>() {
            @Override
            public Map<Integer, Album> call() {
                // Insertion order is kept and the rows arrive newest first, so the folder holding
                // the newest video comes first.
                Map<Integer, Album> albums = new LinkedHashMap<>();
                // Order matters: the reads below use indexes 0 to 12 in exactly this order.
                String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DATE_MODIFIED,
                        MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT,
                        MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE,
                        MediaStore.Video.Media.DURATION, MediaStore.Video.Media.BUCKET_ID,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
                // try-with-resources closes the cursor; a null cursor from the resolver ends the
                // loop at once and yields an empty map.
                try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        columns, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
                    while (cursor != null && cursor.moveToNext()) {
                        VideoData video = new VideoData();
                        video.id = cursor.getInt(0);
                        video.size = cursor.getInt(1);
                        video.dateAdded = cursor.getInt(2);
                        video.dateModified = cursor.getInt(3);
                        video.width = cursor.getInt(4);
                        video.height = cursor.getInt(5);
                        video.data = cursor.getString(6);
                        video.displayName = cursor.getString(7);
                        video.title = cursor.getString(8);
                        video.mimeType = cursor.getString(9);
                        video.duration = cursor.getLong(10);
                        // Videos are grouped by bucket id, and a folder's name comes from the
                        // first row seen for it.
                        int bucket = cursor.getInt(11);
                        Album album = albums.get(bucket);
                        if (album == null) {
                            album = new Album();
                            album.name = cursor.getString(12);
                            albums.put(bucket, album);
                        }
                        album.videos.add(video);
                    }
                }
                // Once all rows are in, each folder is re-sorted with its own comparator, so that
                // comparator, not the query, decides the order inside a folder.
                for (Album album : albums.values()) {
                    Collections.sort(album.videos, album.comparator);
                }
                return albums;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The converted files in the video output folder, a section a day, newest first: MP4 files are
     * kind 1 and GIF files kind 2.
     */
    public static Observable<List<Section>> loadVideos() {
        // Unlike loadGroups, no scheduler is set here, so the listing runs on whatever thread the
        // subscriber arranges.
        return Observable.fromCallable(new Callable<List<Section>>() {
            @Override
            public List<Section> call() {
                // The suffix match is case-sensitive, so .MP4 files are skipped. listFiles gives
                // null when the folder can't be listed, which yields an empty list.
                File[] files = Utils.getVideoDir().listFiles((dir, name) -> name.endsWith(".mp4") || name.endsWith(".gif"));
                List<Section> sections = new ArrayList<>();
                if (files == null) {
                    return sections;
                }
                // Newest first by modification time; this sort is what makes each day's files sit
                // next to each other below.
                Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
                SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Section section = null;
                for (File file : files) {
                    String title = day.format(file.lastModified());
                    // A new section starts only when the day text changes: three files from one
                    // day and two from the day before give sections of 3 and 2.
                    if (section == null || !section.title.equals(title)) {
                        section = new Section();
                        section.title = title;
                        sections.add(section);
                    }
                    // Kind 2 for .gif and 1 otherwise, with the bare file name as the label and
                    // the absolute path.
                    section.items.add(new ContentItem(file.getName().endsWith(".gif") ? 2 : 1, file.getName(), file.getAbsolutePath()));
                }
                return sections;
            }
        });
    }
}
