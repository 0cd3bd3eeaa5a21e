/*
 * Builds a title bar with a 48dp minimum height from four child views. The constructor creates
 * them and positions them with RelativeLayout rules from params(), which also centres each one
 * vertically. Each setter changes a single child's text, colour, size, icon, visibility or click
 * listener. The right text sits left of the right icon through the icon's generated id. The back
 * icon starts with a listener that finishes the Activity found by unwrapping the constructor's
 * context.
 */
package com.garteza.baselib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.garteza.baselib.util.DensityUtils;

/**
 * Title bar built in code: back icon on the left, title in the centre, a text and an icon on the
 * right. By default the back icon is shown and finishes the hosting Activity, the right text and
 * icon are hidden, texts and the back icon are white. The bar has no background of its own: the
 * layout (or the screen, e.g. setBackgroundColor) gives it.
 */
public class TitleView extends RelativeLayout {

    private final ImageView imgLeft;
    private final TextView tvTitle;
    private final TextView tvRight;
    private final ImageView imgRight;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The shared 12dp padding enlarges the touch area of the icons and the right text.
        int padding = DensityUtils.dip2px(context, 12);
        setMinimumHeight(DensityUtils.dip2px(context, 48));

        imgLeft = new ImageView(context);
        imgLeft.setPadding(padding, padding, padding, padding);
        // The AppCompat back arrow, tinted white by the colour filter below.
        imgLeft.setImageDrawable(AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material));
        imgLeft.setColorFilter(Color.WHITE);
        addView(imgLeft, params(ALIGN_PARENT_LEFT));
        // The default click action; setLeftOnClickListener or setLeftIconOnClickListener replaces
        // it.
        setLeftFinish(context);

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        // A single line with an end ellipsis, capped at 12 ems, keeps a long title from running
        // into the side views.
        tvTitle.setMaxEms(12);
        addView(tvTitle, params(CENTER_HORIZONTAL));

        imgRight = new ImageView(context);
        // A generated id is needed because the LEFT_OF rule on the right text refers to this view
        // by id.
        imgRight.setId(View.generateViewId());
        imgRight.setPadding(padding, padding, padding, padding);
        imgRight.setVisibility(GONE);
        addView(imgRight, params(ALIGN_PARENT_RIGHT));

        tvRight = new TextView(context);
        tvRight.setTextColor(Color.WHITE);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRight.setPadding(padding, padding, padding, padding);
        tvRight.setVisibility(GONE);
        //右侧图标隐藏时靠右
        LayoutParams rightParams = params(CENTER_VERTICAL);
        // params() already adds CENTER_VERTICAL, so passing it as the rule only repeats it; the
        // horizontal position comes from LEFT_OF.
        rightParams.addRule(LEFT_OF, imgRight.getId());
        rightParams.alignWithParent = true;
        addView(tvRight, rightParams);
    }

    /**
     * Each child wraps its content, is centred vertically, and gets the one given rule for its
     * horizontal position.
     */
    private static LayoutParams params(int rule) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        params.addRule(CENTER_VERTICAL);
        return params;
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * @param px text size in pixels
     */
    public void setTitleSize(float px) {
        // Unlike the 18sp set in the constructor, this size is in raw pixels and ignores the
        // user's font scale.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setLeftIcon(int resId) {
        // The white tint is removed so the new icon keeps its own colours.
        imgLeft.clearColorFilter();
        imgLeft.setImageResource(resId);
    }

    public void setLeftIconVisibility(boolean visible) {
        // GONE frees the space, but the title is centred on the parent either way.
        imgLeft.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Same as setLeftIconOnClickListener: both replace the one listener on the back icon,
     * including the default finish action.
     */
    public void setLeftOnClickListener(OnClickListener listener) {
        imgLeft.setOnClickListener(listener);
    }

    public void setLeftIconOnClickListener(OnClickListener listener) {
        imgLeft.setOnClickListener(listener);
    }

    /**
     * The back icon finishes the Activity behind context.
     */
    public void setLeftFinish(final Context context) {
        imgLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Activity is looked up at click time. If the context chain holds no Activity,
                // the tap does nothing.
                Activity activity = findActivity(context);
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    public void setRightText(CharSequence text) {
        tvRight.setText(text);
    }

    public void setRightTextVisibility(boolean visible) {
        // The right text starts GONE, so this call is needed to show text set with setRightText.
        tvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    /**
     * @param px text size in pixels
     */
    public void setRightTextSize(float px) {
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setRightTextOnClickListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    public void setRightIcon(int resId) {
        imgRight.setImageResource(resId);
    }

    public void setRightIconVisibility(boolean visible) {
        // The right icon's visibility also decides where the right text sits, through its LEFT_OF
        // rule.
        imgRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightIconOnClickListener(OnClickListener listener) {
        imgRight.setOnClickListener(listener);
    }

    /**
     * The same listener for the right text and the right icon.
     */
    public void setRightOnClickListener(OnClickListener listener) {
        // Replaces any listener set earlier through the separate text or icon setters.
        tvRight.setOnClickListener(listener);
        imgRight.setOnClickListener(listener);
    }

    private static Activity findActivity(Context context) {
        // Follows getBaseContext() through wrappers such as a theme wrapper until an Activity is
        // found. A context that is not a ContextWrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
