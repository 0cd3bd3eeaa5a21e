/*
 * Binds OrderDetailActivity's annotated fields to views found under a root view and routes clicks
 * on the pay, after-sale and copy views to its onViewClicked, then undoes this on unbind. Built
 * from the activity alone, it uses the window's decor view as the root. The parent binding is
 * created first and unbound last, so inherited fields are bound before this class's fields and
 * cleared after them. The three clickable views are kept in their own fields so their listeners
 * can still be removed after the activity's fields are nulled.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteza.superboss.R;

public class OrderDetailActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private OrderDetailActivity target;

  private View tvPayView;
  private View tvAfterSaleView;
  private View tvCopyView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view is the window's top view, so every id in the activity layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, and its
    // description string names the field in that error. A layout change that drops one of these
    // ids fails here at bind time.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tvAddressName, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tvAddressPhone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.dingdanhao = Utils.findRequiredViewAsType(source, R.id.dingdanhao, "field 'dingdanhao'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.shifukuan = Utils.findRequiredViewAsType(source, R.id.shifukuan, "field 'shifukuan'", TextView.class);
    target.yang2 = Utils.findRequiredViewAsType(source, R.id.yang2, "field 'yang2'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tvOrderAmount, "field 'tvOrderAmount'", TextView.class);
    View view;
    // Clickable views are found once, cast for the field, kept for unbind, and given a debouncing
    // listener. That listener lets one click through and ignores further clicks until its posted
    // re-enable has run, so a quick double tap does not launch two screens.
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAfterSale, "field 'tvAfterSale' and method 'onViewClicked'");
    target.tvAfterSale = Utils.castView(view, R.id.tvAfterSale, "field 'tvAfterSale'", TextView.class);
    tvAfterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShippingType = Utils.findRequiredViewAsType(source, R.id.tvShippingType, "field 'tvShippingType'", TextView.class);
    target.tvShippingName = Utils.findRequiredViewAsType(source, R.id.tvShippingName, "field 'tvShippingName'", TextView.class);
    target.linShippingName = Utils.findRequiredViewAsType(source, R.id.linShippingName, "field 'linShippingName'", LinearLayout.class);
    target.tvShippingNo = Utils.findRequiredViewAsType(source, R.id.tvShippingNo, "field 'tvShippingNo'", TextView.class);
    target.linShippingNo = Utils.findRequiredViewAsType(source, R.id.linShippingNo, "field 'linShippingNo'", LinearLayout.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tvOrderCreateTime, "field 'tvOrderCreateTime'", TextView.class);
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
    target.linAddress = Utils.findRequiredViewAsType(source, R.id.linAddress, "field 'linAddress'", LinearLayout.class);
    target.linShippingType = Utils.findRequiredViewAsType(source, R.id.linShippingType, "field 'linShippingType'", LinearLayout.class);
    target.linUser = Utils.findRequiredViewAsType(source, R.id.linUser, "field 'linUser'", LinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Calling unbind a second time throws. Clickable views are kept separately because their fields
   * in the activity are nulled before their listeners are removed.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvAddress = null;
    target.dingdanhao = null;
    target.tvState = null;
    target.shifukuan = null;
    target.yang2 = null;
    target.tvOrderAmount = null;
    target.tvPay = null;
    target.tvAfterSale = null;
    target.tvOrderNo = null;
    target.tvCopy = null;
    target.tvShippingType = null;
    target.tvShippingName = null;
    target.linShippingName = null;
    target.tvShippingNo = null;
    target.linShippingNo = null;
    target.tvOrderCreateTime = null;
    target.linRoot = null;
    target.linAddress = null;
    target.linShippingType = null;
    target.linUser = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes' references to the target, so the views
    // no longer call onViewClicked.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvAfterSaleView.setOnClickListener(null);
    tvAfterSaleView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;

    // The parent unbinds last and clears the fields it bound.
    super.unbind();
  }
}
