/*
 * Holds the single TextView, R.id.tv_text, which TextAdapter fills with a string and makes
 * clickable. The view lookup runs once per inflated row.
 */
package app.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import org.pelbevia.rewind.R;

public class TextHolder extends RecyclerView.ViewHolder {
    public TextView label;

    public TextHolder(@NonNull View itemView) {
        super(itemView);
        label = itemView.findViewById(R.id.tv_text);
    }
}
