/*
 * Drives the splash screen against a local ad server and checks each outcome: the ad is shown and
 * then the main screen opens, skip opens it at once, a click opens the landing page, and the
 * screen is passed over when there is no fill or the locale is not Chinese. A shared AdServer
 * records the ad ids it serves in fetched and the tracking queries it receives in tracked. The
 * tests read these lists after acting on the real activities. Two further tests call the download,
 * tracking-macro and adapter code directly, with no screen involved.
 */
package org.pelbevia.rewind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.pelbevia.rewind.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ad.config.AdProvider;
import ad.core.AdDownloader;
import ad.core.AppInstallReceiver;
import ad.core.ClickHandler;
import ad.core.TrackUrl;
import ad.core.TrackingEvent;
import ads.splash.SplashAdapter;
import app.ad.request.AdResponse;
import app.ads.csj.splash.TtSplashAdImpl;
import app.ads.server.AdServer;

import cn.net.nianxiang.mobius.ad.views.NxAdWebActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Static and started once for the class, so every test hits the same server; setUp resets the
     * state that tests change.
     */
    private static AdServer server;
    private SplashActivity splash;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AdServer();
        // The app reads the server address from this system property, so it has to be set before
        // any activity is built.
        System.setProperty("ad.server", server.url);
    }

    @Before
    public void setUp() {
        // Restores fill and clears tracked, because a test may turn fill off and assertions look
        // for queries in tracked. The Chinese locale is the case in which the splash fetches an ad
        // at all.
        server.fill = true;
        server.tracked.clear();
        Locale.setDefault(Locale.CHINA);
    }

    @After
    public void tearDown() {
        // Puts the US locale back so the Chinese locale does not carry over into other test
        // classes.
        Locale.setDefault(Locale.US);
    }

    /**
     * Each call takes the next started intent off the shadow's queue, so a second call returning
     * null proves exactly one activity was started.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the splash and waits until its ad is on screen. */
    private void showAd() throws Exception {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup container = splash.findViewById(R.id.fl_splash_container);
        // The ad view is the container's single child, and it holds two children: the image at
        // index 0 and the skip label at index 1, which skip() reads.
        waitUntil(() -> container.getChildCount() == 1 && ((ViewGroup) container.getChildAt(0)).getChildCount() == 2);
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        assertTrue(ad.getChildAt(0) instanceof ImageView);
        // The test continues only after the show event has reached the server, so later checks on
        // tracked queries do not race the impression.
        waitUntil(() -> server.tracked.stream().anyMatch(query -> query.startsWith("event=show&ts=")));
    }

    private TextView skip() {
        return (TextView) ((ViewGroup) ((ViewGroup) splash.findViewById(R.id.fl_splash_container)).getChildAt(0)).getChildAt(1);
    }

    @Test
    public void showsTheSplashAdThenTheMainScreen() throws Exception {
        showAd();
        // The last id fetched is the one the splash requested for this run.
        assertEquals("YOUR_SPLASH_AD_ID", server.fetched.get(server.fetched.size() - 1));
        assertNull(nextStarted());
        // Advancing the main looper by six seconds runs out the splash countdown. No activity has
        // started before this point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitUntil(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
    }

    @Test
    public void skipGoesToTheMainScreenAtOnce() throws Exception {
        showAd();
        // The skip label begins with the prefix expected under the Chinese locale that setUp sets.
        assertTrue(skip().getText().toString().startsWith("跳过"));
        skip().performClick();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void clickingTheAdOpensItsLandingPage() throws Exception {
        showAd();
        ViewGroup container = splash.findViewById(R.id.fl_splash_container);
        container.performClick();
        Intent landing = nextStarted();
        assertEquals(NxAdWebActivity.class.getName(), landing.getComponent().getClassName());
        // The landing URL reaches the web activity as the web_link extra and is then loaded into
        // its WebView.
        assertEquals(server.url + "/ad/landing.html", landing.getStringExtra("web_link"));
        NxAdWebActivity web = Robolectric.buildActivity(NxAdWebActivity.class, landing).setup().get();
        assertEquals(server.url + "/ad/landing.html", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("Rewind", web.toolBar.title.getText().toString());
        web.toolBar.close.performClick();
        assertTrue(web.isFinishing());
        // The click is reported to the server with x=0, as the click was performed without
        // coordinates.
        waitUntil(() -> server.tracked.contains("event=click&x=0"));
    }

    @Test
    public void noAdOrAnotherCountryGoesStraightToTheMainScreen() throws Exception {
        // With fill off the server returns no ad, and the splash finishes by itself after the
        // fetch.
        server.fill = false;
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Under the US locale the activity is already finishing when setup returns, and the
        // unchanged fetched count shows no request was made.
        Locale.setDefault(Locale.US);
        int fetches = server.fetched.size();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(fetches, server.fetched.size());
    }

    @Test
    public void aDownloadAdIsFetchedOnceIntoAFileAndItsInstallIsTaken() {
        Application app = RuntimeEnvironment.getApplication();
        AdResponse ad = new AdResponse();
        ad.interactionType = 3;
        ad.downloadUrl = server.url + "/ad/game.apk";
        ad.packageName = "org.example.game";
        // The second click with the same ad must not queue a second download: the request count
        // stays at 1.
        ClickHandler.getInstance().handleClick(app, ad);
        ClickHandler.getInstance().handleClick(app, ad);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // peek reads the head of downloadIds without removing it. The file name comes from the
        // last segment of downloadUrl.
        long id = AdDownloader.getInstance().downloadIds.peek();
        assertEquals("game.apk", shadowOf(downloads.getRequest(id)).getDestination().getLastPathSegment());

        AdDownloader.getInstance().pendingInstalls.add(ad);
        PackageInfo game = new PackageInfo();
        game.packageName = ad.packageName;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = ad.packageName;
        shadowOf(app.getPackageManager()).installPackage(game);
        // The broadcast carries no package data, so the check only needs pendingInstalls to be
        // empty once the package manager reports the package as installed.
        new AppInstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED));
        assertTrue(AdDownloader.getInstance().pendingInstalls.isEmpty());
    }

    @Test
    public void clickCoordinatesTakeTheAdsFormatAndTheFirstProviderHasASplash() {
        TrackUrl url = new TrackUrl();
        // List.of is immutable, so it is copied into an ArrayList before being handed to setUrls.
        url.setUrls(new ArrayList<>(List.of("x=__DOWN_X__")));
        // The 12.7 in the fifth argument replaces __DOWN_X__ with three decimals, so the URL
        // becomes x=12.700.
        assertEquals("x=12.700", new TrackingEvent(TrackingEvent.EventType.CLICK, url, 0, 0, 12.7, 0, 0, 0, 0, 0,
                null, 0, 0, 0, false).replaceMacros().getUrl());
        // With a CSJ provider and every other argument null or 0, the factory still returns a
        // TtSplashAdImpl.
        assertTrue(SplashAdapter.createAdapter(AdProvider.CSJ, null, null, "id", null, null, 0, null) instanceof TtSplashAdImpl);
    }
}
