/*
 * Receives the earnings overview, a page of wallet records through onListSuccess, or an error
 * message from EarningsFP.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.EarningsBean;
import com.garteza.superboss.model.WalletRecordBean;
import com.garteza.superboss.present.EarningsFP;

public interface EarningsFV extends IView<EarningsFP> {

    void onError(String message);

    void onSuccess(EarningsBean bean);

    void onListSuccess(WalletRecordBean bean);

}
