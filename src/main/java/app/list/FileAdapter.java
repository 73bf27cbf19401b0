/*
 * Binds recorded files to list rows. For each FileItem, onBindViewHolder fills the name, the
 * formatted duration and the size. It then attaches three listeners that share this adapter's
 * files list, its FileActionListener and one VideoPlayDialog. The delete and remove listeners
 * change files directly and then call notifyDataSetChanged, so every row is bound again with fresh
 * positions.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.video.player.VideoPlayDialog;

import java.util.ArrayList;
import java.util.List;

import org.pelbevia.rewind.R;

public class FileAdapter extends RecyclerView.Adapter {
    public Context context;
    public FileActionListener listener;
    /**
     * Shared, changeable state: DeleteItemListener and RemoveItemListener remove entries from this
     * list, and getItemCount reads its size.
     */
    public List<FileItem> files = new ArrayList<>();
    /**
     * A single dialog per adapter. ItemClickListener rewires its buttons for the clicked row each
     * time instead of creating a new dialog.
     */
    public VideoPlayDialog detailView;


    public FileAdapter(Context  mContext, FileActionListener actionListener) {
        this.context = mContext;
        this.listener = actionListener;
        // Built eagerly from the constructor's context, so the dialog exists before any row is
        // clicked.
        this.detailView = new VideoPlayDialog(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_record, parent, false);

        return new FileViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FileViewHolder fileHolder = (FileViewHolder) holder;
        FileItem file = this.files.get(position);
        Context mContext = this.context;
        fileHolder.nameText.setText(file.name);
        // The same formatted string is also used for the colour check below.
        String timeText = AppUtils.formatDuration(file.duration);
        fileHolder.durationText.setText(timeText);
        // Only rows whose formatted text equals "TTS" get the primary colour. Other rows take the
        // size text's colour back, so a recycled row does not keep it.
        if ("TTS".equals(timeText)) {
            fileHolder.durationText.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            fileHolder.durationText.setTextColor(fileHolder.sizeText.getTextColors());
        }
        fileHolder.sizeText.setText(AppUtils.formatSize(file.sizeBytes));
        // The play button's click opens the share dialog through ShareFileListener. It does not
        // start playback.
        fileHolder.playButton.setOnClickListener(new ShareFileListener(fileHolder, mContext, file));
        // Both listeners capture the position at bind time. It stays current because every removal
        // calls notifyDataSetChanged, which binds all rows again.
        fileHolder.itemView.setOnClickListener(new ItemClickListener(this, position, file));
        fileHolder.deleteButton.setOnClickListener(new DeleteItemListener(this,file,position));
    }
    @Override
    public int getItemCount() {
        return this.files.size();
    }

    /**
     * onItemRemoved gets the removed position and the list size after removal. onItemClicked gets
     * the tapped row position.
     */
    public interface FileActionListener {
        void onItemRemoved(int position, int size);

        void onItemClicked(int position);
    }
}
