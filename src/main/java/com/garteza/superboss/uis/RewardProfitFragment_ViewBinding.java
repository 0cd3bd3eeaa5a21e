/*
 * Binds RewardProfitFragment's x5WebView field to the htmlwebview_web view of the inflated layout
 * and clears it again on unbind.
 */
package com.garteza.superboss.uis;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteza.superboss.R;
import com.garteza.superboss.utils.X5WebView;

public class RewardProfitFragment_ViewBinding implements Unbinder {
  private RewardProfitFragment target;

  @UiThread
  public RewardProfitFragment_ViewBinding(RewardProfitFragment target, View source) {
    this.target = target;

    // Fails if the view is missing or is not an X5WebView, and names the field in the message.
    target.x5WebView = Utils.findRequiredViewAsType(source, R.id.htmlwebview_web, "field 'x5WebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardProfitFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.x5WebView = null;
  }
}
