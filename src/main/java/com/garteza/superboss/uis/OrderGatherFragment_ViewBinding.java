/*
 * Binds an OrderGatherFragment to views found under a given root view, then undoes that binding.
 * The constructor looks up each view by resource id, casts it to the type of the matching fragment
 * field and stores it there. Thirteen of these views also get a debouncing click listener that
 * forwards to the fragment's single onViewClicked handler, and the binding keeps its own reference
 * to each of them. unbind clears the 23 fragment view fields and detaches those listeners, and it
 * can succeed only once per binding instance.
 */
package com.garteza.superboss.uis;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garteza.superboss.R;

public class OrderGatherFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here means the binding has already been
   * cleared and unbind must fail.
   */
  private OrderGatherFragment target;

  /**
   * Untyped references to the clickable views, kept only so unbind can detach their listeners.
   * tvClear and btnQuery have no fragment field, so these fields are the only hold the binding has
   * on them.
   */
  private View tvContainSubView;

  private View tvTradeSTimeView;

  private View tvTradeETimeView;

  private View tvPayWayView;

  private View tvTradeTypeView;

  private View tvAgentNameView;

  private View tvPosTypeNameView;

  private View tvActiveTypeView;

  private View tvStartDateView;

  private View tvCloseDateView;

  private View imgFoldView;

  private View tvClearView;

  private View btnQueryView;

  /**
   * source is the root searched for every id. ButterKnife's Utils throws IllegalStateException
   * when an id is missing or the view has the wrong type, and the description string names the
   * field or method in that message. A layout missing any one of these views therefore fails
   * construction.
   */
  public OrderGatherFragment_ViewBinding(final OrderGatherFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so lookup, cast, stored reference and
    // listener all share one View instance.
    View view;
    // Clickable views are found and cast in two steps so the same untyped view can be kept for
    // listener removal and also handed to the fragment as its typed field.
    view = Utils.findRequiredView(source, R.id.tvContainSub, "field 'tvContainSub' and method 'onViewClicked'");
    target.tvContainSub = Utils.castView(view, R.id.tvContainSub, "field 'tvContainSub'", AppCompatTextView.class);
    tvContainSubView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks until it re-enables on a later
    // main-thread pass, so a double tap reaches onViewClicked once. The anonymous class captures
    // target, which is why unbind must clear the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because all thirteen clickable views share this one
        // handler, which must tell them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Views that are only displayed or read need no listener, so lookup and cast happen in one
    // findRequiredViewAsType call and no extra reference is kept.
    target.tvLevelType = Utils.findRequiredViewAsType(source, R.id.tvLevelType, "field 'tvLevelType'", AppCompatTextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", AppCompatTextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", AppCompatTextView.class);
    target.tvOtherAmountTitle = Utils.findRequiredViewAsType(source, R.id.tvOtherAmountTitle, "field 'tvOtherAmountTitle'", AppCompatTextView.class);
    target.tvPosAmountTitle = Utils.findRequiredViewAsType(source, R.id.tvPosAmountTitle, "field 'tvPosAmountTitle'", AppCompatTextView.class);
    target.tvOtherAmountStr = Utils.findRequiredViewAsType(source, R.id.tvOtherAmountStr, "field 'tvOtherAmountStr'", AppCompatTextView.class);
    target.tvPosAmount = Utils.findRequiredViewAsType(source, R.id.tvPosAmount, "field 'tvPosAmount'", AppCompatTextView.class);
    // The two input fields are typed as AppCompatEditText; a layout that uses a different class
    // for either id fails the cast here.
    target.etMerchantNo = Utils.findRequiredViewAsType(source, R.id.etMerchantNo, "field 'etMerchantNo'", AppCompatEditText.class);
    target.etTerminalId = Utils.findRequiredViewAsType(source, R.id.etTerminalId, "field 'etTerminalId'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvTradeSTime, "field 'tvTradeSTime' and method 'onViewClicked'");
    target.tvTradeSTime = Utils.castView(view, R.id.tvTradeSTime, "field 'tvTradeSTime'", AppCompatTextView.class);
    tvTradeSTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTradeETime, "field 'tvTradeETime' and method 'onViewClicked'");
    target.tvTradeETime = Utils.castView(view, R.id.tvTradeETime, "field 'tvTradeETime'", AppCompatTextView.class);
    tvTradeETimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPayWay, "field 'tvPayWay' and method 'onViewClicked'");
    target.tvPayWay = Utils.castView(view, R.id.tvPayWay, "field 'tvPayWay'", AppCompatTextView.class);
    tvPayWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTradeType, "field 'tvTradeType' and method 'onViewClicked'");
    target.tvTradeType = Utils.castView(view, R.id.tvTradeType, "field 'tvTradeType'", AppCompatTextView.class);
    tvTradeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgentName, "field 'tvAgentName' and method 'onViewClicked'");
    target.tvAgentName = Utils.castView(view, R.id.tvAgentName, "field 'tvAgentName'", AppCompatTextView.class);
    tvAgentNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPosTypeName, "field 'tvPosTypeName' and method 'onViewClicked'");
    target.tvPosTypeName = Utils.castView(view, R.id.tvPosTypeName, "field 'tvPosTypeName'", AppCompatTextView.class);
    tvPosTypeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActiveType, "field 'tvActiveType' and method 'onViewClicked'");
    target.tvActiveType = Utils.castView(view, R.id.tvActiveType, "field 'tvActiveType'", AppCompatTextView.class);
    tvActiveTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartDate, "field 'tvStartDate' and method 'onViewClicked'");
    target.tvStartDate = Utils.castView(view, R.id.tvStartDate, "field 'tvStartDate'", AppCompatTextView.class);
    tvStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCloseDate, "field 'tvCloseDate' and method 'onViewClicked'");
    target.tvCloseDate = Utils.castView(view, R.id.tvCloseDate, "field 'tvCloseDate'", AppCompatTextView.class);
    tvCloseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the other clickable views, imgFold is cast to AppCompatImageView, so its layout
    // element must be an image view.
    view = Utils.findRequiredView(source, R.id.imgFold, "field 'imgFold' and method 'onViewClicked'");
    target.imgFold = Utils.castView(view, R.id.imgFold, "field 'imgFold'", AppCompatImageView.class);
    imgFoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linFold = Utils.findRequiredViewAsType(source, R.id.linFold, "field 'linFold'", LinearLayoutCompat.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field name and the resource id differ here; the id smart_refresh_layout alone decides
    // which view is found.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // tvClear and btnQuery are bound for clicks only: the description names just the method, and
    // no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.tvClear, "method 'onViewClicked'");
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last clickable view; binding fails at any earlier missing id before this listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.btnQuery, "method 'onViewClicked'");
    btnQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once per binding; after it, every bound view field on the fragment reads
   * null.
   */
  @Override
  public void unbind() {
    OrderGatherFragment target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the null check above also guards against a call that starts after this
    // point.
    this.target = null;

    // Drops the fragment's references to the views, so the view hierarchy is no longer reachable
    // through the fragment's fields.
    target.tvContainSub = null;
    target.tvLevelType = null;
    target.tvCount = null;
    target.tvTotalAmount = null;
    target.tvOtherAmountTitle = null;
    target.tvPosAmountTitle = null;
    target.tvOtherAmountStr = null;
    target.tvPosAmount = null;
    target.etMerchantNo = null;
    target.etTerminalId = null;
    target.tvTradeSTime = null;
    target.tvTradeETime = null;
    target.tvPayWay = null;
    target.tvTradeType = null;
    target.tvAgentName = null;
    target.tvPosTypeName = null;
    target.tvActiveType = null;
    target.tvStartDate = null;
    target.tvCloseDate = null;
    target.imgFold = null;
    target.linFold = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Each listener captures the fragment, so it is detached before the reference is dropped.
    // Otherwise a view that outlives this binding would keep the fragment reachable and could
    // still call onViewClicked.
    tvContainSubView.setOnClickListener(null);
    tvContainSubView = null;
    tvTradeSTimeView.setOnClickListener(null);
    tvTradeSTimeView = null;
    tvTradeETimeView.setOnClickListener(null);
    tvTradeETimeView = null;
    tvPayWayView.setOnClickListener(null);
    tvPayWayView = null;
    tvTradeTypeView.setOnClickListener(null);
    tvTradeTypeView = null;
    tvAgentNameView.setOnClickListener(null);
    tvAgentNameView = null;
    tvPosTypeNameView.setOnClickListener(null);
    tvPosTypeNameView = null;
    tvActiveTypeView.setOnClickListener(null);
    tvActiveTypeView = null;
    tvStartDateView.setOnClickListener(null);
    tvStartDateView = null;
    tvCloseDateView.setOnClickListener(null);
    tvCloseDateView = null;
    imgFoldView.setOnClickListener(null);
    imgFoldView = null;
    // tvClear and btnQuery are cleaned up only here, since no fragment field was ever set for
    // them.
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    btnQueryView.setOnClickListener(null);
    btnQueryView = null;
  }
}
