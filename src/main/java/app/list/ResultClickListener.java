/*
 * Opens ConvertResultActivity for a converted result when its row is clicked. It passes the
 * result's path and name as intent extras and starts the activity from the application context
 * through AppUtils.startActivitySafely.
 */
package app.list;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import org.pelbevia.rewind.MainApplication;
import org.pelbevia.rewind.aty.ConvertResultActivity;

public class ResultClickListener implements View.OnClickListener {
    public final String resultPath;
    public final String resultName;

    /**
     * The view holder argument is not stored. Only the path and name are kept.
     */
    public ResultClickListener(RecyclerView.ViewHolder viewHolder, String path, String name) {
        this.resultPath =  path;
        this.resultName =  name;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MainApplication.appContext, ConvertResultActivity.class);
        // ConvertResultActivity has to read these two values under these exact extra keys.
        intent.putExtra("key_result_path", this.resultPath);
        intent.putExtra("key_result_name", this.resultName);
        // Required because the activity is started from the application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(MainApplication.appContext, intent);
    }
}
