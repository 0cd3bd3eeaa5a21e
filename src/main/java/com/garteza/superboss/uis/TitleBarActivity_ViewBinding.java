package com.garteza.superboss.uis;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteza.baselib.widget.TitleView;
import com.garteza.superboss.R;

/**
 * Binds TitleBarActivity's toolbar. Subclass bindings call super(target, source) first and
 * super.unbind() last; a screen without a binding of its own is bound by this one.
 */
public class TitleBarActivity_ViewBinding implements Unbinder {
  private TitleBarActivity target;

  @UiThread
  public TitleBarActivity_ViewBinding(TitleBarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TitleBarActivity_ViewBinding(TitleBarActivity target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.toolbar_title_view TitleView.
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleBarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleView = null;
  }
}
