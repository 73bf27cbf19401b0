/*
 * Defers ClickHandler.handleDownload for one ad, with the context and ad captured at construction,
 * so the call can be posted and run later.
 */
package ad.core;

import android.content.Context;

public class AppCheckTask implements Runnable {
    public final ClickHandler launcher;
    public final Context context;
    public final app.ad.request.AdResponse appInfo;

    public AppCheckTask(ClickHandler launcher, Context context, app.ad.request.AdResponse appInfo) {
        this.launcher = launcher;
        this.context = context;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        launcher.handleDownload(context, appInfo);
    }
}
