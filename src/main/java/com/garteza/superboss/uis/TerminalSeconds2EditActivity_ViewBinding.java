/*
 * Connects the activity's annotated fields to views found in a source view, and clears them again.
 * The constructor lets the superclass bind first, then fills each field in turn. It keeps the five
 * clickable views in fields of its own so unbind can detach their listeners after the activity's
 * fields are nulled. unbind clears the stored target before anything else, so a second call
 * throws, and calls the superclass last.
 */
package com.garteza.superboss.uis;

import android.view.View;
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

/**
 * Binds the activity's views by id. Clicks on imgSearch, tvCheck, tvSubmit, tvTerminalNoStart
 * and tvTerminalNoEnd are routed to onViewClicked.
 */
public class TerminalSeconds2EditActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * This is set to null by unbind, which marks the bindings as cleared.
   */
  private TerminalSeconds2EditActivity target;

  /**
   * The clickable views are held here because the target's fields are nulled before the listeners
   * are removed.
   */
  private View imgSearchView;

  private View tvCheckView;

  private View tvSubmitView;

  private View tvTerminalNoStartView;

  private View tvTerminalNoEndView;

  public TerminalSeconds2EditActivity_ViewBinding(TerminalSeconds2EditActivity target) {
    // Binding against the decor view searches the whole window's view tree for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public TerminalSeconds2EditActivity_ViewBinding(final TerminalSeconds2EditActivity target,
      View source) {
    // The superclass binds its own views before the fields below are filled.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field it was meant
    // for.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", AppCompatEditText.class);
    // The plain View is looked up first, then cast, so the same object can serve both the typed
    // field and the listener registration.
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    target.tvCheckNum = Utils.findRequiredViewAsType(source, R.id.tvCheckNum, "field 'tvCheckNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = Utils.castView(view, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTerminalNoStart, "field 'tvTerminalNoStart' and method 'onViewClicked'");
    target.tvTerminalNoStart = Utils.castView(view, R.id.tvTerminalNoStart, "field 'tvTerminalNoStart'", TextView.class);
    tvTerminalNoStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTerminalNoEnd, "field 'tvTerminalNoEnd' and method 'onViewClicked'");
    target.tvTerminalNoEnd = Utils.castView(view, R.id.tvTerminalNoEnd, "field 'tvTerminalNoEnd'", TextView.class);
    tvTerminalNoEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layOperation = Utils.findRequiredViewAsType(source, R.id.layOperation, "field 'layOperation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TerminalSeconds2EditActivity target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.etSearch = null;
    target.imgSearch = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.check = null;
    target.tvCheckNum = null;
    target.tvCheck = null;
    target.tvSubmit = null;
    target.tvTerminalNoStart = null;
    target.tvTerminalNoEnd = null;
    target.layOperation = null;

    // Removing the listeners drops their references to the activity, which would otherwise keep it
    // alive through the views.
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvTerminalNoStartView.setOnClickListener(null);
    tvTerminalNoStartView = null;
    tvTerminalNoEndView.setOnClickListener(null);
    tvTerminalNoEndView = null;

    // Called last, so the superclass clears its own fields after this class has cleared its
    // fields.
    super.unbind();
  }
}
