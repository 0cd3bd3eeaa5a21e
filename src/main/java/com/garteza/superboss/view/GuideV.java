/*
 * Empty contract that only ties a guide screen to GuideP.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.present.GuideP;

public interface GuideV extends IView<GuideP> {
}
