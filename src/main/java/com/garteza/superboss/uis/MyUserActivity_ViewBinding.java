/*
 * Binds the views of a MyUserActivity layout to the activity's fields, after the parent binding
 * has bound its own, and routes clicks on the search image to the activity's onViewClicked. Each
 * view is looked up by id under the source view and cast to its field's type. A missing or wrongly
 * typed view makes construction fail, and the error message carries the quoted field description.
 * unbind undoes this in reverse: it nulls every field, detaches the click listener and then calls
 * the parent. It may run only once per binding.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garteza.superboss.R;

public class MyUserActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private MyUserActivity target;

  /**
   * The search image is kept here as well as in the target, so unbind can still detach its
   * listener after the target field has been nulled.
   */
  private View imgSearchView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public MyUserActivity_ViewBinding(MyUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyUserActivity_ViewBinding(final MyUserActivity target, View source) {
    // The parent binds the title-bar views first; the fields below rely on the same source view.
    super(target, source);

    this.target = target;

    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", AppCompatEditText.class);
    // This one view feeds both a field and a click method, so the description names both, and a
    // missing view reports both.
    View view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the first one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linSearch = Utils.findRequiredViewAsType(source, R.id.linSearch, "field 'linSearch'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvUserSubCount = Utils.findRequiredViewAsType(source, R.id.tvUserSubCount, "field 'tvUserSubCount'", TextView.class);
    target.tvUserSubIndirectCount = Utils.findRequiredViewAsType(source, R.id.tvUserSubIndirectCount, "field 'tvUserSubIndirectCount'", TextView.class);
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewPagerTab, "field 'viewPagerTab'", SmartTabLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvTotalStr = Utils.findRequiredViewAsType(source, R.id.tvTotalStr, "field 'tvTotalStr'", TextView.class);
    target.tvDirectCountStr = Utils.findRequiredViewAsType(source, R.id.tvDirectCountStr, "field 'tvDirectCountStr'", TextView.class);
    target.tvInDirectCountStr = Utils.findRequiredViewAsType(source, R.id.tvInDirectCountStr, "field 'tvInDirectCountStr'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.linTab = Utils.findRequiredViewAsType(source, R.id.linTab, "field 'linTab'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyUserActivity target = this.target;
    // A second unbind call lands here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.etSearch = null;
    target.imgSearch = null;
    target.linSearch = null;
    target.tvTotal = null;
    target.tvUserSubCount = null;
    target.tvUserSubIndirectCount = null;
    target.viewPagerTab = null;
    target.appbarLayout = null;
    target.viewPager = null;
    target.tvTotalStr = null;
    target.tvDirectCountStr = null;
    target.tvInDirectCountStr = null;
    target.mRefreshLayout = null;
    target.linTab = null;

    // Detaching the listener stops the anonymous class, which captures the activity, from keeping
    // it reachable through the view.
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;

    // The parent clears its own fields last, mirroring the constructor's order.
    super.unbind();
  }
}
