/*
 * Lists plain strings, with one TextHolder per entry, and the caller fills the public items list.
 * Each bind sets the label text and attaches a TextClickListener built from this adapter and the
 * bound string. The context and CallbackListener passed to the constructor are kept in public
 * fields.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import org.pelbevia.rewind.R;

public class TextAdapter extends RecyclerView.Adapter {

    public Context context;
    public CallbackListener listener;
    public List<String> items;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_text,
                        parent, false));
    }

    public TextAdapter(Context context, CallbackListener listener) {
        this.items = new ArrayList<>();
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextHolder viewHolder = (TextHolder) holder;
        String item = items.get(position);
        viewHolder.label.setText(item);
        // A fresh listener on each bind ties the click to the string at this position, so a
        // recycled holder does not carry its earlier text.
        viewHolder.label.setOnClickListener(new TextClickListener(this,item));
    }
}
