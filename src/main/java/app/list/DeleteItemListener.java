/*
 * Deletes one recorded file's folder from disk when its row's delete button is tapped. It then
 * drops the item from the adapter's list and tells the adapter's FileActionListener.
 */
package app.list;

import android.view.View;

import c.e.a.d.b.n.Utils;

import java.io.File;

public class DeleteItemListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final FileItem item;
    public final int position;

    public DeleteItemListener(FileAdapter adapter, FileItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Utils.clickFeedback();
        File file = new File(this.item.path);
        // Passes the parent directory of the item path to Utils.deleteDir, not the file path
        // itself.
        Utils.deleteDir(file.getParent());
        // The size check uses the position captured at bind time, but the removal matches the item
        // object. onItemRemoved then gets that position and the new list size.
        if (this.adapter.files.size()>position) {
            this.adapter.files.remove(this.item);
            this.adapter.listener.onItemRemoved(this.position, this.adapter.files.size());
            this.adapter.notifyDataSetChanged();
        }
    }
}
