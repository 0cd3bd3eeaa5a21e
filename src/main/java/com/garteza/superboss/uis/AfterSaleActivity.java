/*
 * Collects an after-sale request for one order: a reason that must be filled in and at most one
 * picture, both sent through the OrderTP presenter. Tapping the picture asks for
 * READ_MEDIA_IMAGES, opens a single-image gallery picker and base64-encodes the chosen file for
 * UploadImage. onUploadImageSuccess keeps the returned URL in imageUrl and previews the local
 * file. Submit sends OrderId, imageUrl and the trimmed reason, so a picture counts only if its
 * upload answered before the tap. onServiceOrderSuccess sets the result and closes the screen.
 */
package com.garteza.superboss.uis;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.PermissionKit;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.OrderDetailBean;
import com.garteza.superboss.present.OrderTP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.BitmapUtils;
import com.garteza.superboss.utils.GlideEngine;
import com.garteza.superboss.utils.ImageFileCompressEngine;
import com.garteza.superboss.view.OrderTV;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请售后。Started from OrderDetailActivity with "OrderId" (request 99). The reason is required,
 * one picture is optional and is uploaded first; result 100 tells the order detail it is now in
 * after-sale.
 */
public class AfterSaleActivity extends LoginedActivity<OrderTP> implements OrderTV {

    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.imgPic)
    ImageView imgPic;

    private int OrderId;
    /**
     * URL returned by the image upload; empty while no picture was added.
     */
    private String imageUrl = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("申请售后");
        // A missing extra gives 0, which is passed unchanged to ServiceOrder on submit.
        OrderId = getIntent().getIntExtra("OrderId", 0);
    }

    @OnClick({R.id.imgPic, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgPic:
                getRxPermissions(PermissionKit.UsageType.IMG_UPLOAD)
                        .permission(Manifest.permission.READ_MEDIA_IMAGES).request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The picker opens only when every requested permission was
                                // granted; a partial grant stops here with a message.
                                if (!all) {
                                    T.showShort(context, "部分授权");
                                    return;
                                }
                                takePhoto();
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                String result = "授权拒绝";
                                // never is true for a permanent denial, so the system permission
                                // page is opened and the message asks the user to enable it there.
                                if (never) {
                                    XXPermissions.startPermissionActivity(context, permissions);
                                    result += "，请手动开启权限";
                                }
                                T.showShort(context, result);
                            }
                        });
                break;
            case R.id.btnSubmit:
                // Trimming makes a reason of only spaces count as empty and be refused.
                String remark = etRemark.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {
                    T.showShort(context, "请填写售后原因");
                    return;
                }
                // imageUrl is still "" when no picture was uploaded, and the request goes out
                // without one.
                getP().ServiceOrder(OrderId, imageUrl, remark);
                break;
        }
    }

    /**
     * 从相册选择一张图片，压缩后上传
     */
    private void takePhoto() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isCameraForegroundService(true)
                .isGif(false)
                .setCompressEngine(new ImageFileCompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A cancelled or empty selection leaves the current picture and URL as
                        // they are.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        // Uses the compressed file when the compress engine produced one,
                        // otherwise the original file path.
                        String path = result.get(0).isCompressed() ? result.get(0).getCompressPath() : result.get(0).getRealPath();
                        String imageBase = BitmapUtils.getImageBase64Str(path);
                        // An empty base64 string means the file could not be encoded, so nothing
                        // is uploaded.
                        if (!TextUtils.isEmpty(imageBase)) {
                            // The local path travels with the upload so the success callback can
                            // preview the same file.
                            getP().UploadImage(path, imageBase);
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
    public int getLayoutId() {
        return R.layout.activity_after_sale;
    }

    @Override
    public OrderTP newP() {
        return new OrderTP(this, this);
    }

    @Override
    public void onUploadImageSuccess(String path, String url) {
        // An empty URL counts as failure; imageUrl keeps its earlier value, so a previously
        // uploaded picture is still the one submitted.
        if (TextUtils.isEmpty(url)) {
            T.showShort(context, "图片数据提交异常");
            return;
        }
        // Each successful upload replaces the URL, so only the latest picture is sent.
        imageUrl = url;
        Glide.with(context).load(path).into(imgPic);
    }

    @Override
    public void onServiceOrderSuccess(String message) {
        T.showShort(context, "提交成功");
        // OrderDetailActivity switches the order to "售后中" on result 100.
        setResult(AppConstant.INTENT_NORMAL_RESULT);
        finish();
    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
    }

    /**
     * Required by OrderTV; this screen never asks for an order confirmation.
     */
    @Override
    public void onOrderConfirmSuccess(String message) {
    }

    /**
     * Required by OrderTV; the order detail is not loaded here.
     */
    @Override
    public void onOrderDetailSuccess(OrderDetailBean model) {
    }
}
