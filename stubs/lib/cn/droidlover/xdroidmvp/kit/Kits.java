// Stand-in for XDroidMvp's cn.droidlover.xdroidmvp.kit.Kits, written from the app's callers.
package cn.droidlover.xdroidmvp.kit;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Small helpers for the keyboard, dp sizes and the display size.
 */
public class Kits {

    public static class KeyBoard {

        /**
         * Hides the soft keyboard of the activity's focused view, if any.
         */
        public static void hideKeyboard(Activity activity) {
            View view = activity.getCurrentFocus();
            if (view == null) {
                view = activity.getWindow().getDecorView();
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static class Dimens {

        public static int dpToPxInt(Context context, float dp) {
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }

    public static class Densities {

        public static int getDisplayWidth(Context context) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }

        public static int getDisplayHeight(Context context) {
            return context.getResources().getDisplayMetrics().heightPixels;
        }
    }
}
