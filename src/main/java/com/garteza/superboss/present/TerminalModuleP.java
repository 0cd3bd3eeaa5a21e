/*
 * Presenter that makes two signed requests for a given POS type and terminal type: the module list
 * and a POS count. Each builds a map with the logged-in user's id and the filters, then signs it
 * with the login token before adding Sign. Each binds the call to the TerminalModulesActivity
 * view, which also serves as the Context for BaseFlowAble. Both results go to the view's onSuccess
 * and both failures to onError, so the view tells the results apart by which onSuccess overload
 * receives them.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.superboss.model.TerminalModuleBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.TerminalModulesActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TerminalModuleP extends XPresent<TerminalModulesActivity> {

    /**
     * Requests the module list, with Position fixed at 0 alongside the type filters.
     */
    public void getList(int PosType, int TerminalType) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        String Sign = "";
        params.put("Position", 0);
        params.put("PosType", PosType);
        params.put("TerminalType", TerminalType);
        // Signed before Sign is put in, so the signature covers UserId, Position, PosType and
        // TerminalType only.
        Sign = StringUtil.getSignToken(params, AppTools.getLoginBean().getToken());
        params.put("Sign", Sign);
        Api.getService()
                .GetTerminalModules(params)
                .compose(XApi.<BaseEntity<List<TerminalModuleBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<TerminalModuleBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<TerminalModuleBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<TerminalModuleBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<TerminalModuleBean>> data) throws Exception {
                        getV().onSuccess(data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean netWorkError) throws Exception {
                        String msg = "";
                        // A server error response passes its own message on; a network error or
                        // any other exception becomes the fixed network-failure text.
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
     * Requests the POS count for the same filters but without the Position field that getList
     * sends. The PosCountBean result goes to the view's onSuccess overload for that type.
     */
    public void GetPosCount(int PosType, int TerminalType) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        String Sign = "";
        params.put("PosType", PosType);
        params.put("TerminalType", TerminalType);
        Sign = StringUtil.getSignToken(params, AppTools.getLoginBean().getToken());
        params.put("Sign", Sign);
        Api.getService()
                .GetV5PosData(params)
                .compose(XApi.<BaseEntity<PosCountBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<PosCountBean>>getScheduler())
                .compose(getV().<BaseEntity<PosCountBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<PosCountBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<PosCountBean> data) throws Exception {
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
