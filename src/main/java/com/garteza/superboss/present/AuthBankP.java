/*
 * Presenter for AuthBankActivity that drives bank-card and ID-card authentication. It fetches the
 * supported bank list and shows it as a bottom-sheet picker, runs OCR on bank-card and ID-card
 * photos, sends phone codes, uploads images and submits identity data. Each network method builds
 * a parameter map and adds a Sign entry computed from the entries already in it, using the login
 * token for the logged-in calls. It then pipes the service call through the API transformer, the
 * scheduler and the activity's lifecycle binding before subscribing. Results reach the view only
 * through callbacks, and failures become a view error or a short toast.
 */
package com.garteza.superboss.present;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.garteza.baselib.T;
import com.garteza.superboss.bdocr.OCRManager;
import com.garteza.superboss.model.ReceiveScanBankBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.AuthBankActivity;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthBankP extends XPresent<AuthBankActivity> {

    /**
     * Requests the banks the server supports for the logged-in user. The result arrives
     * asynchronously through onGetBanksSuccess or onError, not as a return value.
     */
    public void GetBanks() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        // Sign is computed from the map as it stands at this point, so it covers only UserId. Any
        // parameter put before this line would also enter the signature.
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService().CatGetBanks(params)
                .compose(XApi.<BaseEntity<List<ReceiveScanBankBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<ReceiveScanBankBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<ReceiveScanBankBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<ReceiveScanBankBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<ReceiveScanBankBean>> t) throws Exception {
                        // A missing data field becomes an empty list, so the view never receives
                        // null and sees the same thing as a server that supports no banks.
                        if (t.getData() == null)
                            getV().onGetBanksSuccess(new ArrayList<>());
                        else
                            getV().onGetBanksSuccess(t.getData());

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "";
                        // A network error takes precedence: even an ErrorResponseCodeException
                        // gets the fixed network message when isNetWorkError is true. Starting msg
                        // from an empty string keeps the value passed to onError non-null.
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            msg += ((ErrorResponseCodeException) e).getMsg();
                        } else msg += "网络不给力";
                        getV().onError(msg);

                    }
                });
    }

    /**
     * Shows the supported banks as a bottom-sheet list and reports the chosen bean through
     * onBankNameSelected. With a null list, nothing is shown in this call and GetBanks is started
     * instead. An empty list still opens a dialog, with no rows.
     */
    public void showBankNameDialog(List<ReceiveScanBankBean> supportBankList) {
        if (supportBankList == null) {
            GetBanks();
            return;
        }
        // Names are copied in list order, so each row's position matches its bean in
        // supportBankList.
        final List<String> bankNames = new ArrayList<>();
        for (ReceiveScanBankBean receiveScanBankBean : supportBankList) {
            bankNames.add(receiveScanBankBean.getBankName());
        }
        MaterialDialog builder = new MaterialDialog(getV(), new BottomSheet(LayoutMode.WRAP_CONTENT))
                .title(0, "请选择银行");
        // The selection is matched back by bank name rather than by index. If two banks share a
        // name, the first one in the list is reported; if none matches, no callback is made.
        DialogListExtKt.listItems(builder, 0, bankNames, null, false, (materialDialog, index, s) -> {
            for (ReceiveScanBankBean receiveScanBankBean : supportBankList) {
                if (s.equals(receiveScanBankBean.getBankName())) {
                    getV().onBankNameSelected(receiveScanBankBean);
                    break;
                }
            }
            // The listener is a Kotlin function returning Unit, which a Java lambda satisfies by
            // returning null.
            return null;
        });
        builder.show();
    }

    /**
     * Runs bank-card OCR on the saved image and passes the card number to onRecBankCardSuccess,
     * together with contentType and the file name unchanged.
     */
    public void recBankCard(String contentType,String savedFileName) {
        OCRManager.getInstance(getV()).recBankCard(getV(), savedFileName, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                String log = String.format("卡号：%s\n类型：%s\n发卡行：%s", result.getBankCardNumber(), result.getBankCardType().name(), result.getBankName());
                // Spaces are stripped from the recognised number, e.g. "1234 5678" becomes
                // "12345678". Only an empty result after stripping counts as a failure.
                final String bankNum = result.getBankCardNumber().replaceAll(" ", "");
                if (!TextUtils.isEmpty(bankNum)) {
                    getV().onRecBankCardSuccess(contentType,savedFileName,bankNum);
                } else {
                    T.showShort(getV(), "识别失败");
                }
                XLog.d("识别银行卡结果：" + log);
            }

            @Override
            public void onError(OCRError error) {
                // Errors are dropped when the activity is gone or finishing, so no toast is raised
                // against a closing window.
                if (getV() == null || getV().isFinishing()) {
                    return;
                }
                T.showShort(getV(), "识别失败" + error.getErrorCode());
                XLog.d("识别结果异常", error.getMessage());
            }
        });
    }
   /**
    * Runs ID-card OCR on filePath. contentType is passed both to the OCR manager and used here to
    * choose what gets reported.
    */
   public void recIDCard(String contentType, String filePath) {
        OCRManager.getInstance(getV()).recIDCard(contentType, filePath, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if(result!=null){
                    XLog.d("识别结果","filePath->"+result.toString());
                    final Word wordCardId = result.getIdNumber();
                    final Word wordCardName = result.getName();
                    // Both fields default to empty strings, so a card where OCR found no name or
                    // number still reports non-null values.
                    String IDCard = "";
                    String trueName = "";
                    if (wordCardId != null) {
                        IDCard = wordCardId.getWords();
                    }
                    if (wordCardName != null) {
                        trueName = wordCardName.getWords();
                    }
                   // Only the front side reports name and number, and the back reports empty
                   // strings. Any other contentType, like a null result, produces no callback.
                   if("front".equals(contentType)){
                        getV().onRecIDCardSuccess(contentType,filePath,trueName,IDCard);
                   }else if("back".equals(contentType)){
                       getV().onRecIDCardSuccess(contentType,filePath,"","");
                   }
                }

            }
            @Override
            public void onError(OCRError error) {
                T.showShort(getV(), "失败：" + error.getMessage());
                XLog.d("识别结果异常", error.getMessage());
            }
        });
    }

    /**
     * Requests a phone code with a fixed send type. The map signed here holds SendType and Phone,
     * and the one-argument getSignToken form is used, with no login token.
     */
    public void SendPhoneCode(String Phone){
        Map<String, Object> params = new HashMap<>();
        params.put("SendType", AppConstant.SENDTYPE_OTHER);
        params.put("Phone",Phone);
        params.put("Sign", StringUtil.getSignToken(params));
        Api.getService().SendPhoneCode(params)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(),"获取验证码..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onSendPhoneSuccess();

                    }
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Failures are checked in order: a network error first, then a server
                        // error code with its own message, then a generic server message.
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
     * Uploads an image string and hands the server's returned data to onUploadImageSuccess, paired
     * with the caller's url. The url is not sent; it is only echoed back to the view.
     */
    public void UploadImage(String url,String Image){
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        // Sign is computed before Image is added, so the map it sees holds only UserId and the
        // image does not enter the signature.
        params.put("Sign", StringUtil.getSignToken(params,AppTools.getLoginBean().getToken()));
        params.put("Image", Image);
        Api.getService().UploadImage(params)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "提交数据中, 请稍等..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                       getV().onUploadImageSuccess(url, t.getData());

                    }
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError) {
                            T.showShort(getV(), "网络不给力");
                        } else if (e instanceof ErrorResponseCodeException) {
                            T.showShort(getV(), "" + ((ErrorResponseCodeException) e).getMsg());
                        } else {
                            T.showShort(getV(), "服务器异常");
                        }
                    }
                });
    }

    /**
     * Submits the real name, the ID number and three image references. All of them are put before
     * Sign, so each one is part of the signed map.
     */
    public void BindUser(String RealName,String IDCard,String IDCardFront,String IDCardBack,String IDCardInHand){
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("RealName", RealName);
        params.put("IDCard", IDCard);
        params.put("IDCardFront", IDCardFront);
        params.put("IDCardBack", IDCardBack);
        params.put("IDCardInHand", IDCardInHand);
        params.put("Sign", StringUtil.getSignToken(params,AppTools.getLoginBean().getToken()));
        Api.getService().BindUser(params)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "提交中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onBindSuccess();

                    }
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError) {
                            T.showShort(getV(), "网络不给力");
                        } else if (e instanceof ErrorResponseCodeException) {
                            T.showShort(getV(), "" + ((ErrorResponseCodeException) e).getMsg());
                        } else {
                            T.showShort(getV(), "服务器异常");
                        }
                    }
                });
    }

    /**
     * Sends only the name and ID number. Success is reported through the same onBindSuccess
     * callback as BindUser, so the view cannot tell which request completed.
     */
    public void UpdateUser(String RealName,String IDCard){
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("RealName", RealName);
        params.put("IDCard", IDCard);
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService().UpdateUser(params)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "提交中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onBindSuccess();

                    }
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError) {
                            T.showShort(getV(), "网络不给力");
                        } else if (e instanceof ErrorResponseCodeException) {
                            T.showShort(getV(), "" + ((ErrorResponseCodeException) e).getMsg());
                        } else {
                            T.showShort(getV(), "服务器异常");
                        }
                    }
                });
    }
}
