/*
 * Lets the signed-in user set an Alipay account, confirmed by an SMS code sent to the phone stored
 * in their user info. Tapping the captcha label asks the presenter to text a code. On success, a
 * CaptchaTime is started on that label and the masked number is shown. Submitting checks that the
 * account and code are filled in and sends both. On success it returns INTENT_NORMAL_RESULT to the
 * caller and closes.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.garteza.baselib.T;
import com.garteza.baselib.util.CaptchaTime;
import com.garteza.superboss.App;
import com.garteza.superboss.R;
import com.garteza.superboss.present.ChannelAliP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.ChannelAliV;

public class AliModifyActivity extends LoginedActivity<ChannelAliP> implements ChannelAliV {

    @BindView(R.id.etAccount)
    AppCompatEditText etAccount;
    @BindView(R.id.tvRealName)
    AppCompatTextView tvRealName;
    @BindView(R.id.etCode)
    AppCompatEditText etCode;
    @BindView(R.id.tvCaptcha)
    AppCompatTextView tvCaptcha;

    /**
     * Created after each successful code send and cancelled in onDestroy.
     */
    private CaptchaTime timeCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_ali;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(toolbarTitleView)
                .init();
        toolbarTitleView.setTitle("设置支付宝账号");
        // Replaces the field's initial 0. Field initializers run at construction, before initData,
        // so 4 is the value SendPhoneCode receives.
        SendType = 4;
        // The holder name comes from cached user info and is shown, not entered.
        tvRealName.setText(App.getInstance().getUserInfoBean().getAccountName());

    }

    @Override
    public ChannelAliP newP() {
        return new ChannelAliP();
    }

    private int SendType = 0;

    @OnClick({R.id.btnSubmit, R.id.tvCaptcha})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                String AliPayAccount = etAccount.getText().toString().trim();
                String Code = etCode.getText().toString().trim();
                // An empty field stops here with a toast, and no request is sent.
                if (TextUtils.isEmpty(AliPayAccount)) {
                    T.showShort(context, "请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(Code)) {
                    T.showShort(context, "请输入验证码");
                    return;
                }
                getP().AddAlipayAccount(AliPayAccount, Code);
                break;
            case R.id.tvCaptcha:
                String phone = App.getInstance().getUserInfoBean().getPhone();
                // Without a stored phone number no code can be sent, so the request is skipped.
                if (TextUtils.isEmpty(phone)) {
                    T.showLong(context, "用户手机号为空,请先绑定手机号");
                    return;
                }
                getP().SendPhoneCode(phone, SendType);
                break;
        }
    }

    @Override
    public void onSuccess(String data) {
        T.showShort(context, data);
        // This is the only place a result is set, so the caller can tell a saved account from
        // leaving the screen without saving.
        setResult(AppConstant.INTENT_NORMAL_RESULT);
        finish();
    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
    }

    @Override
    public void onSendPhoneSuccess() {
        // Passes the captcha label and 60 to a new CaptchaTime, replacing the reference held in
        // timeCount.
        timeCount = new CaptchaTime(tvCaptcha, 60L);
        String phone = App.getInstance().getUserInfoBean().getPhone();
        T.showLong(context, "短信已发送到" + StringUtil.hideMiddleString(phone));
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown, if one was started, before the activity is torn down.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
}
