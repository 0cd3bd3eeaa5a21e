/*
 * Drives the forgotten-password flow for MineResetPwdActivity. First SendPhoneCode asks the server
 * to send a verification code. Then ForgotPassword submits the phone, the new password as an MD5
 * hash, the code and device details. Neither request uses the login bean: both are signed with
 * getSignToken(map) and no user token. Each subscriber is built with the activity and a status
 * string, and failures are shown directly as short toasts rather than through a view callback.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.baselib.T;
import com.garteza.baselib.util.AppInfo;
import com.garteza.baselib.util.Installation;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.MineResetPwdActivity;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ForgotP extends XPresent<MineResetPwdActivity> {

    public void SendPhoneCode(String Phone){
        Map<String, Object> map=new HashMap<>();
        // SendType is taken from AppConstant.SENDTYPE_FORGOT, so this method requests codes only
        // for this flow.
        map.put("SendType", AppConstant.SENDTYPE_FORGOT);
        map.put("Phone", Phone);
        map.put("Sign", StringUtil.getSignToken(map));
        Api.getService().SendPhoneCode(map)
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
                        // Three outcomes: a network failure shows one fixed text, a server error
                        // code shows the server's message, and anything else shows a second fixed
                        // text. The activity gets no callback on failure.
                        if(isNetWorkError){
                            T.showShort(mContext,"网络不给力");
                        }else if(e instanceof ErrorResponseCodeException){
                            T.showShort(mContext,""+((ErrorResponseCodeException) e).getMsg());
                        }else {
                            T.showShort(mContext,"服务器异常");
                        }
                    }
                });
    }

    public void ForgotPassword(String Phone, String Password, String Code){
        Map<String, Object> map=new HashMap<>();
        map.put("Phone", Phone);
        // The password is hashed with StringUtil.md5 before it is put into the map and signed.
        map.put("Password", StringUtil.md5(Password));
        map.put("Code", Code);
        // Version, DeviceType and DeviceId are read from the activity and the device before
        // signing, so they are among the signed parameters.
        map.put("Version", AppInfo.getVersionCode(getV()));
        map.put("DeviceType", AppInfo.getPhoneModel());
        map.put("DeviceId", Installation.id(getV()));
        map.put("Sign", StringUtil.getSignToken(map));
        Api.getService().ForgotPassword(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(),"修改中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onChangeSuccess(t.getData());
                    }
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if(isNetWorkError){
                            T.showShort(mContext,"网络不给力");
                        }else if(e instanceof ErrorResponseCodeException){
                            T.showShort(mContext,""+((ErrorResponseCodeException) e).getMsg());
                        }else {
                            T.showShort(mContext,"服务器异常");
                        }
                    }
                });
    }
}
