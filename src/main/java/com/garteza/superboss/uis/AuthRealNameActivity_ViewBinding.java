/*
 * Wires AuthRealNameActivity's fields and two click targets to the layout after the base binding,
 * and clears them on unbind. Every lookup is required and throws when an id is missing or of the
 * wrong type. The scan image and the next button get only debounced listeners that call
 * onViewClicked, with no fields of their own.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteza.baselib.widget.ClearableEditText;
import com.garteza.superboss.R;

public class AuthRealNameActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private AuthRealNameActivity target;

  private View imgScanView;

  private View btnNextView;

  /**
   * Searches the whole window's decor view for the bound ids.
   */
  public AuthRealNameActivity_ViewBinding(AuthRealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthRealNameActivity_ViewBinding(final AuthRealNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", ClearableEditText.class);
    target.etID = Utils.findRequiredViewAsType(source, R.id.etID, "field 'etID'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.imgScan, "method 'onViewClicked'");
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthRealNameActivity target = this.target;
    // Calling unbind twice throws because target was cleared the first time; listeners are
    // detached before super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.etRealName = null;
    target.etID = null;

    imgScanView.setOnClickListener(null);
    imgScanView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}
