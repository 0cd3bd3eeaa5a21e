/*
 * Contract between a cashback query screen and its presenter ActiveCashbackP, typed through IView.
 * The get methods expose the screen's filter values as strings and int codes. The on methods
 * receive agent lists, enum options, active types, results, summaries, errors and picker
 * selections.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.ActiveCashbackBean;
import com.garteza.superboss.model.ActiveSummaryBean;
import com.garteza.superboss.model.ActiveTypeBean;
import com.garteza.superboss.model.AgentSimpleBean;
import com.garteza.superboss.model.EnumBean;
import com.garteza.superboss.present.ActiveCashbackP;

import java.util.List;

public interface ActiveCashbackV extends IView<ActiveCashbackP> {
    String getMerchantName();

    int getRepeatState();

    String getStartTime();

    String getEndTime();

    int getPosType();

    int getActiveType();

    int getAgentId();

    String getTerminalId();

    int getIsContainSub();

    void onAgentSuccess(List<AgentSimpleBean> agents);

    void onError(String message);

    void onSuccess(ActiveCashbackBean bean);

    void onEnumSuccess(EnumBean enumBean);

    void onPosTypeSelect(EnumBean.KVBean posType);

    void onRepeatStateSelect(EnumBean.KVBean repeatState);

    void onActiveTypeSuccess(List<ActiveTypeBean> activeTypeBeans);

    void onActiveTypeSelect(ActiveTypeBean activeType);

    /**
     * Unlike the other picker callbacks, this one receives the chosen display text rather than a
     * bean.
     */
    void onContainSelect(String selectedText);

    void onAgentSelect(AgentSimpleBean agent);

    void onSummarySuccess(ActiveSummaryBean summaryBean);
}
