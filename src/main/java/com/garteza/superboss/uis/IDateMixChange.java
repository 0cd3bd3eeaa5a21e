/*
 * Callback for combined date and pay-way search changes, which also exposes the current date and
 * pay-way beans.
 */
package com.garteza.superboss.uis;

import com.garteza.superboss.model.SearchDateBean;
import com.garteza.superboss.model.SearchPayWayBean;

/**
 * 带支付方式 + 日期搜索
 */

public interface IDateMixChange {
    void onDateChange(SearchDateBean timeBean, SearchPayWayBean payWayBean);


    SearchDateBean getDateBean();

    SearchPayWayBean getPayWayBean();
}
