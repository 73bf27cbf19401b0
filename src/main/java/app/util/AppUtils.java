/*
 * Static helpers for the app. They cover an MD5 hex digest, app and device details collected into
 * the shared VALUES map, screen width and dp conversion, size and time formatting, and sharing
 * through a bottom dialog, a fixed share target or a plain text intent. Only collectAppInfo writes
 * VALUES, and the share dialog's listeners call back into shareImage.
 */
package app.util;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import c.e.a.d.b.n.Utils;

import java.io.File;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import org.pelbevia.rewind.R;

public class AppUtils {

    /**
     * A plain HashMap filled by collectAppInfo. Each call overwrites the same keys.
     */
    public final static Map<String, String> VALUES = new HashMap<>();

    public static String md5(String string) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input is hashed as the
            // bytes of that encoding.
            md5.update(string.getBytes());
            byte[] bytes = md5.digest();
            if (bytes == null)
                return null;

            int length = bytes.length;

            StringBuilder builder = new StringBuilder(length * 2);
            for (int index = 0; index < length; ++index) {
                // Each byte becomes two lowercase hex digits, high nibble first. For a byte of
                // 0xA7, (0xA7 & 0xF0) >>> 4 = 10 gives 'a' and 0x07 gives '7'. Masking before the
                // shift keeps a negative byte from sign-extending. MD5's 16 bytes give 32
                // characters.
                builder.append("0123456789abcdef".charAt((bytes[index] & 0xF0) >>> 4));
                builder.append("0123456789abcdef".charAt((bytes[index] & 0x0F)));
            }
            return builder.toString();
        } catch (Exception e) {
            return e.toString();
        }
    }

    public static void collectAppInfo(Context context) {
        // The version name and code are read in separate try blocks. A failed lookup leaves an
        // empty name or 0, and both keys are still written.
        String versionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        VALUES.put("avn", versionName);

        int versionCode = 0;
        try {
            PackageInfo packageinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageinfo.versionCode;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        VALUES.put("avc", versionCode + "");
        String brand = Build.BRAND;
        VALUES.put("bd", brand);
        String model = Build.MODEL;
        VALUES.put("md", model);
        String release = Build.VERSION.RELEASE;
        VALUES.put("sv", release);
        // Builds a string such as w:1080|h:2340|dpi:440. If the window service or metrics throw,
        // whatever was appended so far, possibly nothing, is still stored under sc.
        StringBuilder screen = new StringBuilder();
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            screen.append("w:");
            screen.append(metrics.widthPixels);
            screen.append("|h:");
            screen.append(metrics.heightPixels);
            screen.append("|dpi:");
            screen.append(metrics.densityDpi);
        } catch (Exception e) {
        }
        VALUES.put("sc", screen.toString());
    }

    public static int screenWidth() {
        // Reads the system resources, so the value is the display width in pixels, independent of
        // any window or view.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 12dp at density
        // 2.75 gives 33.0 + 0.5 = 33.5, which truncates to 33.
        return (int) (dp * scale + 0.5f);
    }

    public static String twoDigits(int i) {
        // Pads with one zero only below 10: 7 gives 07, while 42 and 123 stay as they are.
        return (i < 10 ? "0" : "") + i;
    }

    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        // Zero is special-cased. Otherwise the first bound the size falls under picks the unit,
        // and #.00 prints two decimals. For example, 512 gives 512.00B and 1536 gives 1.50KB.
        // Negative sizes take the byte branch.
        if (size == 0) {
            return "0B";
        } else if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        } else {
            return df.format((double) size / 1073741824) + "GB";
        }
    }

    public static void showShareDialog(Context context, String firstPath, String secondPath, String description) {
        Dialog dialog = new Dialog(context, R.style.BottomSheetDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        // Both options go through shareImage, one with firstPath and one with secondPath, and each
        // listener dismisses the dialog afterwards.
        root.findViewById(R.id.share_item1).setOnClickListener(new ShareFileClickListener(context, firstPath, dialog));
        root.findViewById(R.id.share_item2).setOnClickListener(new ShareFileDialogListener(context, secondPath, dialog));
        root.findViewById(R.id.share_cancel).setOnClickListener(new DismissClickListener(dialog));
        TextView textView = root.findViewById(R.id.share_desc);
        // A null or empty description hides the text line instead of leaving a blank space.
        textView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        textView.setText(description);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = 0;
            // Pins the sheet to the bottom edge at full screen width.
            params.width = context.getResources().getDisplayMetrics().widthPixels;
            // UNSPECIFIED specs make the layout report its natural height.
            root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The window height matches the content's measured height rather than a theme default.
            params.height = root.getMeasuredHeight();
            params.alpha = 9.0F;
            window.setAttributes(params);
        }
        dialog.show();
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // Any exception from startActivity, such as no matching activity, returns false
            // instead of propagating.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        // A null or empty name returns false without querying the PackageManager. An unknown name
        // leaves packageInfo null, which also gives false.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        } else {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            return packageInfo != null;
        }
    }

    public static String currentTimeString() {
        // Month, day, hour, minute and second are joined by dashes, with no year and no colons.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-HH-mm-ss", Locale.getDefault());
        return formatter.format(System.currentTimeMillis());
    }

    public static String formatDuration(long duration) {
        if (duration == 0) {
            // Zero returns a fixed literal instead of a time.
            return "TTS";
        }
        long seconds = duration / 1000;
        // Minutes are not wrapped into hours. For example, 125250 ms gives 125 seconds and prints
        // 02:05.250, and 4000000 ms prints 66:40.000.
        return String.format(Locale.getDefault(), "%02d:%02d.%03d", seconds / 60, seconds % 60, duration % 1000);
    }

    /**
     * Shares the file at path through a FileProvider URI to a fixed target component; a missing
     * file shows a toast instead.
     */
    public static void shareImage(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            Utils.showToast(context, R.string.k_file_not);
        } else {
            try {
                // The file is exposed as a content URI under a fixed FileProvider authority. The
                // receiver reads it through the read and write grant flags rather than a raw path.
                Uri uri = FileProvider.getUriForFile(context, "ort.sample.rewind.fileProvider", file);
                Intent intent = new Intent();
                // Targets one explicit component in another package. If that component cannot be
                // started, the exception is only printed.
                ComponentName component = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                intent.setAction("android.intent.action.SEND");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.putExtra("android.intent.extra.TEXT", "\ue105[Smart]");
                intent.setType("*/*");
                intent.setComponent(component);
                // The target intent is wrapped in a chooser with a fixed title.
                context.startActivity(Intent.createChooser(intent, "分享"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String formatTime(long duration) {
        if (duration == 0L) {
            // The zero case and the general path give the same text. For example, 125250 ms gives
            // 02:05, and minutes keep counting past 59.
            return "00:00";
        } else {
            long seconds = duration / 1000L;
            return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60L, seconds % 60L);
        }
    }

    public static void shareText(Context context, String text) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            // Sent with neither a chooser nor an explicit target, so the system resolves the
            // handler. Any failure is printed and ignored.
            intent.putExtra("android.intent.extra.TEXT", text);
            intent.setType("text/plain");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String formatMillis(long duration) {
        // Splits the duration into hours, minutes, seconds and milliseconds, carrying over only
        // when a unit reaches 60. For example, 3725042 ms gives 42 ms and 3725 seconds, which
        // become 62 minutes 5 seconds and then 1 hour 2 minutes, printed as 01:02:05.042.
        long millis = duration % 1000;
        // The int cast limits the total seconds to the int range.
        int toSecond = (int) (duration / 1000);
        int minute = 0;
        if (toSecond >= 60) {
            minute = toSecond / 60;
            toSecond = toSecond % 60;
        }
        int hour = 0;
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(twoDigits(hour));
        builder.append(":");
        builder.append(twoDigits(minute));
        builder.append(":");
        builder.append(twoDigits(toSecond));
        builder.append(".");
        // %03d pads milliseconds to three digits, so 42 prints as 042. Zero is written directly as
        // 000.
        builder.append(millis == 0 ? "000" : String.format(Locale.getDefault(), "%03d", millis));
        return builder.toString();
    }
}
