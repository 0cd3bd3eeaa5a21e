/*
 * Connects RewardActivity's view fields to views looked up by id and clears them again on unbind,
 * extending the parent binding that handles the title bar fields. The one-argument constructor
 * uses the window's decor view as the search root. Each lookup requires a view of the given type,
 * so a missing or wrongly typed view fails at bind time with the field name in the message.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.garteza.superboss.R;
import com.garteza.superboss.utils.NoAnimationViewPager;

public class RewardActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Held only until unbind; null marks the bindings as already cleared.
   */
  private RewardActivity target;

  public RewardActivity_ViewBinding(RewardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RewardActivity_ViewBinding(RewardActivity target, View source) {
    // The parent binds its own fields first, before this class fills RewardActivity's fields from
    // the same source view.
    super(target, source);

    this.target = target;

    target.toolbar_title_ll = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbar_title_ll'", LinearLayout.class);
    target.imgTips = Utils.findRequiredViewAsType(source, R.id.imgTips, "field 'imgTips'", AppCompatImageView.class);
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewPagerTab, "field 'viewPagerTab'", SmartTabLayout.class);
    target.imgIndicatorLeft = Utils.findRequiredViewAsType(source, R.id.imgIndicatorLeft, "field 'imgIndicatorLeft'", AppCompatImageView.class);
    target.imgIndicatorCenter = Utils.findRequiredViewAsType(source, R.id.imgIndicatorCenter, "field 'imgIndicatorCenter'", AppCompatImageView.class);
    target.imgIndicatorRight = Utils.findRequiredViewAsType(source, R.id.imgIndicatorRight, "field 'imgIndicatorRight'", AppCompatImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoAnimationViewPager.class);
  }

  @Override
  public void unbind() {
    RewardActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title_ll = null;
    target.imgTips = null;
    target.viewPagerTab = null;
    target.imgIndicatorLeft = null;
    target.imgIndicatorCenter = null;
    target.imgIndicatorRight = null;
    target.viewPager = null;

    // This class clears its own fields first and then lets the parent clear the fields it bound.
    super.unbind();
  }
}
