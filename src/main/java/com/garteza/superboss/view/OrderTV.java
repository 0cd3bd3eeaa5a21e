/*
 * Declares the callbacks an implementing view provides and binds the view through IView to
 * OrderTP: order detail, order confirmation, service order and image upload results, plus errors.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.OrderDetailBean;
import com.garteza.superboss.present.OrderTP;

public interface OrderTV extends IView<OrderTP>{

    void onOrderConfirmSuccess(String message);

    void onError(String message);

    void onOrderDetailSuccess(OrderDetailBean model);

    void onServiceOrderSuccess(String message);

    /**
     * The image string and the orderPrice arrive together in this one call.
     */
    void onUploadImageSuccess(String image, String orderPrice);
}
