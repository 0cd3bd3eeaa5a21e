/*
 * Contract for DepositTP, with a separate success callback for the deposit summary, its record
 * list and its used-record list, plus one error callback shared by all three.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.DepositBean;
import com.garteza.superboss.model.DepositRecordBean;
import com.garteza.superboss.model.DepositUsedRecordBean;
import com.garteza.superboss.present.DepositTP;

public interface DepositTV extends IView<DepositTP> {

    void onError(String message);

    void onDepositSuccess(DepositBean bean);

    void onDepositRecordSuccess(DepositRecordBean bean);

    void onDepositUsedRecordSuccess(DepositUsedRecordBean bean);

}
