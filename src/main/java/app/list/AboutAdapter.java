/*
 * Shows the fixed list of rows in the about section of the drawer. The constructor fills
 * aboutItems once with the six AboutItemType values in declaration order. onBindViewHolder turns
 * each type into a title and shows either a right arrow or the version text. Each bind attaches an
 * AboutItemClickListener that carries the row's type, so clicks are sent by type rather than by
 * position.
 */
package app.list;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.pelbevia.rewind.R;

public class AboutAdapter extends RecyclerView.Adapter {

    public interface AboutActionListener {
    }

    /**
     * Row order is set only in the constructor: position 0 is TYPE_RULE and position 5 is
     * TYPE_ABOUT. Nothing in this class changes the list later.
     */
    public List<AboutItemType> aboutItems = new ArrayList<>();
    public Context context;
    public AboutActionListener listener;

    public AboutAdapter(Context context, AboutActionListener listener) {
        this.context = context;
        this.listener = listener;
        // The order of these adds is the on-screen order, and getItemCount returns the list size,
        // which is 6 here.
        this.aboutItems.add(AboutItemType.TYPE_RULE);
        this.aboutItems.add(AboutItemType.TYPE_SHARE);
        this.aboutItems.add(AboutItemType.TYPE_RATE);
        this.aboutItems.add(AboutItemType.TYPE_FEEDBACK);
        this.aboutItems.add(AboutItemType.TYPE_PRIVACY);
        this.aboutItems.add(AboutItemType.TYPE_ABOUT);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so viewType is always 0 and every row inflates the
        // same layout.
        return new AboutViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dashboard_about, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AboutViewHolder aboutHolder = (AboutViewHolder) holder;
        AboutItemType itemType = this.aboutItems.get(position);
        TextView textView = aboutHolder.titleText;
        Resources resources = this.context.getResources();
        // Stays empty only if a type matches none of the branches below. All six current values
        // match one.
        String titleText = "";
        if (itemType == AboutItemType.TYPE_RULE) {
            titleText = resources.getString(R.string.about_item_tv_title_use_rule);
        } else if (itemType == AboutItemType.TYPE_SHARE) {
            titleText = resources.getString(R.string.about_item_tv_title_share);
        } else if (itemType == AboutItemType.TYPE_RATE) {
            titleText = resources.getString(R.string.about_item_tv_title_rate);
        } else if (itemType == AboutItemType.TYPE_FEEDBACK) {
            titleText = resources.getString(R.string.about_item_tv_title_feedback);
        } else if (itemType == AboutItemType.TYPE_PRIVACY) {
            // The privacy row uses this literal title instead of a string resource, so it does not
            // change with the device locale.
            titleText = "用户协议和隐私权限";
        } else if (itemType == AboutItemType.TYPE_ABOUT) {
            titleText = resources.getString(R.string.about_item_tv_title_default);
        }
        textView.setText(titleText);
        // Both branches set both views. A recycled holder that last showed the about row must get
        // its arrow back and its version text hidden.
        if (itemType == AboutItemType.TYPE_ABOUT) {
            aboutHolder.iconView.setVisibility(View.GONE);
            aboutHolder.versionText.setVisibility(View.VISIBLE);
            aboutHolder.versionText.setText("3.6");
        } else {
            aboutHolder.iconView.setVisibility(View.VISIBLE);
            aboutHolder.versionText.setVisibility(View.GONE);
        }
        // A new listener is made on every bind so that it carries this row's current type.
        aboutHolder.itemView.setOnClickListener(new AboutItemClickListener(aboutHolder, this.listener, itemType));
    }

    @Override
    public int getItemCount() {
        return this.aboutItems.size();
    }
}
