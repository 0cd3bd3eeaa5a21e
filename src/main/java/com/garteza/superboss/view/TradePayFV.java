/*
 * Declares a callback receiving a list of TradePayBean entries and an error callback, and binds
 * the view through IView to TradePayFP.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.TradePayBean;
import com.garteza.superboss.present.TradePayFP;

import java.util.List;

public interface TradePayFV extends IView<TradePayFP> {
    void onSuccess(List<TradePayBean> model);

    void onError(String message);
}
