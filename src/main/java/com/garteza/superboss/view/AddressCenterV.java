/*
 * Screen contract for AddressCenterP: it receives either an error message or the loaded address
 * list.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.AddressBean;
import com.garteza.superboss.present.AddressCenterP;

import java.util.List;

public interface AddressCenterV extends IView<AddressCenterP> {
    void onError(String message);

    void onSuccess(List<AddressBean> addressList);
}
