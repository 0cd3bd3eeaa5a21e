/*
 * Presenter for the sub-user list: it loads pages of sub-users, reads one sub-user's level and
 * changes that level. Unlike the other presenters, it binds each request to a LifecycleProvider
 * and Context passed to its constructor, not to the view, so it can be used wherever a provider is
 * available. Results and errors still go to the attached MyUserFV through getV(), so a view must
 * be attached by the time a response arrives.
 */
package com.garteza.superboss.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.superboss.model.LevelInfoBean;
import com.garteza.superboss.model.MyUserSubBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.MyUserFV;

import java.util.HashMap;
import java.util.Map;

public class MyUserFP extends XPresent<MyUserFV> {

    /**
     * Lifecycle that every request is bound to; its end cancels the stream.
     */
    private LifecycleProvider mProvider;
    /**
     * Context for the loading wrapper of each request.
     */
    private Context mContext;

    /**
     * Both arguments are stored as given and used on every call; neither is checked for null here.
     */
    public MyUserFP(LifecycleProvider provider, Context context) {
        mProvider = provider;
        mContext = context;
    }

    /**
     * Loads one page of sub-users filtered by UsedType and Content; Index picks the page and the
     * page size is always AppConstant.PAGESIZE.
     */
    public void getList(int UsedType, String Content,int Index) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("UsedType",UsedType);
        map.put("Content",Content);
        map.put("Index", Index);
        map.put("Size",AppConstant.PAGESIZE);
        // The sign is computed after all five request keys are in the map, so getSignToken sees
        // UserId, UsedType, Content, Index and Size.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetSubUsers(map)
                .compose(XApi.<BaseEntity<MyUserSubBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<MyUserSubBean>>getScheduler())
                .compose(mProvider.<BaseEntity<MyUserSubBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<MyUserSubBean>(mContext,"数据加载中..") {
                    @Override
                    protected void onSuccess(BaseEntity<MyUserSubBean> t) throws Exception {
                        getV().onListSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // A network error and any other error that is not
                        // ErrorResponseCodeException both give the same "network is poor" text; a
                        // server error code shows its own message ("null" if it is missing).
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
     * Fetches the level details of the sub-user Sid, with no loading text.
     */
    public void GetLevelInfo(int sid) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sid", sid);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetLevelInfo(map)
                .compose(XApi.<BaseEntity<LevelInfoBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<LevelInfoBean>>getScheduler())
                .compose(mProvider.<BaseEntity<LevelInfoBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<LevelInfoBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<LevelInfoBean> t) throws Exception {
                        getV().onLevelInfoSuccess(t.getData());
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
     * Asks the server to set sub-user Sid to NewLevel; levelName is not sent and is only returned
     * to the view.
     */
    public void ReviseLevel(int sid,final int level, final String levelName) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sid", sid);
        map.put("NewLevel", level);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().ReviseLevel(map)
                .compose(XApi.<BaseEntity<LevelInfoBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<LevelInfoBean>>getScheduler())
                .compose(mProvider.<BaseEntity<LevelInfoBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<LevelInfoBean>(mContext,"修改中..") {
                    @Override
                    protected void onSuccess(BaseEntity<LevelInfoBean> t) throws Exception {
                        // The view gets the server message with the level and name the caller
                        // requested, not values read from the response data.
                        getV().onReviseLevelSuccess(t.getMsg(),level,levelName);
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
