/*
 * Click handler that closes the policy dialog, saves the agreement flag, and only after that
 * starts analytics and push setup.
 */
package app.ui;

import android.view.View;

import com.umeng.commonsdk.UMConfigure;

import org.pelbevia.rewind.MainActivity;

import app.util.PushInitializer;
import app.util.RewindPrefs;

public class MainPolicyListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainPolicyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.getPolicyDialog(activity).dismiss();
        RewindPrefs prefs = MainActivity.getPrefs(activity);
        // The value 1 under key_agree_policy records the agreement, and it is committed before
        // analytics and push are started below.
        prefs.editor.putInt("key_agree_policy", 1);
        prefs.editor.commit();
        UMConfigure.init(activity, null, null, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY");
        PushInitializer.initPush(activity);
    }
}
