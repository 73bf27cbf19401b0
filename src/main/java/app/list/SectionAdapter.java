/*
 * Shows a list of sections, with each row a SectionHolder that contains its own nested grid.
 * Binding copies the section's items first into the holder's list and then into the holder's
 * ContentAdapter, and then refreshes that nested adapter.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import org.pelbevia.rewind.R;

public class SectionAdapter extends RecyclerView.Adapter{

    public List<Section> sections;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SectionHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_section,
                        parent, false));
    }

    @Override
    public int getItemCount() {
        return sections == null ? 0 : sections.size();
    }

    public SectionAdapter() {
        sections = new ArrayList<Section>();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns SectionHolder.
        SectionHolder s = (SectionHolder) holder;
        Section section = sections.get(position);
        s.title.setText(section.title);

        List<ContentItem> content = section.items;
        // Holders are recycled across sections, so both lists are cleared before copying.
        // Otherwise, items from the previously bound section would remain.
        s.items.clear();
        if (content != null && !content.isEmpty()) {
            s.items.addAll(content);
        }
        ContentAdapter adapter = s.adapter;
        List<ContentItem> items = s.items;
        adapter.items.clear();
        if (items != null && items.size() > 0) {
            adapter.items.addAll(items);
        }
        // A full refresh is used because the nested list was replaced wholesale.
        adapter.notifyDataSetChanged();
    }
}
