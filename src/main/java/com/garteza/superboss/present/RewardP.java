/*
 * Loads voucher data for a RewardV view: the voucher list, the claim records, details for one
 * module type, and scrolling ad content. The presenter is given a LifecycleProvider and a Context
 * at construction. Every request binds to that provider and builds its subscriber with that
 * context, so the lifecycle owner and the view can be different objects. Each request signs a map
 * holding the saved user id with the login token, and results arrive through RewardV callbacks.
 * For the list, the records and the detail request, failure text goes to onError.
 */
package com.garteza.superboss.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.superboss.model.LuckWinBean;
import com.garteza.superboss.model.RewardActivatedBean;
import com.garteza.superboss.model.RewardBean;
import com.garteza.superboss.model.RewardDetailBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.RewardV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardP extends XPresent<RewardV> {
    /**
     * Lifecycle source bound to all four requests; it must be set before any request is made.
     */
    private LifecycleProvider mProvider;
    /**
     * Context given to each BaseFlowAble subscriber in place of a view.
     */
    private Context mContext;

    /**
     * Both arguments are only stored; nothing is checked here.
     */
    public RewardP(LifecycleProvider mProvider, Context mContext) {
        this.mProvider = mProvider;
        this.mContext = mContext;
    }

    /**
     * 获取赏卷
     */
    public void GetAwards() {
        // The voucher list needs only the user id before signing.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetAwards(map)
                .compose(XApi.<BaseEntity<List<RewardBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<RewardBean>>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<List<RewardBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<RewardBean>> t) throws Exception {
                        // The list is forwarded as received, null included.
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // A server error code yields its message; every other failure, network or
                        // not, yields the network text.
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

    /**
     * 获取领取记录
     */
    public void GetV2AwardActive() {
        // Claim records use the same user-id-only signed map as the voucher list.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetV2AwardActive(map)
                .compose(XApi.<BaseEntity<List<RewardActivatedBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<RewardActivatedBean>>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<List<RewardActivatedBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<RewardActivatedBean>> t) throws Exception {
                        // Records go to onActivatedSuccess, a separate callback from the voucher
                        // list, so the view can tell the two responses apart.
                        getV().onActivatedSuccess(t.getData());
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
                        getV().onError(s);
                    }
                });

    }

    /**
     * 获取赏卷详细内容
     */
    public void GetAwardsDetail(int moduleType) {
        // The module type is added before Sign, so it is part of the signed data.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("ModuleType", moduleType);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetAwardsDetail(map)
                .compose(XApi.<BaseEntity<RewardDetailBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<RewardDetailBean>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<RewardDetailBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<RewardDetailBean> t) throws Exception {
                        // The detail bean is forwarded as received to onDetailSuccess.
                        getV().onDetailSuccess(t.getData());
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
                        getV().onError(s);
                    }
                });

    }

    /**
     * 获取广告滚动
     */
    public void GetAwardActiveAd() {
        // The ad request is signed the same way as the voucher list.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetAwardActiveAd(map)
                .compose(XApi.<BaseEntity<LuckWinBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<LuckWinBean>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<LuckWinBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<LuckWinBean> t) throws Exception {
                        // Ad data goes to onADSuccess without a null check.
                        getV().onADSuccess(t.getData());
                    }

                    // For this request no RewardV callback runs on failure; the view hears only
                    // about success.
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
                    }
                });

    }
}
