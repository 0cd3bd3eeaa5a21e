// Stand-in for AndroidCustomizeDialogAndPopupWindow (com.github.hbw020), which no registry serves:
// screen size helper.
package com.hbw020.androidcustomizedialogandpopupwindow.manager;

import android.content.Context;

public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
