/*
 * Contract between a merchant list screen and MerchantManagerP. The get methods expose name,
 * phone, time range, POS type, agent, terminal and contain-sub filters. The on methods receive
 * agents, enum options, merchant results, errors and picker selections.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.AgentSimpleBean;
import com.garteza.superboss.model.EnumBean;
import com.garteza.superboss.model.MerchantBean;
import com.garteza.superboss.present.MerchantManagerP;

import java.util.List;

public interface MerchantManagerV extends IView<MerchantManagerP> {
    String getMerchantName();

    String getPhone();

    String getStartTime();

    String getEndTime();

    int getPosType();

    int getAgentId();

    String getTerminalId();

    int getIsContainSub();

    void onAgentSuccess(List<AgentSimpleBean> agents);

    void onError(String message);

    void onSuccess(MerchantBean bean);

    void onEnumSuccess(EnumBean enumBean);

    void onPosTypeSelect(EnumBean.KVBean posType);

    void onContainSelect(String selectedText);

    void onAgentSelect(AgentSimpleBean agent);
}
