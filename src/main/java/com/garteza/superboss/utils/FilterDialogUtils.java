/*
 * Shows a dialog for entering a start and an end serial number; either field can also be filled by
 * scanning a barcode once camera permission is granted. The page's two text views prefill the
 * dialog, and they receive the values on submit or after a scan. Scan results come back only
 * through this class's onActivityResult, so the host activity must forward its results here. On
 * submit, two non-empty trimmed values are copied to the page and passed to the listener.
 */
package com.garteza.superboss.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.king.zxing.CameraScan;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.garteza.baselib.T;
import com.garteza.superboss.R;

import java.util.List;

/**
 * Description: 筛选工具
 */
public class FilterDialogUtils {

    /**
     * The host activity, used for toasts, permission requests and starting the scanner for a
     * result.
     */
    private XActivity context;

    /**
     * Text views on the page outside the dialog; they prefill the dialog and are updated on submit
     * and on scan results.
     */
    private TextView tvTerminalNoStart;
    private TextView tvTerminalNoEnd;
    /**
     * Fields inside the dialog; they stay null until the dialog is first bound, which is why
     * onActivityResult checks them.
     */
    private ScanEditText tvStartSn;
    private ScanEditText tvEndSn;

    /**
     * Request codes that tell onActivityResult which field a scan result belongs to.
     */
    public static final int REQUEST_CODE_SCAN_START=1;
    public static final int REQUEST_CODE_SCAN_END=2;

    /**
     * Extra keys placed on the scanner intent for its title and continuous-scan mode.
     */
    public static final String KEY_TITLE = "key_title";

    public static final String KEY_IS_CONTINUOUS = "key_continuous_scan";

    /**
     * The parameters tvStartSn and tvEndSn are the page views and go into tvTerminalNo*, not into
     * the dialog fields of the same name.
     */
    public FilterDialogUtils(XActivity context, TextView tvStartSn, TextView tvEndSn, ScanInputListener listener) {
        this.context = context;
        this.tvTerminalNoStart=tvStartSn;
        this.tvTerminalNoEnd=tvEndSn;
        this.listener=listener;
    }

    private ScanInputListener listener;
    public void showFilterSNDialog() {
        // Each call inflates a fresh layout and rebinds tvStartSn and tvEndSn to the new views,
        // replacing any earlier dialog's fields.
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_input_scan_sn) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                tvStartSn=v.findViewById(R.id.tvStartSn);
                tvEndSn=v.findViewById(R.id.tvEndSn);
                tvStartSn.setText(tvTerminalNoStart.getText().toString().trim());
                tvEndSn.setText(tvTerminalNoEnd.getText().toString().trim());

                tvStartSn.setOnRightClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        scanBarCode(REQUEST_CODE_SCAN_START);
                    }
                });
                tvEndSn.setOnRightClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        scanBarCode(REQUEST_CODE_SCAN_END);
                    }
                });

                v.findViewById(R.id.btnSubmit).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        String startNo = tvStartSn.getText().toString().trim();
                        String endNo = tvEndSn.getText().toString().trim();

                        // Start is checked before end; an empty value shows a toast and keeps the
                        // dialog open.
                        if(TextUtils.isEmpty(startNo)){
                            T.showShort(context,"请输入起始编号");
                            return;
                        }
                        if (TextUtils.isEmpty(endNo)) {
                            T.showShort(context,"请输入结束编号");
                            return;
                        }

                        // The page views are updated even when there is no listener, but the
                        // dialog is dismissed only when a listener exists.
                        tvTerminalNoStart.setText(startNo);
                        tvTerminalNoEnd.setText(endNo);

                        if(listener!=null){
                            dialog.dismiss();
                            listener.onScanInputCall(startNo,endNo);
                        }
                    }
                });
            }
        }).setMaskColor(Color.parseColor("#55000000"));
    }

    /**
     * Asks for CAMERA permission; only a full grant starts BarCodeActivity in single-scan mode,
     * with requestCode marking which field the result fills.
     */
    private void scanBarCode(int requestCode) {

        XXPermissions.with(context)
                // 申请单个权限
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeBasic();

                            Intent intent = new Intent(context, BarCodeActivity.class);
                            intent.putExtra(KEY_TITLE, "扫码");
                            intent.putExtra(KEY_IS_CONTINUOUS, false);
                            ActivityCompat.startActivityForResult(context, intent, requestCode, optionsCompat.toBundle());
                        }else {
                            T.showShort(context,"授权拒绝");
                        }
                    }
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String msg="授权拒绝";
                        // On permanent denial, this opens the app's permission settings and adds a
                        // hint to the toast.
                        if (never) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(context, permissions);
                            msg+="，请手动开启权限";
                        }
                        T.showShort(context,msg);
                    }
                });
    }

    /**
     * Acts only on RESULT_OK with non-null data; an empty parse shows a toast, and unknown request
     * codes are ignored. A valid result updates the page view, and the dialog view as well if a
     * dialog has been bound.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String result = CameraScan.parseScanResult(data);
                if(TextUtils.isEmpty(result)){
                    T.showShort(context,"扫码失败");
                    return;
                }

                if(requestCode==REQUEST_CODE_SCAN_START){
                    tvTerminalNoStart.setText(result);
                    if(tvStartSn!=null){
                        tvStartSn.setText(result);
                    }
                }else if(requestCode==REQUEST_CODE_SCAN_END){
                    tvTerminalNoEnd.setText(result);
                    if(tvEndSn!=null){
                        tvEndSn.setText(result);
                    }
                }
            }
        }
    }

    /**
     * Receives the trimmed, non-empty start and end numbers when the dialog is submitted.
     */
    public interface ScanInputListener{
        void onScanInputCall(String start, String end);
    }
}
