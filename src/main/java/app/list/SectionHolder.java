/*
 * Builds one section row: a title and a three-column grid. The cell width is computed once from
 * the screen width and shared by the spacing decoration and the ContentAdapter, so that cells and
 * gaps fill the row.
 */
package app.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.GridSpacingDecoration;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import org.pelbevia.rewind.R;

public class SectionHolder extends RecyclerView.ViewHolder {

    public ContentAdapter adapter;

    public List<ContentItem> items;

    public RecyclerView recycler;

    public TextView title;

    public SectionHolder(@NonNull View itemView) {
        super(itemView);
        items = new ArrayList<>();
        this.title = itemView.findViewById(R.id.tv_section);
        this.recycler = itemView.findViewById(R.id.recycler_view);

        GridLayoutManager manager = new GridLayoutManager(itemView.getContext(), 3);
        manager.setAutoMeasureEnabled(true);

        // three columns with four gaps across the screen width
        int total = AppUtils.screenWidth();
        int gap = AppUtils.dpToPx(itemView.getContext(), 12);
        // Three cells plus four 12dp gaps span the screen. With a 1080px screen and 33px gaps,
        // (1080 - 132) / 3 = 316px per cell. Integer division drops any remainder.
        int itemWidth = (total - gap * 4) / 3;
        this.recycler.addItemDecoration(new GridSpacingDecoration(total, itemWidth, gap));
        this.adapter = new ContentAdapter(itemWidth);
        this.recycler.setLayoutManager(manager);
        this.recycler.setAdapter(adapter);
    }
}
