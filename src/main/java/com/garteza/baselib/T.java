/*
 * Shows toasts through one private show(), which does nothing for a null context. The resource-id
 * overload resolves the text first, and showOnMainThread posts to the main looper when called from
 * another thread.
 */
package com.garteza.baselib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast helper.
 */
public class T {

    public static void showShort(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, int resId) {
        // Checked here because getText cannot be called on a null context, before show() makes its
        // own check.
        if (context != null) {
            show(context, context.getText(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showLong(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * May be called from any thread; the toast is shown on the main thread.
     */
    public static void showOnMainThread(final Context context, final String msg) {
        // On the main thread the toast is shown at once. Elsewhere a Handler on the main looper
        // runs it later, so the call returns before the toast appears.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showShort(context, msg);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showShort(context, msg);
                }
            });
        }
    }

    private static void show(Context context, CharSequence msg, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }
}
