// Stand-in for AndroidCustomizeDialogAndPopupWindow (com.github.hbw020), which no registry serves.
// A plain android.app.Dialog showing one layout, sized as fractions of the screen.
package com.hbw020.androidcustomizedialogandpopupwindow.presenter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SYDialog implements IDialog {
    private final Dialog dialog;

    private SYDialog(Builder b) {
        dialog = new Dialog(b.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(b.context).inflate(b.layoutRes, null);
        dialog.setContentView(view);
        dialog.setCancelable(b.cancelable);
        dialog.setCanceledOnTouchOutside(b.cancelableOutSide);
        if (b.dismissListener != null) {
            dialog.setOnDismissListener(d -> b.dismissListener.onDismiss(this));
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = b.context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = b.widthP > 0 ? (int) (dm.widthPixels * b.widthP) : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = b.heightP > 0 ? (int) (dm.heightPixels * b.heightP) : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = b.gravity;
        lp.dimAmount = b.dimAmount;
        if (b.animStyle != 0) {
            lp.windowAnimations = b.animStyle;
        }
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (b.buildListener != null) {
            b.buildListener.onBuildChildView(this, view, b.layoutRes);
        }
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private int layoutRes;
        private int animStyle;
        private float widthP;
        private float heightP;
        private int gravity = Gravity.CENTER;
        private float dimAmount = 0.5f;
        private boolean cancelable = true;
        private boolean cancelableOutSide = true;
        private IDialog.OnDismissListener dismissListener;
        private IDialog.OnBuildListener buildListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDialogView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        /** Width as a fraction of the screen width. */
        public Builder setScreenWidthP(float widthP) {
            this.widthP = widthP;
            return this;
        }

        /** Height as a fraction of the screen height. */
        public Builder setScreenHeightP(float heightP) {
            this.heightP = heightP;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** How much the screen behind the dialog is dimmed, 0 to 1. */
        public Builder setWindowBackgroundP(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelableOutSide(boolean cancelableOutSide) {
            this.cancelableOutSide = cancelableOutSide;
            return this;
        }

        public Builder setOnDismissListener(IDialog.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setBuildChildListener(IDialog.OnBuildListener listener) {
            this.buildListener = listener;
            return this;
        }

        public SYDialog show() {
            SYDialog sy = new SYDialog(this);
            sy.dialog.show();
            return sy;
        }
    }
}
