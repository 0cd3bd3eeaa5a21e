/*
 * Connects the view fields of ApplyPosDetailActivity to views found by id under a root view, and
 * routes buy button clicks to onViewClicked. The parent binding runs first in the constructor and
 * last in unbind, and unbind reverses every assignment.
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

public class ApplyPosDetailActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private ApplyPosDetailActivity target;

  private View btnBuyView;

  public ApplyPosDetailActivity_ViewBinding(ApplyPosDetailActivity target) {
    // Without an explicit root, the window's decor view is searched, so the whole activity layout
    // is covered.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyPosDetailActivity_ViewBinding(final ApplyPosDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws when the id is missing; the text argument names the field in that
    // error.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
    target.htmlwebviewWeb = Utils.findRequiredViewAsType(source, R.id.htmlwebview_web, "field 'htmlwebviewWeb'", HTMLWebView.class);
    View view;
    // One lookup of the buy button serves both the field and the click hook. The view is kept in
    // btnBuyView so that unbind can detach the listener even after the field is cleared.
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    // The debouncing listener ignores a click that follows another too quickly, which keeps the
    // buy screen from opening twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyPosDetailActivity target = this.target;
    // A second unbind throws instead of running silently, because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarTitleView = null;
    target.toolbarLine = null;
    target.toolbarTitleLl = null;
    target.htmlwebviewWeb = null;
    target.btnBuy = null;

    btnBuyView.setOnClickListener(null);
    btnBuyView = null;

    super.unbind();
  }
}
