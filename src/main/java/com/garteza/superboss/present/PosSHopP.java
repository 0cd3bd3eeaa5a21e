/*
 * Serves PosShopActivity: it loads the cart item count and the product list, and adds a product to
 * the cart. It holds no provider or context of its own. The attached activity, reached through
 * getV(), serves as lifecycle provider, as the context given to BaseFlowAble and as the target of
 * each callback. A view must therefore be attached before any method is called. Each request signs
 * a map of the user id plus its own keys with the login token, and every failure is reported
 * through onError.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.superboss.model.PosListBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.PosShopActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class PosSHopP extends XPresent<PosShopActivity> {
    public void GetCartCount() {
        final Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        // getV() is read three times while the chain is built and again in the callbacks, so one
        // activity acts as lifecycle provider, as context and as receiver of the result.
        Api.getService().GetCartCount(map)
                .compose(XApi.<BaseEntity<Integer>>getApiTransformer())
                .compose(XApi.<BaseEntity<Integer>>getScheduler())
                .compose(getV().<BaseEntity<Integer>>bindToLifecycle())
                .subscribe(new BaseFlowAble<Integer>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<Integer> t) throws Exception {
                        // The count is forwarded as returned, with no null check on the payload.
                        getV().onCartCountSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException exception = (ErrorResponseCodeException) e;
                            msg = "" + exception.getMsg();
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * position is final so the callback can hand it back with the result, letting the view match
     * the result to the item at that position. It is never sent to the server.
     */
    public void AddCart(final int position, int GoodsId) {
        final Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("GoodsId", GoodsId);
        // The signature covers UserId and GoodsId, the two keys put before it.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().AddCart(map)
                .compose(XApi.<BaseEntity<Integer>>getApiTransformer())
                .compose(XApi.<BaseEntity<Integer>>getScheduler())
                .compose(getV().<BaseEntity<Integer>>bindToLifecycle())
                .subscribe(new BaseFlowAble<Integer>(getV(), "添加到购物车中..") {
                    @Override
                    protected void onSuccess(BaseEntity<Integer> t) throws Exception {
                        // The Integer returned by AddCart goes to the view together with the
                        // position captured when the call was made.
                        getV().onAddCartSuccess(position,t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException exception = (ErrorResponseCodeException) e;
                            msg = "" + exception.getMsg();
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * Fetches the product list with only the user id signed. The PosListBean goes to onSuccess
     * without a null check.
     */
    public void GetList() {
        final Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetPosList(map)
                .compose(XApi.<BaseEntity<PosListBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<PosListBean>>getScheduler())
                .compose(getV().<BaseEntity<PosListBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<PosListBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<PosListBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        // The default text stays unless the server returned an
                        // ErrorResponseCodeException outside a network error.
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException exception = (ErrorResponseCodeException) e;
                            msg = "" + exception.getMsg();
                        }
                        getV().onError(msg);
                    }
                });
    }
}
