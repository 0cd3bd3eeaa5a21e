/*
 * Binds PerformancePersonalActivity's annotated view fields to views found under a given root,
 * wires the tvDate click to onViewClicked, and undoes both in unbind.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.garteza.superboss.R;
import com.garteza.superboss.utils.NoAnimationViewPager;

public class PerformancePersonalActivity_ViewBinding extends TitleBarActivity_ViewBinding {
    private PerformancePersonalActivity target;

    private View view7f0a047a;

    @UiThread
    public PerformancePersonalActivity_ViewBinding(PerformancePersonalActivity target) {
        // Uses the activity window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PerformancePersonalActivity_ViewBinding(final PerformancePersonalActivity target, View source) {
        // The parent binding fills the title bar fields before this class binds its own.
        super(target, source);

        this.target = target;

        View view;
        // A view that is missing or of the wrong type makes binding throw, with the quoted field
        // description in the message.
        target.rbLast = Utils.findRequiredViewAsType(source, R.id.rbLast, "field 'rbLast'", RadioButton.class);
        target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rbMonth, "field 'rbMonth'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        // tvDate is looked up once as a plain View, so that the same reference gets the click
        // listener and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
        view7f0a047a = view;
        // The debouncing listener ignores clicks that come too soon after the previous one, so a
        // quick double tap opens the date picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewPagerTabMine, "field 'viewPagerTab'", SmartTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoAnimationViewPager.class);
    }

    @Override
    public void unbind() {
        PerformancePersonalActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rbLast = null;
        target.rbMonth = null;
        target.rg = null;
        target.tvDate = null;
        target.viewPagerTab = null;
        target.viewPager = null;

        // Removing the listener drops the view's reference to the activity.
        view7f0a047a.setOnClickListener(null);
        view7f0a047a = null;

        // The parent's bindings are released last, after this class's fields.
        super.unbind();
    }
}
