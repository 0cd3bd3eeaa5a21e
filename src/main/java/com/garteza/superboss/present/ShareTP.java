/*
 * Fetches the share image for a ShareTV view, signing the saved user id with the login token. Like
 * RewardP, it binds the request to a LifecycleProvider and builds its subscriber with a Context,
 * both given in the constructor, instead of taking them from the view. The image bean goes to
 * onSuccess, and error text goes to onError.
 */
package com.garteza.superboss.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.superboss.model.ShareImageBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.ShareTV;

import java.util.HashMap;
import java.util.Map;

public class ShareTP extends XPresent<ShareTV> {
    /**
     * Lifecycle source for the share-image request; it must be set before GetShareImage runs.
     */
    private LifecycleProvider mProvider;
    private Context mContext;

    /**
     * Stores both arguments without checking them.
     */
    public ShareTP(LifecycleProvider mProvider, Context mContext) {
        this.mProvider = mProvider;
        this.mContext = mContext;
    }

    /**
     * 获取分享图片
     */
    public void GetShareImage() {
        // Only the user id is sent, signed with the login token.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetShareImage(map)
                .compose(XApi.<BaseEntity<ShareImageBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ShareImageBean>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<ShareImageBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<ShareImageBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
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
                        // Failures without a server error code produce the network text.
                        getV().onError(s);
                    }
                });

    }

}
