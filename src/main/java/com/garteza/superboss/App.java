package com.garteza.superboss;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.kongzue.dialogx.DialogX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.garteza.baselib.util.SPUtils;
import com.garteza.superboss.model.UserInfoBean;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;

/**
 * Process-wide singleton: the WeChat API, the logged-in user's info and the push alias.
 */
public class App extends Application {

    private static App instance;

    private IWXAPI api;
    /**
     * Null until the first GetUserInfo answer (or a copy stored by an earlier run) is known.
     */
    private UserInfoBean userInfoBean;
    /**
     * The Umeng push SDK is not served here, so the alias (type AppConstant.UMPUSH_TYPE, value
     * the user id) is only kept in this field: a plain stand-in for the SDK's alias binding.
     */
    private int umPushAlias;

    public static App getInstance() {
        return instance;
    }

    public static App getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // ProgressDialog and other dialogs are DialogX ones.
        DialogX.init(this);
    }

    /**
     * Created and registered on first use, so starting the app does not touch the WeChat SDK.
     */
    public IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, AppConstant.WX_APPID, true);
            api.registerApp(AppConstant.WX_APPID);
        }
        return api;
    }

    /**
     * Falls back to the copy stored by setUserInfoBean, so a restarted app that is still logged in
     * has the user's info before the next GetUserInfo answer.
     */
    public UserInfoBean getUserInfoBean() {
        if (userInfoBean == null && !TextUtils.isEmpty((String) SPUtils.get(this, AppConstant.KEY_ACCESS_USERINFO, ""))) {
            userInfoBean = AppTools.getUserBean();
        }
        return userInfoBean;
    }

    /**
     * Also stores the bean (AppTools.getUserBean reads it back); null clears it.
     */
    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        AppTools.saveUserBean(this, userInfoBean == null ? "" : new Gson().toJson(userInfoBean));
    }

    public void setUMPushAlias(int userId) {
        umPushAlias = userId;
    }

    public void exitUMPush(int userId) {
        if (umPushAlias == userId) {
            umPushAlias = 0;
        }
    }
}
