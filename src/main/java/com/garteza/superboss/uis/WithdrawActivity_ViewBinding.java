/*
 * Fills WithdrawActivity's view fields with the views found by id under a root view. It wires the
 * tvAll and btnWithdraw clicks through debouncing listeners to onViewClicked. unbind reverses this
 * by clearing the fields and the two click listeners, and it may run only once. The parent
 * TitleBarActivity_ViewBinding is bound first and unbound last.
 */
package com.garteza.superboss.uis;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garteza.baselib.widget.ClearableEditText;
import com.garteza.superboss.R;

public class WithdrawActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Set to null by unbind, and unbind uses that to detect a second call.
   */
  private WithdrawActivity target;

  /**
   * These keep their own references to the clickable views, because unbind nulls the activity's
   * fields before it removes the listeners.
   */
  private View tvAllView;
  private View btnWithdrawView;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the root, so every view of the activity layout is
    // searchable.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    // The parent's bindings are made first, before this class assigns its own fields.
    super(target, source);

    this.target = target;

    target.tvBalanceStr = Utils.findRequiredViewAsType(source, R.id.tvBalanceStr, "field 'tvBalanceStr'", AppCompatTextView.class);
    target.tvFreezeStr = Utils.findRequiredViewAsType(source, R.id.tvFreezeStr, "field 'tvFreezeStr'", AppCompatTextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", ClearableEditText.class);
    View view;
    // A required lookup, so a missing tvAll in the layout fails at bind time instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", AppCompatTextView.class);
    tvAllView = view;
    // The debouncing listener drops rapid repeated taps, so one quick double tap cannot start two
    // withdrawals.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnWithdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btnWithdraw, "field 'btnWithdraw'", AppCompatButton.class);
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayoutCompat.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", AppCompatTextView.class);
    target.recyclerViewChannel = Utils.findRequiredViewAsType(source, R.id.recyclerViewChannel, "field 'recyclerViewChannel'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalanceStr = null;
    target.tvFreezeStr = null;
    target.etMoney = null;
    target.tvAll = null;
    target.tvRule = null;
    target.btnWithdraw = null;
    target.linRoot = null;
    target.tvCount = null;
    target.recyclerViewChannel = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // classes.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;

    // The parent is unbound last, the reverse of the binding order.
    super.unbind();
  }
}
