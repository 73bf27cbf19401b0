/*
 * Writes Android log lines when the static enabled flag is set. log derives a tag from its
 * position argument, joins the message parts and splits long text into chunks of at most 200
 * characters. Each chunk goes through writeLog, which picks the android.util.Log method by level,
 * and writes nothing for a level outside 0 to 4.
 */
package ad.util;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

public final class Logger {

    /**
     * Off by default, so every log call returns at once until some code sets it to true.
     */
    public static boolean enabled = false;

    // 级别：0 错误，1 警告，2 调试，3 信息，4 详细
    public static void writeLog(int type, String tag, String msg) {
        switch (type) {
            case 0:
                Log.e(tag, msg);
                break;
            case 1:
                Log.w(tag, msg);
                break;
            case 2:
                Log.d(tag, msg);
                break;
            case 3:
                Log.i(tag, msg);
                break;
            case 4:
                Log.v(tag, msg);
                break;
        }
    }

    public static void log(final int type, Object logPostion, Object... message) {
        if (!enabled) {
            return;
        }
        String tag;
        if (logPostion instanceof String) {
            tag = logPostion.toString();
        } else if (logPostion instanceof View) {
            View view = (View) logPostion;
            if (view.getTag() == null) {
                tag = logPostion.getClass().getSimpleName();
            } else {
                tag = view.getTag().toString();
            }
        } else {
            // Any other object, which must not be null, gives its class's simple name; an
            // anonymous class has an empty simple name, so the full class name is used instead.
            tag = logPostion.getClass().getSimpleName();
            if (TextUtils.isEmpty(tag)) {
                tag = logPostion.getClass().getName();
            }
        }

        String msg = "null";
        if (message != null) {
            StringBuffer sb = new StringBuffer();
            for (Object str : message) {
                // Every part, including the last, is followed by a colon, so parts a and b become
                // a:b:, and with no parts the message is empty.
                sb.append(str == null ? "null" : str.toString());
                sb.append(":");
            }
            msg = sb.toString();
        }
        final int MAX_LENGTH = 200;
        final int logLength = msg.length();
        if (logLength < MAX_LENGTH) {
            writeLog(type, tag, msg);
        } else {
            // For 450 characters, page is 3, giving chunks 0 to 200, 200 to 400 and 400 to 450;
            // exactly 200 characters also takes this branch, as one chunk.
            final int page = (int) Math.ceil(logLength * 1f / MAX_LENGTH * 1f);
            int end = 0;
            for (int i = 0; i < page; i++) {
                int offset = MAX_LENGTH * i;
                end += MAX_LENGTH;
                end = end >= logLength ? logLength : end;
                writeLog(type, tag, msg.substring(offset, end));
            }
        }
    }

    /**
     * 打印Warning
     */
    public static void warn(Object logPostion, Object... message) {
        log(1, logPostion, message);
    }
}
