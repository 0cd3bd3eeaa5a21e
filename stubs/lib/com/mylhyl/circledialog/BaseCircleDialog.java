// Stand-in for the CircleDialog library (com.mylhyl:circleDialog), which no registry serves.
// The DialogFragment that CircleDialog.Builder.show puts on screen: a title, then the body
// layout or the item list, sized and placed as the builder says.
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class BaseCircleDialog extends DialogFragment {
    CircleDialog.Builder builder;
    private TextView titleView;
    private RecyclerView listView;

    public BaseCircleDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system without its builder: nothing to show, so it goes away.
        if (builder == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        if (builder == null) {
            return dialog;
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createContent(requireContext()));
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * The content is a square-cornered white panel with no buttons, unlike CircleDialog, which
     * draws rounded-corner dialogs with optional positive and negative buttons.
     */
    private View createContent(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (builder.bodyLayout == 0) {
            // A body layout brings its own background; a title/list dialog gets a plain one.
            root.setBackgroundColor(Color.WHITE);
        }
        if (builder.title != null) {
            int pad = dp(context, 16);
            titleView = new TextView(context);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(pad, pad, pad, pad);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTextColor(Color.BLACK);
            titleView.setText(builder.title);
            root.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (builder.bodyLayout != 0) {
            View body = LayoutInflater.from(context).inflate(builder.bodyLayout, root, false);
            root.addView(body);
            if (builder.bodyListener != null) {
                builder.bodyListener.onCreateBodyView(new CircleViewHolder(body));
            }
        }
        if (builder.adapter != null) {
            listView = new RecyclerView(context);
            listView.setLayoutManager(builder.layoutManager);
            if (builder.itemsParams.dividerHeight > 0) {
                GradientDrawable line = new GradientDrawable();
                line.setColor(0xFFE0E0E0);
                line.setSize(1, builder.itemsParams.dividerHeight);
                DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                divider.setDrawable(line);
                listView.addItemDecoration(divider);
            }
            listView.setAdapter(builder.adapter);
            root.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (builder == null || dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        window.setLayout((int) (screenWidth * builder.width), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(builder.dialogParams.gravity);
        if (builder.dialogParams.isDimEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(builder.dialogParams.dimAmount);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    void refresh() {
        if (builder == null) {
            return;
        }
        if (titleView != null) {
            titleView.setText(builder.title);
        }
        if (listView != null && listView.getAdapter() != null) {
            listView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (builder != null && builder.onDismissListener != null) {
            builder.onDismissListener.onDismiss(dialog);
        }
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
