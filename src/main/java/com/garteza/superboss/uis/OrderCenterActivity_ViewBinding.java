/*
 * Binds OrderCenterActivity's header, radio toggle, both tab strips, both pagers and their
 * containers to its fields, and routes back-arrow taps to onViewClicked. Each lookup goes by id
 * under the root view and fails with the quoted field description if the view is absent or of the
 * wrong type. unbind nulls every field, removes the back-arrow listener and then hands off to the
 * parent binding. Because target is cleared first, calling unbind twice throws.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.garteza.superboss.R;
import com.garteza.superboss.utils.NoAnimationViewPager;

public class OrderCenterActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private OrderCenterActivity target;

  private View imgBackView;

  public OrderCenterActivity_ViewBinding(OrderCenterActivity target) {
    // With no root given, the window's decor view is searched, covering the whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public OrderCenterActivity_ViewBinding(final OrderCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rayTitle = Utils.findRequiredViewAsType(source, R.id.rayTitle, "field 'rayTitle'", RelativeLayout.class);
    // The view is fetched once, then cast for the field and kept so that its listener can be
    // removed later.
    View view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops rapid repeat taps, so one tap on the back arrow calls finish
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rbLeft, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rbRight, "field 'rbRight'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.viewPagerTabMine = Utils.findRequiredViewAsType(source, R.id.viewPagerTabMine, "field 'viewPagerTabMine'", SmartTabLayout.class);
    target.viewPagerMine = Utils.findRequiredViewAsType(source, R.id.viewPagerMine, "field 'viewPagerMine'", NoAnimationViewPager.class);
    target.linMine = Utils.findRequiredViewAsType(source, R.id.linMine, "field 'linMine'", LinearLayout.class);
    target.viewPagerTabAgent = Utils.findRequiredViewAsType(source, R.id.viewPagerTabAgent, "field 'viewPagerTabAgent'", SmartTabLayout.class);
    target.viewPagerAgent = Utils.findRequiredViewAsType(source, R.id.viewPagerAgent, "field 'viewPagerAgent'", NoAnimationViewPager.class);
    target.linAgent = Utils.findRequiredViewAsType(source, R.id.linAgent, "field 'linAgent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rayTitle = null;
    target.imgBack = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.radioGroup = null;
    target.viewPagerTabMine = null;
    target.viewPagerMine = null;
    target.linMine = null;
    target.viewPagerTabAgent = null;
    target.viewPagerAgent = null;
    target.linAgent = null;

    // The stored reference is needed here because target.imgBack has already been set to null.
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    super.unbind();
  }
}
