/*
 * Fetches the data summary for the logged-in user and hands it to the attached DataFragment. It
 * takes the lifecycle binding and the subscriber's Context from the fragment, so GetData should
 * only be called while a view is attached. Failures are turned into a message by
 * AppTools.getFailureMessage rather than by inline checks.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.superboss.model.DataBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.uis.DataFragment;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class DataP extends XPresent<DataFragment> {

    public void GetData() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // Sign goes in after UserId so the map passed to getSignToken includes it.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().Data(map)
                .compose(XApi.<BaseEntity<DataBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<DataBean>>getScheduler())
                .compose(getV().<BaseEntity<DataBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<DataBean>(getV().getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<DataBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
