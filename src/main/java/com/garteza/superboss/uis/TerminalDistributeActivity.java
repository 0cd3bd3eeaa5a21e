/*
 * Lists terminals page by page and lets the user pick them by tick, by select-all or by an SN
 * range, then hands the chosen ids to TerminalReceiverActivity for distribution. Data requests go
 * through the TerminalDistributeP presenter, and its answers arrive in the view callbacks
 * onSuccess, onError and onGetRegionTerminalSuccess. The selection lives in tempSelect and is
 * matched by record id, so it survives paging and searches. onDataChange then brings the counter,
 * the select-all box and the row icons back in line with it. pageIndex is shared by refresh,
 * load-more, search and error handling, and it is reset to 1 before each first-page request.
 */
package com.garteza.superboss.uis;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.router.Router;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.king.zxing.CameraScan;
import com.mylhyl.circledialog.CircleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.baselib.util.KeyboardUtils;
import com.garteza.superboss.R;
import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.present.TerminalDistributeP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.BarCodeActivity;
import com.garteza.superboss.utils.FilterDialogUtils;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.view.TerminalDistributeV;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe： 下发机具
 */
@Deprecated
public class TerminalDistributeActivity extends LoginedActivity<TerminalDistributeP> implements TerminalDistributeV, FilterDialogUtils.ScanInputListener {


    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;

    @BindView(R.id.toolbar_line)
    TextView toolbarLine;

