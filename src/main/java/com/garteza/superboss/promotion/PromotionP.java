/*
 * Issues the promotion requests and hands their results to the attached PromotionV. Each method
 * builds a parameter map and adds a Sign computed from that map and the login token. It then runs
 * the call through XApi's response transformer and scheduler, binds it to the view's lifecycle and
 * subscribes with a BaseFlowAble. Success goes to onSuccess, onListSuccess or onGroupSuccess,
 * depending on the request. Every failure goes to the single onError, with a message from
 * AppTools.getFailureMessage.
 */
package com.garteza.superboss.promotion;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the promotion screens: tabs, paged posts of one sub-title and the sub-groups of a
 * post. The view is attached by the screen's getP(); the constructor's view is the same object.
 */
public class PromotionP extends XPresent<PromotionV> {

    /**
     * Handed to each BaseFlowAble; the view itself is reached through getV().
     */
    private Context mContext;

    public PromotionP(PromotionV view, Context context) {
        this.mContext = context;
    }

    /**
     * Requests the tab list for the logged-in user; only UserId is signed.
     */
    public void GetYxtgTitles() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // Sign is computed over the map as it stands, so every other parameter must be put before
        // this line. getLoginBean() is dereferenced with no null check, so a logged-in user is
        // required.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetYxtgTitles(map)
                .compose(XApi.<BaseEntity<List<PromotionLeftBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<PromotionLeftBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<PromotionLeftBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<PromotionLeftBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<PromotionLeftBean>> t) throws Exception {
                        // The data is passed on as is, even when null.
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * One page (20 posts) of sub-title sid, filtered by keyword ("" for all).
     */
    public void GetList(int sid, String keyword, int pageIndex) {
        // Index is the caller's 1-based page and Size the fixed page size, so the caller's
        // TotalCount check uses the same size the server pages by.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sid", sid);
        map.put("Content", keyword);
        map.put("Index", pageIndex);
        map.put("Size", AppConstant.PAGESIZE);
        // Put last, so Sid, Content, Index and Size are all in the signed map.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetYxtgTieZiList(map)
                .compose(XApi.<BaseEntity<PromotionListBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<PromotionListBean>>getScheduler())
                .compose(getV().<BaseEntity<PromotionListBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<PromotionListBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<PromotionListBean> t) throws Exception {
                        // onListSuccess receives the data even when null; PVFragment treats null
                        // as an empty page.
                        getV().onListSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // All three requests end in the same onError, so the view can only tell
                        // which one failed from its own state.
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * Sub-groups of the post with this id.
     */
    public void GetGroupDetail(int id) {
        // Id is the post's id; the result goes to onGroupSuccess.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Id", id);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetYxtgSubGroups(map)
                .compose(XApi.<BaseEntity<List<GroupDetailBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<GroupDetailBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<GroupDetailBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<GroupDetailBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<GroupDetailBean>> t) throws Exception {
                        getV().onGroupSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
