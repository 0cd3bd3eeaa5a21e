/*
 * Binds ApplyCreditCardActivity's status-bar placeholder, toolbar line and web view fields to
 * views found in the given source view, while the superclass binds the inherited toolbar fields.
 * unbind clears these fields before the superclass clears its own, and throws if called a second
 * time.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.superboss.R;

public class ApplyCreditCardActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private ApplyCreditCardActivity target;

  public ApplyCreditCardActivity_ViewBinding(ApplyCreditCardActivity target) {
    // With no source view given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyCreditCardActivity_ViewBinding(ApplyCreditCardActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws with the quoted field description when the id is missing or the
    // view has the wrong type.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.htmlwebviewWeb = Utils.findRequiredViewAsType(source, R.id.htmlwebview_web, "field 'htmlwebviewWeb'", HTMLWebView.class);
  }

  @Override
  public void unbind() {
    ApplyCreditCardActivity target = this.target;
    // A second unbind fails fast because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.htmlwebviewWeb = null;

    // The superclass fields are cleared after this class's own fields.
    super.unbind();
  }
}
