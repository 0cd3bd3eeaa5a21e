/*
 * ButterKnife binding for PromotionIndexActivity. It lets the parent binding fill the title bar
 * fields first, then assigns the tab strip and pager from the view tree. unbind clears both fields
 * before the parent clears its own.
 */
package com.garteza.superboss.promotion;

import android.view.View;

import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.garteza.superboss.R;
import com.garteza.superboss.uis.TitleBarActivity_ViewBinding;
import com.garteza.superboss.utils.NoAnimationViewPager;

public class PromotionIndexActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private PromotionIndexActivity target;

  public PromotionIndexActivity_ViewBinding(PromotionIndexActivity target) {
    // Without an explicit source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PromotionIndexActivity_ViewBinding(PromotionIndexActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewPagerTab, "field 'viewPagerTab'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoAnimationViewPager.class);
  }

  @Override
  public void unbind() {
    PromotionIndexActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerTab = null;
    target.viewPager = null;

    super.unbind();
  }
}
