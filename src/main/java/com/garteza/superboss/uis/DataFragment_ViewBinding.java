/*
 * Binds `DataFragment`'s view fields by finding each id in the inflated layout and casting it to
 * the field's type. `unbind` nulls every field again. It may run only once per binding, and a
 * second call throws.
 */
package com.garteza.superboss.uis;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garteza.baselib.widget.TitleView;
import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.superboss.R;

public class DataFragment_ViewBinding implements Unbinder {
  private DataFragment target;

  public DataFragment_ViewBinding(DataFragment target, View source) {
    this.target = target;

    // Only the title view is optional: if the layout lacks it, the field is left null. A missing
    // required view throws, naming the field given in the string.
    target.toolbarTitleView = Utils.findOptionalViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.tvMidTitle = Utils.findRequiredViewAsType(source, R.id.tvMidTitle, "field 'tvMidTitle'", AppCompatTextView.class);
    target.tvMidValue = Utils.findRequiredViewAsType(source, R.id.tvMidValue, "field 'tvMidValue'", AppCompatTextView.class);
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tvLeftTitle, "field 'tvLeftTitle'", AppCompatTextView.class);
    target.tvLeftValue = Utils.findRequiredViewAsType(source, R.id.tvLeftValue, "field 'tvLeftValue'", AppCompatTextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tvRightTitle, "field 'tvRightTitle'", AppCompatTextView.class);
    target.tvRightValue = Utils.findRequiredViewAsType(source, R.id.tvRightValue, "field 'tvRightValue'", AppCompatTextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", HTMLWebView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DataFragment target = this.target;
    // `target` is cleared before the fields, so a repeated `unbind` fails on this check instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, `webView` is null, which is why the fragment null-checks it when saving state
    // and destroying the view.
    target.toolbarTitleView = null;
    target.tvMidTitle = null;
    target.tvMidValue = null;
    target.tvLeftTitle = null;
    target.tvLeftValue = null;
    target.tvRightTitle = null;
    target.tvRightValue = null;
    target.webView = null;
    target.refreshLayout = null;
  }
}
