/*
 * Loads a paged voucher list and a list of query-time entries for StandardActivity. GetList sends
 * the filter values, the page index and the fixed page size from AppConstant, all signed with the
 * login token, and returns the StandardBean page to onSuccess. GetQueryTime fetches SearchDateBean
 * entries and passes a non-null list to onDateSuccess. Both requests are bound to the activity's
 * lifecycle. GetList reports failures through onError; GetQueryTime shows them as a toast.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.baselib.T;
import com.garteza.superboss.model.SearchDateBean;
import com.garteza.superboss.model.StandardBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.StandardActivity;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardP extends XPresent<StandardActivity> {

    /**
     * @param TerminalType 平台类型
     * @param RewardType   赏卷类型
     * @param QueryTime    查询时间标记
     * @param Content      查询内容
     * @param Index        页数
     *                     赏卷列表
     */
    public void GetList(int TerminalType, int RewardType, int QueryTime, String Content, int Index) {
        // Each filter value is put in the map as given, including a null Content, before the
        // signature is computed.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("TerminalType", TerminalType);
        map.put("RewardType", RewardType);
        map.put("QueryTime", QueryTime);
        map.put("Content", Content);
        map.put("Index", Index);
        // The page size is a constant, so the caller controls paging only through Index.
        map.put("Size", AppConstant.PAGESIZE);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetRewards(map)
                .compose(XApi.<BaseEntity<StandardBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<StandardBean>>getScheduler())
                .compose(getV()
                        .<BaseEntity<StandardBean>>bindToLifecycle()).subscribe(new BaseFlowAble<StandardBean>(getV()) {
            @Override
            protected void onSuccess(BaseEntity<StandardBean> t) throws Exception {
                // The page bean is passed on as received, possibly null.
                getV().onSuccess(t.getData());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                // A server error code yields its message; any other failure yields the network
                // text.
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
     * 获取查询时间标记
     */
    public void GetQueryTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetQueryTime(map)
                .compose(XApi.<BaseEntity<List<SearchDateBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<SearchDateBean>>>getScheduler())
                .compose(getV()
                        .<BaseEntity<List<SearchDateBean>>>bindToLifecycle()).subscribe(new BaseFlowAble<List<SearchDateBean>>(getV()) {
            @Override
            protected void onSuccess(BaseEntity<List<SearchDateBean>> t) throws Exception {
                // When the data is null, no view callback runs on success.
                if (t.getData() != null) {
                    getV().onDateSuccess(t.getData());
                }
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
                // Unlike GetList, which sends its failure text to onError, a failure here is only
                // shown as a toast.
                T.showShort(mContext, s);
            }
        });

    }

}
