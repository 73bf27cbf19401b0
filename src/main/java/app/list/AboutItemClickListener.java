/*
 * Handles clicks on about rows. Each click closes the drawer of the host activity and plays click
 * feedback, then uses the row type to pick one MainActivity action. The activity comes from the
 * MainAboutListener cast in onClick.
 */
package app.list;

import android.view.View;

import c.e.a.d.b.n.Utils;

import app.ui.MainAboutListener;

import org.pelbevia.rewind.MainActivity;

/**
 * Runs the drawer action for one about row. The listener must be a MainAboutListener, or the cast
 * throws.
 */
public class AboutItemClickListener implements View.OnClickListener {

    /**
     * Only its activity field is read, after the cast in onClick.
     */
    public final AboutAdapter.AboutActionListener listener;
    public final AboutItemType type;


    /**
     * The view holder argument is accepted but not stored.
     */
    public AboutItemClickListener(AboutViewHolder aboutViewHolder, AboutAdapter.AboutActionListener aboutActionListener, AboutItemType type) {
        this.listener =  aboutActionListener;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        MainAboutListener aboutListener = (MainAboutListener) this.listener;
        // The drawer closes and feedback plays before the switch, so a TYPE_ABOUT row also closes
        // the drawer even though it starts no action.
        MainActivity.getDrawerLayout(aboutListener.activity).closeDrawers();
        Utils.clickFeedback();
        // TYPE_ABOUT falls to default and does nothing.
        switch (this.type) {
            case TYPE_RULE:
                MainActivity.showUseRule(aboutListener.activity);
                return;
            case TYPE_SHARE:
                MainActivity.shareApp(aboutListener.activity);
                return;
            case TYPE_RATE:
                MainActivity.rateApp(aboutListener.activity);
                return;
            case TYPE_FEEDBACK:
                MainActivity.openFeedback(aboutListener.activity);
                return;
            case TYPE_PRIVACY:
                MainActivity.showPrivacy(aboutListener.activity);
                return;
            default:
                return;
        }
    }
}
