/*
 * Binds the views of an ActiveRewardFragment's layout into the fragment's fields. It sends clicks
 * on its filter, date, fold, clear and query views to the fragment's one onViewClicked method. The
 * constructor does all binding in a single pass over the source view. unbind reverses it: it nulls
 * each fragment field, detaches every click listener and drops the held views. Each clickable view
 * is also kept in a field of this class, so unbind can reach it after the fragment's references
 * are gone. unbind can succeed only once; a second call throws.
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

public class ActiveRewardFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private ActiveRewardFragment target;

  /**
   * Held only so unbind can remove this view's click listener; the other ClickView fields follow
   * the same rule.
   */
  private View tvIsRepeatClickView;

  private View tvAgentNameClickView;

  private View tvPosTypeNameClickView;

  private View tvPeriodTypeNameClickView;

  private View tvContainSubClickView;

  private View tvActiveTypeClickView;

  private View tvTargetSTimeClickView;

  private View tvTargetETimeClickView;

  private View tvStartDateClickView;

  private View tvCloseDateClickView;

  private View imgFoldClickView;

  private View tvClearClickView;

  private View btnQueryClickView;

  /**
   * Each lookup searches under source by id and casts to the stated type; a missing id or a wrong
   * view type raises an exception whose message carries the quoted field or method text, so the
   * layout must contain every id listed here.
   */
  public ActiveRewardFragment_ViewBinding(final ActiveRewardFragment target, View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", AppCompatTextView.class);
    target.etMerchantName = Utils.findRequiredViewAsType(source, R.id.etMerchantName, "field 'etMerchantName'", AppCompatEditText.class);
    target.tvTerminalId = Utils.findRequiredViewAsType(source, R.id.tvTerminalId, "field 'tvTerminalId'", AppCompatEditText.class);
    // Reused for each clickable view: found once, cast into the fragment field, remembered in its
    // ClickView field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tvIsRepeat, "field 'tvIsRepeat' and method 'onViewClicked'");
    target.tvIsRepeat = Utils.castView(view, R.id.tvIsRepeat, "field 'tvIsRepeat'", AppCompatTextView.class);
    tvIsRepeatClickView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous debounced
    // click has been handled, so a fast double tap reaches onViewClicked once; the fragment tells
    // the views apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgentName, "field 'tvAgentName' and method 'onViewClicked'");
    target.tvAgentName = Utils.castView(view, R.id.tvAgentName, "field 'tvAgentName'", AppCompatTextView.class);
    tvAgentNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPosTypeName, "field 'tvPosTypeName' and method 'onViewClicked'");
    target.tvPosTypeName = Utils.castView(view, R.id.tvPosTypeName, "field 'tvPosTypeName'", AppCompatTextView.class);
    tvPosTypeNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPeriodTypeName, "field 'tvPeriodTypeName' and method 'onViewClicked'");
    target.tvPeriodTypeName = Utils.castView(view, R.id.tvPeriodTypeName, "field 'tvPeriodTypeName'", AppCompatTextView.class);
    tvPeriodTypeNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvLevelType gets no click listener, so it has no ClickView field and unbind only nulls it.
    target.tvLevelType = Utils.findRequiredViewAsType(source, R.id.tvLevelType, "field 'tvLevelType'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvContainSub, "field 'tvContainSub' and method 'onViewClicked'");
    target.tvContainSub = Utils.castView(view, R.id.tvContainSub, "field 'tvContainSub'", AppCompatTextView.class);
    tvContainSubClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActiveType, "field 'tvActiveType' and method 'onViewClicked'");
    target.tvActiveType = Utils.castView(view, R.id.tvActiveType, "field 'tvActiveType'", AppCompatTextView.class);
    tvActiveTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTargetSTime, "field 'tvTargetSTime' and method 'onViewClicked'");
    target.tvTargetSTime = Utils.castView(view, R.id.tvTargetSTime, "field 'tvTargetSTime'", AppCompatTextView.class);
    tvTargetSTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTargetETime, "field 'tvTargetETime' and method 'onViewClicked'");
    target.tvTargetETime = Utils.castView(view, R.id.tvTargetETime, "field 'tvTargetETime'", AppCompatTextView.class);
    tvTargetETimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartDate, "field 'tvStartDate' and method 'onViewClicked'");
    target.tvStartDate = Utils.castView(view, R.id.tvStartDate, "field 'tvStartDate'", AppCompatTextView.class);
    tvStartDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCloseDate, "field 'tvCloseDate' and method 'onViewClicked'");
    target.tvCloseDate = Utils.castView(view, R.id.tvCloseDate, "field 'tvCloseDate'", AppCompatTextView.class);
    tvCloseDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFold, "field 'imgFold' and method 'onViewClicked'");
    target.imgFold = Utils.castView(view, R.id.imgFold, "field 'imgFold'", AppCompatImageView.class);
    imgFoldClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are display-only bindings with no listener.
    target.linFold = Utils.findRequiredViewAsType(source, R.id.linFold, "field 'linFold'", LinearLayoutCompat.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field name and the id differ: the layout id smart_refresh_layout fills refreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // tvClear and btnQuery get listeners but no fragment field, so only tvClearClickView and
    // btnQueryClickView refer to them.
    view = Utils.findRequiredView(source, R.id.tvClear, "method 'onViewClicked'");
    tvClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQuery, "method 'onViewClicked'");
    btnQueryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActiveRewardFragment target = this.target;
    // Checking before clearing makes a second unbind fail at once rather than call
    // setOnClickListener on the nulled ClickView fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the fragment from holding the old view hierarchy once its views are torn
    // down.
    target.tvCount = null;
    target.etMerchantName = null;
    target.tvTerminalId = null;
    target.tvIsRepeat = null;
    target.tvAgentName = null;
    target.tvPosTypeName = null;
    target.tvPeriodTypeName = null;
    target.tvLevelType = null;
    target.tvContainSub = null;
    target.tvActiveType = null;
    target.tvTargetSTime = null;
    target.tvTargetETime = null;
    target.tvStartDate = null;
    target.tvCloseDate = null;
    target.imgFold = null;
    target.linFold = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Listeners are removed before each held view is dropped; every anonymous listener captures
    // target, so a listener left attached would keep the fragment reachable from its view.
    tvIsRepeatClickView.setOnClickListener(null);
    tvIsRepeatClickView = null;
    tvAgentNameClickView.setOnClickListener(null);
    tvAgentNameClickView = null;
    tvPosTypeNameClickView.setOnClickListener(null);
    tvPosTypeNameClickView = null;
    tvPeriodTypeNameClickView.setOnClickListener(null);
    tvPeriodTypeNameClickView = null;
    tvContainSubClickView.setOnClickListener(null);
    tvContainSubClickView = null;
    tvActiveTypeClickView.setOnClickListener(null);
    tvActiveTypeClickView = null;
    tvTargetSTimeClickView.setOnClickListener(null);
    tvTargetSTimeClickView = null;
    tvTargetETimeClickView.setOnClickListener(null);
    tvTargetETimeClickView = null;
    tvStartDateClickView.setOnClickListener(null);
    tvStartDateClickView = null;
    tvCloseDateClickView.setOnClickListener(null);
    tvCloseDateClickView = null;
    imgFoldClickView.setOnClickListener(null);
    imgFoldClickView = null;
    tvClearClickView.setOnClickListener(null);
    tvClearClickView = null;
    btnQueryClickView.setOnClickListener(null);
    btnQueryClickView = null;
  }
}
