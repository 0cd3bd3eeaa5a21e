/*
 * Connects CustomizeActivity's two view fields to the layout's tab strip and pager after the
 * parent class binds the title-bar views, and clears them again on unbind.
 */
package com.garteza.superboss.uis;

import android.view.View;

import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.garteza.superboss.R;
import com.garteza.superboss.utils.NoAnimationViewPager;

public class CustomizeActivity_ViewBinding extends TitleBarActivity_ViewBinding {
    private CustomizeActivity target;

    public CustomizeActivity_ViewBinding(CustomizeActivity target) {
        // With no root given, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CustomizeActivity_ViewBinding(CustomizeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewPagerTabMine, "field 'viewPagerTab'", SmartTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoAnimationViewPager.class);
    }

    @Override
    public void unbind() {
        CustomizeActivity target = this.target;
        // A second unbind throws IllegalStateException, and these fields are cleared before the
        // parent clears its own.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewPagerTab = null;
        target.viewPager = null;
        super.unbind();
    }
}
