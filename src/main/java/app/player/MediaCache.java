/*
 * Maps a remote URL to a local file in Utils.getCacheDir() named by AppUtils.md5 of the URL,
 * returning the file Uri once it exists and the network Uri until then. On a miss, getCachedUri
 * queues one UrlDownloadTask per URL on the shared AsyncTask thread pool, and the downloading set
 * keeps concurrent callers from queueing the same URL twice. download removes the URL from that
 * set in its finally block whether the fetch succeeded or failed, so a failed fetch is attempted
 * again on the next miss.
 */
package app.player;

import android.net.Uri;
import android.os.AsyncTask;

import app.util.AppUtils;

import c.e.a.d.b.n.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

public class MediaCache {
    /**
     * URLs with a download queued or running; touched from both the calling thread and pool
     * threads, hence the concurrent set.
     */
    public static final CopyOnWriteArraySet<String> downloading = new CopyOnWriteArraySet<>();
    public static Executor executor;

    static {
        executor = AsyncTask.THREAD_POOL_EXECUTOR;
    }

    public static Uri getCachedUri(final String url) {
        File file;
        file = new File(Utils.getCacheDir(), AppUtils.md5(url));
        if (file.exists()) {
            return Uri.fromFile(file);
        }
        // add returns false for a URL already present, so a second miss while the first download
        // runs starts no new task.
        if (downloading.add(url)) {
            executor.execute(new UrlDownloadTask(url));
        }
        // The caller streams from the network URL itself until the cached file appears, so the
        // first play never waits on the cache.
        return Uri.parse(url);
    }

    public static void download(String url) {
        FileOutputStream outputStream = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("GET");
            InputStream inputStream = connection.getInputStream();

            // Download into a temporary file, then rename it to its cache name.
            File tmp = new File(Utils.getCacheDir(), AppUtils.md5(url) + "_tmp");
            outputStream = new FileOutputStream(tmp);
            byte[] buffer = new byte[8192];
            while (true) {
                int read = inputStream.read(buffer);
                // A read of -1 marks end of stream; a read of 0 also ends the copy.
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            tmp.renameTo(new File(Utils.getCacheDir(), AppUtils.md5(url)));
            outputStream.close();
        } catch (Exception e) {
            // Failures are only logged; the caller sees nothing beyond the cache file not
            // appearing.
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            // Removing here lets a later miss retry, while a successful download is caught first
            // by file.exists().
            downloading.remove(url);
        }
    }

}
