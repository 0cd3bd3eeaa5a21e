// Stand-in for the Baidu OCR SDK (com.baidu.ocr:ocr-sdk), a paid online service that cannot be had
// here. No recognition ever succeeds, so the user types what OCR would have filled in.
// Entry point: token set-up reports that the service is unavailable, and every recognition
// reports onError, synchronously on the calling thread.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    /** Error code reported for every call: the service cannot be reached. */
    private static final int SERVICE_UNAVAILABLE = -1;
    private static OCR instance;
    /** Empty token: callers see "no token" and never open the camera. */
    private final AccessToken accessToken = new AccessToken("");

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, String licenseFile, Context context) {
        listener.onError(new OCRError(SERVICE_UNAVAILABLE, "OCR service unavailable"));
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        listener.onError(new OCRError(SERVICE_UNAVAILABLE, "OCR service unavailable"));
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    /** No licence is held, so this is empty. */
    public String getLicense() {
        return "";
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        listener.onError(new OCRError(SERVICE_UNAVAILABLE, "OCR unavailable"));
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        listener.onError(new OCRError(SERVICE_UNAVAILABLE, "OCR unavailable"));
    }

    public void release() {
    }
}
