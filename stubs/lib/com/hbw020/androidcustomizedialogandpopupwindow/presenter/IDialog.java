// Stand-in for AndroidCustomizeDialogAndPopupWindow (com.github.hbw020), which no registry serves:
// the dialog handle given to the callers' listeners.
package com.hbw020.androidcustomizedialogandpopupwindow.presenter;

import android.view.View;

public interface IDialog {
    void dismiss();

    interface OnBuildListener {
        /** Called with the inflated dialog layout before the dialog is shown. */
        void onBuildChildView(IDialog dialog, View view, int layoutRes);
    }

    interface OnDismissListener {
        void onDismiss(IDialog dialog);
    }
}
