/*
 * Shows any layout as a full-screen dialog: the layout is inflated once in the constructor, set as
 * the window content, given a fully transparent ColorDrawable background and stretched to match
 * the parent in both directions, and getView returns that inflated root for finding child views.
 */
package com.garteza.superboss.promotion;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

public class FullDialog extends Dialog {
    private View view;

    public FullDialog(@NonNull Context context, int layout) {
        super(context);
        init(context, layout);
    }

    private void init(Context context, int layout) {
        view = LayoutInflater.from(context).inflate(layout, null);

        Window window = getWindow();
        window.setContentView(view);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public View getView() {
        return view;
    }
}
