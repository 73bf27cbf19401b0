// Stand-in for the ad SDK's landing-page screen (not served by any registry), built from the
// project's app.ad.render pieces made for it.
package cn.net.nianxiang.mobius.ad.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ad.render.ToolBarBackClickListener;
import app.ad.render.ToolBarCloseClickListener;

/** The landing page's bar: back, the page title and close. */
public class NxAdToolBarView extends LinearLayout {
    public interface ToolBarListener {
    }

    public ToolBarListener listener;
    public final TextView back;
    public final TextView title;
    public final TextView close;
    public int clicks;

    public NxAdToolBarView(Context context, ToolBarListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
        back = button(context, "<");
        title = button(context, "");
        close = button(context, "X");
        addView(back);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(close);
        back.setOnClickListener(new ToolBarBackClickListener(this));
        close.setOnClickListener(new ToolBarCloseClickListener(this));
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(32, 24, 32, 24);
        return view;
    }

    public static ToolBarListener getListener(NxAdToolBarView view) {
        return view.listener;
    }

    public static void notifyClick(NxAdToolBarView view) {
        view.clicks++;
    }
}
