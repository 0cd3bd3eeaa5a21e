/*
 * Binds OperatingUpgradeActivity's views to its fields, wires its buy button, and undoes both on
 * unbind. The constructor first passes the same target and root to the parent binding. It then
 * looks up each required id under the root view and fails with the quoted field description if a
 * view is missing or of the wrong type. It keeps the button view so that unbind can detach its
 * listener. unbind clears target before doing anything else, so a second call throws.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteza.baselib.widget.TitleView;
import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.superboss.R;

public class OperatingUpgradeActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private OperatingUpgradeActivity target;

  private View btnBuyView;

  public OperatingUpgradeActivity_ViewBinding(OperatingUpgradeActivity target) {
    // With no root given, the activity window's decor view is searched, so the whole view
    // hierarchy is covered.
    this(target, target.getWindow().getDecorView());
  }

  public OperatingUpgradeActivity_ViewBinding(final OperatingUpgradeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
    target.htmlwebviewWeb = Utils.findRequiredViewAsType(source, R.id.htmlwebview_web, "field 'htmlwebviewWeb'", HTMLWebView.class);
    View view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    // The debouncing listener drops rapid repeat taps before it forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OperatingUpgradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarTitleView = null;
    target.toolbarLine = null;
    target.toolbarTitleLl = null;
    target.htmlwebviewWeb = null;
    target.btnBuy = null;

    // The stored button reference lets the listener be removed even though the target's field is
    // already null.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;

    super.unbind();
  }
}
