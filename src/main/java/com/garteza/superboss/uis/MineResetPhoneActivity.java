/*
 * Screen for moving the account to a new phone number. The current number arrives in the launching
 * intent and is shown read-only; the user types a new number and a verification code. The submit
 * button is enabled only while both inputs pass validation. Tapping the code link asks the
 * presenter to send a code, and submitting asks it to change the registered phone. The presenter
 * answers through the view callbacks, which start the resend countdown, update the cached user and
 * the saved last-used phone, or show an error.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.text.Editable;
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
import com.garteza.superboss.App;
import com.garteza.superboss.R;
import com.garteza.superboss.present.ResetPhoneP;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.view.ResetPhoneV;

public class MineResetPhoneActivity extends XActivity<ResetPhoneP> implements ResetPhoneV, TextWatcher {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etPhone)
    ClearableEditText etPhone;
    @BindView(R.id.etCaptcha)
    ClearableEditText etCaptcha;
    @BindView(R.id.tvCaptcha)
    TextView tvCaptcha;
    @BindView(R.id.btnRegister)
    Button btnRegister;

    /**
     * Countdown started after a code is sent; it stays null until the first successful send and is
     * cancelled in onDestroy.
     */
    private CaptchaTime timeCount;
    private String phone;
    private int tryCount = 2;

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        tvTitle.setText(getIntent().getStringExtra("title"));
        // Both inputs share this activity as their watcher, so any edit re-runs checkEnable.
        etPhone.addTextChangedListener(this);
        etCaptcha.addTextChangedListener(this);
        // Current number from the intent, shown only; the new number is read from etPhone.
        phone = getIntent().getStringExtra("phone");
        tvPhone.setText(phone);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resetphone;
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
     * Recomputes the button state from both fields after each edit; for example, a valid number
     * with an empty code leaves the button disabled. The checks get no context here, while the
     * click handler passes one.
     */
    public void checkEnable() {
        String phone = etPhone.getText().toString().trim();
        String captcha = etCaptcha.getText().toString().trim();
        boolean enable = CheckIegal.checkPhone(null, phone)
                && CheckIegal.checkVerificationCode(null, captcha);
        btnRegister.setEnabled(enable);
    }

    @Override
    public ResetPhoneP newP() {
        return new ResetPhoneP();
    }

    @OnClick({R.id.imgBack, R.id.btnRegister, R.id.tvCaptcha})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCaptcha:
                String phone = etPhone.getText().toString().trim();
                // The number is validated again on click, with the activity context, before any
                // request is sent.
                if (!CheckIegal.checkPhone(context, phone))
                    return;
                getP().SendPhoneCode(phone);
                break;
            case R.id.btnRegister:
                phone = etPhone.getText().toString().trim();
                if (!CheckIegal.checkPhone(context, phone))
                    return;
                String captcha = etCaptcha.getText().toString().trim();
                if (!CheckIegal.checkVerificationCode(context, captcha))
                    return;
                // The result arrives later through onChangeSuccess or onError.
                getP().ChangeRegPhone(phone, captcha);
                break;
            case R.id.imgBack:
                finish();
                break;
        }
    }

    @Override
    public void onSendPhoneSuccess() {
        // Runs only once the presenter confirms the send, so a failed request starts no countdown.
        timeCount = new CaptchaTime(tvCaptcha, 60);
    }

    @Override
    public void onChangeSuccess(String phone, String data) {
        T.showShort(context, "" + data);
        App.getInstance().getUserInfoBean().setPhone(phone);
        AppTools.saveLastPhone(context, phone);
    }

    @Override
    public void onScanFaceSuccess(String data) {
        T.showShort(context, "录入成功");
        finish();
    }

    @Override
    public void onError(String data) {
        T.showShort(context, data);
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
