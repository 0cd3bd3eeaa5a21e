package com.garteza.superboss.redpack;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garteza.superboss.R;
import com.garteza.superboss.model.CheckInfoBean;
import com.garteza.superboss.utils.StringUtil;

/**
 * Views of the check-in red packet (R.layout.dialog_red_packet): tvTitle shows the check-in
 * text, imgOpen opens the packet (it spins until the result is in), tvAmount shows the amount
 * won, imgClose closes the dialog.
 */
public class RedPacketViewHolder {

    private final ImageView imgClose;
    private final ImageView imgOpen;
    private final TextView tvTitle;
    private final TextView tvAmount;
    private ObjectAnimator openAnim;
    private OnRedPacketDialogClickListener listener;

    public RedPacketViewHolder(Context context, View view) {
        imgClose = view.findViewById(R.id.imgClose);
        imgOpen = view.findViewById(R.id.imgOpen);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvAmount = view.findViewById(R.id.tvAmount);
        imgClose.setOnClickListener(v -> {
            onStopAnim();
            listener.onCloseClick();
        });
        imgOpen.setOnClickListener(v -> {
            if (openAnim != null && openAnim.isRunning()) {
                return;
            }
            startAnim();
            listener.onOpenClick();
        });
    }

    /**
     * Shows a closed packet with the check-in text.
     */
    public void setData(CheckInfoBean data) {
        onStopAnim();
        tvTitle.setText(data.getDesc());
        tvAmount.setVisibility(View.GONE);
        imgOpen.setVisibility(View.VISIBLE);
    }

    public void setOnRedPacketDialogClickListener(OnRedPacketDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the amount (in fen) the packet held.
     */
    public void onOpened(Integer amount) {
        onStopAnim();
        imgOpen.setVisibility(View.GONE);
        tvAmount.setText("￥" + StringUtil.fen2Yuan(amount == null ? 0 : amount));
        tvAmount.setVisibility(View.VISIBLE);
    }

    public void onStopAnim() {
        if (openAnim != null) {
            openAnim.cancel();
            openAnim = null;
        }
        imgOpen.setRotationY(0);
    }

    private void startAnim() {
        openAnim = ObjectAnimator.ofFloat(imgOpen, "rotationY", 0, 360);
        openAnim.setDuration(700);
        openAnim.setRepeatCount(ValueAnimator.INFINITE);
        openAnim.start();
    }
}
