/*
 * Runnable that ClickHandler passes to openDeeplink for interaction type 13. When the deeplink
 * resolves to no activity, run opens clickAdUrl, titled with the ad title, in the in-app web page
 * through openWebPage.
 */
package ad.core;

import android.content.Context;

import app.ad.request.AdResponse;

public class ClickFallbackTask implements Runnable {

    public final ClickHandler owner;
    public final Context context;
    public final AdResponse clickInfo;

    @Override
    public void run() {
        owner.openWebPage(context, clickInfo.clickAdUrl, clickInfo.title);
    }

    public ClickFallbackTask(ClickHandler owner, Context context, AdResponse clickInfo) {
        this.owner = owner;
        this.context = context;
        this.clickInfo = clickInfo;
    }

}
