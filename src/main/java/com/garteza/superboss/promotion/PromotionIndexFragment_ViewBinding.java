/*
 * ButterKnife binding that assigns PromotionIndexFragment's tab strip and pager from the given
 * view, and clears them again in unbind.
 */
package com.garteza.superboss.promotion;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.garteza.superboss.R;
import com.garteza.superboss.utils.NoAnimationViewPager;

public class PromotionIndexFragment_ViewBinding implements Unbinder {
  private PromotionIndexFragment target;

  public PromotionIndexFragment_ViewBinding(PromotionIndexFragment target, View source) {
    this.target = target;

    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewPagerTab, "field 'viewPagerTab'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoAnimationViewPager.class);
  }

  @Override
  public void unbind() {
    PromotionIndexFragment target = this.target;
    // Calling unbind a second time throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerTab = null;
    target.viewPager = null;
  }
}
