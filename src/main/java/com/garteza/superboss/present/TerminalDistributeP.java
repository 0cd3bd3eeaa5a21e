/*
 * Drives the terminal distribution screen: it sends signed requests for a page of terminals, for
 * terminals in an ID range, and for all terminal codes between two serial numbers, and hands each
 * result to the activity. Batch export runs through showBatchSaveDialog, which counts the serials
 * between two entered codes, then GetCodeTerminalIds, whose non-empty result opens
 * BatchSaveQRCodeDialog. That preview loads a background into bgBitmap, and its save button runs
 * doQRCodeSave, which draws a QR code onto that background for each terminal and writes each image
 * to the gallery while reporting progress. bgBitmap is the state shared between the preview and
 * the save loop.
 */
package com.garteza.superboss.present;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hbw020.androidcustomizedialogandpopupwindow.manager.ScreenUtil;
import com.king.zxing.util.CodeUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.CodeTerminalSNBean;
import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.TerminalDistributeActivity;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.BitmapUtils;
import com.garteza.superboss.utils.ScanEditText;
import com.garteza.superboss.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TerminalDistributeP extends XPresent<TerminalDistributeActivity> {

    /**
     * Background for exported QR images. It is cleared when a preview opens and set when Glide
     * finishes loading that preview's background. Saving is refused while it is
     * null.
     */
    private Bitmap bgBitmap;

    /**
     * 机具列表
     *
     * @param PosType
     * @param UsedType
     * @param TerminalType
     * @param Index
     * @param Content
     */
    public void GetList(int PosType, int UsedType, int TerminalType, int Index,
                        String Content) {
        // Sign is put into the map last, so the signature is computed over the other parameters
        // before the map holds a Sign entry, using the logged-in user's token.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("UsedType", UsedType);
        map.put("PosType", PosType);
        map.put("TerminalType", TerminalType);//机型类型
        map.put("Content", Content);
        map.put("Index", Index);//页索引
        // Size is always AppConstant.PAGESIZE, so the caller pages by changing only Index.
        map.put("Size", AppConstant.PAGESIZE);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        // The API transformer, scheduler and lifecycle binding are composed before subscribing, so
        // the request is tied to the activity's lifecycle and its callbacks reach the view through
        // getV().
        Api.getService().GetV5Terminals(map).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(TerminalDistributeP.this.getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<TerminalActivatedBean>(getV()) {

                    @Override
                    protected void onSuccess(BaseEntity<TerminalActivatedBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The generic network message is kept unless the failure is a server-side
                        // ErrorResponseCodeException, whose own message is shown instead.
                        String errMsg = "网络不给力";
                        if (!isNetWorkError && (e instanceof ErrorResponseCodeException)) {
                            errMsg = "" + ((ErrorResponseCodeException) e).getMsg();
                        }
                        getV().onError(errMsg);
                    }
                });

    }

    /**
     * 区间机具
     *
     * @param PosType
     * @param TerminalType
     * @param StartTerminalId
     * @param EndTerminalId
     */
    public void GetRegionTerminals(int PosType, int TerminalType, String StartTerminalId, String EndTerminalId) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("PosType", PosType);
        map.put("TerminalType", TerminalType);
        map.put("StartTerminalId", StartTerminalId);
        map.put("EndTerminalId", EndTerminalId);
        // Signed the same way as GetList; the start and end IDs are sent as given, with no check
        // of their order.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetV5RegionTerminals(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(TerminalDistributeP.this.getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The range result arrives as one String and is passed to the activity
                        // unparsed.
                        getV().onGetRegionTerminalSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String errMsg = "网络不给力";
                        if (!isNetWorkError && (e instanceof ErrorResponseCodeException)) {
                            errMsg = "" + ((ErrorResponseCodeException) e).getMsg();
                        }
                        // Range failures go to their own view callback rather than onError, so the
                        // activity can handle them apart from list errors.
                        getV().onGetRegionTerminalError(errMsg);
                    }
                });

    }

    /**
     * 查找某个编码到某个编码之间的所有机具编码
     *
     * @param PosType
     * @param StartSn
     * @param EndSn
     */
    public void GetCodeTerminalIds(int PosType, String StartSn, String EndSn, CustomDialog dialog) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("PosType", PosType);
        map.put("StartSn", StartSn);
        map.put("EndSn", EndSn);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        // This request uses the same signing and the same error mapping as the other requests
        // here.
        Api.getService().GetCodeTerminalIds(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(TerminalDistributeP.this.getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<List<CodeTerminalSNBean>>(getV(), "获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<List<CodeTerminalSNBean>> t) throws Exception {
                        // The form dialog is closed only on success; on failure it stays open so
                        // the entered serials can be corrected.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // A null or empty list only shows a toast, which keeps
                        // BatchSaveQRCodeDialog from reading the first element of an empty list.
                        if (t.getData() != null && !t.getData().isEmpty()) {
                            BatchSaveQRCodeDialog(t.getData());
                        } else {
                            T.showShort(getV(), "没有可导出的机具");
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String errMsg = "网络不给力";
                        if (!isNetWorkError && (e instanceof ErrorResponseCodeException)) {
                            errMsg = "" + ((ErrorResponseCodeException) e).getMsg();
                        }
                        getV().onError(errMsg);
                    }
                });

    }

    /**
     * 批量保存二维码
     */
    public void showBatchSaveDialog(int type) {
        // type is forwarded as PosType when the form is submitted.
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_terminal_batch_sn) {
            @Override
            public void onBind(CustomDialog dialog, View v) {

                ScanEditText tvStartSn = v.findViewById(R.id.tvStartSn);
                ScanEditText tvEndSn = v.findViewById(R.id.tvEndSn);
                AppCompatTextView tvCount = v.findViewById(R.id.tvCount);
                tvStartSn.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Each field's watcher recomputes from both current texts, so editing
                        // either end keeps tvCount up to date.
                        calculationCount(editable.toString().trim(), tvEndSn.getText().toString().trim(), tvCount);
                    }
                });
                //点击右侧扫描按钮扫码
                tvStartSn.setOnRightClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The start field itself is passed to toScanBarCode, which is how the
                        // activity knows which field the scan is meant for.
                        getV().toScanBarCode(tvStartSn);
                    }
                });

                //点击右侧扫描按钮扫码
                tvEndSn.setOnRightClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        getV().toScanBarCode(tvEndSn);
                    }
                });
                tvEndSn.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        calculationCount(tvStartSn.getText().toString().trim(), editable.toString().trim(), tvCount);
                    }
                });
                v.findViewById(R.id.btnSubmit).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        String StartSn = tvStartSn.getText().toString().trim();
                        String EndSn = tvEndSn.getText().toString().trim();
                        // Submission is blocked only when the shown count is "0", which
                        // calculationCount sets for an empty, non-numeric or reversed range.
                        if ("0".equals(tvCount.getText().toString().trim())) {
                            T.showShort(getV(), "请输入正确的起始与结束编号");
                            return;
                        }
                        // The form dialog is passed along so it can be dismissed once the codes
                        // arrive.
                        GetCodeTerminalIds(type, StartSn, EndSn, dialog);
                    }
                });
            }
        }).setMaskColor(Color.parseColor("#55000000"));
    }

    /**
     * 批量保存二维码的预览弹窗
     *
     * @param list
     */
    public void BatchSaveQRCodeDialog(List<CodeTerminalSNBean> list) {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_terminal_batch_save) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                FrameLayout layQRCode = v.findViewById(R.id.layQRCode);
                AppCompatImageView imgBG = v.findViewById(R.id.imgBG);
                AppCompatImageView imgQRCode = v.findViewById(R.id.imgQRCode);
                AppCompatTextView tvSN = v.findViewById(R.id.tvSN);
                AppCompatButton btnSave = v.findViewById(R.id.btnSave);
                v.findViewById(R.id.btnCancel).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        dialog.dismiss();
                    }
                });

                // Sizes scale with the screen width using integer division; on a 1080-pixel-wide
                // screen the background becomes 806 by 1181 and the QR code 365 pixels square.
                int screenW = ScreenUtil.getScreenWidth(getV());
                //动态设置样式图片的宽度和高度
                ViewGroup.LayoutParams layoutParams = imgBG.getLayoutParams();
                layoutParams.width = screenW * 318 / 426;
                layoutParams.height = screenW * 466 / 426;
                imgBG.setLayoutParams(layoutParams);


                //设置二维码的图像的大小和位置
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) imgQRCode.getLayoutParams();
                int QRCodeMarginTop = screenW * 144 / 426;
                // One value sets the width, height and top margin, so the code is square and
                // offset from the top by its own side length.
                lp.width = QRCodeMarginTop;
                lp.height = QRCodeMarginTop;
                lp.topMargin = QRCodeMarginTop;
                imgQRCode.setLayoutParams(lp);


                //显示第一张，动态变动二维码和编码

                CodeTerminalSNBean bean = list.get(0);
                // Cleared before the load so that a background left over from an earlier preview
                // cannot be used while this one is still loading.
                bgBitmap = null;
                Glide.with(getV())
                        .asBitmap()
                        .load(AppTools.getImgUrl(bean.getBgUrl()))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                imgBG.setImageBitmap(resource);
                                // Only the first terminal is previewed, but this single background
                                // is reused for every exported image.
                                bgBitmap = resource;
                            }
                        });


                tvSN.setText(bean.getTerminalId());
                // The preview code is generated at the laid-out width so it fills imgQRCode.
                Bitmap bitmap = CodeUtils.createQRCode(bean.getQrCodeUrl(), lp.width);
                imgQRCode.setImageBitmap(bitmap);

                btnSave.setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Saving waits for Glide to deliver the background, because doQRCodeSave
                        // sizes and draws everything from bgBitmap.
                        if (bgBitmap != null) {
                            doQRCodeSave(list);
                        } else {
                            T.showLong(getV(), "样式图片尚未准备好，请稍候重试");
                        }
                    }
                });


            }
        }).setMaskColor(Color.parseColor("#55000000"));
    }

    /**
     * Generates and saves every image on an io thread and receives the progress strings on the
     * main thread, where the dialogs are updated.
     */
    private void doQRCodeSave(List<CodeTerminalSNBean> list) {

        //处理图片，存入相册，实时改变UI，告知进度
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        try {
                            double totalSize = (double) list.size();
                            for (int i = 0; i < list.size(); i++) {
                                CodeTerminalSNBean snBean = list.get(i);
                                // The QR size and the two offsets scale with the background width,
                                // each truncated by the int cast; with a 1000-pixel-wide
                                // background the code is 441 pixels and the offsets are 278 and
                                // 445, while 539 and 790 are passed unchanged.
                                int QRCodeSize = (int) (bgBitmap.getWidth() / 2.264705882352941);
                                Bitmap bitmap = CodeUtils.createQRCode(snBean.getQrCodeUrl(), QRCodeSize);
                                Bitmap mergeBitmap = BitmapUtils.mergeBitmap(snBean.getTerminalId(), bgBitmap, bitmap, 539, 790
                                        , (int) (bgBitmap.getWidth() / 3.5933333333333333), (int) (bgBitmap.getWidth() / 2.245833333333333));
                                // Each image is saved under its terminal ID.
                                boolean issave = BitmapUtils.saveToDCIM(mergeBitmap, snBean.getTerminalId(), getV(), false);
                                if (issave) {
                                    // Per-item bitmaps are recycled only after a successful save;
                                    // bgBitmap is not recycled, because every iteration draws on
                                    // it.
                                    mergeBitmap.recycle();
                                    bitmap.recycle();
                                    // Progress is the share of items done; with 4 terminals the
                                    // values are 25, 50, 75 and 100 before format2Decimal formats
                                    // them.
                                    double currentPlan = ((double) (i + 1)) / totalSize;
                                    emitter.onNext(StringUtil.format2Decimal(100 * currentPlan));
                                } else {
                                    //失败
                                    TipDialog.show(getV(), "保存失败", WaitDialog.TYPE.ERROR);
                                    // A failed save ends the loop, so later terminals are not
                                    // exported.
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception ends the export with an error tip; images saved before
                            // it are not removed.
                            TipDialog.show(getV(), "保存二维码异常", WaitDialog.TYPE.ERROR);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String format_value) throws Exception {
                        //生成完毕
                        if ("100.00".equals(format_value)) {
                            // A value of "100.00" shows the success tip; any other value updates
                            // the wait dialog with the percentage, where %% prints a literal
                            // percent sign.
                            TipDialog.show(getV(), "保存完毕!", WaitDialog.TYPE.SUCCESS);
                        } else {
                            WaitDialog.show(getV(), String.format("已完成 %s %%", format_value));
                        }
                    }
                });
    }

    /**
     * 计算扫描数量
     *
     * @param StartSn
     * @param EndSn
     * @param tvCount
     */
    private void calculationCount(String StartSn, String EndSn, AppCompatTextView tvCount) {
        // Only the digits after the last letter of each serial are compared, and the letter
        // prefixes are ignored; for "SN100" to "SN104" the count is 104 − 100 + 1 = 5, and a
        // reversed pair gives 0.
        if (TextUtils.isEmpty(StartSn)) {
            tvCount.setText("0");
            return;
        }
        String mStartSn = StartSn.substring(getLastLetterIndex(StartSn));
        if (StringUtil.isLong(mStartSn)) {
            if (TextUtils.isEmpty(EndSn)) {
                tvCount.setText("0");
                return;
            }
            String mEndSn = EndSn.substring(getLastLetterIndex(EndSn));
            if (StringUtil.isLong(mEndSn)) {
                //获取数量
                Long count = Long.parseLong(mEndSn) - Long.parseLong(mStartSn);
                if (count >= 0) {
                    // Both ends are included, hence the +1.
                    tvCount.setText(Long.valueOf(count + 1).toString());
                } else {
                    tvCount.setText("0");
                }
            } else {
                //数字部分无效
                tvCount.setText("0");
            }
        } else {
            //数字部分无效
            tvCount.setText("0");
        }
    }

    /**
     * Scans from the end and returns the position just after the last letter, or 0 when there is
     * none; for "AB123" it stops at 'B' and returns 2, so substring(2) is "123", and for "12345"
     * the whole string is kept.
     */
    public static int getLastLetterIndex(String str) {
        int index = 0;

        // 从后向前遍历字符串
        for (int i = str.length(); i > 0; i--) {
            // 获取当前字符
            char currentChar = str.charAt(i - 1);

            // 检查是否为字母（不区分大小写）
            if (Character.isLetter(currentChar)) {
                index = i;
                break; // 找到最后一个字母即终止循环
            }
        }

        return index;
    }
}
