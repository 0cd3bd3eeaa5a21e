/*
 * Binds views from a layout onto fields of an AuthBankActivity and routes clicks on six of them to
 * its onViewClicked handler. This sits on top of the views bound by the TitleBarActivity binding
 * it extends. The constructor looks each view up by id and casts it to its field's type, keeping
 * the clickable ones in private fields. unbind() later uses those fields to detach the listeners,
 * then clears every field it set on the activity. unbind() can succeed once per binding.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteza.baselib.widget.ClearableEditText;
import com.garteza.baselib.widget.PasswordEditText;
import com.garteza.superboss.R;

public class AuthBankActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Activity being bound; unbind() sets it to null, which is how a second unbind() call is
   * detected and rejected.
   */
  private AuthBankActivity target;

  /**
   * Clickable views are kept only so unbind() can remove the listeners set in the constructor; the
   * same holds for the five fields below.
   */
  private View frameIDFrontView;

  private View frameIDBackView;

  private View imgTakeNumView;

  private View tvBankNameView;

  private View tvCaptchaView;

  private View btnNextView;

  /**
   * The window's decor view is the lookup root, so every id must exist somewhere in the activity's
   * view hierarchy.
   */
  public AuthBankActivity_ViewBinding(AuthBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthBankActivity_ViewBinding(final AuthBankActivity target, View source) {
    // The parent binding binds its own views first, from the same source view.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", ClearableEditText.class);
    target.etID = Utils.findRequiredViewAsType(source, R.id.etID, "field 'etID'", ClearableEditText.class);
    target.imgIDFront = Utils.findRequiredViewAsType(source, R.id.imgIDFront, "field 'imgIDFront'", ImageView.class);
    View view;
    // Clickable views are fetched untyped first so the same View can be cast into the activity
    // field and also stored for unbind().
    view = Utils.findRequiredView(source, R.id.frameIDFront, "field 'frameIDFront' and method 'onViewClicked'");
    target.frameIDFront = Utils.castView(view, R.id.frameIDFront, "field 'frameIDFront'", FrameLayout.class);
    frameIDFrontView = view;
    // The debouncing listener ignores a click that follows too soon after one just handled. All
    // six listeners call the same onViewClicked, which must tell the clicks apart by the view it
    // receives.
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

    target.etBankCardNo = Utils.findRequiredViewAsType(source, R.id.etBankCardNo, "field 'etBankCardNo'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.imgTakeNum, "field 'imgTakeNum' and method 'onViewClicked'");
    target.imgTakeNum = Utils.castView(view, R.id.imgTakeNum, "field 'imgTakeNum'", ImageView.class);
    imgTakeNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tvBankName, "field 'tvBankName' and method 'onViewClicked'");
    target.tvBankName = Utils.castView(view, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    tvBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", ClearableEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.tvCaptcha, "field 'tvCaptcha' and method 'onViewClicked'");
    target.tvCaptcha = Utils.castView(view, R.id.tvCaptcha, "field 'tvCaptcha'", TextView.class);
    tvCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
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
    // The field is copied and cleared before anything else, so a repeated call fails at the null
    // check instead of clearing twice.
    AuthBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealName = null;
    target.etID = null;
    target.imgIDFront = null;
    target.frameIDFront = null;
    target.imgIDBack = null;
    target.frameIDBack = null;
    target.etBankCardNo = null;
    target.imgTakeNum = null;
    target.tvBankName = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCaptcha = null;
    target.btnNext = null;

    // Listeners are removed through the stored views, because the activity fields were already
    // nulled above.
    frameIDFrontView.setOnClickListener(null);
    frameIDFrontView = null;
    frameIDBackView.setOnClickListener(null);
    frameIDBackView = null;
    imgTakeNumView.setOnClickListener(null);
    imgTakeNumView = null;
    tvBankNameView.setOnClickListener(null);
    tvBankNameView = null;
    tvCaptchaView.setOnClickListener(null);
    tvCaptchaView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // The parent's bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
