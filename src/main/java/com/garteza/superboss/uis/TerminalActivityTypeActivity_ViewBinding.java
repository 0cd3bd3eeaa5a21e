/*
 * Connects the activity's annotated fields to views found by id under a root view, and routes five
 * clickable views to its onViewClicked. Each lookup is required, so a missing or wrongly typed
 * view fails during construction instead of leaving a null field. The clickable views are also
 * kept in fields of their own, so unbind can detach their listeners. unbind then clears the
 * activity's fields and may run only once.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garteza.superboss.R;

public class TerminalActivityTypeActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private TerminalActivityTypeActivity target;

  /**
   * Views carrying click listeners, kept so unbind can remove those listeners.
   */
  private View tvSubmitClick;
  private View imgSearchClick;
  private View tvCheckClick;
  private View tvTerminalNoEndClick;
  private View tvTerminalNoStartClick;

  public TerminalActivityTypeActivity_ViewBinding(TerminalActivityTypeActivity target) {
    // When only the activity is given, the window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TerminalActivityTypeActivity_ViewBinding(final TerminalActivityTypeActivity target,
      View source) {
    // The parent binds the title bar views first.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewServiceType = Utils.findRequiredViewAsType(source, R.id.recycler_view_fee, "field 'recyclerViewServiceType'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // The error label names both the field and the click method, so a missing view points to both.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", Button.class);
    tvSubmitClick = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layOperation = Utils.findRequiredViewAsType(source, R.id.layOperation, "field 'layOperation'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    imgSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTerminalNoStart, "field 'tvTerminalNoStart' and method 'onViewClicked'");
    target.tvTerminalNoStart = Utils.castView(view, R.id.tvTerminalNoStart, "field 'tvTerminalNoStart'", TextView.class);
    tvTerminalNoStartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTerminalNoEnd, "field 'tvTerminalNoEnd' and method 'onViewClicked'");
    target.tvTerminalNoEnd = Utils.castView(view, R.id.tvTerminalNoEnd, "field 'tvTerminalNoEnd'", TextView.class);
    tvTerminalNoEndClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    target.tvCheckNum = Utils.findRequiredViewAsType(source, R.id.tvCheckNum, "field 'tvCheckNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = Utils.castView(view, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    tvCheckClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TerminalActivityTypeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerViewServiceType = null;
    target.smartRefreshLayout = null;
    target.tvSubmit = null;
    target.layOperation = null;
    target.etSearch = null;
    target.imgSearch = null;
    target.tvTerminalNoStart = null;
    target.tvTerminalNoEnd = null;
    target.check = null;
    target.tvCheckNum = null;
    target.tvCheck = null;

    // Removing the listeners drops the anonymous classes that hold the activity reference.
    tvSubmitClick.setOnClickListener(null);
    tvSubmitClick = null;
    imgSearchClick.setOnClickListener(null);
    imgSearchClick = null;
    tvCheckClick.setOnClickListener(null);
    tvCheckClick = null;
    tvTerminalNoEndClick.setOnClickListener(null);
    tvTerminalNoEndClick = null;
    tvTerminalNoStartClick.setOnClickListener(null);
    tvTerminalNoStartClick = null;

    // The parent bindings are released last.
    super.unbind();
  }
}
