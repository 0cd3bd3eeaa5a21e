/*
 * Contract for MerchantRateModifyP: the rate list, a chosen normal rate with its list position, a
 * modify result message, and errors.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.RateModifyBean;
import com.garteza.superboss.present.MerchantRateModifyP;

import java.util.List;

public interface MerchantRateModifyV extends IView<MerchantRateModifyP> {

    void onError(String message);

    void onSuccess(List<RateModifyBean> bean);

    void onRateSelect(RateModifyBean.NormalRatesBean normalRatesBean, int position);

    void onModifySuccess(String msg);
}
