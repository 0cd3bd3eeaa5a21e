/*
 * Shows the signed-in user's profile from the user info held by App: avatar, name, verification
 * state and links to edit the phone, password, address, bank card and account cancellation. The
 * name is saved when the user presses Done or touches outside the field, and only if it differs
 * from the stored name. The avatar takes a chain of calls: permission, a single gallery pick with
 * compression and cropping, a Base64 string, UploadImage, onUploadImageSuccess, UploadAvatar, and
 * finally onUploadAvatarSuccess, which shows the image and sets the activity result. Five taps on
 * the blank right toolbar text within three seconds open the presenter's input dialog.
 */
package com.garteza.superboss.uis;

import android.Manifest;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.garteza.baselib.T;
import com.garteza.baselib.util.KeyboardUtils;
import com.garteza.superboss.App;
import com.garteza.superboss.R;
import com.garteza.superboss.present.MineDetailP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.BitmapUtils;
import com.garteza.superboss.utils.GlideEngine;
import com.garteza.superboss.utils.ImageFileCompressEngine;
import com.garteza.superboss.utils.ImageFileCropEngine;
import com.garteza.superboss.view.MineDetailV;

import java.util.ArrayList;
import java.util.List;

public class MineDetailActivity extends LoginedActivity<MineDetailP> implements MineDetailV {
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.tvAvatar)
    TextView tvAvatar;
    @BindView(R.id.etNickName)
    EditText etNickName;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvLoginPWD)
    TextView tvLoginPWD;
    @BindView(R.id.tvChangePwd)
    TextView tvChangePwd;
    @BindView(R.id.tvAuth)
    TextView tvAuth;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvAddressStr)
    TextView tvAddressStr;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvBankStr)
    TextView tvBankStr;
    @BindView(R.id.tvBank)
    TextView tvBank;
    @BindView(R.id.linRealName)
    LinearLayout linRealName;

    int count = 5;//点击次数

    long time = 3000;//规定有效时间
    /**
     * Holds the uptime of the last five taps, oldest first; a slot that has not been used yet
     * holds 0.
     */
    long[] mHits = new long[count];

    @Override
    public int getLayoutId() {
        return R.layout.activity_minedetail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        // Spaces make the right toolbar text an invisible tap target for the hidden five-tap
        // gesture.
        toolbarTitleView.setRightText("       ");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                //实现左移，然后最后一个位置更新距开机的时间，如果最后一个时间和最开始时间小于同定时间，即出发时间
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                // The gesture fires when the oldest of the five taps is no more than three seconds
                // old. For example, taps at 1000, 1500, 2000, 2500 and 3200 ms give 1000 ≥ 3200 −
                // 3000 = 200, so it fires; if the first tap was at 100, then 100 < 200 and it does
                // not.
                if (mHits[0] >= (SystemClock.uptimeMillis() - time)) {
                    // The history is cleared so a sixth tap right after cannot fire the gesture
                    // again at once.
                    mHits = new long[count];//重新初始化数组
                    getP().showInputDialog();
                }
            }
        });
        // Without user info the screen stops here, and the fields stay unfilled; the toolbar
        // listener was already set above.
        if (App.getInstance().getUserInfoBean() == null) {
            T.showShort(context, "个人信息异常");
            return;
        }
        // State codes 1 to 4 each get their own label, and any other value shows the unverified
        // label.
        switch (App.getInstance().getUserInfoBean().getState()) {
            case 1:
                tvStatus.setText("审核中");
                break;
            case 2:
                tvStatus.setText("已认证");
                break;
            case 3:
                tvStatus.setText("审核未通过");
                break;
            case 4:
                tvStatus.setText("冻结");
                break;
            default:
                tvStatus.setText("未认证");
                break;

        }
        // The default avatar icon shows while loading and on error, and the image is cropped to a
        // circle.
        Glide.with(context)
                .load(App.getInstance().getUserInfoBean().getAvatar())
                .apply(new RequestOptions().error(R.mipmap.icon_avatar).placeholder(R.mipmap.icon_avatar))
                .circleCrop()
                .into(imgAvatar);
        tvAvatar.setText(AppTools.getTemplateBean().MINE_INFO_AVATAR);
        etNickName.setText(App.getInstance().getUserInfoBean().getRealName());
        tvNickName.setText(AppTools.getTemplateBean().MINE_INFO_NICKNAME);
        tvLoginPWD.setText(AppTools.getTemplateBean().MINE_INFO_LOGINPWD);
        tvAuth.setText(AppTools.getTemplateBean().MINE_INFO_AUTH);
        tvAddressStr.setText(AppTools.getTemplateBean().MINE_INFO_ADDRESS);
        tvBankStr.setText(AppTools.getTemplateBean().MINE_INFO_BANK);
        // For the test account the real-name row is hidden.
        if (AppTools.TEST_ACCOUNT.equals(App.getInstance().getUserInfoBean().getPhone())) {
            linRealName.setVisibility(View.GONE);
        }
        // Done with a non-empty trimmed name hides the keyboard and sends the name only if it
        // differs from the stored one. Done is always consumed, even when the name is empty, and
        // other actions are passed on by returning false.
        etNickName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String nickName = etNickName.getText().toString().trim();
                    if (!TextUtils.isEmpty(nickName)) {
                        KeyboardUtils.hideSoftKeyboard(etNickName);
                        if (!nickName.equals(App.getInstance().getUserInfoBean().getRealName())) {
                            getP().UpdateNickName(nickName);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public MineDetailP newP() {
        return new MineDetailP();
    }


    @OnClick({R.id.linAvatar, R.id.tvChangePhone, R.id.tvAddress, R.id.tvBank, R.id.tvChangePwd, R.id.tvStatus, R.id.tvCancellation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linAvatar:
                // A partial grant stops the avatar flow. A permanent denial opens the app's
                // permission settings and adds a hint to the toast.
                getRxPermissions(PermissionKit.UsageType.IMG_UPLOAD)
                        .permission(Manifest.permission.READ_MEDIA_IMAGES).request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (!all) {
                                    T.showShort(context, "部分授权");
                                    return;
                                }
                                takeHandPhoto();
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                String result = "授权拒绝";
                                if (never) {
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(context, permissions);
                                    result += "，请手动开启权限";
                                }
                                T.showShort(context, result);
                            }
                        });
                break;
            case R.id.tvChangePhone:
                // Rows that pass the phone number on check first that user info exists.
                if (App.getInstance().getUserInfoBean() == null) {
                    T.showShort(context, "个人信息异常");
                    return;
                }
                Router.newIntent(this)
                        .to(MineResetPhoneActivity.class)
                        .putString("phone", App.getInstance().getUserInfoBean().getPhone())
                        .putString("title", "修改手机号")
                        .launch();
                break;
            case R.id.tvCancellation:
                getP().showCancellation();
                break;
            case R.id.tvStatus:
                if (App.getInstance().getUserInfoBean() == null) {
                    T.showShort(context, "个人信息异常");
                    return;
                }
                // State 2, the one shown with the verified label, makes this row do nothing. Every
                // other state goes to the verification screen.
                if (2 == App.getInstance().getUserInfoBean().getState()) {
                    return;
                }
                AppTools.toAuthAct(MineDetailActivity.this);
                break;
            case R.id.tvAddress:
                Router.newIntent(this)
                        .to(AddressCenterActivity.class)
                        .launch();
                break;
            case R.id.tvBank:
                if (App.getInstance().getUserInfoBean() == null) {
                    T.showShort(context, "个人信息异常");
                    return;
                }
                // Binding a bank card needs state 2; other states are sent to verification first.
                if (2 != App.getInstance().getUserInfoBean().getState()) {
                    AppTools.toAuthAct(MineDetailActivity.this);
                    return;
                }
                Router.newIntent(this)
                        .to(BankCardBindActivity.class)
                        .launch();
                break;
            case R.id.tvChangePwd:
                if (App.getInstance().getUserInfoBean() == null) {
                    T.showShort(context, "个人信息异常");
                    return;
                }
                Router.newIntent(this)
                        .to(MineResetPwdActivity.class)
                        .putBoolean("isChange", true)
                        .putString("phone", App.getInstance().getUserInfoBean().getPhone())
                        .putString("title", "修改密码")
                        .launch();
                break;
        }
    }


    /**
     * 从相册选择头像，压缩裁剪后上传
     */
    private void takeHandPhoto() {
        // Picks a single still image (GIFs are off) and runs it through the compress and crop
        // engines before the callback.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isCameraForegroundService(true)
                .isGif(false)
                .setCompressEngine(new ImageFileCompressEngine())
                .setCropEngine(new ImageFileCropEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        XLog.d("头像压缩回调地址：" + result.get(0).getCompressPath());
                        // The Base64 data comes from the compressed file when there is one and
                        // from the real path otherwise, while UploadImage always gets the compress
                        // path.
                        String imageBase = BitmapUtils.getImageBase64Str(result.get(0).isCompressed() ? result.get(0).getCompressPath() : result.get(0).getRealPath());
                        if (!TextUtils.isEmpty(imageBase)) {
                            getP().UploadImage(result.get(0).getCompressPath(), imageBase);
                        } else {
                            T.showShort(context, "图片数据异常");
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });


    }


    @Override
    public void onUploadImageSuccess(String path, String url) {
        // An empty returned URL ends the chain before the avatar is updated.
        if (TextUtils.isEmpty(url)) {
            T.showShort(context, "图片数据提交异常");
            return;
        }
        getP().UploadAvatar(path, url);
    }

    @Override
    public void onUploadAvatarSuccess(String url) {
        Glide.with(context)
                .load(url)
                .circleCrop()
                .into(imgAvatar);
        // The result code tells the calling screen that the avatar changed.
        setResult(AppConstant.INTENT_NORMAL_RESULT);
    }

    @Override
    public void onUpNickNameSuccess(String nickName, String tip) {
        etNickName.clearFocus();
        T.showShort(context, tip);
        // The cached name is updated so that the Done handler and the touch handler compare
        // against the new name and do not send it again.
        App.getInstance().getUserInfoBean().setRealName(nickName);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //获取触摸动作，如果ACTION_DOWN，输入的关闭
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(this.getCurrentFocus(), ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    KeyboardUtils.hideSoftKeyboard(etNickName);
                    if (etNickName != null) {
                        etNickName.clearFocus();
                    }
                    String nickName = etNickName.getText().toString().trim();
                    // Saving needs a non-empty name and user info, and the name must differ from
                    // the stored one.
                    if (!TextUtils.isEmpty(nickName) && App.getInstance().getUserInfoBean() != null && !nickName.equals(App.getInstance().getUserInfoBean().getRealName())) {
                        getP().UpdateNickName(nickName);
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判断用户是否点击了点击了输入框以外的区域
     *
     * @param v     焦点view
     * @param event 触摸事件
     * @return true 隐藏键盘  false 不隐藏键盘
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText is tested; for any other view the keyboard stays as it is. The
        // bounds are strict, so a touch on the edge counts as outside. For example, a field at
        // (100, 200) that is 300 by 50 covers 100 < x < 400 and 200 < y < 250, so a touch at (50,
        // 220) returns true.
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

}
