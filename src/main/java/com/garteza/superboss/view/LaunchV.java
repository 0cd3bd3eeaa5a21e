/*
 * Receives errors, launch entries, or region items with an int tag, through two onSuccess
 * overloads told apart by their parameters.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.city.RegionBean;
import com.garteza.superboss.model.LaunchBean;
import com.garteza.superboss.present.LaunchP;

import java.util.List;

public interface LaunchV extends IView<LaunchP> {

    void onError(String message);

    void onSuccess(List<RegionBean.RegionItem> data, int tag);

    void onSuccess(List<LaunchBean> launches);
}
