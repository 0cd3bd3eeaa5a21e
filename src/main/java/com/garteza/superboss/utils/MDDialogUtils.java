package com.garteza.superboss.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Small confirm and notice dialogs (plain AlertDialogs).
 */
public class MDDialogUtils {

    /**
     * Cancel and confirm buttons; confirm calls onOk (which may be null) with the button.
     */
    public static void showDialog(Context context, String title, String message, View.OnClickListener onOk) {
        showDialog(context, title, message, "确定", onOk);
    }

    public static void showDialog(Context context, String title, String message, String okText, View.OnClickListener onOk) {
        if (!canShow(context)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton(okText, (dialog, which) -> click(dialog, which, onOk))
                .show();
    }

    /**
     * One button notice. onDismiss runs however the dialog goes away, and at once when no dialog
     * can be shown (no live activity), so a caller waiting for it always goes on.
     */
    public static void showSureDialog(Context context, String title, String message, DialogInterface.OnDismissListener onDismiss) {
        if (!canShow(context)) {
            if (onDismiss != null) {
                onDismiss.onDismiss(null);
            }
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .create();
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
    }

    public static void showSureDialog(Context context, String title, String message, View.OnClickListener onOk) {
        showSureDialog(context, title, message, true, onOk);
    }

    /**
     * One button notice; the button calls onOk (which may be null).
     */
    public static void showSureDialog(Context context, String title, String message, boolean cancelable, View.OnClickListener onOk) {
        if (!canShow(context)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("确定", (dialog, which) -> click(dialog, which, onOk))
                .show();
    }

    private static void click(DialogInterface dialog, int which, View.OnClickListener listener) {
        if (listener != null) {
            listener.onClick(dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : null);
        }
    }

    private static boolean canShow(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }
}
