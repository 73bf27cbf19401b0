// Stand-in for the ad SDK's landing-page screen (not served by any registry), built from the
// project's app.ad.render pieces made for it.
package cn.net.nianxiang.mobius.ad.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.ad.render.ToolBarActionListener;
import app.ad.render.WebDownloadListener;
import app.ad.render.WebLinkViewClient;
import app.ad.render.WebProgressChromeClient;

/** Shows an ad's landing page ("web_link") under a bar with its title ("web_title"). */
public class NxAdWebActivity extends Activity {
    public WebView webView;
    public ProgressBar progressBar;
    public NxAdToolBarView toolBar;
    public boolean downloadAllowed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolBar = new NxAdToolBarView(this, new ToolBarActionListener(this));
        toolBar.title.setText(getIntent().getStringExtra("web_title"));
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        webView = new WebView(this);
        webView.setVisibility(View.INVISIBLE);
        webView.setWebViewClient(new WebLinkViewClient(this));
        webView.setWebChromeClient(new WebProgressChromeClient(this));
        webView.setDownloadListener(new WebDownloadListener(this));
        root.addView(toolBar);
        root.addView(progressBar);
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra("web_link"));
    }

    public static boolean isDownloadAllowed(NxAdWebActivity activity) {
        return activity.downloadAllowed;
    }

    public static void setDownloadFlag(NxAdWebActivity activity, boolean allowed) {
        activity.downloadAllowed = allowed;
    }

    public static ProgressBar getProgressBar(NxAdWebActivity activity) {
        return activity.progressBar;
    }

    public static View getContentView(NxAdWebActivity activity) {
        return activity.webView;
    }
}
