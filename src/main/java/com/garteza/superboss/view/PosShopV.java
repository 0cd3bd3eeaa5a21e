/*
 * Declares the callbacks an implementing view provides and binds the view through IView to
 * PosSHopP: cart add and cart count results, a PosListBean list, and errors.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.PosListBean;
import com.garteza.superboss.present.PosSHopP;

public interface PosShopV extends IView<PosSHopP>{

    /**
     * data is a boxed Integer and arrives together with fId; unboxing it without a null check
     * throws NullPointerException if null is passed.
     */
    void onAddCartSuccess(int fId, Integer data);

    void onSuccess(PosListBean model);

    void onError(String message);

    void onCartCountSuccess(Integer data);
}
