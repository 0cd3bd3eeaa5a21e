/*
 * Keeps one static WaitDialog: each show replaces the stored reference, so cancel dismisses
 * whichever dialog was shown last.
 */
package com.garteza.superboss.net;

import android.content.Context;

import com.kongzue.dialogx.dialogs.WaitDialog;

public class ProgressDialog {

    private static WaitDialog waitDialog;

    public static void show(Context cxt, boolean cancelable, final String message) {
        waitDialog = WaitDialog.show(message + "").setCancelable(cancelable);
    }


    public static void cancel() {

        // Before any show the reference is null, and the catch turns the resulting exception into
        // a printed stack trace.
        try {
            waitDialog.doDismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
