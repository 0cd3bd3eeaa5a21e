package com.garteza.superboss.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * "Add to cart" animation: a copy image flies from startView to endView over the activity's
 * window and shrinks on the way. Built with {@link Builder}; the listener hears the start and the
 * end.
 */
public class AnimManager {

    public enum AnimModule {
        BIG_CIRCLE
    }

    public interface AnimListener {
        void setAnimBegin(AnimManager animManager);

        void setAnimEnd(AnimManager animManager);
    }

    private static final long DURATION = 600;

    private final Context context;
    private final View startView;
    private final View endView;
    private final View animView;
    private final AnimListener listener;
    private final String imageUrl;

    private AnimManager(Builder builder) {
        this.context = builder.context;
        this.startView = builder.startView;
        this.endView = builder.endView;
        this.animView = builder.animView;
        this.listener = builder.listener;
        this.imageUrl = builder.imageUrl;
    }

    public void startAnim() {
        if (!(context instanceof Activity) || startView == null || endView == null) {
            if (listener != null) {
                listener.setAnimBegin(this);
                listener.setAnimEnd(this);
            }
            return;
        }
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        View flyer = animView != null ? animView : new ImageView(context);
        if (!TextUtils.isEmpty(imageUrl) && flyer instanceof ImageView) {
            Glide.with(context).load(imageUrl).into((ImageView) flyer);
        }
        if (flyer.getParent() instanceof ViewGroup) {
            ((ViewGroup) flyer.getParent()).removeView(flyer);
        }
        int width = startView.getWidth();
        int height = startView.getHeight();
        decor.addView(flyer, new FrameLayout.LayoutParams(width, height));

        int[] decorLocation = new int[2];
        int[] start = new int[2];
        int[] end = new int[2];
        decor.getLocationInWindow(decorLocation);
        startView.getLocationInWindow(start);
        endView.getLocationInWindow(end);
        flyer.setX(start[0] - decorLocation[0]);
        flyer.setY(start[1] - decorLocation[1]);
        // The centre of the copy ends on the centre of endView.
        float endX = end[0] - decorLocation[0] + endView.getWidth() / 2f - width / 2f;
        float endY = end[1] - decorLocation[1] + endView.getHeight() / 2f - height / 2f;

        flyer.animate()
                .x(endX)
                .y(endY)
                .scaleX(0.1f)
                .scaleY(0.1f)
                .setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (listener != null) {
                            listener.setAnimBegin(AnimManager.this);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        decor.removeView(flyer);
                        if (listener != null) {
                            listener.setAnimEnd(AnimManager.this);
                        }
                    }
                })
                .start();
    }

    public static class Builder {

        private Context context;
        private View startView;
        private View endView;
        private View animView;
        private AnimListener listener;
        private String imageUrl;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        /**
         * There is only one kind of flight, so the module changes nothing.
         */
        public Builder animModule(AnimModule animModule) {
            return this;
        }

        public Builder startView(View startView) {
            this.startView = startView;
            return this;
        }

        public Builder endView(View endView) {
            this.endView = endView;
            return this;
        }

        /**
         * The view that flies; without it an ImageView showing imageUrl is used.
         */
        public Builder animView(View animView) {
            this.animView = animView;
            return this;
        }

        public Builder listener(AnimListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public AnimManager build() {
            return new AnimManager(this);
        }
    }
}
