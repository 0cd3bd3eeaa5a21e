/*
 * Wraps the OCR SDK's singleton for this app. It sets up the SDK access token from a key/secret
 * pair or a license file, opens the SDK camera screen for ID or bank cards, and runs ID-card and
 * bank-card recognition on saved image files. It also posts a name/ID-number match request with
 * OkHttp. One lazily created instance keeps the Context from the first getInstance call. A token
 * must exist before takeBankCard or matchNameIDNum can go ahead, results come back through
 * OnResultListener callbacks, and onDestroy releases the SDK.
 */
package com.garteza.superboss.bdocr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.google.gson.Gson;
import com.garteza.baselib.T;
import com.garteza.baselib.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OCRManager {
    /**
     * Both camera launches in this class pass this one request code, so ID-card and bank-card
     * captures come back under the same code.
     */
    public static final int REQUEST_CODE_CAMERA = 102;
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;
    public static final int REQUEST_CODE_BANKCARD = 111;
    /**
     * initAccessTokenWithAkSk reads these at call time, so any reassignment must happen before
     * initialization starts.
     */
    public static String apiKey = "YOUR_API_KEY";
    public static String secretKey = "YOUR_SECRET_KEY";

    /**
     * volatile lets the unsynchronized first check in getInstance see a fully built object that
     * another thread published.
     */
    private static volatile OCRManager instance = null;
    private Context context;

    private OCRManager(Context context) {
        // A null context leaves the field null, and every later SDK call here that uses the stored
        // context then receives null.
        if (context != null) {
            this.context = context;
        }
    }

    public static OCRManager getInstance(Context context) {
        // Double-checked locking means only the first call creates the instance, so contexts
        // passed on later calls are ignored.
        if (instance == null) {
            synchronized (OCRManager.class) {
                if (instance == null) {
                    instance = new OCRManager(context);
                }
            }
        }
        return instance;
    }

    @Deprecated
    private void onActivityCreate() {
        if (TextUtils.isEmpty(OCR.getInstance(context).getLicense())) {
            return;
        }
        CameraNativeHelper.init(context, OCR.getInstance(context).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        switch (errorCode) {
                            case 10:
                            case 11:
                            case 12:
                                break;
                            default:
                                String.valueOf(errorCode);
                        }

                    }
                });
    }

    public void onActivityDestroy() {

    }

    public void onDestroy() {
        // Exceptions from release are caught and only printed, so shutdown continues even if the
        // SDK fails here.
        try {
            OCR.getInstance(context).release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 传入 apikey secretkey (明码)
     */
    public void initAccessTokenWithAkSk() {
        // The success branch is empty because the SDK keeps the token itself, and takeBankCard and
        // matchNameIDNum later read it through getAccessToken. A failure shows a message through
        // T.showOnMainThread and prints the stack trace.
        OCR.getInstance(context).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
            }

            @Override
            public void onError(OCRError error) {
                T.showOnMainThread(context, "OCR初始化失败");
                error.printStackTrace();
            }
        }, context.getApplicationContext(), apiKey, secretKey);
    }

    /**
     * 调用本地license文件
     */
    public void initAccessTokenLicenseFile1(boolean hasGotToken){
        // Loads the token from the license file named aip.license through the application context,
        // and reports failures the same way as key/secret initialization.
        OCR.getInstance(context).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
            }

            @Override
            public void onError(OCRError error) {
                T.showOnMainThread(context, "OCR初始化失败");
                error.printStackTrace();
            }
        }, "aip.license", context.getApplicationContext());
    }
    /**
     * 通过 ak/sk 初始化 token
     */
    public void initAccessTokenLicenseFile() {
        // Delegates to key/secret initialization, so no license file is read on this path.
        initAccessTokenWithAkSk();
    }

    /**
     * 拍摄身份证图片
     */
    public void IDCardScan(Activity activity, String contentType){
        // The output path comes from FileUtils.getSaveFile with the stored context and the same
        // contentType sent as an extra, and the caller later hands that path to recIDCard.
        // nativeEnable and nativeToken pass the SDK license to the camera screen.
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtils.getSaveFile(context,contentType).getAbsolutePath());
        intent.putExtra("nativeEnable",
                true);
        intent.putExtra("nativeToken",OCR.getInstance(activity).getLicense());
        intent.putExtra("contentType",
                contentType);
        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }


    /**
     * 识别身份证正面、反面
     */
    public void recIDCard(String idCardSide, String filePath,OnResultListener listener) {
        // The side string goes to the SDK unchanged and direction detection is on. Quality 20 on
        // the 0–100 scale asks for strong compression.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量0-100
        param.setImageQuality(20);
        OCR.getInstance(context).recognizeIDCard(param, listener);

    }

    /**
     * 拍摄银行卡图片
     */
    public void takeBankCard(Activity activity) {
        // The camera opens only when the SDK already holds a non-empty token. Otherwise key/secret
        // initialization starts and nothing opens, so the user must try again once initialization
        // succeeds. getInstance here returns this same singleton.
        AccessToken token = OCR.getInstance(activity).getAccessToken();
        // 务必在 token 获取成功后再打开拍照界面
        if (token != null && !TextUtils.isEmpty(token.getAccessToken())) {
            Intent intent = new Intent(activity, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtils.getSaveFile(activity,"bankCard").getAbsolutePath());
            intent.putExtra("contentType",
                    "bankCard");
            activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);

        } else {
            getInstance(activity).initAccessTokenWithAkSk();
        }
    }

    /**
     * 识别银行卡
     */
    public void recBankCard(Context context, String filePath, final OnResultListener<BankCardResult> listener) {
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(context).recognizeBankCard(param, listener);

    }


    /**
     * 实名认证接口(二验)
     * @param context
     * @param name 姓名
     * @param idnumber 身份证号
     * @param listener 回调
     */
    public void matchNameIDNum(Context context,String name,String idnumber, OnResultListener listener){
        // A null token means initialization has not finished, so the listener, if any, gets an
        // error and no request is sent. A token object holding an empty string passes this check.
        AccessToken token = OCR.getInstance(context).getAccessToken();
        if (token == null) {
            if (listener != null) {
                listener.onError(new OCRError("OCR未初始化"));
            }
            return;
        }
        // The access token travels as a query parameter, and the body carries the card number and
        // name as JSON.
        String url="https://aip.baidubce.com/rest/2.0/face/v3/person/idmatch?access_token="+token.getAccessToken();
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        JSONObject json = new JSONObject();
        try {
            json.put("id_card_number", idnumber);
            // Encoding the name to UTF-8 and decoding it back gives the same string. A
            // JSONException leaves that field out, and the request is still sent.
            json.put("name", new String(name.getBytes("UTF-8"),"UTF-8"));
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(mediaType, String.valueOf(json));
        // Each call builds a new OkHttpClient, and enqueue runs the callbacks below on an OkHttp
        // background thread, not the main thread.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    OCRError ocrError = new OCRError(e.getMessage());
                    listener.onError(ocrError);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (listener != null) {
                    try {
                        // Any exception while reading or parsing the body, such as malformed JSON,
                        // reaches the listener as an OCRError with the exception message.
                        IDCardNameResult result = new Gson().fromJson(response.body().string(), IDCardNameResult.class);
                        System.out.println("gggggggggggg:" + result.toString());
                        // Codes 0 and 110 pass the parsed result to onResult. For example, a reply
                        // with error_code 222351 gets the fixed name/ID mismatch message, and any
                        // other code sends the server's error_msg to onError.
                        if (result.getError_code() == 0 || 110 == result.getError_code()) {
                            listener.onResult(result);
                        } else if (222351 == result.getError_code()) {
                            listener.onError(new OCRError("身份证号与姓名不匹配"));
                        } else {
                            listener.onError(new OCRError(result.getError_msg()));
                        }
                    } catch (Exception e) {
                        listener.onError(new OCRError(e.getMessage()));
                    }
                }
            }
        });
    }

}
