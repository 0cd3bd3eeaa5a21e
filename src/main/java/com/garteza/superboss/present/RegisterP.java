/*
 * Sends the register screen's requests: asking for an SMS verification code, submitting the
 * registration form, and fetching the logged-in user's profile. Each method fills a parameter map
 * and adds a "Sign" entry computed from that map. It then passes the service call through the API
 * transformer, the scheduler and the activity's lifecycle binding, and subscribes. Results go back
 * to RegisterActivity through its callbacks. Failures become a short toast whose text depends on
 * whether the error was a network error, a server error code with its own message, or anything
 * else. GetUserInfo reads the saved login bean, so a login must already be stored when it runs.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.baselib.T;
import com.garteza.baselib.util.AppInfo;
import com.garteza.baselib.util.Installation;
import com.garteza.superboss.App;
import com.garteza.superboss.model.LoginBean;
import com.garteza.superboss.model.UserInfoBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.RegisterActivity;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterP extends XPresent<RegisterActivity> {
    /**
     * @param Phone 获取验证码
     */
    public void SendPhoneCode(String Phone) {
        // The registration send type tells the server which flow the requested code belongs to.
        Map<String, Object> map = new HashMap<>();
        map.put("SendType", AppConstant.SENDTYPE_REGISTER);  //发送类型
        map.put("Phone", Phone);
        // The signature is computed from the map as it stands here, so it has to come after every
        // other entry; anything put in later would not be covered by it.
        map.put("Sign", StringUtil.getSignToken(map));
        // The order is the API transformer, then the scheduler, then the lifecycle binding, so
        // delivery to the subscriber stops when the activity's lifecycle ends.
        Api.getService().SendPhoneCode(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "获取验证码..") {

                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The response body is ignored; the view learns only that the code was
                        // sent.
                        getV().onSendPhoneSuccess();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Three cases: a network failure shows the network text; a server error
                        // code shows its own message; anything else shows the generic server-error
                        // text.
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                // Concatenating with "" turns a null message into the text "null"
                                // instead of throwing.
                                T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                            } else {
                                T.showShort(mContext, "服务器异常");
                            }
                        }
                    }
                });
    }

    /**
     * @param Name
     * @param Phone
     * @param Password
     * @param Code
     * @param Introducer 注册
     */
    public void Register(String Name, String Phone, String Password, String Code,String Introducer) {
        Map<String, Object> map = new HashMap<>();
        map.put("Name", Name);
        map.put("Phone", Phone);
        // The password goes out only as its MD5 hash.
        map.put("Password", StringUtil.md5(Password));
        map.put("Code", Code);
        // A null inviter code becomes the string "null" through the concatenation.
        map.put("InvitedCode", "" + Introducer);
        // The app version, device model and installation id are added before Sign, so they are
        // covered by the signature.
        map.put("Version", AppInfo.getVersionCode(getV()));  //客户端版本号
        map.put("DeviceType", AppInfo.getPhoneModel()); //设备型号名
        map.put("DeviceId", Installation.id(getV()));   //设备Id
        map.put("Sign", StringUtil.getSignToken(map));
        Api.getService().Register(map)
                .compose(XApi.<BaseEntity<LoginBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<LoginBean>>getScheduler())
                .compose(getV().<BaseEntity<LoginBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<LoginBean>(getV(), "注册中..") {

                    @Override
                    protected void onSuccess(BaseEntity<LoginBean> t) throws Exception {
                        // Hands the returned LoginBean straight to the activity.
                        getV().onRegisterSuccess(t.getData());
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
     * 获取用户信息
     */
    public void GetUserInfo() {
        // Uses the user id and the token from the saved login bean; this getSignToken overload
        // also takes the token.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetUserInfo(map)
                .compose(XApi.<BaseEntity<UserInfoBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<UserInfoBean>>getScheduler())
                .compose(getV().<BaseEntity<UserInfoBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<UserInfoBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<UserInfoBean> t) throws Exception {
                        // Only a non-null profile replaces the one cached on App. The view is
                        // still called when the data is null, so onGetUserInfoSuccess must accept
                        // null.
                        if (t.getData() != null) {
                            App.getInstance().setUserInfoBean(t.getData());
                        }
                        getV().onGetUserInfoSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Unlike the two methods above, a failure without an error code shows the
                        // network text here, not the server-error text.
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
                        T.showShort(mContext, s);
                    }
                });
    }
}
