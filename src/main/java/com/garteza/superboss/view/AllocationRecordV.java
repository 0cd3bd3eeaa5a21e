/*
 * Contract for AllocationRecordP: an error message, the ReceiveRecordBean of records, or a list of
 * SearchDateBean date options, each through its own callback.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.ReceiveRecordBean;
import com.garteza.superboss.model.SearchDateBean;
import com.garteza.superboss.present.AllocationRecordP;

import java.util.List;

public interface AllocationRecordV extends IView<AllocationRecordP> {

    void onError(String message);

    void onSuccess(ReceiveRecordBean bean);

    void onDateSuccess(List<SearchDateBean> beans);
}
