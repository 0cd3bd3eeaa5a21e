/*
 * Collects a name, a phone number, two passwords, a captcha and an invitation code that no check
 * requires, and registers through RegisterP. Every field edit and every change of the agreement
 * checkbox reruns checkEnable. That method enables the register button only when the box is ticked
 * and the field checks pass. The captcha link asks the presenter to send a phone code and, once it
 * is sent, starts a CaptchaTime on the link. A successful registration stores the login as JSON
 * and fetches user info; the screen closes when that fetch succeeds.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.garteza.baselib.CheckIegal;
import com.garteza.baselib.T;
import com.garteza.baselib.util.CaptchaTime;
import com.garteza.baselib.widget.ClearableEditText;
import com.garteza.baselib.widget.PasswordEditText;
import com.garteza.superboss.R;
import com.garteza.superboss.model.LoginBean;
import com.garteza.superboss.model.UserInfoBean;
import com.garteza.superboss.present.RegisterP;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.view.RegisterV;

/**
 * 注册类
 */
public class RegisterActivity extends XActivity<RegisterP> implements RegisterV, TextWatcher {

    @BindView(R.id.linBack)
    LinearLayout linBack;
    @BindView(R.id.etName)
    ClearableEditText etName;
    @BindView(R.id.etPhone)
    ClearableEditText etPhone;
    @BindView(R.id.etPassword)
    PasswordEditText etPassword;
    @BindView(R.id.etPassword2)
    PasswordEditText etPassword2;
    @BindView(R.id.etCaptcha)
    ClearableEditText etCaptcha;
    @BindView(R.id.tvCaptcha)
    TextView tvCaptcha;
    @BindView(R.id.etInvitationCode)
    ClearableEditText etInvitationCode;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Set only after a code has been sent; onDestroy cancels it when present.
     */
    private CaptchaTime timeCount;

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        tvAgreement.setText(Html.fromHtml("已阅读并同意以下协议？<font color='#D01C1B'>超级推平台服务协议、隐私权政策、法律声明以及客户端服务协议</font>"));

        // The activity itself is the TextWatcher for all six fields, so any edit reaches
        // afterTextChanged and thus checkEnable.
        etName.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
        etPassword2.addTextChangedListener(this);
        etCaptcha.addTextChangedListener(this);
        etInvitationCode.addTextChangedListener(this);

        // Prefills the phone passed by the caller; the watcher is already attached, so this also
        // updates the button state.
        etPhone.setText(getIntent().getStringExtra("phone"));

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkEnable();
            }
        });
    }

    /**
     * Gates only the button's enabled state. The checks get null in place of a context, and the
     * two passwords are compared only on click. The button stays disabled until the agreement box
     * is ticked.
     */
    public void checkEnable() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();
        String pwd2 = etPassword2.getText().toString().trim();
        String captcha = etCaptcha.getText().toString().trim();
        String invitationCode = etInvitationCode.getText().toString().trim();


        btnRegister.setEnabled(checkbox.isChecked()
                && CheckIegal.checkNameNull(null, name)
                && CheckIegal.checkPhone(null, phone)
                && CheckIegal.checkPwdNull(null, pwd)
                && CheckIegal.checkPwdNull(null, pwd2)
                && CheckIegal.checkVerificationCode(null, captcha)
        );
    }


    @Override
    public RegisterP newP() {
        return new RegisterP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @OnClick({R.id.btnRegister, R.id.tvCaptcha, R.id.linBack, R.id.tvAgreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linBack:
                finish();
                break;
            case R.id.btnRegister:
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String pwd = etPassword.getText().toString().trim();
                String pwd2 = etPassword2.getText().toString().trim();
                String captcha = etCaptcha.getText().toString().trim();
                String invitationCode = etInvitationCode.getText().toString().trim();
                // Checks run in order and stop at the first failure, this time with the activity
                // context; checkPwdSame also requires both passwords to match. The invitation code
                // is sent without any check and may be empty.
                if (CheckIegal.checkNameNull(context, name)
                        && CheckIegal.checkPhone(context, phone)
                        && CheckIegal.checkPwdNull(context, pwd)
                        && CheckIegal.checkPwdSame(context, pwd, pwd2)
                        && CheckIegal.checkVerificationCode(context, captcha)) {
                    getP().Register(name, phone, pwd, captcha, invitationCode);
                }
                break;
            case R.id.tvCaptcha:
                //获取验证码
                String Register_phone = etPhone.getText().toString().trim();
                if (CheckIegal.checkPhone(context, Register_phone)) {
                    getP().SendPhoneCode(Register_phone);
                }
                break;
            case R.id.tvAgreement:
                AppTools.startH5Activity(context, "https://app.example/about/second", "用户协议");
                break;
        }
    }

    @Override
    public void onSendPhoneSuccess() {
        // Started only after the presenter reports that the code was sent, so a failed send leaves
        // the link as it is.
        timeCount = new CaptchaTime(tvCaptcha, 60);
    }

    @Override
    public void onRegisterSuccess(LoginBean data) {
        T.showShort(context, "注册成功");
        //存储登录信息到本地
        AppTools.saveLoginBean(context, new Gson().toJson(data));
        // User info is fetched right after the login is saved, and the screen closes only once
        // that succeeds, in onGetUserInfoSuccess.
        getP().GetUserInfo();
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoBean data) {
        // The fetched data is not read here; finishing returns to the screen that opened
        // registration.
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Any change in any of the six fields re-evaluates the button; the other two callbacks are
     * left empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        checkEnable();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown started in onSendPhoneSuccess along with the screen; it is null if
        // no code was ever sent.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
}
