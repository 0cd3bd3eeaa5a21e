/*
 * Receives an error message or the DataBean loaded by DataP.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.DataBean;
import com.garteza.superboss.present.DataP;

public interface DataV extends IView<DataP> {

    void onError(String message);

    void onSuccess(DataBean bean);
}
