/*
 * Contract for EarningsDetailTP; onSuccess is overloaded, so a detail bean and a list of summary
 * beans resolve to different methods by argument type.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.EarningsDetailBean;
import com.garteza.superboss.model.EarningsSummaryBean;
import com.garteza.superboss.present.EarningsDetailTP;

import java.util.List;

public interface EarningsDetailTV extends IView<EarningsDetailTP> {

    void onSuccess(EarningsDetailBean bean);

    void onSuccess(List<EarningsSummaryBean> result);

    void onError(String message);
}
