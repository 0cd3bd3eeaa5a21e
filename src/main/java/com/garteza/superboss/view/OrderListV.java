/*
 * Declares the contract for a filterable order list view and binds it through IView to OrderListP.
 * Result callbacks deliver an OrderListBean, enum options, active types, agents and a summary.
 * Selection callbacks report each chosen filter item. Getters return the current filter values.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.ActiveSummaryBean;
import com.garteza.superboss.model.ActiveTypeBean;
import com.garteza.superboss.model.AgentSimpleBean;
import com.garteza.superboss.model.EnumBean;
import com.garteza.superboss.model.OrderListBean;
import com.garteza.superboss.present.OrderListP;

import java.util.List;

public interface OrderListV extends IView<OrderListP>{

    void onSuccess(OrderListBean model);

    void onError(String message);

    void onEnumSuccess(EnumBean model);

    void onActiveTypeSuccess(List<ActiveTypeBean> data);

    void onAgentSuccess(List<AgentSimpleBean> data);

    /**
     * Apart from its own presenter and result types, the contract matches OrderGatherV; its
     * summary arrives as ActiveSummaryBean instead of GatherSummaryBean.
     */
    void onSummarySuccess(ActiveSummaryBean data);

    void onPosTypeSelect(EnumBean.KVBean data);

    void onTradeTypeSelect(EnumBean.KVBean data);

    void onPayWaySelect(EnumBean.KVBean data);

    void onActiveTypeSelect(ActiveTypeBean data);

    void onAgentSelect(AgentSimpleBean data);

    void onContainSelect(String item);

    /**
     * Dates and the merchant number are returned as Strings, while agent, active type, POS type
     * and contain-sub are returned as ints.
     */
    int getAgentId();

    int getActiveType();

    String getEndTime();

    String getStartTime();

    int getPosType();

    int getIsContainSub();

    String getMerchantNo();
}
