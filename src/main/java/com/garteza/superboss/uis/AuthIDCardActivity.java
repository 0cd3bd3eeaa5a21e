/*
 * Collects a real name, an ID number and photos of both sides of an ID card, then submits them to
 * bind the account. Tapping a card frame checks camera and image permissions and an OCR token,
 * then starts the OCR manager's card scan. The captured file comes back through onActivityResult
 * and goes to the presenter with its side. onUploadImageSuccess then shows the photo, fills name
 * and number from the front side and records the server URL. doNext needs all four values before
 * binding, optionally after a name and number match check.
 */
package com.garteza.superboss.uis;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.garteza.baselib.T;
import com.garteza.baselib.util.FileUtils;
import com.garteza.baselib.widget.ClearableEditText;
import com.garteza.superboss.App;
import com.garteza.superboss.R;
import com.garteza.superboss.bdocr.IDCardNameResult;
import com.garteza.superboss.bdocr.OCRManager;
import com.garteza.superboss.present.AuthIDCardP;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.view.AuthIDCardV;

import java.util.List;

public class AuthIDCardActivity extends TitleBarActivity<AuthIDCardP> implements AuthIDCardV {

    @BindView(R.id.etRealName)
    ClearableEditText etRealName;
    @BindView(R.id.etID)
    ClearableEditText etID;
    @BindView(R.id.imgIDFront)
    ImageView imgIDFront;
    @BindView(R.id.frameIDFront)
    FrameLayout frameIDFront;
    @BindView(R.id.imgIDBack)
    ImageView imgIDBack;
    @BindView(R.id.frameIDBack)
    FrameLayout frameIDBack;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;

    /**
     * Stays empty until onUploadImageSuccess reports that side, and doNext refuses to submit while
     * either URL is empty, so both sides must be uploaded before binding.
     */
    private String server_front_url = "";//身份证正面上传成功服务器图片地址
    private String server_back_url = "";//身份证背面上传成功服务器图片地址

    @Override
    public int getLayoutId() {
        return R.layout.activity_authidcard;
    }

