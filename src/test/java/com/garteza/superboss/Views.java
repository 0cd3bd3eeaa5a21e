package com.garteza.superboss;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

/** Finding a shown view by its text (a dialog's button, a row of a dialog), for the shop and order tests. */
final class Views {

    private Views() {
    }

    /** Clicks the first shown view under root whose text is exactly text. */
    static void clickText(View root, String text) {
        View v = shownText(root, text);
        if (v == null) {
            throw new AssertionError("no view with text " + text);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View shownText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
                View v = shownText(((ViewGroup) root).getChildAt(k), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
