/*
 * Presenter for the Alipay account screen. It requests an SMS verification code and then binds an
 * account using that code. Both calls sign their parameters, run through the XApi transformer,
 * scheduler and lifecycle binding, and report to AliModifyActivity. Failures in both are turned
 * into text by AppTools.getFailureMessage and passed to onError.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.uis.AliModifyActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ChannelAliP extends XPresent<AliModifyActivity> {


    //发送短信
    public void SendPhoneCode(String Phone,int SendType) {

        // SendType is passed through unchanged and tells the service which kind of code to send;
        // it is not checked here.
        Map<String, Object> paramsMap = new HashMap();
        paramsMap.put("SendType", SendType);
        paramsMap.put("Phone",Phone);

        // Uses the signing overload without the login token, and runs before Sign is put so that
        // Sign is not part of its own input.
        String signToken = StringUtil.getSignToken(paramsMap);
        paramsMap.put("Sign", signToken);
        Api.getService()
                .SendPhoneCode(paramsMap)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(),"获取验证码..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onSendPhoneSuccess();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Errors are formatted by AppTools instead of the inline checks used in
                        // the other presenters.
                        String msg = AppTools.getFailureMessage(e, isNetWorkError);
                        getV().onError(msg);
                    }
                });
    }

    //绑定支付宝账号
    public void AddAlipayAccount(String  Account, String SmsCode) {

        Map<String, Object> paramsMap = new HashMap();
        paramsMap.put("UserId", AppTools.getLoginBean().getUserId());
        paramsMap.put("Account",Account);
        paramsMap.put("SmsCode", SmsCode);

        // This call is tied to the logged-in user, so it signs with the login token. Account and
        // SmsCode must already be in the map at this point.
        String signToken = StringUtil.getSignToken(paramsMap, AppTools.getLoginBean().getToken());
        paramsMap.put("Sign", signToken);
        Api.getService()
                .BindAlipay(paramsMap)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "提交中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // Passes the server's message text to the view, not the response data.
                        getV().onSuccess(t.getMsg());
                    }
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg =  AppTools.getFailureMessage(e, isNetWorkError);
                        getV().onError(msg);
                    }
                });
    }
}