    @Override
    public AuthIDCardP newP() {
        return new AuthIDCardP(this, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("实名认证");
        toolbarTitleView.setRightText("提交");
        toolbarTitleView.setRightTextVisibility(true);
        // The no-double-click listener keeps rapid taps on the toolbar text from calling doNext,
        // and so BindUser, twice.
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doNext();
            }
        });

        // Starts fetching the OCR access token early so takeIDCard usually finds one; if it has
        // not arrived, takeIDCard starts the fetch again.
        OCRManager.getInstance(this).initAccessTokenLicenseFile();//初始化百度OCR
    }

    /**
     * Checks run in the order name, number, front URL, back URL, and the first missing value shows
     * its prompt and stops; input of only spaces counts as empty after trimming.
     */
    private void doNext() {
        final String name = etRealName.getText().toString().trim();
        final String idcard = etID.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            T.showShort(context, "请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idcard)) {
            T.showShort(context, "请输入身份证号码");
            return;
        }

        if (TextUtils.isEmpty(server_front_url)) {
            T.showShort(context, "请选择身份证人像面");
            return;
        }
        if (TextUtils.isEmpty(server_back_url)) {
            T.showShort(context, "请选择身份证国徽面");
            return;
        }

        // When the template flag is exactly "1", the name and number are matched through the OCR
        // manager and BindUser runs only from its success callback; any other value, null
        // included, binds straight away.
        if ("1".equals(AppTools.getTemplateBean().MINE_INFO_NEEDAUTH)) {//需要校验姓名和身份证号码是否匹配
            OCRManager.getInstance(this).matchNameIDNum(context, name, idcard, new OnResultListener<IDCardNameResult>() {
                @Override
                public void onResult(IDCardNameResult result) {
                    getP().BindUser(name, idcard, server_front_url, server_back_url);
                }

                @Override
                public void onError(OCRError error) {
                    // Concatenating with "" prints a null message as "null" instead of throwing;
                    // showOnMainThread suits a callback that may arrive off the UI thread.
                    T.showOnMainThread(context, "" + error.getMessage());
                }
            });

        } else {//不需要校验姓名和身份证号码是否匹配
            getP().BindUser(name, idcard, server_front_url, server_back_url);
        }

    }


    /**
     * Each frame passes a side tag that onActivityResult reads back later; the next button submits
     * the same way as the toolbar text.
     */
    @OnClick({R.id.frameIDFront, R.id.frameIDBack, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frameIDFront:
                takeIDCard("IDCardFront");
                break;
            case R.id.frameIDBack:
                takeIDCard("IDCardBack");
                break;
            case R.id.btnNext:
                doNext();
                break;
            default:
                break;
        }
    }

    //    获取身份证信息
    private void takeIDCard(final String contentType) {
        // A scan starts only when every permission is granted and a non-empty OCR token exists; a
        // partial grant just shows a message.
        getRxPermissions(PermissionKit.UsageType.CAMERA_IMG_UPLOAD)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.READ_MEDIA_IMAGES)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            AccessToken accessToken = OCR.getInstance(context).getAccessToken();//获取OCR 的 token 标识符
                            if (null != accessToken && !TextUtils.isEmpty(accessToken.getAccessToken())) {//不为空
                                OCRManager.getInstance(context).IDCardScan(AuthIDCardActivity.this, contentType);//调用身份证扫描
                            } else {//token 尚未拿到，重新拉取
                                OCRManager.getInstance(context).initAccessTokenLicenseFile();
                                Toast.makeText(context, "OCR token 正在拉取，请稍后再试 ", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            T.showShort(context, "部分授权");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String Authority = "授权拒绝";
                        // If the user blocked future prompts, the app's permission settings page
                        // opens so access can be granted by hand.
                        if (never) {
                            Authority += "，请手动开启权限";
                            XXPermissions.startPermissionActivity(context, permissions);
                        }

                        T.showShort(context, Authority);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The side tag picks the saved file and maps "IDCardFront" to "front" and "IDCardBack" to
        // "back" for the presenter; other tags are ignored.
        if (requestCode == OCRManager.REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {//识别身份证
            if (data != null) {
                String contentType = data.getStringExtra("contentType");//获取拍摄的证件面
                String filePath = FileUtils.getSaveFile(getApplicationContext(), contentType).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {//正面
                        getP().recIDCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {//背面
                        getP().recIDCard("back", filePath);
                    }
                }
            }
        }
    }

    @Override
    public void onBindSuccess() {
        T.showShort(context, "认证成功");
        if (App.getInstance().getUserInfoBean() != null) {
            App.getInstance().getUserInfoBean().setState(2);//更新全局变量
        }
        finish();
    }

    @Override
    public void onUploadImageSuccess(String filePath, String serverURL, String idCardSide, String... others) {
        // For the front side, others[0] becomes the name and others[1] the ID number, overwriting
        // whatever was typed; the back side only stores its photo and URL.
        if ("front".equals(idCardSide)) {//身份证正面
            // Memory and disk caches are skipped so the file is read from disk each time, and a
            // retake saved to the same path is not shown from a cached copy; corners get a
            // 25-pixel radius.
            Glide.with(context).load(filePath).apply(RequestOptions.bitmapTransform(new RoundedCorners(25))).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgIDFront);
            etID.setText(others[1]);
            etRealName.setText(others[0]);
            server_front_url = serverURL;
        } else if ("back".equals(idCardSide)) {//身份证反面
            Glide.with(context).load(filePath).apply(RequestOptions.bitmapTransform(new RoundedCorners(25))).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgIDBack);
            server_back_url = serverURL;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the OCR manager's resources before the base class teardown.
        OCRManager.getInstance(this).onActivityDestroy();
        OCRManager.getInstance(this).onDestroy();//释放内存资源
        super.onDestroy();
    }
}
