/*
 * Declares a PayOrderDetailBean success callback and an error callback, and binds the view through
 * IView to TradeDetailP.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.PayOrderDetailBean;
import com.garteza.superboss.present.TradeDetailP;

public interface TradeDetailV extends IView<TradeDetailP> {

    void onSuccess(PayOrderDetailBean model);

    void onError(String message);


}
