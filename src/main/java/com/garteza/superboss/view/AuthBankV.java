/*
 * Callbacks AuthBankP uses while binding a bank card: recognized ID card and bank card fields as
 * plain strings, an uploaded image path with its type, the bank list and the chosen bank, a
 * successful phone send, the finished binding, and errors.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.ReceiveScanBankBean;
import com.garteza.superboss.present.AuthBankP;

import java.util.List;

public interface AuthBankV extends IView<AuthBankP> {
    void onError(String message);

    void onRecIDCardSuccess(String name, String num, String validityPeriodStart, String validityPeriodEnd);

    void onRecBankCardSuccess(String bankName, String bankCode, String cardName);

    void onUploadImageSuccess(String idType, String path);

    void onGetBanksSuccess(List<ReceiveScanBankBean> banks);

    void onBankNameSelected(ReceiveScanBankBean bank);

    void onSendPhoneSuccess();

    void onBindSuccess();
}
