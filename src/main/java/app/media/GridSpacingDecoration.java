/*
 * Works out the column count once from the widths given, then gives each item left, right and top
 * offsets by its column, so every gap comes out equal.
 */
package app.media;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces a grid of items of one width evenly across a total width: the same gap at both edges and
 * between the columns, and above each row.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spans;
    public final int gap;

    public GridSpacingDecoration(int total, int itemWidth, int gap) {
        // The spans fit when spans * itemWidth + (spans + 1) * gap <= total; e.g. total 1080,
        // itemWidth 340 and gap 15 give 1065 / 355 = 3.
        this.spans = (total - gap) / (itemWidth + gap);
        this.gap = gap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = parent.getChildAdapterPosition(view) % spans;
        // Each cell is wider than its item by gap * (spans + 1) / spans.
        outRect.left = gap - column * gap / spans;
        // With gap 15 and 3 spans, column 0 gets 15 left and 5 right, column 1 gets 10 and 10,
        // column 2 gets 5 and 15, so each gap between items sums to 15.
        outRect.right = (column + 1) * gap / spans;
        outRect.top = gap;
    }
}
