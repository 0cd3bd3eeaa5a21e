/*
 * Declares two callbacks and binds the view through IView to MyUserP: one receives a MyUserBean
 * result, the other an error message.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.MyUserBean;
import com.garteza.superboss.present.MyUserP;

public interface MyUserV extends IView<MyUserP>{

    void onSuccess(MyUserBean model);

    void onError(String message);

}
