/*
 * Presenter that lists agents page by page, looks up a BelongTypeBean for selected terminal ids,
 * and submits a distribution. Every request builds a map with the logged-in user's id and signs it
 * with the login token before Sign is added. Each call binds to the TerminalReceiverActivity
 * lifecycle, and the activity also serves as the Context for BaseFlowAble. Results go to the
 * matching view callback. Every failure is reported through onError with either the server's
 * message or a fixed network-failure text.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.superboss.model.BelongTypeBean;
import com.garteza.superboss.model.TerminalReceiverBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.TerminalReceiverActivity;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class TerminalReceiverP extends XPresent<TerminalReceiverActivity> {

    /**
     * Both branches page with Index, AppConstant.PAGESIZE and Content and report to the same
     * onSuccess and onError, so the view cannot tell which endpoint answered.
     */
    public void GetList(int ModuleId, int Index, String Content) {
        String Sign = "";
        int Size = AppConstant.PAGESIZE;
        // A positive ModuleId calls GetAgentList with the id sent as Type, while 0 or a negative
        // value calls AgentGetSubAgents with no Type. For example, 3 sends Type=3, and 0 lists
        // sub-agents.
        if (ModuleId > 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("UserId", AppTools.getLoginBean().getUserId());
            params.put("Type", ModuleId);
            params.put("Content", Content);
            params.put("Index", Index);
            params.put("Size", Size);
            Sign = StringUtil.getSignToken(params, AppTools.getLoginBean().getToken());
            params.put("Sign", Sign);
            Api.getService()
                    .GetAgentList(params)
                    .compose(XApi.<BaseEntity<TerminalReceiverBean>>getApiTransformer())
                    .compose(XApi.<BaseEntity<TerminalReceiverBean>>getScheduler())
                    .compose(getV().<BaseEntity<TerminalReceiverBean>>bindToLifecycle())
                    .subscribe(new BaseFlowAble<TerminalReceiverBean>(getV()) {
                        @Override
                        protected void onSuccess(BaseEntity<TerminalReceiverBean> data) throws Exception {
                            getV().onSuccess(data.getData());
                        }

                        @Override
                        protected void onFailure(Throwable t, boolean netWorkError) throws Exception {
                            String msg = "";
                            // A server error response passes its own message on; a network error
                            // or any other exception becomes the fixed network-failure text.
                            if (!netWorkError && t instanceof ErrorResponseCodeException) {
                                msg += ((ErrorResponseCodeException) t).getMsg();
                            } else {
                                msg = "网络不给力";
                            }
                            getV().onError(msg);
                        }
                    });
        } else {
            // Same map as the branch above without Type, so the signature covers only UserId,
            // Content, Index and Size.
            Map<String, Object> params = new HashMap<>();
            params.put("UserId", AppTools.getLoginBean().getUserId());
            params.put("Content", Content);
            params.put("Index", Index);
            params.put("Size", Size);
            Sign = StringUtil.getSignToken(params, AppTools.getLoginBean().getToken());
            params.put("Sign", Sign);

            Api.getService()
                    .AgentGetSubAgents(params)
                    .compose(XApi.<BaseEntity<TerminalReceiverBean>>getApiTransformer())
                    .compose(XApi.<BaseEntity<TerminalReceiverBean>>getScheduler())
                    .compose(getV().<BaseEntity<TerminalReceiverBean>>bindToLifecycle())
                    .subscribe(new BaseFlowAble<TerminalReceiverBean>(getV()) {
                        @Override
                        protected void onSuccess(BaseEntity<TerminalReceiverBean> data) throws Exception {
                            getV().onSuccess(data.getData());
                        }

                        @Override
                        protected void onFailure(Throwable t, boolean netWorkError) throws Exception {
                            String msg = "";
                            if (!netWorkError && t instanceof ErrorResponseCodeException) {
                                msg += ((ErrorResponseCodeException) t).getMsg();
                            } else {
                                msg = "网络不给力";
                            }
                            getV().onError(msg);
                        }
                    });
        }
    }

    /**
     * Sends the selected ids as one string and passes the resulting BelongTypeBean to
     * onBelongTypeSuccess; only UserId and ids are signed and sent.
     */
    public void GetRewardBelongType(int TerminalType, String ids) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("ids", ids);
        String Sign = "";
        Sign = StringUtil.getSignToken(params, AppTools.getLoginBean().getToken());
        params.put("Sign", Sign);
        Api.getService().GetRewardBelongType(params)
                .compose(XApi.<BaseEntity<BelongTypeBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<BelongTypeBean>>getScheduler())
                .compose(getV().<BaseEntity<BelongTypeBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<BelongTypeBean>(getV(), "获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<BelongTypeBean> data) throws Exception {
                        getV().onBelongTypeSuccess(data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean netWorkError) throws Exception {
                        String msg = "";
                        if (!netWorkError && t instanceof ErrorResponseCodeException) {
                            msg += ((ErrorResponseCodeException) t).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * Submits OrderId, the receiving DistributeUserId, the chosen RewardBelong, the terminal Ids
     * string and ProfitId. On success the response's data string goes to onDistributeSuccess.
     */
    public void AgentDistribute(int OrderId, int DistributeUserId, String RewardBelong, String Ids, int ProfitId) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("OrderId", OrderId);
        params.put("DistributeUserId", DistributeUserId);
        params.put("RewardBelong", RewardBelong);
        params.put("Ids", Ids);
        params.put("ProfitId", ProfitId);
        String Sign = "";
        // Sign is computed once all six fields are in the map; a field added after this line would
        // go out unsigned.
        Sign = StringUtil.getSignToken(params, AppTools.getLoginBean().getToken());
        params.put("Sign", Sign);
        Api.getService().AgentDistribute(params)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "下发中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> data) throws Exception {
                        getV().onDistributeSuccess(data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean netWorkError) throws Exception {
                        String msg = "";
                        if (!netWorkError && t instanceof ErrorResponseCodeException) {
                            msg += ((ErrorResponseCodeException) t).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }
}
