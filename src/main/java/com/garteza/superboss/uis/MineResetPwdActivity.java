/*
 * Screen for setting a new password using a phone number and a verification code. It serves a
 * forgotten password and also, when the intent's isChange flag is set, a password change for the
 * account whose phone is passed in. Every edit to the four inputs re-evaluates whether the submit
 * button is enabled. Tapping submit runs stricter checks in order (phone, password rule, matching
 * confirmation, code) and stops at the first failure. Requests go through the ForgotP presenter,
 * which answers through onSendPhoneSuccess to start the resend countdown and onChangeSuccess to
 * close the screen.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.garteza.baselib.CheckIegal;
import com.garteza.baselib.T;
import com.garteza.baselib.util.CaptchaTime;
import com.garteza.baselib.widget.ClearableEditText;
import com.garteza.baselib.widget.PasswordEditText;
import com.garteza.superboss.R;
import com.garteza.superboss.present.ForgotP;
import com.garteza.superboss.view.ForgotV;

public class MineResetPwdActivity extends XActivity<ForgotP> implements ForgotV, TextWatcher{

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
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
    @BindView(R.id.btnRegister)
    Button btnRegister;

    private CaptchaTime timeCount;
    private String phone;
    /**
     * True when launched for the signed-in account; it defaults to false, which leaves the phone
     * field editable.
     */
    private boolean isChange = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        isChange = getIntent().getBooleanExtra("isChange", false);
        tvTitle.setText(getIntent().getStringExtra("title"));
        // All four inputs share one watcher, so the button state follows every edit.
        etPhone.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
        etPassword2.addTextChangedListener(this);
        etCaptcha.addTextChangedListener(this);

        phone = getIntent().getStringExtra("phone");
        // Prefills the phone from the intent; the watcher is already attached, so this also
        // triggers checkEnable once.
        etPhone.setText(phone);

        // The phone number is fixed when changing the password of the current account
        if (isChange) {
            // Several flags are cleared together because each one blocks a different way of
            // editing: enabled state, focus, touch focus, key input and clicks.
            etPhone.setEnabled(false);
            etPhone.setFocusable(false);
            etPhone.setFocusableInTouchMode(false);
            etPhone.setKeyListener(null);
            etPhone.setClickable(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        checkEnable();
    }

    /**
     * Button gating applies checkPwdNull to both password fields, while the click handler goes
     * further with checkPwd and checkPwdSame.
     */
    public void checkEnable() {
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String password2 = etPassword2.getText().toString().trim();
        String captcha = etCaptcha.getText().toString().trim();
        boolean enable = CheckIegal.checkPhone(null, phone)
                && CheckIegal.checkPwdNull(null, password)
                && CheckIegal.checkPwdNull(null, password2)
                && CheckIegal.checkVerificationCode(null, captcha);
        btnRegister.setEnabled(enable);
    }

    @Override
    public ForgotP newP() {
        return new ForgotP();
    }

    @OnClick({R.id.imgBack, R.id.btnRegister, R.id.tvCaptcha})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCaptcha:
                String phone = etPhone.getText().toString().trim();
                if (!CheckIegal.checkPhone(context, phone))
                    return;
                getP().SendPhoneCode(phone);
                break;
            case R.id.btnRegister:
                phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone) && !CheckIegal.checkPhone(context, phone))
                    return;
                String password = etPassword.getText().toString().trim();
                // The first password is checked against the rules before it is compared with the
                // confirmation, so the message shown refers to the first rule that fails.
                if (!CheckIegal.checkPwd(context, password))
                    return;
                String password2 = etPassword2.getText().toString().trim();
                if (!CheckIegal.checkPwdSame(context, password, password2))
                    return;
                String captcha = etCaptcha.getText().toString().trim();
                if (!CheckIegal.checkVerificationCode(context, captcha))
                    return;
                // Only the first password is sent; the confirmation was used only for the
                // checkPwdSame comparison.
                getP().ForgotPassword(phone, password, captcha);
                break;
            case R.id.imgBack:
                finish();
                break;
        }
    }

    @Override
    public void onSendPhoneSuccess() {
        // The countdown on the code link begins only after the presenter reports that a code was
        // sent.
        timeCount = new CaptchaTime(tvCaptcha, 60);
    }

    @Override
    public void onChangeSuccess(String data) {
        // Closes the screen once the reset is confirmed.
        T.showShort(context, "重置成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever sent; otherwise the countdown is cancelled so it does not
        // keep running past the activity.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
}
