/*
 * Caches the five child views of a recorded-file row for FileAdapter to fill.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.pelbevia.rewind.R;

public class FileViewHolder extends RecyclerView.ViewHolder {
    public ImageView deleteButton;
    public TextView nameText;
    public ImageView playButton;
    public TextView sizeText;
    public TextView durationText;

    public FileViewHolder(@NonNull View itemView) {

        super(itemView);
        this.nameText = itemView.findViewById(R.id.file_name);
        this.durationText = itemView.findViewById(R.id.file_time);
        this.sizeText = itemView.findViewById(R.id.file_length);
        // Looked up under the id file_a. FileAdapter attaches DeleteItemListener to this view.
        this.deleteButton = itemView.findViewById(R.id.file_a);
        // FileAdapter attaches ShareFileListener to this view, so tapping it shares the file.
        playButton = itemView.findViewById(R.id.file_play);

    }
}
