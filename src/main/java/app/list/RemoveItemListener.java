/*
 * Lets the shared play dialog delete the file it is showing. removeItem deletes the item's parent
 * folder on disk, then drops the entry from the adapter at the position saved by ItemClickListener
 * and notifies the adapter's listener.
 */
package app.list;

import app.video.player.VideoPlayDialog;

import c.e.a.d.b.n.Utils;

import java.io.File;

public class RemoveItemListener implements VideoPlayDialog.ActionListener {

    public final ItemClickListener owner;

    public RemoveItemListener(ItemClickListener clickListener) {
        this.owner = clickListener;
    }

    public void removeItem() {
        File file = new File(this.owner.item.path);
        Utils.deleteDir(file.getParent());
        // Unlike DeleteItemListener, this removes by index, so the entry at owner.position is the
        // one dropped.
        if (this.owner.adapter.files.size() > owner.position) {
            this.owner.adapter.files.remove(owner.position);
            this.owner.adapter.listener.onItemRemoved(this.owner.position, this.owner.adapter.files.size());
            this.owner.adapter.notifyDataSetChanged();
        }
    }
}
