/*
 * Real-name verification screen: the user types a name and an ID number, scans the ID card front,
 * the ID card back and a bank card through OCR, and asks for an SMS code. AuthBankP makes the
 * network and recognition calls and reports back through the AuthBankV callbacks in this class.
 * Front-side recognition stores the name and number it read together with the local image path,
 * and doNext checks the typed values against them. Image uploads are chained: each upload success
 * starts the next missing upload, and once all three server paths are known, the user is bound.
 * initData starts fetching the OCR token, and onDestroy releases OCR.
 */
package com.garteza.superboss.uis;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.AccessToken;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.garteza.baselib.T;
import com.garteza.baselib.util.CaptchaTime;
import com.garteza.baselib.util.FileUtils;
import com.garteza.baselib.widget.ClearableEditText;
import com.garteza.baselib.widget.PasswordEditText;
import com.garteza.superboss.App;
import com.garteza.superboss.R;
import com.garteza.superboss.bdocr.OCRManager;
import com.garteza.superboss.model.ReceiveScanBankBean;
import com.garteza.superboss.present.AuthBankP;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.view.AuthBankV;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AuthBankActivity extends TitleBarActivity<AuthBankP> implements AuthBankV {
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.etRealName)
    ClearableEditText etRealName;
    @BindView(R.id.etID)
    ClearableEditText etID;
    @BindView(R.id.frameIDFront)
    FrameLayout frameIDFront;
    @BindView(R.id.frameIDBack)
    FrameLayout frameIDBack;
    @BindView(R.id.etBankCardNo)
    ClearableEditText etBankCardNo;
    @BindView(R.id.imgTakeNum)
    ImageView imgTakeNum;
    @BindView(R.id.etPhone)
    ClearableEditText etPhone;
    @BindView(R.id.etCode)
    PasswordEditText etCode;
    @BindView(R.id.tvCaptcha)
    TextView tvCaptcha;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.imgIDFront)
    ImageView imgIDFront;
    @BindView(R.id.imgIDBack)
    ImageView imgIDBack;
    private static final int REQUEST_CODE_PICK_IMAGE = 100;
    private String filePath;
    private String back_url;
    private String front_url, hand_url;
    /**
     * These are set only by front-side recognition, at the same moment as front_url. doNext
     * compares the typed name and number against them.
     */
    private String ocr_name, ocr_idnumber;
    /**
     * These start as empty strings so that TextUtils.isEmpty in onUploadImageSuccess reads them as
     * not yet uploaded.
     */
    private String server_front_url = "", server_back_url = "", server_hand_url = "";
    /**
     * Kept so that onDestroy can cancel a countdown that is still running.
     */
    private CaptchaTime timeCount;

    public static final int OFFLINE_FACE_LIVENESS_REQUEST = 100;

    /**
     * Stays empty until GetBanks answers; a bank dialog opened before that receives an empty list.
     */
    private List<ReceiveScanBankBean> supportBankList = new ArrayList<>();

    private static final int PERMISSIONS_REQUEST_CAMERA = 800;
    private static final int PERMISSIONS_EXTERNAL_STORAGE = 801;

    @Override
    public AuthBankP newP() {
        return new AuthBankP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("实名认证");
        toolbarTitleView.setRightText("提交");
        toolbarTitleView.setRightTextVisibility(true);

        // The no-double-click listener keeps one tap on the title bar button from running doNext
        // twice.
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doNext();
            }
        });

        // Fetching the OCR token early gives it time to arrive before the first scan; takeIDCard
        // starts the fetch again if the token is still missing.
        OCRManager.getInstance(this).initAccessTokenLicenseFile();

        getP().GetBanks();
    }

    private void doNext() {
        // Each check below stops at the first failure and shows a toast. Because front_url is set
        // only together with ocr_name, the comparison further down never compares against a name
        // that was never read. For example, typed "A" against a scanned "B" fails the name check.
        String sRealName = etRealName.getText().toString().trim();
        String sID = etID.getText().toString().trim();
        if (TextUtils.isEmpty(sRealName)) {
            T.showShort(context, "请输入真实姓名");
            return;
        }

        if (TextUtils.isEmpty(sID)) {
            T.showShort(context, "请输入身份证号码");
            return;
        }

        if (TextUtils.isEmpty(front_url)) {
            T.showShort(context, "请选择身份证正面照");
            return;
        }

        if (TextUtils.isEmpty(back_url)) {
            T.showShort(context, "请选择身份证反面照");
            return;
        }

        if (TextUtils.isEmpty(hand_url)) {
            T.showShort(context, "请选择手持身份证照片");
            return;
        }

        if (!sRealName.equals(ocr_name)) {
            T.showLong(context, "检测到身份证姓名与输入姓名不同");
            return;
        }

        if (!sID.equals(ocr_idnumber)) {
            T.showLong(context, "检测到身份证号码与输入号码不同");
            return;
        }


        // Once every check passes, camera permission is requested only if it is currently denied,
        // using PERMISSIONS_REQUEST_CAMERA.
        int permissionState = ActivityCompat.checkSelfPermission(context,
                android.Manifest.permission.CAMERA);
        if (permissionState == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA},
                    PERMISSIONS_REQUEST_CAMERA);
        }
    }

    /**
     * The strings passed to takeIDCard are the same ones onActivityResult matches against the
     * contentType extra of the camera result.
     */
    @OnClick({R.id.btnNext, R.id.tvBankName, R.id.imgTakeNum, R.id.frameIDFront, R.id.frameIDBack, R.id.tvCaptcha})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                doNext();
                break;
            case R.id.tvBankName:
                getP().showBankNameDialog(supportBankList);
                break;
            case R.id.tvCaptcha:
                getP().SendPhoneCode(etPhone.getText().toString().trim());
                break;
            case R.id.frameIDFront:
                takeIDCard("IDCardFront");
                break;
            case R.id.frameIDBack:
                takeIDCard("IDCardBack");
                break;
            case R.id.imgTakeNum:
                takeIDCard("bankCard");
                break;

            default:
                break;
        }
    }

    private void takeIDCard(String contentType) {
        // Both camera access and image reading are required; if only some permissions are granted,
        // the scan stops.
        getRxPermissions(PermissionKit.UsageType.CAMERA_IMG_UPLOAD)
                .permission("android.permission.CAMERA")
                .permission("android.permission.READ_MEDIA_IMAGES")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            T.showShort(context, "部分授权");
                            return;
                        }

                        // Bank card scanning skips the token check that ID card scanning needs.
                        if ("bankCard".equals(contentType)) {
                            OCRManager.getInstance(context).takeBankCard(AuthBankActivity.this);
                        } else {
                            // check AccessToken
                            AccessToken accessToken = OCR.getInstance(context).getAccessToken();
                            // With no usable token, the fetch is restarted and the user must tap
                            // again; the scan is not queued.
                            if (accessToken == null || TextUtils.isEmpty(accessToken.getAccessToken())) {
                                OCRManager.getInstance(context).initAccessTokenLicenseFile();
                                Toast.makeText(context, "OCR token 正在拉取，请稍后再试 ", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            OCRManager.getInstance(context).IDCardScan(AuthBankActivity.this, contentType);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String tip = "授权拒绝";
                        // When the user has refused permanently, the permission settings page is
                        // opened and the toast text says so.
                        if (never) {
                            XXPermissions.startPermissionActivity(context, permissions);
                            tip += "，请手动开启权限";
                        }
                        T.showShort(context, tip);
                    }
                });
    }

    private void delete() {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful camera results are handled. The image file is found again from the
        // contentType through FileUtils.getSaveFile, not read from the intent. The local filePath
        // hides the field of the same name.
        if (requestCode == OCRManager.REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                File file = FileUtils.getSaveFile(getApplicationContext(), contentType);
                String filePath = file.getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        // "IDCardFront" and "IDCardBack" become "front" and "back", the values
                        // that onRecIDCardSuccess later receives as contentType.
                        getP().recIDCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        getP().recIDCard("back", filePath);
                    } else if ("bankCard".equals(contentType)) {
                        getP().recBankCard(contentType, filePath);
                    }
                }
            }
        }
    }

    @Override
    public void onUploadImageSuccess(String local_path, String server_path) {
        // The local path decides which server slot receives the returned path. The next empty slot
        // is then uploaded in the order front, back, hand. For example, after the front image
        // succeeds, server_back_url is still empty, so the back image is posted next. After the
        // hand image, all three slots are filled and BindUser runs with the trimmed typed values.
        if (front_url.equals(local_path)) {
            server_front_url = server_path;
        } else if (back_url.equals(local_path)) {
            server_back_url = server_path;
        } else if (hand_url.equals(local_path)) {
            server_hand_url = server_path;
        }

        if (TextUtils.isEmpty(server_front_url)) {
            perPostImg(front_url);
        } else if (TextUtils.isEmpty(server_back_url)) {
            perPostImg(back_url);
        } else if (TextUtils.isEmpty(server_hand_url)) {
            perPostImg(hand_url);
        } else {
            String sRealName = etRealName.getText().toString().trim();
            String sID = etID.getText().toString().trim();
            getP().BindUser(sRealName, sID, server_front_url, server_back_url, server_hand_url);
        }
    }

    @Override
    public void onRecIDCardSuccess(String contentType, String localpath, String name, String personidcardnum) {
        if ("front".equals(contentType)) {
            // The front side counts only if both the name and the number were read. A failed read
            // keeps the earlier values and the earlier image.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(personidcardnum)) {
                T.showShort(context, "识别失败");
                return;
            }

            ocr_name = name;
            ocr_idnumber = personidcardnum;

            // Filling the fields with the OCR values makes them match ocr_name and ocr_idnumber
            // until the user edits them.
            etID.setText(ocr_idnumber);
            etRealName.setText(ocr_name);

            front_url = localpath;
            RequestOptions requestOptions = new RequestOptions();
            // Corners are rounded by 25 pixels. Memory and disk caching are both skipped, so the
            // preview is always decoded from the file.
            Glide.with(context).load(localpath)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(25)))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imgIDFront);

        } else if ("back".equals(contentType)) {
            {
                back_url = localpath;
                RequestOptions requestOptions = new RequestOptions();
                Glide.with(context).load(localpath)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(25)))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imgIDBack);
            }
        }
    }

    @Override
    public void onGetBanksSuccess(List<ReceiveScanBankBean> list) {
        // The list is refilled in place, so it stays the same object that the bank dialog is
        // given.
        supportBankList.clear();
        supportBankList.addAll(list);
    }

    @Override
    public void onRecBankCardSuccess(String contentType, String localpath, String banknumber) {
        // The recognised number only pre-fills the field; the user can still change it.
        etBankCardNo.setText(banknumber);
    }

    @Override
    public void onBankNameSelected(ReceiveScanBankBean bank) {
        tvBankName.setText(bank.getBankName());
    }

    private void perPostImg(String path) {
        // An empty Base64 result shows a toast and stops the upload chain; the callback for that
        // image never arrives.
        String img = AppTools.getImageBase64Str(path);
        if (TextUtils.isEmpty(img)) {
            T.showShort(context, "图片信息错误");
            return;
        }

        getP().UploadImage(path, img);
    }

    @Override
    public void onBindSuccess() {
        T.showShort(context, "认证成功");
        // The cached user info is marked as state 2 locally when it exists, and the screen then
        // closes.
        if (App.getInstance().getUserInfoBean() != null) {
            App.getInstance().getUserInfoBean().setState(2);
        }

        finish();
    }

    @Override
    public void onError(String msg) {
        T.showShort(context, msg);
    }

    @Override
    public void onSendPhoneSuccess() {
        // Starts a 60-second countdown shown on the captcha button, and keeps it so it can be
        // cancelled.
        timeCount = new CaptchaTime(tvCaptcha, 60L);
    }

    @Override
    protected void onDestroy() {
        // OCR is released before super.onDestroy, while the activity is still valid.
        OCRManager.getInstance(this).onActivityDestroy();
        OCRManager.getInstance(this).onDestroy();
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authbank;
    }
}
