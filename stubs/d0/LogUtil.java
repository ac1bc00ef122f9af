// Stand-in for the Firebase data transport runtime (com.google.android.datatransport): its log helpers.
package d0;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static String getTag(String tag) {
        return "TRuntime." + tag;
    }

    public static void debug(String tag, String format, Object arg) {
        Log.d(getTag(tag), String.format(format, arg));
    }
}
