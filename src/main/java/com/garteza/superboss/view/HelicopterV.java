/*
 * Receives loaded HelicopterBean info, an upgrade result message or an error from HelicopterP.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.HelicopterBean;
import com.garteza.superboss.present.HelicopterP;

public interface HelicopterV extends IView<HelicopterP> {

    void onError(String message);

    void onUpgradeSuccess(String message);

    void onGetInfoSuccess(HelicopterBean bean);
}
