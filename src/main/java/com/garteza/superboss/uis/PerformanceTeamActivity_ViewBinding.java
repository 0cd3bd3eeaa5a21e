/*
 * Wires PerformanceTeamActivity's views. The constructor finds each required view by id, casts it
 * to the field's type, stores it on the activity, and attaches a click listener on tvDate that
 * calls onViewClicked; unbind reverses all of this. The superclass binding handles its own views
 * first in the constructor and last in unbind.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.garteza.superboss.R;
import com.garteza.superboss.utils.NoAnimationViewPager;

public class PerformanceTeamActivity_ViewBinding extends TitleBarActivity_ViewBinding {
    private PerformanceTeamActivity target;

    private View tvDateView;

    public PerformanceTeamActivity_ViewBinding(PerformanceTeamActivity target) {
        // Uses the window's decor view as the root under which every id is looked up.
        this(target, target.getWindow().getDecorView());
    }

    public PerformanceTeamActivity_ViewBinding(final PerformanceTeamActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rbLast = Utils.findRequiredViewAsType(source, R.id.rbLast, "field 'rbLast'", RadioButton.class);
        target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rbMonth, "field 'rbMonth'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        View view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
        // Kept so that unbind can detach the click listener.
        tvDateView = view;
        // DebouncingOnClickListener drops clicks that follow too closely, so one double tap does
        // not open the picker twice.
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
        PerformanceTeamActivity target = this.target;
        // A second unbind throws, because the first one nulled the target reference.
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

        tvDateView.setOnClickListener(null);
        tvDateView = null;

        super.unbind();
    }
}
