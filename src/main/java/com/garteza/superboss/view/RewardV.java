/*
 * Declares the callbacks an implementing view provides and binds the view through IView to
 * RewardP: a RewardBean list, a RewardActivatedBean list, a single RewardDetailBean, and an error
 * message.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.LuckWinBean;
import com.garteza.superboss.model.RewardActivatedBean;
import com.garteza.superboss.model.RewardBean;
import com.garteza.superboss.model.RewardDetailBean;
import com.garteza.superboss.present.RewardP;

import java.util.List;

public interface RewardV extends IView<RewardP> {

    void onSuccess(List<RewardBean> model);

    void onError(String message);

    void onActivatedSuccess(List<RewardActivatedBean> model);

    void onDetailSuccess(RewardDetailBean model);

    /**
     * The LuckWinBean result is delivered through onADSuccess, not through an onSuccess overload.
     */
    void onADSuccess(LuckWinBean model);

}
