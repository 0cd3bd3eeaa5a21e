/*
 * Presenter for the profile-detail screen: three methods send signed edit requests (image, avatar,
 * nickname), and two build DialogX dialogs. Each request puts the logged-in user's UserId and a
 * Sign from StringUtil.getSignToken into a HashMap, calls the Api service, then applies the API
 * transformer, the scheduler and the activity's lifecycle binding in that order. Results go back
 * to MineDetailActivity through its on…Success callbacks; failures only show a toast. The
 * multiplier dialog writes the shared static AppTools.multiple and announces the change on the
 * event bus.
 */
package com.garteza.superboss.present;

import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialogx.util.InputInfo;
import com.kongzue.dialogx.util.TextInfo;
import com.garteza.baselib.T;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.MineDetailActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MultipleEvent;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class MineDetailP extends XPresent<MineDetailActivity> {

    /**
     * Uploads an image for the current user; localUrl is not sent to the server and is only handed
     * back to the view on success.
     */
    public void UploadImage(String localUrl, String Image) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        map.put("Image", Image);
        Api.getService().UploadImage(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "提交数据中, 请稍等..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The view gets both the caller's local path and the data string returned
                        // by the server, so it can pair what it showed locally with what the
                        // server stored.
                        getV().onUploadImageSuccess(localUrl, t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // A network error gets a fixed "network is poor" toast, a server error
                        // code shows the server's own message, and anything else gets a generic
                        // server-error toast; appending "" turns a null message into the text
                        // "null" rather than throwing.
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else if (e instanceof ErrorResponseCodeException) {
                            T.showShort(mContext, ((ErrorResponseCodeException) e).getMsg() + "");
                        } else {
                            T.showShort(mContext, "服务器异常");
                        }
                    }
                });

    }

    public void UploadAvatar(String localUrl, String Avatar) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Avatar", Avatar);
        // Sign is computed once UserId and Avatar are both in the map, so getSignToken sees both
        // keys.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().UploadAvatar(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "修改中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // Only the local path is passed back; the response body is not used.
                        getV().onUploadAvatarSuccess(localUrl);

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else if (e instanceof ErrorResponseCodeException) {
                            T.showShort(mContext, ((ErrorResponseCodeException) e).getMsg() + "");
                        } else {
                            T.showShort(mContext, "服务器异常");
                        }
                    }
                });
    }

    public void UpdateNickName(final String NickName) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("NickName", NickName);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().UpdateNickName(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "修改中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The view receives the nickname the caller asked for, not a value read
                        // from the response, plus the server message (a null message arrives as
                        // "null").
                        getV().onUpNickNameSuccess(NickName,t.getMsg()+"");
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (isNetWorkError) {
                            T.showShort(mContext, "网络不给力");
                        } else if (e instanceof ErrorResponseCodeException) {
                            T.showShort(mContext, ((ErrorResponseCodeException) e).getMsg() + "");
                        } else {
                            T.showShort(mContext, "服务器异常");
                        }
                    }
                });
    }

    /**
     * Shows a single-line numeric input pre-filled with the current AppTools.multiple and, on OK,
     * accepts only an integer from 1 to 10.
     */
    public void showInputDialog(){
        InputDialog.build()
                .setTitle("调整倍数")
                .setInputHintText("请输入要显示的倍数")
                .setInputText(StringUtil.subZero(AppTools.multiple+""))
                .setCancelButton("取消")
                .setMaskColor(Color.parseColor("#AA000000"))
                .setCancelTextInfo(new TextInfo().setFontColor(Color.parseColor("#666666")))
                .setInputInfo(new InputInfo()
                        .setMultipleLines(false)
                        .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED))
                .setOkButton("确定", new OnInputDialogButtonClickListener<InputDialog>() {
                    @Override
                    public boolean onClick(InputDialog dialog, View v, String inputStr) {
                        // Empty text or text that StringUtil.isNumber rejects gets the "please
                        // enter an integer" toast and keeps the dialog open.
                        if(!TextUtils.isEmpty(inputStr)&& StringUtil.isNumber(inputStr)){
                           int multipleNums;
                           try {
                               multipleNums= Integer.parseInt(inputStr);
                           } catch (NumberFormatException e) {
                               // A value too large for an int, e.g. "99999999999", makes parseInt
                               // throw; mapping it to 0 sends it to the out-of-range branch.
                               multipleNums= 0;
                           }
                           // Example: "5" is stored; "0", "11" or "-3" get the "1-10" toast.
                           if(multipleNums>0&&multipleNums<=10){
                               AppTools.multiple=multipleNums;

                               // The event is posted after the static field is set, so subscribers
                               // that read AppTools.multiple see the new value.
                               BusProvider.getBus().post(new MultipleEvent());
                               // In DialogX, returning false lets the dialog close and returning
                               // true keeps it open, so only a valid entry dismisses it.
                               return false;
                           }else {
                               T.showShort(getV(),"请输入1-10倍的整数");
                               return true;
                           }
                        }else {
                            T.showShort(getV(),"请输入整数");
                            return true;
                        }
                    }
                })
                .show();
    }

    /**
     * Shows an account-cancellation confirmation; OK leads to a follow-up notice, and cancel only
     * closes the dialog.
     */
    public void showCancellation(){
        MessageDialog.show("申请注销账号",
                "注销账号之后该账号的所有信息都会清除，并需要重新注册才能使用该应用，是否注销该账号？",
                "确定", "取消")
                .setCancelTextInfo(new TextInfo().setFontColor(Color.parseColor("#666666")))
                .setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog dialog, View v) {
                        // The Handler is created inside the click callback on the main thread, so
                        // the follow-up dialog is shown on the main thread after a random delay of
                        // 100 to 999 ms (the upper bound of nextInt is exclusive).
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MessageDialog.show("温馨提示","申请已提交，我们会验证您的用户身份后的15日内尽快处理完成。")
                                        .setOkButton("确定");
                            }
                        },ThreadLocalRandom.current().nextInt(100,1000));
                        // Returning false lets the confirmation close before the delayed notice
                        // appears.
                        return false;
                    }
                });
    }
}
