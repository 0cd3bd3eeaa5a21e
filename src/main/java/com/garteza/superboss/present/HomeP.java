/*
 * Fetches the signed-in user's profile and the latest Android version info for HomeActivity. That
 * activity is the view, the lifecycle provider and the BaseFlowAble context for both requests.
 * Profile results are stored App-wide and then passed to the view. Version results start the
 * upgrade flow, and failures from either request go to onError.
 */
package com.garteza.superboss.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.superboss.App;
import com.garteza.superboss.model.UpgradeBean;
import com.garteza.superboss.model.UserInfoBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.HomeActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class HomeP extends XPresent<HomeActivity> {
    /**
     * 获取用户信息
     */
    public void GetUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // The signature is computed from the map while it holds only UserId, together with the
        // login token.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetUserInfo(map)
                .compose(XApi.<BaseEntity<UserInfoBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<UserInfoBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<UserInfoBean>(getV()) {
                    @Override

                    protected void onSuccess(BaseEntity<UserInfoBean> baseEntity) throws Exception {
                        // The App-wide user info is updated first, so the view's certification
                        // check runs on the new state.
                        App.getInstance().setUserInfoBean(baseEntity.getData());

                        getV().onGetUserInfoSuccess(baseEntity.getData());
                    }


                    @Override
                    protected void onFailure(Throwable throwable, boolean b) throws Exception {

                        // A true b flag, or an error that is not an ErrorResponseCodeException,
                        // gives the fixed network message; otherwise the server's message is
                        // shown, with a null one becoming "null".
                        String msg = b ? "网络不给力" : (throwable instanceof ErrorResponseCodeException ?
                                ("" + ((ErrorResponseCodeException) throwable).getMsg()) : "网络不给力");
                        getV().onError(msg);
                    }
                });
    }

    /**
     * 获取升级信息
     */
    public void getVersion(final Activity context) {
        // The version check sends no parameters and no signature, so it does not depend on login
        // state.
        Api.getService().GetAndroidVersion()
                .compose(XApi.<BaseEntity<UpgradeBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<UpgradeBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<UpgradeBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<UpgradeBean> baseEntity) throws Exception {
                        // Null data skips the upgrade flow; otherwise AppTools.starUpgrade gets
                        // the caller's activity and false.
                        if (baseEntity.getData() != null)
                            AppTools.starUpgrade(context, baseEntity.getData(), false);

                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean b) throws Exception {
                        String msg = b ? "网络不给力" : (throwable instanceof ErrorResponseCodeException ?
                                ("" + ((ErrorResponseCodeException) throwable).getMsg()) : "网络不给力");
                        getV().onError(msg);
                    }
                });
    }

}
