/*
 * Caches the three child views of one about row so that binding does not look them up again.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.pelbevia.rewind.R;

public class AboutViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleText;
        public TextView versionText;

        public AboutViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.about_item_tv_title);
            // The right-arrow image, shown on every row except TYPE_ABOUT.
            this.iconView = itemView.findViewById(R.id.about_item_iv_right_arrow);
            // Holds the version text, shown only on the TYPE_ABOUT row.
            this.versionText = itemView.findViewById(R.id.about_item_tv_content);
        }
}
