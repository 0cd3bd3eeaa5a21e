/*
 * Declares a callback receiving a list of TradeSettleBean entries and an error callback, and binds
 * the view through IView to TradeAccountFP.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.TradeSettleBean;
import com.garteza.superboss.present.TradeAccountFP;

import java.util.List;

public interface TradeAccountFV extends IView<TradeAccountFP> {
    void onSuccess(List<TradeSettleBean> model);

    void onError(String message);
}
