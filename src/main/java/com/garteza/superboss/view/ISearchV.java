/*
 * Search contract for PSearch, delivering pay-way options and query time options as two separate
 * lists.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.SearchDateBean;
import com.garteza.superboss.model.SearchPayWayBean;
import com.garteza.superboss.present.PSearch;

import java.util.List;

public interface ISearchV extends IView<PSearch> {
    void onPayWaySuccess(List<SearchPayWayBean> beans);

    void onQueryTimeSuccess(List<SearchDateBean> beans);
}
