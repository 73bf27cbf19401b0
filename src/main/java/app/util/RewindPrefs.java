/*
 * Lazy singleton around one private SharedPreferences file named rewind, with a single shared
 * editor for writes.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's one preferences file. */
public class RewindPrefs {
    public static RewindPrefs instance;

    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public RewindPrefs(Context context) {
        // The application context is used, so the singleton never holds on to the activity that
        // first asked for it.
        prefs = context.getApplicationContext().getSharedPreferences("rewind", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; any context passed
     * after that is ignored.
     */
    public static synchronized RewindPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new RewindPrefs(context);
        }
        return instance;
    }

    public void saveInt(String key, int value) {
        // commit writes to storage before it returns.
        editor.putInt(key, value).commit();
    }
}
