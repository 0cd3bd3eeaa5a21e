/*
 * Order contract for CreateAgentOrderP: cart contents, the created order with its cart id, updated
 * cart counts per id, and errors.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.CartBean;
import com.garteza.superboss.model.CreateAgentOrderBean;
import com.garteza.superboss.model.CreateOrderResult;
import com.garteza.superboss.present.CreateAgentOrderP;

public interface CreateAgentOrderV extends IView<CreateAgentOrderP> {
    void onError(String message);

    /**
     * Deprecated overload; the CartBean version carries the cart data instead.
     */
    @Deprecated
    void onSuccess(CreateAgentOrderBean bean);

    void onSuccess(CartBean bean);

    void onCreateOrderSuccess(CreateOrderResult result, int cartId);

    void onUpdateSuccess(int id, Integer cartCount);
}
