/*
 * Loads pages of terminal records for a TerminalActivatedFV view. Both request methods send the
 * user id, the three type filters, free-text Content, the page index and a fixed page size, plus a
 * Sign derived from those values and the login token, to GetV5Terminals. Each one delivers the
 * page to onSuccess or a message to onError. mProvider binds every request to the host lifecycle.
 */
package com.garteza.superboss.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.TerminalActivatedFV;

import java.util.HashMap;
import java.util.Map;

public class TerminalActivatedFP extends XPresent<TerminalActivatedFV> {
    /**
     * Lifecycle provider composed into each request so responses stop reaching the view once the
     * host ends.
     */
    private LifecycleProvider mProvider;
    private Context mContext;

    public TerminalActivatedFP(LifecycleProvider mProvider, Context context) {
        this.mProvider = mProvider;
        this.mContext = context;
    }

    /**
     * Index picks the page while Size stays at AppConstant.PAGESIZE, so the caller must advance
     * Index for further pages.
     */
    public void GetList(int PosType,int UsedType, int TerminalType,int Index, String Content) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());

        map.put("UsedType", UsedType);
        map.put("PosType",  PosType);
        map.put("TerminalType", TerminalType);

        // Content is put exactly as given, so a null or empty search string is sent as that value
        // and is included when Sign is computed.
        map.put("Content", Content);
        map.put("Index", Index);
        map.put("Size", AppConstant.PAGESIZE);
        // Sign is added after every other parameter, so all filters, paging values and Content are
        // in the map it is derived from.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        // The payload goes to onSuccess without a null check, and failures reach onError with the
        // server message or a fixed network text.
        Api.getService().GetV5Terminals(map).compose(XApi.<BaseEntity<TerminalActivatedBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<TerminalActivatedBean>>getScheduler())
                .compose(mProvider.<BaseEntity<TerminalActivatedBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<TerminalActivatedBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<TerminalActivatedBean> data) throws Exception {
                        getV().onSuccess(data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable error, boolean isNetWorkError) throws Exception {
                        String msg;
                        // Only a non-network ErrorResponseCodeException carries the server's own
                        // message; a null message becomes the string "null" through the
                        // concatenation.
                        if (!isNetWorkError && error instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) error).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * Sends the same parameters to the same GetV5Terminals endpoint as GetList and reports through
     * the same onSuccess and onError callbacks.
     */
    public void GetActivatedList(int PosType,int UsedType, int TerminalType,int Index, String Content) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());

        map.put("UsedType", UsedType);
        map.put("PosType",  PosType);
        map.put("TerminalType", TerminalType);

        map.put("Content", Content);
        map.put("Index", Index);
        map.put("Size", AppConstant.PAGESIZE);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetV5Terminals(map).compose(XApi.<BaseEntity<TerminalActivatedBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<TerminalActivatedBean>>getScheduler())
                .compose(mProvider.<BaseEntity<TerminalActivatedBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<TerminalActivatedBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<TerminalActivatedBean> data) throws Exception {
                        getV().onSuccess(data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable error, boolean isNetWorkError) throws Exception {
                        String msg;
                        if (!isNetWorkError && error instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) error).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }

}
