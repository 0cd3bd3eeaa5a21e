/*
 * Collects a phone number and either a password or an SMS code, checks them with CheckIegal, and
 * passes them to LoginMixP, which answers through the LoginMixV callbacks. isPwdLogin picks which
 * input row is shown and which presenter call the login button makes. loginPhone carries the phone
 * from the click to onLoginSuccess. That callback saves the login answer and the phone, then asks
 * for the user info. onGetUserInfoSuccess caches the info in App, opens the home screen and closes
 * this one.
 */
package com.garteza.superboss.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.garteza.baselib.CheckIegal;
import com.garteza.baselib.T;
import com.garteza.baselib.util.CaptchaTime;
import com.garteza.baselib.widget.ClearableEditText;
import com.garteza.baselib.widget.PasswordEditText;
import com.garteza.superboss.App;
import com.garteza.superboss.R;
import com.garteza.superboss.model.CheckPhoneBean;
import com.garteza.superboss.model.LoginBean;
import com.garteza.superboss.model.UserInfoBean;
import com.garteza.superboss.present.LoginMixP;
import com.garteza.superboss.uis.LaunchActivity;
import com.garteza.superboss.uis.MineResetPwdActivity;
import com.garteza.superboss.uis.RegisterActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.view.LoginMixV;

/**
 * Login by phone and password, or by phone and SMS code; tvLoginSwitch swaps the two.
 */
public class LoginMixActivity extends XActivity<LoginMixP> implements LoginMixV {

    @BindView(R.id.etLoginPhone)
    ClearableEditText etLoginPhone;
    @BindView(R.id.etPassword)
    PasswordEditText etPassword;
    @BindView(R.id.linPwd)
    LinearLayout linPwd;
    @BindView(R.id.etCode)
    PasswordEditText etCode;
    @BindView(R.id.tvCaptcha)
    TextView tvCaptcha;
    @BindView(R.id.linCode)
    LinearLayout linCode;
    @BindView(R.id.tvForgot)
    TextView tvForgot;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvLoginSwitch)
    TextView tvLoginSwitch;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.login_content_ll)
    LinearLayout loginContentLl;
    @BindView(R.id.login_scrollView)
    ScrollView loginScrollView;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Countdown shown on tvCaptcha. It stays null until a code has been sent, which is why
     * onDestroy checks it before cancelling.
     */
    private CaptchaTime timeCount;
    /**
     * Never filled by this screen, so LoginMixP's FaceLogin finds it null.
     */
    private CheckPhoneBean phoneBean;
    /**
     * True: password login (linPwd shown); false: SMS-code login (linCode shown).
     */
    private boolean isPwdLogin = true;
    /**
     * The phone of the last login request, stored as the last phone once the login succeeds.
     */
    private String loginPhone;

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Prefills the phone field with the last phone that logged in successfully, as saved in
        // onLoginSuccess.
        etLoginPhone.setText(AppTools.getLastPhone());
        // Brings the two input rows and the switch label in line with isPwdLogin, which starts as
        // true (password mode).
        showLoginType();
    }

    /**
     * RegisterActivity closes onto this screen with the new login kept: go on to the home.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (AppTools.isLogined()) {
            LaunchActivity.toMain(context);
            finish();
        }
    }

    @Override
    public LoginMixP newP() {
        return new LoginMixP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Exactly one of the two rows is visible at a time. The switch label names the mode the user
     * would switch to, not the current one: in password mode it offers code login.
     */
    private void showLoginType() {
        linPwd.setVisibility(isPwdLogin ? View.VISIBLE : View.GONE);
        linCode.setVisibility(isPwdLogin ? View.GONE : View.VISIBLE);
        tvLoginSwitch.setText(isPwdLogin ? "验证码登录" : "密码登录");
    }

    @OnClick({R.id.tvCaptcha, R.id.tvForgot, R.id.btnLogin, R.id.tvLoginSwitch, R.id.tvAgreement, R.id.tvRegister})
    public void onViewClicked(View view) {
        // Read and trimmed once for every click, so each branch below, including the register and
        // forgot screens, gets the same value without surrounding spaces.
        String phone = etLoginPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tvLoginSwitch:
                // Only the mode flips. Text already typed in the hidden field stays and is used
                // again if the user switches back.
                isPwdLogin = !isPwdLogin;
                showLoginType();
                break;
            case R.id.tvCaptcha:
                if (CheckIegal.checkPhone(context, phone)) {
                    // No request is made when the phone check fails. The countdown starts only
                    // after the presenter reports success in onSendPhoneSuccess.
                    getP().SendPhoneCode(phone);
                }
                break;
            case R.id.btnLogin:
                // Agreement consent is checked before the phone. Each failed check returns before
                // any request, so nothing is sent until every check passes.
                if (!checkbox.isChecked()) {
                    T.showShort(context, "请先阅读并同意用户协议");
                    return;
                }
                if (!CheckIegal.checkPhone(context, phone)) {
                    return;
                }
                if (isPwdLogin) {
                    String pwd = etPassword.getText().toString().trim();
                    if (CheckIegal.checkPwdNull(context, pwd)) {
                        // Set only after the inputs pass and just before the request, so
                        // onLoginSuccess saves the phone that was actually sent, even if the field
                        // is edited while waiting.
                        loginPhone = phone;
                        getP().Login(phone, pwd);
                    }
                } else {
                    String code = etCode.getText().toString().trim();
                    if (CheckIegal.checkVerificationCode(context, code)) {
                        loginPhone = phone;
                        getP().SmsLogin(phone, code);
                    }
                }
                break;
            case R.id.tvAgreement:
                AppTools.startH5Activity(context, "https://app.example/about/second", "用户协议");
                break;
            case R.id.tvRegister:
                // Passes the trimmed phone unchecked, possibly empty, so the register screen can
                // prefill it.
                Router.newIntent(context).to(RegisterActivity.class).putString("phone", phone).launch();
                break;
            case R.id.tvForgot:
                // Opens the reset-password screen with isChange set to false, the typed phone and
                // the forgot-password title.
                Router.newIntent(context)
                        .to(MineResetPwdActivity.class)
                        .putBoolean("isChange", false)
                        .putString("phone", phone)
                        .putString("title", "忘记密码")
                        .launch();
                break;
        }
    }

    public CheckPhoneBean getPhoneBean() {
        return phoneBean;
    }

    @Override
    public void onSendPhoneSuccess() {
        // Starts a countdown from 60 on tvCaptcha. It is created only once the presenter reports
        // that the code was sent.
        timeCount = new CaptchaTime(tvCaptcha, 60);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, so no countdown keeps running for a closed screen. It
        // is null when no code was ever requested.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onLoginSuccess(LoginBean bean) {
        //存储登录信息到本地
        AppTools.saveLoginBean(context, new Gson().toJson(bean));
        // Saves loginPhone rather than the current field text, so edits made after the click do
        // not change the remembered phone.
        AppTools.saveLastPhone(context, loginPhone);
        // User info is requested only after the login answer is saved. The home screen opens from
        // onGetUserInfoSuccess, so this screen stays up until that answer arrives.
        getP().GetUserInfo();
    }

    /**
     * LoginMixP has already cached non-null info; this opens the home that fits the login and
     * closes the login screen.
     */
    @Override
    public void onGetUserInfoSuccess(UserInfoBean bean) {
        // A null bean leaves the cached info untouched, yet the home screen still opens and this
        // screen still closes.
        if (bean != null) {
            App.getInstance().setUserInfoBean(bean);
        }
        LaunchActivity.toMain(context);
        finish();
    }
}
