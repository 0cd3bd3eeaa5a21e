/*
 * Contract for BankCardBindP: supported banks, a recognized card as a message and city, the saved
 * settlement card, binding success and errors, each through its own callback.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.BankSupportBean;
import com.garteza.superboss.model.SettlementBean;
import com.garteza.superboss.present.BankCardBindP;

import java.util.List;

public interface BankCardBindV extends IView<BankCardBindP> {

    void onError(String message);

    void onBankSupportSuccess(List<BankSupportBean> bankSupports);

    void onRecBankCardSuccess(String msg, String city);

    void onBindSuccess();

    void onGetBankSuccess(SettlementBean settlementBean);
}
