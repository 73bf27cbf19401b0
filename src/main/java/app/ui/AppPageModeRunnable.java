/*
 * Deferred startup task that, when run, switches analytics page tracking to automatic collection
 * and then gathers app information through AppUtils for the given application.
 */
package app.ui;

import com.umeng.analytics.MobclickAgent;

import org.pelbevia.rewind.MainApplication;

import app.util.AppUtils;

public class AppPageModeRunnable implements Runnable {
    public final MainApplication application;

    public AppPageModeRunnable(MainApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        AppUtils.collectAppInfo(application);
    }
}
