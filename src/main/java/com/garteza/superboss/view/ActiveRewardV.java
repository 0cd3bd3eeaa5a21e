/*
 * Contract between an active-reward screen and its presenter ActiveRewardP, bound through the
 * IView type parameter. The get methods expose current filter values, and the on methods receive
 * loaded data, errors and picker selections. It matches the cashback contract but adds a period
 * type.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.ActiveRewardBean;
import com.garteza.superboss.model.ActiveSummaryBean;
import com.garteza.superboss.model.ActiveTypeBean;
import com.garteza.superboss.model.AgentSimpleBean;
import com.garteza.superboss.model.EnumBean;
import com.garteza.superboss.present.ActiveRewardP;

import java.util.List;

public interface ActiveRewardV extends IView<ActiveRewardP> {
    String getMerchantName();

    int getRepeatState();

    String getStartTime();

    String getEndTime();

    int getPosType();

    int getActiveType();

    int getAgentId();

    String getTerminalId();

    int getIsContainSub();

    /**
     * Extra filter absent from the cashback contract, paired with onPeriodTypeSelect.
     */
    int getPeriodType();

    void onAgentSuccess(List<AgentSimpleBean> agents);

    void onError(String message);

    void onSuccess(ActiveRewardBean bean);

    void onEnumSuccess(EnumBean enumBean);

    void onPeriodTypeSelect(EnumBean.KVBean periodType);

    void onPosTypeSelect(EnumBean.KVBean posType);

    void onRepeatStateSelect(EnumBean.KVBean repeatState);

    void onActiveTypeSuccess(List<ActiveTypeBean> activeTypeBeans);

    void onActiveTypeSelect(ActiveTypeBean activeType);

    void onContainSelect(String selectedText);

    void onAgentSelect(AgentSimpleBean agent);

    void onSummarySuccess(ActiveSummaryBean summaryBean);
}
