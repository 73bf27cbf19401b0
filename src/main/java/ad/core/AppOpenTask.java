/*
 * Defers ClickHandler.openWebPage for one ad, passing its click URL and title with the captured
 * context, so the call can be posted and run later.
 */
package ad.core;

import android.content.Context;

public class AppOpenTask implements Runnable {
    public final ClickHandler launcher;
    public final Context context;
    public final app.ad.request.AdResponse appInfo;

    public AppOpenTask(ClickHandler launcher, Context context, app.ad.request.AdResponse appInfo) {
        this.launcher = launcher;
        this.context = context;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        launcher.openWebPage(context, appInfo.clickAdUrl, appInfo.title);
    }
}
