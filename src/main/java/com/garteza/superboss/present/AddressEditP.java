/*
 * Presenter for AddressEditActivity that loads area data, saves an address and deletes one, each
 * through a signed request map bound to the activity's lifecycle. Every failure handler builds its
 * message the same way: a default network tip, replaced by the server's message when the error is
 * an ErrorResponseCodeException and not a network error. Results go to onAreaSuccess,
 * onEditSuccess or onDelSuccess, and messages to onError.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.superboss.model.AddressBean;
import com.garteza.superboss.model.AreaBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.AddressEditActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressEditP extends XPresent<AddressEditActivity> {

    /**
     * Fetches the area list and hands it to onAreaSuccess as received.
     */
    public void GetAreas() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // Unlike the other requests here, this signature comes from the one-argument getSignToken,
        // without the login token.
        map.put("Sign", StringUtil.getSignToken(map));

        Api.getService()
                .GetAreas(map)
                .compose(XApi.<BaseEntity<List<AreaBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<AreaBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<AreaBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<AreaBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<AreaBean>> t) throws Exception {
                        getV().onAreaSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String tip = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException error = (ErrorResponseCodeException) e;
                            // A null server message is shown as the text "null", since it is
                            // concatenated onto an empty string.
                            tip = "" + error.getMsg();

                        }
                        getV().onError(tip);
                    }
                });
    }

    /**
     * Sends each field of the bean, its id as AddressId, and signs only after all of them are in
     * the map. The Integer in the response data goes to onEditSuccess, and a status text is passed
     * to BaseFlowAble while saving.
     */
    public void AddressEdit(AddressBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("AddressId", bean.getId());
        map.put("Provice", bean.getProvince());//省
        map.put("City", bean.getCity());//市
        map.put("Area", bean.getArea());//区
        map.put("Address", bean.getAddress());//地址
        map.put("Name", bean.getName());//联系人
        map.put("Phone", bean.getPhone());//手机号
        map.put("IsDefault", bean.getIsDefault());//是否为默认收货地址
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService()
                .AddressEdit(map)
                .compose(XApi.<BaseEntity<Integer>>getApiTransformer())
                .compose(XApi.<BaseEntity<Integer>>getScheduler())
                .compose(getV().<BaseEntity<Integer>>bindToLifecycle())
                .subscribe(new BaseFlowAble<Integer>(getV(), "保存中..") {
                    @Override
                    protected void onSuccess(BaseEntity<Integer> t) throws Exception {
                        getV().onEditSuccess(t.getData());

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String tip = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException error = (ErrorResponseCodeException) e;
                            tip = "" + error.getMsg();

                        }
                        getV().onError(tip);
                    }
                });
    }


    /**
     * The id is sent as a String here, while AddressEdit sends the bean's id as getId returns it.
     */
    public void DeleteAddress(int AddressId) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("AddressId", AddressId + "");
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService()
                .DeleteAddress(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "删除中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The String in the response is ignored; the view receives the id passed
                        // to this method.
                        getV().onDelSuccess(AddressId);

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String tip = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException error = (ErrorResponseCodeException) e;
                            tip = "" + error.getMsg();

                        }
                        getV().onError(tip);
                    }
                });
    }
}
