/*
 * Declares the callbacks an implementing view provides and binds the view through IView to
 * OrderFP: an OrderBean result, errors, and an order confirmation message.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.OrderBean;
import com.garteza.superboss.present.OrderFP;

public interface OrderFV extends IView<OrderFP>{

    void onSuccess(OrderBean model);

    /**
     * isMine and getState are queries answered by the implementing view; they return values
     * instead of receiving results.
     */
    boolean isMine();

    void onError(String message);

    void onOrderConfirmSuccess(String message);

    int getState();
}
