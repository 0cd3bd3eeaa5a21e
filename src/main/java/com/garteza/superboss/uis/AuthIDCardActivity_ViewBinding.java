/*
 * Connects AuthIDCardActivity's annotated fields and its click handler to views in the layout, and
 * undoes that on unbind. The base binding is set up first. Then each view is found by id and
 * assigned to the activity, and both card frames and the next button get debounced listeners that
 * forward to onViewClicked.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteza.baselib.widget.ClearableEditText;
import com.garteza.superboss.R;

public class AuthIDCardActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private AuthIDCardActivity target;

  private View frameIDFrontView;

  private View frameIDBackView;

  private View btnNextView;

  /**
   * Searches the window's decor view, so any id inside the activity's window can be found.
   */
  public AuthIDCardActivity_ViewBinding(AuthIDCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthIDCardActivity_ViewBinding(final AuthIDCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or has the wrong type, and
    // the quoted field name appears in the message.
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", ClearableEditText.class);
    target.etID = Utils.findRequiredViewAsType(source, R.id.etID, "field 'etID'", ClearableEditText.class);
    target.imgIDFront = Utils.findRequiredViewAsType(source, R.id.imgIDFront, "field 'imgIDFront'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frameIDFront, "field 'frameIDFront' and method 'onViewClicked'");
    target.frameIDFront = Utils.castView(view, R.id.frameIDFront, "field 'frameIDFront'", FrameLayout.class);
    frameIDFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgIDBack = Utils.findRequiredViewAsType(source, R.id.imgIDBack, "field 'imgIDBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frameIDBack, "field 'frameIDBack' and method 'onViewClicked'");
    target.frameIDBack = Utils.castView(view, R.id.frameIDBack, "field 'frameIDBack'", FrameLayout.class);
    frameIDBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button is looked up only for its listener; the activity keeps no field for it.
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
    AuthIDCardActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call; fields and listeners are
    // cleared before super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLine = null;
    target.etRealName = null;
    target.etID = null;
    target.imgIDFront = null;
    target.frameIDFront = null;
    target.imgIDBack = null;
    target.frameIDBack = null;

    frameIDFrontView.setOnClickListener(null);
    frameIDFrontView = null;
    frameIDBackView.setOnClickListener(null);
    frameIDBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}
