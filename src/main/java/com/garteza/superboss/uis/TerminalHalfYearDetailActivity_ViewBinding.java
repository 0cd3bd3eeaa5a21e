/*
 * Binds the six layout views of TerminalHalfYearDetailActivity to its fields after the
 * TitleBarActivity binding has run, and attaches no click listeners. unbind nulls those fields and
 * can run only once.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garteza.baselib.widget.TitleView;
import com.garteza.superboss.R;

public class TerminalHalfYearDetailActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private TerminalHalfYearDetailActivity target;

  public TerminalHalfYearDetailActivity_ViewBinding(TerminalHalfYearDetailActivity target) {
    // Using the decor view as the root reaches every view in the window, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TerminalHalfYearDetailActivity_ViewBinding(TerminalHalfYearDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // A missing id throws IllegalStateException naming the field, so a layout mismatch fails at
    // bind time.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TerminalHalfYearDetailActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarTitleView = null;
    target.toolbarLine = null;
    target.toolbarTitleLl = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // The superclass unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
