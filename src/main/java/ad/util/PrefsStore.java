/*
 * Wraps one private SharedPreferences file as a process-wide singleton. put stages typed values in
 * a shared Editor without writing them. save stages a value and then commits it synchronously, and
 * getString reads a stored value back.
 */
package ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public final class PrefsStore {

    public static volatile PrefsStore instance = null;

    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;

    public PrefsStore(Context context) {
        preferences = context.getSharedPreferences("cn.net.nianxiang.adsaas",
                Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * 获取PrefsStore实例对象
     */
    public static PrefsStore getInstance(Context context) {
        // The first context wins, and later calls return the same instance whatever context they
        // pass.
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * 设置值
     */
    public PrefsStore put(String key, Object value) {
        if (value == null) {
            // Storing null through putString acts as removing the key when the change is
            // committed.
            editor.putString(key, null);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer || value instanceof Byte) {
            // Bytes are widened to int. Types not listed here, such as Short or Double, fall
            // through to the last branch and are saved as their toString text.
            editor.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof ArrayList) {
            ArrayList<?> arr = (ArrayList<?>) value;
            // A list is flattened: key ids with [a, b] stores ids_size 2, ids_0 a and ids_1 b,
            // recursing through put for each element.
            put(key + "_size", arr.size());
            for (int i = 0; i < arr.size(); i += 1) {
                editor.remove(key + "_" + i);
                put(key + "_" + i, arr.get(i));
            }
        } else {
            editor.putString(key, value.toString());
        }
        return this;
    }

    /**
     * 获取字符串值
     */
    public String getString(String key, String defaultValue) {
        // The default is returned when the key is absent; a value stored under another type makes
        // getString throw ClassCastException.
        return preferences.getString(key, defaultValue);
    }

    /**
     * 保存数据到SharedPreferences，运行在UI线程会引起卡顿
     */
    public boolean save(String key, Object value) {
        put(key, value);
        // commit returns false when writing to storage fails.
        return editor.commit();
    }

}