    @BindView(R.id.tvTerminalNoStart)
    TextView tvTerminalNoStart;
    @BindView(R.id.tvTerminalNoEnd)
    TextView tvTerminalNoEnd;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.tvCheckNum)
    TextView tvCheckNum;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.layOperation)
    LinearLayout layOperation;


    /**
     * Both values come from the launching intent and are passed unchanged to every list, QR code
     * and range request.
     */
    private int PosType, TerminalType;
    private BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder> adapter;
    /**
     * Minimum number of terminals one distribution must contain; both submit and range selection
     * refuse smaller counts through the count error dialog.
     */
    private int Limit = 5;

    /**
     * Owns the SN range dialog opened from the start and end labels; this activity is its scan
     * input listener, and it is also handed scan results from onActivityResult.
     */
    private FilterDialogUtils filterDialogUtils;

    /**
     * One-based page number of the latest list request; onSuccess reads it to choose between
     * replacing and appending rows.
     */
    private int pageIndex = 1;
    /**
     * Sent as-is with every GetList call; nothing in this class changes it.
     */
    private int UsedType = 1;//入网类型
    /**
     * Kept in a field so the delete handler inside the selection dialog can retitle and dismiss
     * the dialog it belongs to.
     */
    CircleDialog.Builder builder;
    /**
     * Forwarded to the receiver screen together with the selected ids.
     */
    private int ModuleId = 8;//功能模块

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each extra falls back to a default when it is absent; for example, a missing Limit keeps
        // the threshold at 5.
        PosType = getIntent().getIntExtra("PosType", 1);
        Limit = getIntent().getIntExtra("Limit", 5);
        TerminalType = getIntent().getIntExtra("TerminalType", 0);
        ModuleId = getIntent().getIntExtra("ModuleId", 8);
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        toolbarTitleView.setRightText("导出二维码");
        // The export button stays hidden until onSuccess learns from the response that QR codes
        // may be shown.
        toolbarTitleView.setRightTextVisibility(false);
        toolbarTitleView.setRightTextColor(Color.WHITE);
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Saving QR images needs media read permission, and the batch save dialog opens
                // only when every requested permission is granted.
                getRxPermissions(PermissionKit.UsageType.IMG_SAVE).permission(Permission.READ_MEDIA_IMAGES)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (!all) {
                                    T.showShort(context, "部分授权");
                                    return;
                                }
                                getP().showBatchSaveDialog(PosType);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                String text = "授权拒绝";
                                // When the user has chosen never to be asked again, the permission
                                // settings page is opened, because a new request would not show a
                                // prompt.
                                if (never) {
                                    XXPermissions.startPermissionActivity(context, permissions);
                                    text += "，请手动开启权限";
                                }
                                T.showShort(context, text);
                            }
                        });
            }
        });
        etSearch.setHint("搜索SN号、终端号");
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                               @Override
                                               public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                   // Only the keyboard's search action reloads the
                                                   // list; returning false for other actions leaves
                                                   // their default handling in place.
                                                   if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                                       onSearch();
                                                       return true;
                                                   }
                                                   return false;
                                               }
                                           }
        );

        (adapter = new BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder>(R.layout.item_machine_distribute) {
            @Override
            protected void convert(BaseViewHolder holder, TerminalActivatedBean.RecordsBean item) {
                // The tick icon is worked out from tempSelect by id rather than from a flag on the
                // row, so a pick made earlier still shows after the rows are reloaded or paged.
                holder.setImageResource(R.id.imgCheck, inSelect(item.getId()) ? R.mipmap.icon_check_blue
                        : R.mipmap.icon_check_gray);
                holder.setText(R.id.tvModel, item.getPosName());
                holder.setText(R.id.tvSN, item.getSN());
                holder.setText(R.id.tvTerminal, item.getTerminalId());
                // Rows whose isShowQrcode is 0 hide the QR link.
                holder.setGone(R.id.tvQRCode, item.getIsShowQrcode() == 0);
            }
        }).addChildClickViewIds(R.id.imgCheck, R.id.tvQRCode, R.id.tvSN, R.id.tvTerminal);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TerminalActivatedBean.RecordsBean item = (TerminalActivatedBean.RecordsBean) adapter.getData().get(position);
                if (view.getId() == R.id.imgCheck) {
                    // Toggling updates tempSelect and redraws this row; onDataChange then
                    // recalculates the counter and the select-all box.
                    AddOrDelTempData(item);
                    adapter.notifyItemChanged(position);
                    onDataChange();
                } else if (view.getId() == R.id.tvQRCode) {
                    getRxPermissions(PermissionKit.UsageType.IMG_SAVE).permission(Permission.READ_MEDIA_IMAGES)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (!all) {
                                        T.showShort(context, "部分授权");
                                        return;
                                    }
                                    // The same terminal id is passed as both start and end, so the
                                    // request covers this single terminal.
                                    getP().GetCodeTerminalIds(PosType, item.getTerminalId(), item.getTerminalId(), null);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    String text = "授权拒绝";
                                    if (never) {
                                        XXPermissions.startPermissionActivity(context, permissions);
                                        text += "，请手动开启权限";
                                    }
                                    T.showShort(context, text);
                                }
                            });

                } else if (view.getId() == R.id.tvSN) {
                    AppTools.copyToClipBoard(context, item.getSN());
                } else if (view.getId() == R.id.tvTerminal) {
                    AppTools.copyToClipBoard(context, item.getTerminalId());
                }
            }
        });
        // Tapping the empty placeholder retries page 1 with the current search text.
        View v = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        v.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                pageIndex = 1;
                getSearchText();
                getP().GetList(PosType, UsedType, TerminalType, pageIndex, getSearchText());
            }
        });
        adapter.setEmptyView(v);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, true));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                // The page advances before the request; if the request fails, onError steps it
                // back so the next pull asks for the same page again.
                pageIndex = pageIndex + 1;
                getSearchText();
                getP().GetList(PosType, UsedType, TerminalType, pageIndex, getSearchText());
            }

            @Override
            public void onRefresh(RefreshLayout refresh) {
                // A refresh re-enables load-more, since an earlier last page may have turned it
                // off; onSuccess then sets it again from the total count.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getSearchText();
                getP().GetList(PosType, UsedType, TerminalType, pageIndex, getSearchText());
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more starts disabled so it cannot fire before the first response shows whether a
        // second page exists.
        smartRefreshLayout.setEnableLoadMore(false);
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a user tap, so the setChecked call in onDataChange
                // does not re-enter here and select or clear the whole page.
                if (buttonView.isPressed()) {
                    AddOrDelAllTempData(isChecked);
                    onDataChange();
                }
            }
        });
        // First request, for page 1 with whatever search text is present.
        getP().GetList(PosType, UsedType, TerminalType, pageIndex, getSearchText());
        // The range helper is bound to the start and end labels and reports chosen ranges back to
        // this activity.
        filterDialogUtils = new FilterDialogUtils(this, tvTerminalNoStart, tvTerminalNoEnd, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_terminal_distribute;
    }

    @Override
    public TerminalDistributeP newP() {
        return new TerminalDistributeP();
    }

    @OnClick({R.id.imgSearch, R.id.tvCheck, R.id.tvTerminalNoEnd, R.id.tvTerminalNoStart, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                onSearch();
                break;
            case R.id.tvCheck:
                showSelectDialog();
                break;
            case R.id.tvTerminalNoEnd:
                // The start label and the end label open the same range dialog.
                filterDialogUtils.showFilterSNDialog();
                break;
            case R.id.tvTerminalNoStart:
                filterDialogUtils.showFilterSNDialog();
                break;
            case R.id.tvSubmit:
                // Submitting needs at least one pick and at least Limit picks; for example, with
                // Limit 5 and 3 ticked, the dialog reports 5 required and 3 chosen, and nothing is
                // launched.
                if (tempSelect.size() == 0) {
                    T.showShort(context, "请选择机具");
                    return;
                }
                if (tempSelect.size() < Limit) {
                    showCountErrorDialog(String.format("下发机具的数量必须%d台起，您已选（%d）台机具", Limit, tempSelect.size()));
                    return;
                }
                // The receiver screen gets the comma-joined ids and is started for a result, which
                // comes back through onActivityResult.
                Router.newIntent(context).
                        putString("Ids", getIds())
                        .putInt("ModuleId", ModuleId)
                        .putInt("TerminalType", TerminalType)
                        .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                        .to(TerminalReceiverActivity.class).launch();
                break;
        }
    }

    /**
     * Hides the keyboard and restarts from page 1 with the trimmed search text.
     */
    private void onSearch() {
        KeyboardUtils.hideSoftKeyboard(etSearch);
        pageIndex = 1;
        getP().GetList(PosType, UsedType, TerminalType, pageIndex, getSearchText());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This result code drops the old selection and reloads page 1 with the current search
        // text.
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {
            tempSelect.clear();
            pageIndex = 1;
            getP().GetList(PosType, UsedType, TerminalType, pageIndex, getSearchText());
        } else if (resultCode == RESULT_OK && data != null) {
            String result = CameraScan.parseScanResult(data);
            // An empty scan stops here, so neither the range dialog nor the stored input box
            // receives it.
            if (TextUtils.isEmpty(result)) {
                T.showShort(context, "扫码失败");
                return;
            }
            // The range helper is given every non-empty scan along with its request code.
            filterDialogUtils.onActivityResult(requestCode, resultCode, data);
            // Request code 99 is the one used by toScanBarCode, so only that scan is written into
            // the input box stored there.
            if (requestCode == 99 && etExportBarCodeTemp != null) {
                etExportBarCodeTemp.setText(result);
            }
        }
    }

    /**
     * Trimmed so that surrounding spaces never reach the list request.
     */
    public String getSearchText() {
        return etSearch.getText().toString().trim();
    }

    @Override
    public void onSuccess(TerminalActivatedBean data) {
        // Both finish calls run on every response, because the request may have come from either a
        // refresh or a load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (data != null) {
            // Page 1 replaces the rows and later pages append to them.
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            // Load-more stays on only while fewer rows have been requested than the server total;
            // for example, with a page size of 10 and a total of 25, page 3 gives 30 >= 25 and
            // turns it off.
            if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
            // The response decides whether the QR export button is shown.
            toolbarTitleView.setRightTextVisibility(1 == data.getIsShowQrcode());
        } else {
            // A null response empties the list.
            adapter.setList(new ArrayList<>());
        }
        // The bottom operation bar is hidden whenever the list is empty.
        layOperation.setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
        // Recomputes the counter and the select-all box now that the rows have changed.
        onDataChange();
    }

    @Override
    public void onGetRegionTerminalSuccess(String data) {
        // The data is a comma-separated id list checked against Limit; for example, with Limit 5,
        // "1,2,3" splits into 3 ids and is rejected.
        if (!TextUtils.isEmpty(data)) {
            String[] Ids = data.split(",");
            if (Ids != null) {
                if (Ids.length >= Limit) {
                    // The id string goes to the receiver screen unchanged, with the same extras
                    // and request code as a manual submit.
                    Router.newIntent(context).putString("Ids", data)
                            .putInt("ModuleId", ModuleId)
                            .putInt("TerminalType", TerminalType)
                            .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                            .to(TerminalReceiverActivity.class).launch();
                } else {
                    // Clearing both range labels on rejection makes the user choose a new range.
                    tvTerminalNoStart.setText("");
                    tvTerminalNoEnd.setText("");
                    showCountErrorDialog(String.format("下发机具的数量必须%d台起，您已选（%d）台机具", Limit, Ids.length));
                }
            } else {
                tvTerminalNoStart.setText("");
                tvTerminalNoEnd.setText("");
                // Shown when the returned text yields no usable id list.
                showCountErrorDialog("扫码数据异常，请重新扫码");
            }
        } else {
            tvTerminalNoStart.setText("");
            tvTerminalNoEnd.setText("");
            showCountErrorDialog("扫码数据异常，请重新扫码");
        }
    }

    @Override
    public void onGetRegionTerminalError(String msg) {

    }

    @Override
    public void onDistributeSuccess(String msg) {
        T.showShort(context, "下发成功");
        // After a successful distribution this screen closes.
        context.finish();
    }

    @Override
    public void onError(String msg) {
        // A failed load-more steps pageIndex back so the page that failed is requested again on
        // the next pull; a failed refresh leaves it at 1.
        if (pageIndex > 1 && smartRefreshLayout.getState() == RefreshState.Loading) {
            pageIndex = pageIndex - 1;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, msg);
    }

    /**
     * Selection across all pages and searches, matched by record id rather than by object
     * identity; picks stay here even when their rows are no longer loaded.
     */
    private List<TerminalActivatedBean.RecordsBean> tempSelect = new ArrayList<>();

    /**
     * Linear scan by id, so its cost grows with the number of selected terminals.
     */
    private boolean inSelect(int Id) {
        for (TerminalActivatedBean.RecordsBean item : tempSelect) {
            if (item.getId() == Id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Toggles membership: removes the entry with the same id if there is one, and otherwise adds
     * tmp.
     */
    private void AddOrDelTempData(TerminalActivatedBean.RecordsBean tmp) {
        boolean isSelect = true;
        for (TerminalActivatedBean.RecordsBean item : tempSelect) {
            if (item.getId() == tmp.getId()) {
                isSelect = false;
                tempSelect.remove(item);
                // Breaking right after remove stops the for-each from going on over a modified
                // list, which would throw ConcurrentModificationException.
                break;
            }
        }
        if (isSelect) {
            tempSelect.add(tmp);
        }
    }

    /**
     * Removes at most one entry with the given id and does nothing when none matches.
     */
    private void DelOnly(int Id) {
        for (TerminalActivatedBean.RecordsBean item : tempSelect) {
            if (item.getId() == Id) {
                tempSelect.remove(item);
                break;
            }
        }
    }

    /**
     * Applies select-all or select-none only to rows currently held by the adapter; picks among
     * rows not loaded are left alone.
     */
    private void AddOrDelAllTempData(boolean isSelect) {
        List<TerminalActivatedBean.RecordsBean> curdata = adapter.getData();
        for (TerminalActivatedBean.RecordsBean tmp : curdata) {
            if (inSelect(tmp.getId())) {
                if (!isSelect) {
                    DelOnly(tmp.getId());
                }
            } else {
                if (isSelect) {
                    tempSelect.add(tmp);
                }
            }
        }
    }

    /**
     * Brings the counter, the select-all box and every row icon in line with tempSelect.
     */
    private void onDataChange() {
        List<TerminalActivatedBean.RecordsBean> curdata = adapter.getData();
        // Rows whose own isSelect flag is set are appended to tempSelect before counting.
        for (TerminalActivatedBean.RecordsBean item : curdata) {
            if (item.isSelect()) {
                tempSelect.add(item);
            }
        }
        tvCheckNum.setText(tempSelect.size() + "");
        // An empty list never counts as all selected, so the box is cleared when there are no
        // rows.
        boolean allSelected = !curdata.isEmpty();
        for (TerminalActivatedBean.RecordsBean item : curdata) {
            if (!inSelect(item.getId())) {
                allSelected = false;
                break;
            }
        }
        check.setChecked(allSelected);
        // A full redraw makes every tick icon re-read tempSelect.
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the current selection in a dialog titled with its count, where each entry can be
     * removed.
     */
    private void showSelectDialog() {
        BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder> dialogAdapter =
                new BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder>(R.layout.dialog_item_unallocation) {
                    @Override
                    protected void convert(BaseViewHolder holder, TerminalActivatedBean.RecordsBean item) {
                        holder.setText(R.id.tvName, item.getPosName());
                        holder.setText(R.id.tvSN, item.getSN());
                    }
                };
        dialogAdapter.setList(tempSelect);
        dialogAdapter.addChildClickViewIds(R.id.imgDel);
        dialogAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry leaves tempSelect and the dialog's list, and the title is refreshed
                // with the new count; the dialog closes when nothing is left.
                TerminalActivatedBean.RecordsBean item = dialogAdapter.getData().get(position);
                DelOnly(item.getId());
                dialogAdapter.remove(position);
                builder.setTitle(String.format("已选机具（%d）", tempSelect.size())).refresh();
                if (tempSelect.size() == 0) {
                    builder.dismiss();
                }
                onDataChange();
            }
        });
        (builder = new CircleDialog.Builder())
                .configDialog(params ->
                {
                    // Press colour and centred placement for the dialog.
                    params.backgroundColorPress = Color.CYAN;
                    params.gravity = Gravity.CENTER;
                })
                .setTitle(String.format("已选机具（%d）", tempSelect.size()))
                .configItems(params -> {
                    params.dividerHeight = 1;
                })
                .setItems(dialogAdapter, new LinearLayoutManager(context))
                .show(getSupportFragmentManager());
    }

    /**
     * Shows a prompt with the given message; both button callbacks do nothing beyond returning
     * null.
     */
    private void showCountErrorDialog(String content) {
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(0, "提示");
        dialog.message(0, content, null);
        dialog.positiveButton(0, "重选", dialog1 -> {
            return null;
        });
        dialog.negativeButton(0, "取消", dialog1 -> {
            return null;
        });
        dialog.show();
    }

    /**
     * Joins the selected ids with commas and strips the trailing comma; for example, ids 4 and 7
     * give "4,7", and an empty selection gives an empty string.
     */
    private String getIds() {
        String Ids = "";
        for (TerminalActivatedBean.RecordsBean item : tempSelect) {
            Ids += item.getId() + ",";
        }
        return Ids.endsWith(",") ? Ids.substring(0, Ids.length() - 1) : Ids;
    }

    /**
     * Input box waiting for a barcode result; it is set only once camera permission is granted.
     */
    private AppCompatEditText etExportBarCodeTemp;

    /**
     * Asks for camera permission, remembers the target box and opens the scanner with request code
     * 99; the result arrives in onActivityResult.
     */
    public void toScanBarCode(AppCompatEditText etBarCode) {

        getRxPermissions(PermissionKit.UsageType.SCAN).permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            // A partial grant is treated as a refusal, and the scanner is not
                            // opened.
                            T.showShort(context, "授权拒绝");
                            return;
                        }
                        etExportBarCodeTemp = etBarCode;
                        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeBasic();
                        Intent intent = new Intent(context, BarCodeActivity.class);
                        ActivityCompat.startActivityForResult(context, intent, 99, activityOptionsCompat.toBundle());
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String text = "授权拒绝";
                        if (never) {
                            XXPermissions.startPermissionActivity(context, permissions);
                            text += "，请手动开启权限";
                        }
                        T.showShort(context, text);
                    }
                });

    }

    /**
     * Range listener registered with FilterDialogUtils; it asks the presenter for the terminals
     * between start and end.
     */
    @Override
    public void onScanInputCall(String start, String end) {
        getP().GetRegionTerminals(PosType, TerminalType, start, end);
    }
}
