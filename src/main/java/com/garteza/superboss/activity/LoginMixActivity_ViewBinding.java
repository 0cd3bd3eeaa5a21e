/*
 * Connects LoginMixActivity's fields to the views of its login layout, sends clicks on six of
 * those views to the activity's onViewClicked, and undoes all of it on unbind. The constructor
 * looks up each view by id under a root view and stores it on the activity. For each clickable
 * view it also keeps its own reference and installs a debouncing listener. unbind may be called
 * only once; afterwards the activity's view fields are null and the six listeners are removed.
 */
package com.garteza.superboss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteza.baselib.widget.ClearableEditText;
import com.garteza.baselib.widget.PasswordEditText;
import com.garteza.superboss.R;

public class LoginMixActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is also how a second unbind
   * call is detected.
   */
  private LoginMixActivity target;

  /**
   * This field and the five below keep the clickable views, so unbind can still detach their
   * listeners after the activity's own fields are nulled.
   */
  private View tvCaptchaView;

  private View tvForgotView;

  private View btnLoginView;

  private View tvLoginSwitchView;

  private View tvAgreementView;

  private View tvRegisterView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public LoginMixActivity_ViewBinding(LoginMixActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, naming the field, when the id is missing from source or the view
   * has the wrong type, so a layout change shows up here rather than as a later null.
   */
  public LoginMixActivity_ViewBinding(final LoginMixActivity target, View source) {
    this.target = target;

    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.etLoginPhone, "field 'etLoginPhone'", ClearableEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", PasswordEditText.class);
    target.linPwd = Utils.findRequiredViewAsType(source, R.id.linPwd, "field 'linPwd'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", PasswordEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvCaptcha, "field 'tvCaptcha' and method 'onViewClicked'");
    target.tvCaptcha = Utils.castView(view, R.id.tvCaptcha, "field 'tvCaptcha'", TextView.class);
    tvCaptchaView = view;
    // All six listeners forward to the same onViewClicked, which has to tell the views apart by
    // the view passed in; the debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linCode = Utils.findRequiredViewAsType(source, R.id.linCode, "field 'linCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvForgot, "field 'tvForgot' and method 'onViewClicked'");
    target.tvForgot = Utils.castView(view, R.id.tvForgot, "field 'tvForgot'", TextView.class);
    tvForgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginSwitch, "field 'tvLoginSwitch' and method 'onViewClicked'");
    target.tvLoginSwitch = Utils.castView(view, R.id.tvLoginSwitch, "field 'tvLoginSwitch'", TextView.class);
    tvLoginSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginContentLl = Utils.findRequiredViewAsType(source, R.id.login_content_ll, "field 'loginContentLl'", LinearLayout.class);
    target.loginScrollView = Utils.findRequiredViewAsType(source, R.id.login_scrollView, "field 'loginScrollView'", ScrollView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginMixActivity target = this.target;
    // Clearing target first makes a second call fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPhone = null;
    target.etPassword = null;
    target.linPwd = null;
    target.etCode = null;
    target.tvCaptcha = null;
    target.linCode = null;
    target.tvForgot = null;
    target.btnLogin = null;
    target.tvLoginSwitch = null;
    target.tvAgreement = null;
    target.tvRegister = null;
    target.loginContentLl = null;
    target.loginScrollView = null;
    target.checkbox = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    tvCaptchaView.setOnClickListener(null);
    tvCaptchaView = null;
    tvForgotView.setOnClickListener(null);
    tvForgotView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvLoginSwitchView.setOnClickListener(null);
    tvLoginSwitchView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
