/*
 * Lets a user confirm a real name and ID number, typed by hand or filled by scanning the front of
 * an ID card, and submits them through the presenter's UpdateUser. The scan image checks
 * permissions and the OCR token before starting the OCR manager's camera scan. onActivityResult
 * passes the saved file to recIDCard, which recognizes it locally and writes the name and number
 * into the text fields. Submission from the toolbar or the next button goes through doNext, which
 * validates the number before calling the presenter.
 */
package com.garteza.superboss.uis;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.log.XLog;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.garteza.baselib.T;
import com.garteza.baselib.util.FileUtils;
import com.garteza.baselib.util.IdCardUtils;
import com.garteza.baselib.widget.ClearableEditText;
import com.garteza.superboss.R;
import com.garteza.superboss.bdocr.OCRManager;
import com.garteza.superboss.present.AuthIDCardP;
import com.garteza.superboss.view.AuthIDCardV;

import java.util.List;

public class AuthRealNameActivity extends TitleBarActivity<AuthIDCardP> implements AuthIDCardV {
    @BindView(R.id.etRealName)
    ClearableEditText etRealName;
    @BindView(R.id.etID)
    ClearableEditText etID;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;

    /**
     * ocr_name and ocr_idnumber hold the last complete front-side recognition; both are set
     * together, and only when both values were found.
     */
    private String filePath, ocr_name, ocr_idnumber;//拍摄的照片路径和识别出来的姓名、身份证号码

    @Override
    public int getLayoutId() {
        return R.layout.activity_authrealname;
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
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doNext();
            }
        });

        // Begins fetching the OCR token early so the first scan tap usually finds one ready.
        OCRManager.getInstance(this).initAccessTokenLicenseFile();//初始化百度OCR
    }

    /**
     * No photos are needed here: name and number must be non-empty after trimming, and the number
     * must pass IdCardUtils, whose error message is shown on failure.
     */
    private void doNext() {
        String name = etRealName.getText().toString().trim();
        String idcard = etID.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            T.showShort(context, "请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idcard)) {
            T.showShort(context, "请输入身份证号码");
            return;
        }
        //简单校验身份证信息
        //校验身份证合法性
        IdCardUtils validator = new IdCardUtils(idcard);
        // Any result other than IdCardUtils.OK counts as invalid, so only a fully passing number
        // reaches UpdateUser.
        if (validator.isCorrect() != IdCardUtils.OK) {
            T.showShort(context, validator.getErrMsg());//身份证失败返回信息
            return;
        }
        getP().UpdateUser(name, idcard);
    }

    /**
     * The scan image always asks for the front side, the side that carries the name and number.
     */
    @OnClick({R.id.imgScan, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgScan:
                takeIDCard("IDCardFront");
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
        getRxPermissions(PermissionKit.UsageType.CAMERA_IMG_UPLOAD)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.READ_MEDIA_IMAGES)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A scan starts only when all permissions are granted and an OCR token is
                        // present; without a token the fetch restarts and the user is asked to try
                        // again.
                        if (all) {
                            AccessToken accessToken = OCR.getInstance(context).getAccessToken();//获取OCR 的 token 标识符
                            if (null != accessToken && !TextUtils.isEmpty(accessToken.getAccessToken())) {//不为空
                                OCRManager.getInstance(context).IDCardScan(AuthRealNameActivity.this, contentType);//调用身份证扫描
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
                        // opens and the message tells them to grant access by hand.
                        if (never) {
                            Authority += "，请手动开启权限";
                            XXPermissions.startPermissionActivity(context, permissions);
                        }

                        T.showShort(context, Authority);
                    }
                });
    }

    //    识别身份证信息，获取身份证姓名和身份证号码
    private void recIDCard(final String idCardSide, String filePath) {
        // Recognition runs directly on the local image through the OCR manager, without any upload
        // through the presenter.
        OCRManager.getInstance(context).recIDCard(idCardSide, filePath, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    XLog.d("识别结果", "filePath->" + result.toString());
                    Word idNumber = result.getIdNumber();//身份证号码
                    Word name = result.getName();//姓名
                    result.getExpiryDate();
                    String idnum = "";
                    String UserName = "";
                    // A missing field leaves its value as an empty string rather than null, so the
                    // check below treats an absent value and blank text alike.
                    if (idNumber != null) {
                        idnum = idNumber.getWords();
                    }

                    if (name != null) {
                        UserName = name.getWords();
                    }

                    // Fields are filled only for a front-side result that has both name and
                    // number, overwriting what was typed; a partial result changes nothing.
                    if ("front".equals(idCardSide) && !TextUtils.isEmpty(idnum) && !TextUtils.isEmpty(UserName)) {
                        ocr_name = UserName;
                        ocr_idnumber = idnum;

                        etID.setText(ocr_idnumber);
                        etRealName.setText(ocr_name);

                    }

                }
            }

            @Override
            public void onError(OCRError error) {
                T.showShort(context, "失败：" + error.getMessage());
                XLog.d("识别结果异常", error.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful camera result is matched by its side tag to the saved file and recognized;
        // an empty or unknown tag is ignored.
        if (requestCode == OCRManager.REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {//识别身份证
            if (data != null) {
                String contentType = data.getStringExtra("contentType");//获取拍摄的证件面
                String filePath = FileUtils.getSaveFile(getApplicationContext(), contentType).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {//正面
                        recIDCard("front", filePath);//识别本地文件
                    } else if ("IDCardBack".equals(contentType)) {//背面
                        recIDCard("back", filePath);//识别本地文件
                    }
                }
            }
        }
    }

    @Override
    public void onBindSuccess() {
        T.showShort(context, "认证成功");
        finish();
    }

    /**
     * Belongs to the shared view interface; this screen recognizes images through its own
     * recIDCard and leaves this callback empty.
     */
    @Override
    public void onUploadImageSuccess(String filePath, String serverUrl, String contentType, String... front) {

    }

    @Override
    protected void onDestroy() {
        // OCR manager resources are released before the base class teardown.
        OCRManager.getInstance(this).onActivityDestroy();
        OCRManager.getInstance(this).onDestroy();//释放内存资源
        super.onDestroy();
    }
}
