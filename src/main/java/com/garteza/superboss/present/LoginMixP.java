/*
 * Builds signed request maps for the login screen (phone code, password, SMS and face login) and
 * for the follow-up user-info fetch, sends each through the Api service, and reports results to
 * the attached LoginMixActivity. Each map gets its Sign entry last, computed from the entries
 * already present, so any new field must be added before it. Every call runs through the same
 * response, scheduler and lifecycle transformers into a BaseFlowAble subscriber, which calls a
 * view method on success or shows a toast on failure. The four login calls sign without a token,
 * while GetUserInfo signs with the stored login token and so needs a finished login.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.baselib.T;
import com.garteza.baselib.util.AppInfo;
import com.garteza.baselib.util.Installation;
import com.garteza.superboss.App;
import com.garteza.superboss.activity.LoginMixActivity;
import com.garteza.superboss.model.LoginBean;
import com.garteza.superboss.model.UserInfoBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginMixP extends XPresent<LoginMixActivity> {
	
	
	/**
	 * Asks for a login verification code for the given phone; on success only onSendPhoneSuccess
	 * is called, and the response body is not read.
	 */
	public void SendPhoneCode(String Phone) {
		Map<String, Object> map = new HashMap<>();
		map.put("SendType", AppConstant.SENDTYPE_LOGIN);
		map.put("Phone", Phone);
		// The signature covers SendType and Phone as they stand here, so this put must remain the
		// last one.
		map.put("Sign", StringUtil.getSignToken(map));
		Api.getService().SendPhoneCode(map)
				.compose(XApi.<BaseEntity<String>>getApiTransformer())
				.compose(XApi.<BaseEntity<String>>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new BaseFlowAble<String>(getV(), "获取验证码..") {
					@Override
					protected void onSuccess(BaseEntity<String> t) throws Exception {
						getV().onSendPhoneSuccess();
					}
					
					@Override
					protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
						// The toast text depends on the failure: a fixed network text for network
						// errors, the server's own message when the response carried an error
						// code, otherwise a fixed server-error text. Concatenating with "" turns a
						// null message into the text "null" rather than throwing.
						if (isNetWorkError) {
							T.showShort(mContext, "网络不给力");
						}
						else if (e instanceof ErrorResponseCodeException) {
							T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
						}
						else {
							T.showShort(mContext, "服务器异常");
						}
					}
				});
	}
	
	/**
	 * Password login: the password is sent only as its md5 digest, along with the installation
	 * device id, and the returned LoginBean goes to onLoginSuccess.
	 */
	public void Login(String Phone, String Password) {
		Map<String, Object> map = new HashMap<>();
		map.put("UserName", Phone);
		map.put("Password", StringUtil.md5(Password));
		map.put("DeviceId", Installation.id(getV()));
		map.put("Sign", StringUtil.getSignToken(map));
		Api.getService().Login(map)
				.compose(XApi.<BaseEntity<LoginBean>>getApiTransformer())
				.compose(XApi.<BaseEntity<LoginBean>>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new BaseFlowAble<LoginBean>(getV(), "登录中..") {
					@Override
					protected void onSuccess(BaseEntity<LoginBean> t) throws Exception {
						getV().onLoginSuccess(t.getData());
					}
					
					@Override
					protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
						if (isNetWorkError) {
							T.showShort(mContext, "网络不给力");
						}
						else if (e instanceof ErrorResponseCodeException) {
							T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
						}
						else {
							T.showShort(mContext, "服务器异常");
						}
					}
				});
	}
	
	/**
	 * SMS-code login; besides the device id it sends the app version code and phone model, and it
	 * shares onLoginSuccess with the password login, so the view handles both results the same
	 * way.
	 */
	public void SmsLogin(String Phone, String Code) {
		Map<String, Object> map = new HashMap<>();
		map.put("Phone", Phone);
		map.put("Code", Code);
		map.put("Version", AppInfo.getVersionCode(getV()));
		map.put("DeviceType", AppInfo.getPhoneModel());
		map.put("DeviceId", Installation.id(getV()));
		map.put("Sign", StringUtil.getSignToken(map));
		Api.getService().SmsLogin(map)
				.compose(XApi.<BaseEntity<LoginBean>>getApiTransformer())
				.compose(XApi.<BaseEntity<LoginBean>>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new BaseFlowAble<LoginBean>(getV(), "登录中..") {
					@Override
					protected void onSuccess(BaseEntity<LoginBean> t) throws Exception {
						getV().onLoginSuccess(t.getData());
					}
					
					@Override
					protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
						if (isNetWorkError) {
							T.showShort(mContext, "网络不给力");
						}
						else if (e instanceof ErrorResponseCodeException) {
							T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
						}
						else {
							T.showShort(mContext, "服务器异常");
						}
					}
				});
	}
	
	/**
	 * Face login is identified only by phone and device id, with no password or code.
	 */
	public void FaceLogin(String Phone) {
		Map<String, Object> map = new HashMap<>();
		map.put("Phone", Phone);
		map.put("DeviceId", Installation.id(getV()));
		map.put("Sign", StringUtil.getSignToken(map));
		
		Api.getService().FaceLogin(map)
				.compose(XApi.<BaseEntity<LoginBean>>getApiTransformer())
				.compose(XApi.<BaseEntity<LoginBean>>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new BaseFlowAble<LoginBean>(getV(), "登录中..") {
					@Override
					protected void onSuccess(BaseEntity<LoginBean> t) throws Exception {
						// Before the shared success callback, the view's phone bean, if present,
						// is marked as same-device, so onLoginSuccess already sees the flag set
						// for face logins.
						if (getV().getPhoneBean() != null) {
							getV().getPhoneBean().setIsSameDevice(true);
						}
						getV().onLoginSuccess(t.getData());
					}
					
					@Override
					protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
						if (isNetWorkError) {
							T.showShort(mContext, "网络不给力");
						}
						else if (e instanceof ErrorResponseCodeException) {
							T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
						}
						else {
							T.showShort(mContext, "服务器异常");
						}
					}
				});
	}
	
	/**
	 * Fetches the profile of the logged-in user, using the stored login bean's user id and signing
	 * with its token.
	 */
	public void GetUserInfo() {
		Map<String, Object> map = new HashMap<>();
		map.put("UserId", AppTools.getLoginBean().getUserId());
		map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
		
		Api.getService().GetUserInfo(map)
				.compose(XApi.<BaseEntity<UserInfoBean>>getApiTransformer())
				.compose(XApi.<BaseEntity<UserInfoBean>>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new BaseFlowAble<UserInfoBean>(getV()) {
					@Override
					protected void onSuccess(BaseEntity<UserInfoBean> t) throws Exception {
						// Non-null data is cached on the App singleton, where other screens read
						// it; the view callback runs even when the data is null.
						if (t.getData() != null) {
							App.getInstance().setUserInfoBean(t.getData());
						}
						getV().onGetUserInfoSuccess(t.getData());
					}
					
					@Override
					protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
						// Unlike the login calls, any failure without a server message falls back
						// to the network text, and the toast is shown once after s is chosen.
						String s;
						if (isNetWorkError) {
							s = "网络不给力";
						}
						else {
							if (e instanceof ErrorResponseCodeException) {
								s = "" + ((ErrorResponseCodeException) e).getMsg();
							}
							else {
								s = "网络不给力";
							}
						}
						T.showShort(mContext, s);
					}
				});
	}
}
