/*
 * Presenter for one order's actions: loading its detail, confirming it, submitting a service
 * request with an image and remark, and uploading that image. Each call builds a map signed with
 * the login token and passes through the shared XApi transformer and scheduler. Lifecycle binding
 * and the context for subscribers come from the constructor instead of from the view, while
 * results still go to the attached OrderTV through getV(). Image upload returns the server's value
 * so it can be passed on to ServiceOrder.
 */
package com.garteza.superboss.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.baselib.T;
import com.garteza.superboss.model.OrderDetailBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.OrderTV;

import java.util.HashMap;
import java.util.Map;

public class OrderTP extends XPresent<OrderTV> {

    /**
     * Supplies bindToLifecycle for every request, so responses stop being delivered once that
     * owner's lifecycle ends.
     */
    private LifecycleProvider  mProvider;
    /**
     * Context used to build each BaseFlowAble subscriber and, in UploadImage, to show toasts
     * directly.
     */
    private Context mContext;

    /**
     * Both arguments must be non-null before any request method runs, since each request
     * dereferences them.
     */
    public OrderTP(LifecycleProvider provider, Context context){
        mProvider = provider;
        mContext = context;
    }

    /**
     * Loads the detail for one order id and passes it to onOrderDetailSuccess; network errors keep
     * the fixed message, and server errors supply their own text.
     */
    public void BuyOrderDetail(int OrderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("OrderId", OrderId);
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService()
                .ShopOrderDetail(params)
                .compose(XApi.<BaseEntity<OrderDetailBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<OrderDetailBean>>getScheduler())
                .compose(mProvider.<BaseEntity<OrderDetailBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<OrderDetailBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<OrderDetailBean> t) throws Exception {
                        getV().onOrderDetailSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                // Concatenation with "" means a null server message reaches
                                // onError as the text "null".
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * Sends a confirmation for the order and hands the server's string data to
     * onOrderConfirmSuccess; it is signed over UserId and OrderId only.
     */
    public void ConfirmOrder(int OrderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("OrderId", OrderId);
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService()
                .ConfirmOrder(params)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onOrderConfirmSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * ImageUrl and Remark are put into the map before signing, so both are part of the signature
     * along with UserId and OrderId.
     */
    public void ServiceOrder(int OrderId, String ImageUrl, String Remark) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("OrderId", OrderId);
        params.put("ImageUrl", ImageUrl);
        params.put("Remark", Remark);
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService()
                .ServiceOrder(params)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onServiceOrderSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * localUrl is not sent; it is handed back with the server's result so the view can pair the
     * local file with the returned value.
     */
    public void UploadImage(String localUrl,  String Image) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        // The signature is computed before Image is added, so it covers only UserId and the image
        // data is not signed.
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        params.put("Image", Image);
        Api.getService()
                .UploadImage(params)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onUploadImageSuccess(localUrl, t.getData());
                    }

                    // Unlike the other requests, failures here are shown as toasts instead of
                    // going to onError, and any error that is neither a network error nor an
                    // ErrorResponseCodeException shows a separate server-error message.
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else {
                            if (e instanceof ErrorResponseCodeException) {
                                T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                            } else {
                                T.showShort(mContext, "服务器异常");
                            }
                        }
                    }
                });
    }

}
