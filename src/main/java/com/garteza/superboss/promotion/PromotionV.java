package com.garteza.superboss.promotion;

import cn.droidlover.xdroidmvp.mvp.IView;

import java.util.List;

/**
 * View of the promotion screens, fed by PromotionP.
 */
public interface PromotionV extends IView<PromotionP> {

    void onSuccess(List<PromotionLeftBean> data);

    void onListSuccess(PromotionListBean data);

    void onGroupSuccess(List<GroupDetailBean> data);

    void onError(String message);
}
