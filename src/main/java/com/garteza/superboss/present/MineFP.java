/*
 * Presenter for the "mine" fragment: it sends signed requests for the face scan, the user profile,
 * the center menu and a version check, and shows the confirm dialogs for authentication and
 * logout. Each request builds a map with the logged-in UserId plus a Sign, runs it through the API
 * transformer, the scheduler and the fragment's lifecycle binding, and gives the result to a
 * MineFragment callback. Every failure path reduces the error to one message string and passes it
 * to getV().onError. Most calls need the fragment to be attached, since they read
 * getV().getActivity() for the device id, the loading wrapper and dialogs.
 */
package com.garteza.superboss.present;

import android.app.Activity;
import android.view.View;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.baselib.util.Installation;
import com.garteza.superboss.App;
import com.garteza.superboss.model.MineFuncBean;
import com.garteza.superboss.model.StandardBean;
import com.garteza.superboss.model.UpgradeBean;
import com.garteza.superboss.model.UserInfoBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.MineFragment;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MDDialogUtils;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFP extends XPresent<MineFragment> {


    /**
     * Sends the user id with the device id from Installation for the fragment's activity; on
     * success the view is called with an empty string rather than anything from the response.
     */
    public void ScanFace() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("DeviceId", Installation.id(getV().getActivity()));
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().ScanFace(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV().getActivity(), "数据处理中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onScanFaceSuccess("");
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // A network error and any error that is not ErrorResponseCodeException
                        // both become the same "network is poor" text; only a server error code
                        // shows the server's own message, and a null message becomes "null".
                        String msg;
                        if (isNetWorkError) {
                            msg = "网络不给力";
                        } else if (e instanceof ErrorResponseCodeException) {
                            msg = ((ErrorResponseCodeException) e).getMsg() + "";
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * Fetches the current user's profile and uses the result in two places: the fragment's display
     * and the app-wide copy held by App.
     */
    public void GetUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetUserInfo(map)
                .compose(XApi.<BaseEntity<UserInfoBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<UserInfoBean>>getScheduler())
                .compose(getV().<BaseEntity<UserInfoBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<UserInfoBean>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<UserInfoBean> t) throws Exception {
                        getV().onGetUserInfoSuccess(t.getData());
                        // The App instance is updated after the view callback has run, so the
                        // stored copy is the same object the fragment just displayed.
                        App.getInstance().setUserInfoBean(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg;
                        if (isNetWorkError) {
                            msg = "网络不给力";
                        } else if (e instanceof ErrorResponseCodeException) {
                            msg = ((ErrorResponseCodeException) e).getMsg() + "";
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }

    public void GetCenterMenu() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // Unlike the other requests here, the signature uses the one-argument getSignToken
        // overload, without the login token.
        map.put("Sign", StringUtil.getSignToken(map));
        Api.getService().GetCenterMenu(map)
                .compose(XApi.<BaseEntity<List<MineFuncBean>>>getApiTransformer())
                .compose(XApi. <BaseEntity<List<MineFuncBean>>>getScheduler())
                .compose(getV().<BaseEntity< List<MineFuncBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble< List<MineFuncBean>>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<MineFuncBean>> t) throws Exception {
                        getV().onGetCenterMenuSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg;
                        if (isNetWorkError) {
                            msg = "网络不给力";
                        } else if (e instanceof ErrorResponseCodeException) {
                            msg = ((ErrorResponseCodeException) e).getMsg() + "";
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }

    public void showAuthDialog(String title) {
        // Appending "" turns a null title into the text "null"; confirming opens the
        // authentication screen through AppTools.toAuthAct.
        MDDialogUtils.showDialog(getV().getActivity(), "提示", title + "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppTools.toAuthAct(getV().getActivity());
            }
        });
    }

    /**
     * Asks for confirmation and then logs out; cancelling leaves everything as it was.
     */
    public void exitLogin() {
        MDDialogUtils.showDialog(getV().getActivity(), "温馨提示", "确认退出?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order on confirm: clear the login through AppTools, set the saved "is first"
                // flag to true, then finish the host activity.
                AppTools.exitLogin(getV().getActivity());
                AppTools.saveIsFirst(getV().getActivity(), true);
                getV().getActivity().finish();
            }
        });
    }

    /**
     * 检查最新版本
     */
    public void CheckNewVersion() {

        // Signed with UserId and the login token, like GetUserInfo.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().CheckNewVersion(map)
                .compose(XApi.<BaseEntity<StandardBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<StandardBean>>getScheduler())
                .compose(getV().<BaseEntity<StandardBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<StandardBean>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<StandardBean> t) throws Exception {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg;
                        if (isNetWorkError) {
                            msg = "网络不给力";
                        } else if (e instanceof ErrorResponseCodeException) {
                            msg = ((ErrorResponseCodeException) e).getMsg() + "";
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * Requests the Android version with no parameters or signature; the given activity is used for
     * the loading wrapper and the upgrade flow, while the stream is still bound to the fragment's
     * lifecycle.
     */
    public void getVersion(final Activity context) {
        Api.getService().GetAndroidVersion()
                .compose(XApi.<BaseEntity<UpgradeBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<UpgradeBean>>getScheduler())
                .compose(getV().<BaseEntity<UpgradeBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<UpgradeBean>(context,"检测更新中..") {
                    @Override
                    protected void onSuccess(BaseEntity<UpgradeBean> t) throws Exception {
                        // A response with no data starts no upgrade and shows nothing; otherwise
                        // AppTools.starUpgrade is called with true as its third argument.
                        if (t.getData() != null) {
                            AppTools.starUpgrade(context, t.getData(), true);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg;
                        if (isNetWorkError) {
                            msg = "网络不给力";
                        } else if (e instanceof ErrorResponseCodeException) {
                            msg = ((ErrorResponseCodeException) e).getMsg() + "";
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }

}
