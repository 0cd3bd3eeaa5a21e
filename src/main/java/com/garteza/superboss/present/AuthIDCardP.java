/*
 * Presenter for an ID-card verification view that chains OCR and upload. recIDCard reads a photo,
 * turns a successful read into a Base64 image and passes it straight to UploadImage. UploadImage
 * returns the server's data to the view along with the recognised name and number. BindUser and
 * UpdateUser then submit the identity data. Lifecycle binding and toasts use the provider and
 * context given to the constructor, and the attached view is used only for success callbacks.
 */
package com.garteza.superboss.present;

import android.content.Context;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.baselib.T;
import com.garteza.superboss.bdocr.OCRManager;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.BitmapUtils;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.AuthIDCardV;

import java.util.HashMap;
import java.util.Map;

public class AuthIDCardP extends XPresent<AuthIDCardV> {

    /**
     * Supplies bindToLifecycle for every request made here, so requests end with this provider's
     * lifecycle rather than with the attached view.
     */
    private LifecycleProvider mProvider;
    /**
     * Used for the OCR manager, the progress dialogs and every toast.
     */
    private Context mContext;

    public AuthIDCardP(LifecycleProvider provider, Context context) {
        mProvider = provider;
        mContext = context;
    }

    public void recIDCard(String contentType, String filePath) {
        OCRManager.getInstance(mContext).recIDCard(contentType, filePath, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // Only a non-null result whose contentType is "front" or "back" can lead to an
                // upload. Any other value does nothing after logging.
                if (result != null) {
                    XLog.d("识别结果", "filePath->" + result.toString());
                    final Word wordCardId = result.getIdNumber();
                    final Word wordCardName = result.getName();
                    String IDCard = "";
                    String trueName = "";
                    if (wordCardId != null) {
                        IDCard = wordCardId.getWords();
                    }
                    if (wordCardName != null) {
                        trueName = wordCardName.getWords();
                    }
                    // The front side needs both the number and the name. If either is empty,
                    // nothing is uploaded and a partly read card stops here with a toast.
                    if ("front".equals(contentType)) {
                        if (TextUtils.isEmpty(IDCard) || TextUtils.isEmpty(trueName)) {
                            T.showShort(mContext, "识别失败");
                            return;
                        }
                        // The file is Base64-encoded only after OCR succeeds. An empty encoding
                        // aborts before any request is made.
                        String ImageStr = BitmapUtils.getImageBase64Str(filePath);
                        if (TextUtils.isEmpty(ImageStr)) {
                            T.showShort(mContext, "图片信息错误");
                            return;
                        }
                        // Name and number travel in the varargs front in that order, so the view
                        // receives front[0] as the name and front[1] as the number. The back-side
                        // upload passes an empty array.
                        UploadImage(filePath, ImageStr, contentType, trueName, IDCard);
                    } else if ("back".equals(contentType)) {
                        String ImageStr = BitmapUtils.getImageBase64Str(filePath);
                        if (TextUtils.isEmpty(ImageStr)) {
                            T.showShort(mContext, "图片信息错误");
                            return;
                        }
                        UploadImage(filePath, ImageStr, contentType);
                    }
                }

            }

            @Override
            public void onError(OCRError error) {
                // An OCR error only toasts and logs; no upload is started.
                T.showShort(mContext, "失败：" + error.getMessage());
                XLog.d("识别结果异常", error.getMessage());
            }
        });
    }

    /**
     * Uploads the encoded image and forwards filePath, the server's data, contentType and the
     * unchanged front values to onUploadImageSuccess.
     */
    public void UploadImage(String filePath, String ImageStr, String contentType, String... front) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        // Sign is taken before Image is added, so only UserId is in the map being signed.
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        params.put("Image", ImageStr);
        Api.getService().UploadImage(params)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext, "检测中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onUploadImageSuccess(filePath, t.getData(), contentType, front);

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else if (e instanceof ErrorResponseCodeException) {
                            T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                        } else {
                            T.showShort(mContext, "服务器异常");
                        }
                    }
                });
    }

    /**
     * Unlike the activity presenter's BindUser, IDCardInHand is always sent empty. It is still put
     * before Sign, so the empty value is part of the signed map.
     */
    public void BindUser(String RealName, String IDCard, String IDCardFront, String IDCardBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("RealName", RealName);
        params.put("IDCard", IDCard);
        params.put("IDCardFront", IDCardFront);
        params.put("IDCardBack", IDCardBack);
        params.put("IDCardInHand", "");
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService().BindUser(params)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext, "提交中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onBindSuccess();

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else if (e instanceof ErrorResponseCodeException) {
                            T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                        } else {
                            T.showShort(mContext, "服务器异常");
                        }
                    }
                });
    }

    /**
     * Sends only the name and ID number, and reports success through onBindSuccess, the same
     * callback as BindUser.
     */
    public void UpdateUser(String RealName, String IDCard) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("RealName", RealName);
        params.put("IDCard", IDCard);
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService().UpdateUser(params)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext, "提交中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onBindSuccess();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else if (e instanceof ErrorResponseCodeException) {
                            T.showShort(mContext, "" + ((ErrorResponseCodeException) e).getMsg());
                        } else {
                            T.showShort(mContext, "服务器异常");
                        }
                    }
                });
    }
}
