/*
 * Logs to logcat behind a static switch. When enabled, log picks a tag from a String, from a
 * View's tag or from the object's class name. It joins the message parts with a colon after each
 * one and hands the text to printLog in chunks of at most 200 characters. printLog maps the number
 * to a Log level.
 */
package ad.core;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

/**
 * 日志输出
 */
public final class AdLog {

    /**
     * False until something sets it; while false, every log call returns at once, before any tag
     * or message is built.
     */
    public static boolean enabled;

    public static void log(int priority, Object tag, Object... msg) {
        if (!enabled) {
            return;
        }

        String finalTag = "";
        if (tag instanceof String) {
            finalTag = (String) tag;
        } else {
            if (tag instanceof View) {
                View view = (View) tag;
                if (view.getTag() == null) {
                    finalTag = tag.getClass().getSimpleName();
                } else {
                    finalTag = view.getTag().toString();
                }
            } else {
                // Anonymous classes have an empty simple name, so the full class name is used for
                // them instead.
                finalTag =
                        !TextUtils.isEmpty(tag.getClass().getSimpleName())
                                ? tag.getClass().getSimpleName()
                                : tag.getClass().getName();
            }
        }
        // A null varargs array logs the word null, and so does each null element inside it; parts
        // a and b come out as a:b: with a trailing colon.
        String finalMsg = "null";
        if (msg != null) {
            StringBuffer sb = new StringBuffer();
            for (Object obj : msg) {
                sb.append(obj == null ? "null" : obj.toString());
                sb.append(":");
            }
            finalMsg = sb.toString();
        }

        // 超长的消息按 200 个字符分段输出
        int msgLen = finalMsg.length();
        if (msgLen < 200) {
            printLog(priority, finalTag, finalMsg);
        } else {
            int len = 200;
            // Example: 450 characters give num = ceil(2.25) = 3 chunks, 0-200, 200-400 and
            // 400-450. Exactly 200 characters give one chunk, cut by the else branch.
            int num = (int) Math.ceil(msgLen * 1.0f / (len * 1.0f));
            for (int i = 0; i < num; i++) {
                if (i * len + len < msgLen) {
                    printLog(priority, finalTag, finalMsg.substring(i * len, i * len + len));
                } else {
                    printLog(priority, finalTag, finalMsg.substring(i * len, msgLen));
                }
            }
        }
    }

    public static void printLog(int priority, String finalTag, String finalMsg) {
        // 0 is error, 1 warn, 2 debug, 3 info and 4 verbose; any other value prints nothing.
        switch (priority) {
            case 0:
                Log.e(finalTag, finalMsg);
                break;
            case 1:
                Log.w(finalTag, finalMsg);
                break;
            case 3:
                Log.i(finalTag, finalMsg);
                break;
            case 2:
                Log.d(finalTag, finalMsg);
                break;
            case 4:
                Log.v(finalTag, finalMsg);
                break;
        }
    }
}
