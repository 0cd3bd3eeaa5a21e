/*
 * Reports results of photo uploads by type, avatar uploads by path, and nickname updates with a
 * message and description.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.present.MineDetailP;

public interface MineDetailV extends IView<MineDetailP> {
    void onUploadImageSuccess(String photoType, String path);

    void onUpNickNameSuccess(String msg, String des);

    void onUploadAvatarSuccess(String path);
}
