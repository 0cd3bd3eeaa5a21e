/*
 * Turns an RxJava subscriber of BaseEntity responses into the onSuccess and onFailure callbacks
 * that subclasses implement. onStart shows a progress dialog when a hint text was given, and both
 * onNext and onError close it first. A reply marked to show a hint pops a confirmation dialog and
 * is routed only once that dialog is dismissed. Unsuccessful replies become an
 * ErrorResponseCodeException, and stream errors are split into network and other failures.
 * Exceptions thrown by either callback are caught and printed, never passed back to the stream.
 */
package com.garteza.superboss.net;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.BaseEntity;

import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MDDialogUtils;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseFlowAble<T> extends ResourceSubscriber<BaseEntity<T>> {
    protected Context mContext;
    private String dialogHint;
    /**
     * toLogin defaults to true and can be turned off only by the constructors that take it;
     * dialogHint defaults to null, which means no progress dialog is shown.
     */
    private boolean toLogin=true;
    private boolean showToast=true;

    public BaseFlowAble(Context cxt) {
        this.mContext = cxt;
    }

    public BaseFlowAble(Context cxt, String dialogHint) {
        this.mContext = cxt;
        this.dialogHint = dialogHint;
    }

    public BaseFlowAble(Context cxt, boolean toLogin) {
        this.mContext = cxt;
        this.toLogin = toLogin;
    }

    public BaseFlowAble(Context cxt, String dialogHint, boolean toLogin) {
        this(cxt, dialogHint);
        this.toLogin = toLogin;
    }

    public BaseFlowAble(Context cxt, String dialogHint, boolean toLogin, boolean showToast) {
        this(cxt, dialogHint, toLogin);
        this.showToast = showToast;
    }


    @Override
    protected void onStart() {
        super.onStart();
        onRequestStart();
    }

    @Override
    public void onNext(BaseEntity<T> tBaseEntity) {
        onRequestEnd();
        if (tBaseEntity.isShowHint()) {
            // Appending an empty string makes a null message appear as the text "null".
            MDDialogUtils.showSureDialog(mContext, "提示", tBaseEntity.getMsg() + "", new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The message is cleared before routing, so a failure that comes through this
                    // dialog reaches onFailure with an empty message in its
                    // ErrorResponseCodeException.
                    tBaseEntity.setMsg("");
                    toNext(tBaseEntity);
                }
            });
        } else {
            toNext(tBaseEntity);
        }
    }

    private void toNext(BaseEntity<T> tBaseEntity) {
        if (tBaseEntity.isSuccess()) {
            try {
                onSuccess(tBaseEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Logout (which opens the login screen) runs on every token error, the toast only
                // when toLogin is true; onFailure still follows.
                if (tBaseEntity.isTokenError()) {
                    AppTools.exitLogin(mContext);
                    if(toLogin){
                        AppTools.show(mContext, "身份信息已过期，请重新登录");
                    }

                }

                onFailure(new ErrorResponseCodeException(tBaseEntity.getCode(), tBaseEntity.getMsg()), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        onRequestEnd();
        try {

            // Only these connection, socket, timeout and host-lookup exception types, or their
            // subclasses, count as network errors; any other throwable goes to onFailure with
            // false.
            if (e instanceof ConnectException
                    || e instanceof SocketException
                    || e instanceof TimeoutException
                    || e instanceof SocketTimeoutException
                    || e instanceof NetworkErrorException
                    || e instanceof UnknownHostException) {
                // The log call comes after onFailure inside the try, so if onFailure throws, the
                // catch prints the stack trace and the error is not logged.
                onFailure(e, true);
                if(mContext!=null){
                    XLog.error(e);
                }
            } else {
                onFailure(e, false);
                XLog.error(e);
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onComplete() {

    }


    protected abstract void onSuccess(BaseEntity<T> t) throws Exception;

    protected abstract void onFailure(Throwable e, boolean isNetWorkError) throws Exception;


    protected boolean useCommonErrorHandler() {
        return true;
    }

    protected void onRequestStart() {
        showProgressDialog();
    }

    protected void onRequestEnd() {
        closeProgressDialog();
    }

    /**
     * Showing and closing test the same condition, so a subscriber without a hint never touches
     * the shared ProgressDialog.
     */
    public void showProgressDialog() {
        if (mContext != null && !TextUtils.isEmpty(dialogHint)) {
            ProgressDialog.show(mContext,false, dialogHint);
        }
    }

    public void closeProgressDialog() {

        if (mContext != null && !TextUtils.isEmpty(dialogHint)) {
            ProgressDialog.cancel();
        }

    }

}
