/*
 * Click listener for the second share option. It behaves like ShareFileClickListener, sharing its
 * own path through AppUtils.shareImage and then dismissing the dialog whatever the outcome.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public final class ShareFileDialogListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;
    public final String path;

    public ShareFileDialogListener(Context context, String path, Dialog dialog) {
        this.context = context;
        this.path = path;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AppUtils.shareImage(this.context, this.path);
        this.dialog.dismiss();
    }
}
