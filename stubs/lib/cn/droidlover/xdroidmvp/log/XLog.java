// Stand-in for XDroidMvp's cn.droidlover.xdroidmvp.log.XLog, written from the app's callers.
package cn.droidlover.xdroidmvp.log;

import android.util.Log;

/**
 * Writes to the Android log.
 */
public class XLog {
    private static final String TAG = "XLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
