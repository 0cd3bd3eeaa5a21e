// Stand-in for the CircleDialog library (com.mylhyl:circleDialog), which no registry serves.
// Builder for a plain dialog (shown by BaseCircleDialog, a DialogFragment) holding an optional
// title and either a custom body layout or a RecyclerView list.
package com.mylhyl.circledialog;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.callback.OnCreateBodyView;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.ItemsParams;

public class CircleDialog {

    public static class Builder {
        /** Dialog width as a fraction of the screen width. */
        float width = 0.9f;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        String title;
        int bodyLayout;
        OnCreateBodyView bodyListener;
        RecyclerView.Adapter<?> adapter;
        RecyclerView.LayoutManager layoutManager;
        final DialogParams dialogParams = new DialogParams();
        final ItemsParams itemsParams = new ItemsParams();
        DialogInterface.OnDismissListener onDismissListener;
        private BaseCircleDialog dialog;

        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setGravity(int gravity) {
            dialogParams.gravity = gravity;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBodyView(int layoutRes, OnCreateBodyView listener) {
            this.bodyLayout = layoutRes;
            this.bodyListener = listener;
            return this;
        }

        public Builder setItems(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder configDialog(ConfigDialog config) {
            config.onConfig(dialogParams);
            return this;
        }

        public Builder configItems(ConfigItems config) {
            config.onConfig(itemsParams);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public BaseCircleDialog show(FragmentManager manager) {
            dialog = new BaseCircleDialog();
            dialog.builder = this;
            dialog.setCancelable(cancelable);
            dialog.show(manager, "CircleDialog");
            return dialog;
        }

        /** Shows the current title and item list in the dialog already on screen. */
        public void refresh() {
            if (dialog != null) {
                dialog.refresh();
            }
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
        }
    }
}
