/*
 * Binds five views of an AuthCertificateActivity's layout to its fields by id, with no click
 * listeners; unbind() clears them all and may succeed only once.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteza.baselib.widget.TitleView;
import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.superboss.R;

public class AuthCertificateActivity_ViewBinding implements Unbinder {
  private AuthCertificateActivity target;

  public AuthCertificateActivity_ViewBinding(AuthCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthCertificateActivity_ViewBinding(AuthCertificateActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing, and the typed lookups also throw when the view is
    // of another class; fakeStatusBar stays a plain View.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
    target.htmlwebviewWeb = Utils.findRequiredViewAsType(source, R.id.htmlwebview_web, "field 'htmlwebviewWeb'", HTMLWebView.class);
  }

  @Override
  public void unbind() {
    AuthCertificateActivity target = this.target;
    // Nulling target first makes a second unbind() throw; after this, the activity's lifecycle
    // methods skip forwarding to htmlwebviewWeb through their null checks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarTitleView = null;
    target.toolbarLine = null;
    target.toolbarTitleLl = null;
    target.htmlwebviewWeb = null;
  }
}
