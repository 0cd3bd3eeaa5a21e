/*
 * Connects TerminalLuckAllocationActivity's fields to views in its layout and sends clicks on the
 * five clickable views to its onViewClicked. The constructor looks up each view by id, stores it
 * in the activity, and keeps the clickable ones here as well. unbind reverses this: it clears the
 * activity's fields, detaches those click listeners, and hands over to the title bar binding it
 * extends.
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

public class TerminalLuckAllocationActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Cleared by unbind, and a null value here means the bindings are already gone.
   */
  private TerminalLuckAllocationActivity target;

  /**
   * The clickable views are held here so that unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View imgSearchView;

  private View tvCheckView;

  private View tvSubmitView;

  private View tvTerminalNoStartView;

  private View tvTerminalNoEndView;

  public TerminalLuckAllocationActivity_ViewBinding(TerminalLuckAllocationActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TerminalLuckAllocationActivity_ViewBinding(final TerminalLuckAllocationActivity target,
      View source) {
    // The title bar binding runs first, so its fields are ready before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", AppCompatEditText.class);
    // findRequiredView throws IllegalStateException if the id is missing, and puts the quoted
    // description in the message.
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    // A debouncing listener ignores repeat clicks that come in too quickly. Every clickable view
    // routes to onViewClicked, which switches on the view id.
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
    TerminalLuckAllocationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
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

    // Listeners are removed so the views no longer point back to the activity through these inner
    // classes.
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

    // The base title bar bindings are released last, after this class's own.
    super.unbind();
  }
}
