/*
 * Activity that WeChat opens with a payment result. onCreate and onNewIntent both hand the intent
 * to the app's WeChat API, which calls back onReq or onResp on this handler. onResp turns a pay
 * response into a WXPayEvent on the bus and finishes the activity; other responses only finish it.
 */
package com.garteza.superboss.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.garteza.superboss.App;

/**
 * Opened by WeChat with the result of a payment; posts it as a WXPayEvent (PayActivity and
 * PayHelicopterActivity listen) and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the latest intent when a live instance is reused.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // An intent that is not a WeChat answer has nothing to show.
        if (!App.getInstance().getApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses post an event. ERR_OK maps to success, a user cancel to the cancel
        // message, and any other code to the failure message.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String msg;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                msg = "支付成功";
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                msg = "支付取消";
            } else {
                msg = "支付失败";
            }
            // success is true only for ERR_OK, so a cancelled payment reaches listeners as not
            // successful, told apart only by its message.
            BusProvider.getBus().post(new WXPayEvent(resp.errCode == BaseResp.ErrCode.ERR_OK, msg));
        }
        // The activity finishes for every response type, so no empty screen stays above the
        // caller.
        finish();
    }
}
