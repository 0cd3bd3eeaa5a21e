/*
 * Drives the change-registered-phone screen. It requests an SMS code, submits a new phone number
 * with that code, and runs a face-verification request. Each call builds a signed parameter map;
 * the two calls that need a login read the user id from the saved login bean and sign with its
 * token. Each request runs through the transformer, the scheduler and MineResetPhoneActivity's
 * lifecycle binding. Results go to the activity's callbacks. Code sending and phone changing
 * report failures as toasts, while face verification passes the error text to the view's onError.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.baselib.T;
import com.garteza.baselib.util.Installation;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.MineResetPhoneActivity;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ResetPhoneP extends XPresent<MineResetPhoneActivity> {

    /**
     * @param Phone 获取验证码
     */
    public void SendPhoneCode(String Phone) {
        Map<String, Object> map = new HashMap<>();
        // Uses the "other" send type, as opposed to the registration type used by RegisterP.
        map.put("SendType", AppConstant.SENDTYPE_OTHER);  //发送类型
        map.put("Phone", Phone);
        // Signed without a login token; only the send type and phone are covered.
        map.put("Sign", StringUtil.getSignToken(map));
        Api.getService().SendPhoneCode(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "获取验证码..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onSendPhoneSuccess();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                            } else {
                                T.showShort(mContext, "服务器异常");
                            }
                        }
                    }
                });
    }

    /**
     * @param Phone 修改注册手机
     * @param Code
     */
    public void ChangeRegPhone(String Phone, String Code) {
        // The new number travels as "NewPhone" together with the code the user received. Both are
        // in the map before Sign is computed with the login token.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("NewPhone", Phone);
        map.put("Code", Code);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().ChangeRegPhone(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "修改中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // Passes the phone number as submitted, not a value from the response,
                        // along with the server's message text.
                        getV().onChangeSuccess(Phone,t.getMsg());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                            } else {
                                T.showShort(mContext, "服务器异常");
                            }
                        }
                    }
                });

    }

    /**
     * 人脸验证
     */
    public void ScanFace() {
        // Face verification sends only the user id and this installation's device id.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("DeviceId", Installation.id(getV()));
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().ScanFace(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "数据处理中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // Success always reports an empty string; the response data is not
                        // forwarded.
                        getV().onScanFaceSuccess("");
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Failures without an error code get the network text, and the chosen text
                        // goes to onError rather than a toast, so the view decides how to show it.
                        String s = "";
                        if (isNetWorkError) {
                            s = "网络不给力";
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                s = "" + ((ErrorResponseCodeException) e).getMsg();
                            } else {
                                s = "网络不给力";
                            }
                        }
                        getV().onError(s);
                    }
                });

    }
}
