/*
 * Presenter for the bank card binding screen: it loads the user's saved card, lists the banks the
 * service supports, binds a new card, and reads a card number from a photo through the OCR SDK.
 * Each network method follows the same path. It fills a parameter map, adds a Sign value computed
 * over that map, then runs the service call through the XApi transformer, the scheduler and the
 * view's lifecycle binding. Results and errors go back to the bound BankCardBindActivity. The OCR
 * path reports back directly from the SDK callbacks.
 */
package com.garteza.superboss.present;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.garteza.baselib.T;
import com.garteza.superboss.bdocr.OCRManager;
import com.garteza.superboss.model.BankSupportBean;
import com.garteza.superboss.model.SettlementBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.BankCardBindActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardBindP extends XPresent<BankCardBindActivity> {

    /**
     * Sends only the logged-in UserId. On success the SettlementBean in the response data goes to
     * onGetBankSuccess. Every failure ends in onError with a single text message.
     */
    public void GetBankCard() {

        Map<String, Object> paramsMap = new HashMap();
        paramsMap.put("UserId", AppTools.getLoginBean().getUserId());

        // The signature is computed before Sign is put into the map, so it covers only the entries
        // added above it. Any new parameter must be put before this line to be part of the signed
        // set.
        String signToken = StringUtil.getSignToken(paramsMap, AppTools.getLoginBean().getToken());
        paramsMap.put("Sign", signToken);
        Api.getService()
                .GetBankCard(paramsMap)
                .compose(XApi.<BaseEntity<SettlementBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<SettlementBean>>getScheduler())
                .compose(getV().<BaseEntity<SettlementBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<SettlementBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<SettlementBean> t) throws Exception {
                        SettlementBean badges = t.getData();
                        getV().onGetBankSuccess(badges);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The network text is the default, so a failure that is neither a network
                        // error nor an ErrorResponseCodeException also shows it. Prefixing with ""
                        // turns a null server message into the string "null" rather than a null
                        // argument.
                        String msg = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) e).getMsg();
                        }
                        getV().onError(msg);
                    }
                });
    }

   public void recBankCard(String picPath) {

        // The result and error callbacks both check the view before touching it, because the
        // recognition result can arrive after the activity has started finishing.
        OCRManager.getInstance(getV()).recBankCard(getV(), picPath, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                // 读取识别结果
                String recResult = String.format(
                        "卡号：%s\n" +
                                "类型：%s\n" +
                                "发卡行：%s",
                        result.getBankCardNumber(),
                        result.getBankCardType().name(),
                        result.getBankName());
                // Spaces are stripped from the card number, so "1234 5678" reaches the view as
                // "12345678".
                String bancardNumber = result.getBankCardNumber().replaceAll(" ","");//去除空格

                // Returns before any UI call when the activity is gone or finishing, so such a
                // result is dropped and not logged.
                if (getV() == null || getV().isFinishing()) {
                    return;
                }
                // An empty number after stripping counts as a failed recognition, and the photo
                // path is not passed on.
                if(!TextUtils.isEmpty(bancardNumber)){
                    getV().onRecBankCardSuccess(bancardNumber,picPath);
                }else{
                    T.showShort(getV(),"识别失败");
                }
                XLog.d("识别银行卡结果：" + recResult);

            }

            @Override
            public void onError(OCRError error) {
                if (getV() == null || getV().isFinishing()) {
                    return;
                }
                // The SDK error code is appended to the failure text so the user sees which error
                // occurred.
                T.showShort(getV(),"识别失败" + error.getErrorCode());
                XLog.d("识别结果异常", error.getMessage());

            }

        });


    }

    //获取第三方支持的银行
    public void GetBanks() {

        // The request carries no user fields. The map is empty when it is signed, and the overload
        // used takes no login token.
        Map<String, Object> paramsMap = new HashMap();

        String signToken = StringUtil.getSignToken(paramsMap);
        paramsMap.put("Sign", signToken);
        Api.getService()
                .GetBanks(paramsMap)
                .compose(XApi.<BaseEntity<List<BankSupportBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<BankSupportBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<BankSupportBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<BankSupportBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<BankSupportBean>> t) throws Exception {
                        getV().onBankSupportSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Unlike GetBankCard, errors here are shown directly instead of going to
                        // the view. A non-network error that is not an ErrorResponseCodeException
                        // gets its own server-error text.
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


    //绑定银行卡
    public void BindBankCard(int BankId,String Phone, String CardNo) {

        // BankId is stored as a boxed int, while Phone and CardNo are stored as given. All four
        // entries must be in the map before signing.
        Map<String, Object> paramsMap = new HashMap();
        paramsMap.put("UserId", AppTools.getLoginBean().getUserId());
        paramsMap.put("BankId", BankId);
        paramsMap.put("Phone", Phone);
        paramsMap.put("CardNo", CardNo);

        String signToken = StringUtil.getSignToken(paramsMap,AppTools.getLoginBean().getToken());
        paramsMap.put("Sign", signToken);
        Api.getService()
                .BindBankCard(paramsMap)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(),"提交中..") {

                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The response data is ignored; only success itself is reported to the
                        // view.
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
