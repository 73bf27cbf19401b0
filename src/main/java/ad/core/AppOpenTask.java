package ad.core;

import android.content.Context;

import ad.core.request.AdInfo;

public class AppOpenTask implements Runnable {
    public final ClickHandler launcher;
    public final Context context;
    public final AdInfo appInfo;

    public AppOpenTask(ClickHandler launcher, Context context, AdInfo appInfo) {
        this.launcher = launcher;
        this.context = context;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        launcher.openWebPage(context, appInfo.clickAdUrl, appInfo.title);
    }
}
