/*
 * Runs MediaCache.download for one URL on a pool thread; queued by MediaCache.getCachedUri on a
 * cache miss.
 */
package app.player;

public final class UrlDownloadTask implements Runnable {
    public final String url;

    public UrlDownloadTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        MediaCache.download(url);
    }
}
