package app.list;

import android.content.Context;
import android.view.View;

import app.util.AppUtils;

import c.e.a.d.b.n.Utils;

/**
 * Opens the share dialog with the item's two paths and name. The holder argument is not kept.
 */
public class ShareFileListener implements View.OnClickListener {
    public final FileItem item;
    public final Context context;

    public ShareFileListener(FileViewHolder fileViewHolder, Context mContext, FileItem item) {
        this.context = mContext;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Utils.clickFeedback();
        AppUtils.showShareDialog(this.context, this.item.path, this.item.secondPath, this.item.name);
    }
}
