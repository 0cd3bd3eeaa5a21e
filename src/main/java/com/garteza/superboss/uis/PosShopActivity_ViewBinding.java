/*
 * Links PosShopActivity's annotated fields and click handler to views inside a given root view,
 * and releases them again. The constructor first lets the parent bind the title bar, then assigns
 * each field through required lookups that fail when a view is missing or has the wrong type. It
 * also attaches debouncing listeners to the two blocks, both routed to onViewClicked. unbind
 * clears the fields and listeners and may run only once per binding.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garteza.superboss.R;

public class PosShopActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private PosShopActivity target;

  private View layCartBlockView;

  private View layZCBView;

  @UiThread
  public PosShopActivity_ViewBinding(PosShopActivity target) {
    // The activity's window decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosShopActivity_ViewBinding(final PosShopActivity target, View source) {
    // The parent binding handles the title bar views before this class binds the shop views.
    super(target, source);

    this.target = target;

    target.toolbar_title_ll = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbar_title_ll'", LinearLayout.class);
    target.tvCart = Utils.findRequiredViewAsType(source, R.id.tvCart, "field 'tvCart'", AppCompatTextView.class);
    target.tvPOLICY = Utils.findRequiredViewAsType(source, R.id.tvPOLICY, "field 'tvPOLICY'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.recycler_view_news, "field 'rvNews'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.layCart = Utils.findRequiredViewAsType(source, R.id.layCart, "field 'layCart'", FrameLayout.class);
    target.tvBadge = Utils.findRequiredViewAsType(source, R.id.tvBadge, "field 'tvBadge'", AppCompatTextView.class);
    target.imgNewsMask = Utils.findRequiredViewAsType(source, R.id.imgNewsMask, "field 'imgNewsMask'", AppCompatImageView.class);
    target.imgNewsTitle = Utils.findRequiredViewAsType(source, R.id.imgNewsTitle, "field 'imgNewsTitle'", AppCompatImageView.class);
    target.layNews = Utils.findRequiredViewAsType(source, R.id.layNews, "field 'layNews'", FrameLayout.class);
    target.linNewsTitle = Utils.findRequiredViewAsType(source, R.id.linNewsTitle, "field 'linNewsTitle'", LinearLayoutCompat.class);
    View view;
    // Listener views are kept in fields so unbind can detach their click listeners later.
    view = Utils.findRequiredView(source, R.id.layCartBlock, "method 'onViewClicked'");
    layCartBlockView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layZCB, "method 'onViewClicked'");
    layZCBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PosShopActivity target = this.target;
    // A null target marks the binding as already cleared, so a second unbind throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title_ll = null;
    target.tvCart = null;
    target.tvPOLICY = null;
    target.recyclerView = null;
    target.rvNews = null;
    target.smartRefreshLayout = null;
    target.layCart = null;
    target.tvBadge = null;
    target.imgNewsMask = null;
    target.imgNewsTitle = null;
    target.layNews = null;
    target.linNewsTitle = null;

    // Detaching the listeners stops them from holding a reference to the activity after unbind.
    layCartBlockView.setOnClickListener(null);
    layCartBlockView = null;
    layZCBView.setOnClickListener(null);
    layZCBView = null;

    // The parent is cleared last, after this class has released its own views.
    super.unbind();
  }
}
