/*
 * Declares a callback receiving a list of UpgradeRecordsBean entries and an error callback, and
 * binds the view through IView to UpgradeRecordsP.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.UpgradeRecordsBean;
import com.garteza.superboss.present.UpgradeRecordsP;

import java.util.List;

public interface UpgradeRecordsV extends IView<UpgradeRecordsP>{


    void onSuccess(List<UpgradeRecordsBean> model);

    void onError(String message);

}
