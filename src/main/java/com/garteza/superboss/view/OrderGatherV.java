/*
 * Declares the contract for a filterable order summary view and binds it through IView to
 * OrderGatherP. Result callbacks deliver the order data, enum options, active types, agents and a
 * GatherSummaryBean summary. Selection callbacks report each chosen filter item. Getters hand the
 * current filter values back to the caller.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.ActiveTypeBean;
import com.garteza.superboss.model.AgentSimpleBean;
import com.garteza.superboss.model.EnumBean;
import com.garteza.superboss.model.GatherSummaryBean;
import com.garteza.superboss.model.OrderGatherBean;
import com.garteza.superboss.present.OrderGatherP;

import java.util.List;

public interface OrderGatherV extends IView<OrderGatherP> {

    void onSuccess(OrderGatherBean model);

    void onError(String message);

    void onEnumSuccess(EnumBean model);

    void onActiveTypeSuccess(List<ActiveTypeBean> data);

    void onAgentSuccess(List<AgentSimpleBean> data);

    void onSummarySuccess(GatherSummaryBean data);

    /**
     * The POS type, trade type and pay way selections all arrive as EnumBean.KVBean, so their
     * handlers are told apart by method name, not by parameter type.
     */
    void onPosTypeSelect(EnumBean.KVBean data);

    void onTradeTypeSelect(EnumBean.KVBean data);

    void onPayWaySelect(EnumBean.KVBean data);

    void onActiveTypeSelect(ActiveTypeBean data);

    void onAgentSelect(AgentSimpleBean data);

    void onContainSelect(String item);

    /**
     * The getters return the current filter state: start and end times as Strings, the merchant
     * number as a String, and agent, active type, POS type and contain-sub as ints.
     */
    int getAgentId();

    int getActiveType();

    String getEndTime();

    String getStartTime();

    int getPosType();

    int getIsContainSub();

    String getMerchantNo();
}
