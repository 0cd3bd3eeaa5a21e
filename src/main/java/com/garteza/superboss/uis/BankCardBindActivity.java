/*
 * Screen for binding or replacing the user's settlement bank card. On start it shows the real name
 * from the cached user info, prepares the OCR helper, and asks the presenter for both the current
 * card and the list of supported banks. The presenter answers through the view callbacks:
 * onGetBankSuccess prefills the form and switches the wording between bind and replace, and
 * onBankSupportSuccess caches the bank list that the bottom-sheet picker needs. The card number
 * can be typed or read from a camera photo, which returns through onActivityResult and the
 * presenter's recognition to onRecBankCardSuccess. doComplete checks the number, the chosen bank
 * and the phone before the presenter submits, and a successful bind closes the screen.
 */
package com.garteza.superboss.uis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.garteza.baselib.CheckIegal;
import com.garteza.baselib.T;
import com.garteza.baselib.util.FileUtils;
import com.garteza.baselib.widget.ClearableEditText;
import com.garteza.superboss.App;
import com.garteza.superboss.R;
import com.garteza.superboss.bdocr.OCRManager;
import com.garteza.superboss.model.BankSupportBean;
import com.garteza.superboss.model.SettlementBean;
import com.garteza.superboss.present.BankCardBindP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.view.BankCardBindV;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡绑定
 */
