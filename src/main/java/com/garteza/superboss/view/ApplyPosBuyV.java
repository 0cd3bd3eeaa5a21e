/*
 * onGetInfoSuccess delivers purchase details, onBuySuccess the CreateOrderResult of a placed
 * order, and onError any failure.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.ApplyPosBuyBean;
import com.garteza.superboss.model.CreateOrderResult;
import com.garteza.superboss.present.ApplyPosBuyP;

public interface ApplyPosBuyV extends IView<ApplyPosBuyP> {

    void onError(String message);

    void onGetInfoSuccess(ApplyPosBuyBean bean);

    void onBuySuccess(CreateOrderResult bean);
}
