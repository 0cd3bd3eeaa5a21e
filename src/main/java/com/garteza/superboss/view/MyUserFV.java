/*
 * Declares the callbacks an implementing view provides and binds the view through IView to
 * MyUserFP: a MyUserSubBean list result, LevelInfoBean data, an error message, and a level
 * revision result.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.LevelInfoBean;
import com.garteza.superboss.model.MyUserSubBean;
import com.garteza.superboss.present.MyUserFP;

public interface MyUserFV extends IView<MyUserFP>{
    void onListSuccess(MyUserSubBean model);

    void onError(String message);

    void onLevelInfoSuccess(LevelInfoBean model);

    void onReviseLevelSuccess(String userClass, int i, String message);
}
