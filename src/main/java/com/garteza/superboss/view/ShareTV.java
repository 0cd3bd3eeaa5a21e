/*
 * Declares two callbacks and binds the view through IView to ShareTP: one receives a
 * ShareImageBean result, the other an error message.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.ShareImageBean;
import com.garteza.superboss.present.ShareTP;

public interface ShareTV extends IView<ShareTP>{

    void onSuccess(ShareImageBean model);
    void onError(String message);
}
