package app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public final class ShareFileDialogListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;
    public final String text;

    public ShareFileDialogListener(Context context, String text, Dialog dialog) {
        this.context = context;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // shareImage catches failures from the share itself, so the dialog closes whether or not
        // sharing worked.
        AppUtils.shareImage(this.context, this.text);
        this.dialog.dismiss();
    }
}
