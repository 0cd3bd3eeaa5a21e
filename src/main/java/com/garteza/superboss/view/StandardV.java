/*
 * Declares the callbacks an implementing view provides and binds the view through IView to
 * StandardP: a StandardBean result, a list of SearchDateBean dates, and an error message.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.SearchDateBean;
import com.garteza.superboss.model.StandardBean;
import com.garteza.superboss.present.StandardP;

import java.util.List;

public interface StandardV extends IView<StandardP>{
    void onSuccess(StandardBean model);

    void onError(String message);

    void onDateSuccess(List<SearchDateBean> model);

}
