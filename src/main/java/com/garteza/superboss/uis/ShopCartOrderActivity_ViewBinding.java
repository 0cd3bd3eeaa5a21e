/*
 * Connects ShopCartOrderActivity's annotated fields to the views of its layout and routes clicks
 * on the buy button, the address block and the empty-screen button to onViewClicked. Each click
 * listener is a DebouncingOnClickListener. The views that carry listeners are kept so unbind can
 * detach them. unbind clears every field, clears its own reference first, and throws if called
 * twice. It then hands off to the parent binding.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteza.superboss.R;

public class ShopCartOrderActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private ShopCartOrderActivity target;

  private View tvBuyView;

  private View linAddressView;

  private View tvEmptyView;

  public ShopCartOrderActivity_ViewBinding(ShopCartOrderActivity target) {
    // Binding against the window's decor view lets every id in the activity's layout be found.
    this(target, target.getWindow().getDecorView());
  }

  public ShopCartOrderActivity_ViewBinding(final ShopCartOrderActivity target, View source) {
    // The parent binding is created first, so inherited title bar fields are bound before this
    // class's own.
    super(target, source);

    this.target = target;

    View view;
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.tvAddressAdd = Utils.findRequiredViewAsType(source, R.id.tvAddressAdd, "field 'tvAddressAdd'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tbAddress = Utils.findRequiredViewAsType(source, R.id.tbAddress, "field 'tbAddress'", TextView.class);
    target.linAddressChoice = Utils.findRequiredViewAsType(source, R.id.linAddressChoice, "field 'linAddressChoice'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", AppCompatTextView.class);
    // The description names both the field and the method, so an error for a missing view says
    // what needs it.
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    // Kept only so unbind can remove the listener later.
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linAddress, "field 'linAddress' and method 'onViewClicked'");
    target.linAddress = Utils.castView(view, R.id.linAddress, "field 'linAddress'", LinearLayout.class);
    linAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmptyHint = Utils.findRequiredViewAsType(source, R.id.tvEmptyHint, "field 'tvEmptyHint'", TextView.class);
    target.linEmpty = Utils.findRequiredViewAsType(source, R.id.linEmpty, "field 'linEmpty'", LinearLayout.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    // The empty-screen button has no field in the activity; it is bound only for its click, so
    // just the view is stored here.
    view = Utils.findRequiredView(source, R.id.tvEmpty, "method 'onViewClicked'");
    tvEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopCartOrderActivity target = this.target;
    // target is nulled first, so a second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.tvAddressAdd = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tbAddress = null;
    target.linAddressChoice = null;
    target.recyclerView = null;
    target.tvTotalAmount = null;
    target.tvBuy = null;
    target.linRoot = null;
    target.linAddress = null;
    target.tvEmptyHint = null;
    target.linEmpty = null;
    target.check = null;

    // Detaching the listeners drops their reference to the activity, which would otherwise stay
    // reachable through the views.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    linAddressView.setOnClickListener(null);
    linAddressView = null;
    tvEmptyView.setOnClickListener(null);
    tvEmptyView = null;

    // The parent clears its own bindings last, after this class's fields.
    super.unbind();
  }
}
