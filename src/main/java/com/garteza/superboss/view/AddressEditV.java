/*
 * Callbacks AddressEditP uses to return an error, area options, and the result of saving (with a
 * tag) or deleting (with an id).
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.AreaBean;
import com.garteza.superboss.present.AddressEditP;

import java.util.List;

public interface AddressEditV extends IView<AddressEditP> {
    void onError(String message);

    void onAreaSuccess(List<AreaBean> areaList);

    void onEditSuccess(int tag);

    void onDelSuccess(int id);
}