public class BankCardBindActivity extends LoginedActivity<BankCardBindP> implements BankCardBindV {

    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.etBankCardNo)
    ClearableEditText etBankCardNo;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.etPhone)
    ClearableEditText etPhone;
    @BindView(R.id.btnNext)
    TextView btnNext;

    /**
     * Id of the chosen bank, where 0 means none is chosen and doComplete rejects it. It is set
     * from the picker or from the existing card returned by the presenter.
     */
    private int BankId = 0;
    /**
     * Copy of the supported banks. It stays null until the presenter's list arrives, and while it
     * is null the picker asks for the list again instead of opening.
     */
    private List<BankSupportBean> supportBankList;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar's right-hand text is a second submit button that runs the same checks as
        // btnNext, and the no-double-click listener filters out rapid repeated taps.
        toolbarTitleView.setRightText("完成");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doComplete();
            }
        });
        // Without cached user info there is no real name to show, so the screen closes with a
        // retry toast before any request is sent.
        if (App.getInstance().getUserInfoBean() == null) {
            T.showShort(context, "数据异常，请稍候重试");
            finish();
            return;
        }
        tvRealName.setText(App.getInstance().getUserInfoBean().getRealName());
        // Prepares the OCR helper early so a later card photo can be recognised, and onDestroy
        // releases the same singleton.
        OCRManager.getInstance(context).initAccessTokenLicenseFile();
        // Both requests are sent one after the other, and their answers arrive separately through
        // onGetBankSuccess and onBankSupportSuccess.
        getP().GetBankCard();
        getP().GetBanks();
        // Sets the normal result code up front, so the caller receives it however the screen is
        // closed.
        setResult(AppConstant.INTENT_NORMAL_RESULT);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: an empty card number, fewer
     * than 10 characters (a 9-digit entry fails), no bank chosen (BankId 0), and then the phone
     * format through CheckIegal, which shows its own message. The presenter sends the bind request
     * only when all of them pass.
     */
    private void doComplete() {
        String bankNumber = etBankCardNo.getText().toString().trim();
        if (TextUtils.isEmpty(bankNumber)) {
            T.showShort(context, "请输入银行卡号");
            return;
        }
        if (bankNumber.length() < 10) {
            T.showShort(context, "请输入正确的银行卡号");
            return;
        }

        if (BankId == 0) {
            T.showShort(context, "请选择银行");
            return;
        }

        String phone = etPhone.getText().toString().trim();
        if (!CheckIegal.checkPhone(context, phone)) {
            return;
        }

        getP().BindBankCard(BankId, phone, bankNumber);
    }

    @Override
    public BankCardBindP newP() {
        return new BankCardBindP();
    }

    /**
     * The photo icon asks for permissions before OCR, the bank name opens the picker, and the
     * button submits.
     */
    @OnClick({R.id.imgTakeNum, R.id.tvBankName, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgTakeNum:
                requestPermission(0);
                break;
            case R.id.tvBankName:
                showBankSupportDialog();
                break;
            case R.id.btnNext:
                doComplete();
                break;
        }
    }

    /**
     * position picks the action to take after permission is granted, and only 0, which starts the
     * bank card OCR capture, is handled. Camera and image-read permissions are requested through
     * the wrapper from the base activity.
     */
    private void requestPermission(int position) {
        getRxPermissions(PermissionKit.UsageType.CAMERA_IMG_UPLOAD)
                .permission("android.permission.CAMERA")
                .permission("android.permission.READ_MEDIA_IMAGES")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> list, boolean b) {
                        // b is false when only some permissions were granted, and in that case the
                        // capture is not started.
                        if (!b) {
                            T.showShort(context, "部分授权");
                            return;
                        }
                        if (position == 0) {
                            OCRManager.getInstance(context).takeBankCard(BankCardBindActivity.this);
                        }
                    }

                    @Override
                    public void onDenied(List<String> list, boolean b) {
                        String s = "授权拒绝";
                        // b is true when the denial is permanent, so the permission settings page
                        // is opened and the toast asks the user to enable the permissions by hand.
                        if (b) {
                            XXPermissions.startPermissionActivity(context, list);
                            s = "授权拒绝" + "，请手动开启权限";
                        }
                        T.showShort(context, s);
                    }
                });
    }

    /**
     * Opens a full-height bottom sheet that lists the cached supported banks with round logos, and
     * tapping a row stores its name and id and closes the sheet. If the list has not arrived yet,
     * the tap only triggers another fetch and nothing opens.
     */
    private void showBankSupportDialog() {
        if (supportBankList == null) {
            getP().GetBanks();
            return;
        }

        BottomSheet bootomSheetDialog = new BottomSheet(LayoutMode.MATCH_PARENT);

        MaterialDialog dialog = new MaterialDialog(this, bootomSheetDialog);

        BaseQuickAdapter<BankSupportBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<BankSupportBean, BaseViewHolder>(R.layout.dialog_item_banks) {
            @Override
            protected void convert(BaseViewHolder helper, final BankSupportBean item) {
                ImageView imageView = helper.getView(R.id.imgLogo);
                helper.setText(R.id.tvName, item.getBankName());
                // The logo load shows the avatar icon while loading and on error.
                Glide.with(BankCardBindActivity.this.context).load(item.getLogo())
                        .apply(new RequestOptions()
                                .error(R.mipmap.icon_avatar)
                                .placeholder(R.mipmap.icon_avatar))
                        .circleCrop()
                        .into(imageView);
            }
        };

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                BankSupportBean item = (BankSupportBean) adapter.getItem(position);
                tvBankName.setText(item.getBankName());
                // Replaces any BankId that was prefilled from the existing card.
                BankId = item.getId();
                dialog.dismiss();
            }
        });
        mAdapter.setList(supportBankList);
        dialog.title(0, "请选择银行卡");
        DialogListExtKt.customListAdapter(dialog, mAdapter, new LinearLayoutManager(context));
        dialog.show();
    }


    /**
     * Handles only the OCR capture result. When it is OK and the contentType extra names the bank
     * card type, the path of the file that FileUtils maps to that type goes to the presenter for
     * recognition, and the answer comes back to onRecBankCardSuccess.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        //银行卡拍照识别的回调
        if (requestCode == OCRManager.REQUEST_CODE_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                if (result != null) {
                    String contentType = result.getStringExtra("contentType");
                    File file = FileUtils.getSaveFile(getApplicationContext(), contentType);
                    String path = file.getAbsolutePath();
                    if (!TextUtils.isEmpty(contentType)) {
                        if ("bankCard".equals(contentType)) {
                            getP().recBankCard(path);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRecBankCardSuccess(String result, String filePath) {
        String bankNo = etBankCardNo.getText().toString().trim().replaceAll(" ", "");
        // Overwrites the card number field with the recognised text, and the toast asks the user
        // to check it.
        etBankCardNo.setText(result);
        T.showLong(context, "识别卡号成功，请检查是否识别正确");
    }

    @Override
    public void onBankSupportSuccess(List<BankSupportBean> list) {
        // A null list leaves the cache as it was, so if it was never filled the picker keeps
        // asking for it again.
        if (list != null) {
            supportBankList = new ArrayList<>();
            supportBankList.addAll(list);
        }
    }

    @Override
    public void onGetBankSuccess(SettlementBean data) {
        // null means no card is bound yet, so the screen reads as binding. Otherwise it reads as
        // replacing, and the form, including BankId, is filled from the current card so it can be
        // resubmitted unchanged.
        if (data == null) {
            toolbarTitleView.setTitle("绑定银行卡");
            btnNext.setText("绑定银行卡");
        } else {
            toolbarTitleView.setTitle("更换银行卡");
            btnNext.setText("更换银行卡");
            BankId = data.getBankId();
            etBankCardNo.setText(data.getBankCardNo());
            tvBankName.setText(data.getBankName());
            etPhone.setText(data.getPhone());
        }
    }

    @Override
    public void onBindSuccess() {
        T.showShort(context, "提交成功");
        // Closing keeps the normal result code that was set in initData.
        finish();
    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
    }

    @Override
    protected void onDestroy() {
        // Releases the OCR singleton before the base class tears down.
        OCRManager.getInstance(context).onDestroy();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindbankcard;
    }
}
