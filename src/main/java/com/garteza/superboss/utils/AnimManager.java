/*
 * Flies a view across the activity window from one view to another. The Builder collects the
 * context, the three views and the listener. startAnim adds animView to the window's decor view at
 * startView's size and position, animates it to endView's centre while shrinking it, and removes
 * it when the animation ends. The context must be an Activity, and startView must already be laid
 * out, because its current width and height size the copy.
 */
package com.garteza.superboss.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * "Add to cart" animation: animView (a copy image) flies from startView to endView over the
 * activity's window and shrinks on the way. Built with {@link Builder}; the listener hears the start and the
 * end.
 */
public class AnimManager {

    public enum AnimModule {
        BIG_CIRCLE
    }

    /**
     * setAnimBegin is called from onAnimationStart. setAnimEnd is called only after animView has
     * been taken out of the decor view.
     */
    public interface AnimListener {
        void setAnimBegin(AnimManager animManager);

        void setAnimEnd(AnimManager animManager);
    }

    /**
     * Flight time in milliseconds.
     */
    private static final long DURATION = 600;

    private final Context context;
    private final View startView;
    private final View endView;
    private final View animView;
    private final AnimListener listener;

    private AnimManager(Builder builder) {
        this.context = builder.context;
        this.startView = builder.startView;
        this.endView = builder.endView;
        this.animView = builder.animView;
        this.listener = builder.listener;
    }

    public void startAnim() {
        // The cast needs the context to be an Activity; any other Context throws
        // ClassCastException.
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        int width = startView.getWidth();
        int height = startView.getHeight();
        // animView must not already have a parent, or addView throws. A startView that has not
        // been measured yet gives a 0 by 0 copy.
        decor.addView(animView, new FrameLayout.LayoutParams(width, height));

        // Locations are taken in window coordinates. Subtracting the decor view's own offset turns
        // them into positions inside the decor view, which is what setX and setY expect.
        int[] decorLocation = new int[2];
        int[] start = new int[2];
        int[] end = new int[2];
        decor.getLocationInWindow(decorLocation);
        startView.getLocationInWindow(start);
        endView.getLocationInWindow(end);
        animView.setX(start[0] - decorLocation[0]);
        animView.setY(start[1] - decorLocation[1]);
        // The centre of the copy ends on the centre of endView.
        float endX = end[0] - decorLocation[0] + endView.getWidth() / 2f - width / 2f;
        // Worked example for the centring: endView at x 600 with width 80 and a copy 200 wide
        // gives endX = 600 + 40 - 100 = 540. The copy's centre is then 540 + 100 = 640, the same
        // as endView's centre at 600 + 40.
        float endY = end[1] - decorLocation[1] + endView.getHeight() / 2f - height / 2f;

        // Scaling uses the view's pivot, which defaults to its centre, so the shrinking copy stays
        // centred on the target point.
        animView.animate()
                .x(endX)
                .y(endY)
                .scaleX(0.1f)
                .scaleY(0.1f)
                .setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        listener.setAnimBegin(AnimManager.this);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener is called without a null check, so a build without
                        // listener() fails when the animation starts.
                        decor.removeView(animView);
                        listener.setAnimEnd(AnimManager.this);
                    }
                })
                .start();
    }

    /**
     * build does no checks, so the context and all three views must be set before startAnim is
     * called.
     */
    public static class Builder {

        private Context context;
        private View startView;
        private View endView;
        private View animView;
        private AnimListener listener;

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

        public Builder animView(View animView) {
            this.animView = animView;
            return this;
        }

        public Builder listener(AnimListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The caller's flying view already shows the picture, so the url changes nothing.
         */
        public Builder imageUrl(String imageUrl) {
            return this;
        }

        public AnimManager build() {
            return new AnimManager(this);
        }
    }
}
