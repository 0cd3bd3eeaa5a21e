/*
 * Lets the user change a terminal's back type and active type, each picked from a two-column list
 * of cards. initData reads the terminal id from the intent and asks the presenter for the
 * terminal's info. onGetTerminalInfoSuccess then fills both adapters and pre-selects the current
 * types. Each list allows one selection at a time, and changeable items are chosen by clicking.
 * onViewClicked sends the chosen ids to the presenter only when at least one differs from the
 * current values. onChangeSuccess returns INTENT_NORMAL_RESULT to the caller and closes the
 * screen.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.model.TerminalActiveRecordBean;
import com.garteza.superboss.model.TerminalActiveTypeBean;
import com.garteza.superboss.model.TerminalEditBean;
import com.garteza.superboss.present.TerminalActivityFP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.MDDialogUtils;
import com.garteza.superboss.view.TerminalActivityFV;

import java.util.List;

/**
 * 类描述：修改终端的类型
 */
@Deprecated
public class TerminalActivityTypeEditActivity extends LoginedActivity<TerminalActivityFP> implements TerminalActivityFV {
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.recycler_view2)
    RecyclerView recyclerView2;
    @BindView(R.id.tvBackTitle)
    TextView tvBackTitle;
    @BindView(R.id.tvActiveTitle)
    TextView tvActiveTitle;
    @BindView(R.id.tvSubmit)
    Button tvSubmit;

    private BaseQuickAdapter<TerminalEditBean.BackTypeListBean, BaseViewHolder> backTypeAdapter;
    private BaseQuickAdapter<TerminalEditBean.ActiveTypeListBean, BaseViewHolder> activeTypeAdapter;

    /**
     * Read from the "TerminalType" extra, defaulting to 0, and only forwarded to
     * TerminalReceiverActivity when region data arrives.
     */
    private int TerminalType;
    private String TerminalId;//设备编号

    /**
     * Stays null until the terminal info arrives; submit uses null to tell that nothing was
     * loaded.
     */
    private TerminalEditBean editBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_terminal_activitytype_edit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("确认修改");
        // Without a terminal id nothing can be loaded. The early return keeps the presenter from
        // being called after finish().
        TerminalId = getIntent().getStringExtra("TerminalId");
        TerminalType = getIntent().getIntExtra("TerminalType", 0);
        if (TextUtils.isEmpty(TerminalId)) {
            T.showShort(context, "数据异常");
            finish();
            return;
        }
        // Both adapters must exist before the info request, because onGetTerminalInfoSuccess calls
        // setList on them.
        initBack();
        initActivity();
        getP().GetTerminalInfo(TerminalId);//终端信息
    }

    /**
     * Both lists share one item layout. A selected card gets a red background with red and
     * half-red text, other cards grey with dark text, and the description line is hidden when
     * empty.
     */
    private void initBack() {
        (backTypeAdapter = new BaseQuickAdapter<TerminalEditBean.BackTypeListBean, BaseViewHolder>(R.layout.item_activitytype_item) {
            @Override
            protected void convert(BaseViewHolder helper, final TerminalEditBean.BackTypeListBean item) {
                helper.setBackgroundResource(R.id.linRoot, item.isSelect() ? R.drawable.bg_edit_red : R.drawable.bg_edit_grey);
                helper.setText(R.id.tvTitle, item.getName());
                helper.setText(R.id.tvContent, item.getDesc());
                helper.setGone(R.id.tvContent, TextUtils.isEmpty(item.getDesc()));
                helper.setTextColorRes(R.id.tvTitle, item.isSelect() ? R.color.text_red : R.color.text_33);
                helper.setTextColorRes(R.id.tvContent, item.isSelect() ? R.color.text_halfred : R.color.text_66);
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                TerminalEditBean.BackTypeListBean item = (TerminalEditBean.BackTypeListBean) adapter.getData().get(position);
                // Items the server marks as not changeable cannot be picked. Instead their reason
                // is shown as a toast.
                if (!item.isChange()) {
                    T.showShort(context, item.getReason());
                    return;
                }

                // Clicking the selected card again does nothing, so the user cannot clear a
                // selection.
                if (item.isSelect()) {
                    return;
                }
                // Clearing every flag before setting the clicked one keeps at most one item
                // selected. For example, with ids 1, 2, 3 and 2 selected, clicking 3 leaves only 3
                // selected.
                for (TerminalEditBean.BackTypeListBean bean :
                        backTypeAdapter.getData()) {
                    bean.setSelect(false);

                }
                item.setSelect(true);
                backTypeAdapter.notifyDataSetChanged();
            }
        });
        // The back types use a staggered two-column layout, so cards with and without a
        // description can differ in height.
        recyclerView1.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView1.setAdapter(backTypeAdapter);
    }

    /**
     * Mirrors initBack for the active-type list in recyclerView2, with the same single-select
     * click rules.
     */
    private void initActivity() {
        (activeTypeAdapter = new BaseQuickAdapter<TerminalEditBean.ActiveTypeListBean, BaseViewHolder>(R.layout.item_activitytype_item) {
            @Override
            protected void convert(BaseViewHolder helper, final TerminalEditBean.ActiveTypeListBean item) {
                helper.setBackgroundResource(R.id.linRoot, item.isSelect() ? R.drawable.bg_edit_red : R.drawable.bg_edit_grey);
                helper.setText(R.id.tvTitle, item.getName());
                helper.setText(R.id.tvContent, item.getDesc());
                helper.setGone(R.id.tvContent, TextUtils.isEmpty(item.getDesc()));
                helper.setTextColorRes(R.id.tvTitle, item.isSelect() ? R.color.text_red : R.color.text_33);
                helper.setTextColorRes(R.id.tvContent, item.isSelect() ? R.color.text_halfred : R.color.text_66);
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                TerminalEditBean.ActiveTypeListBean item = (TerminalEditBean.ActiveTypeListBean) adapter.getData().get(position);
                if (!item.isChange()) {
                    T.showShort(context, item.getReason());
                    return;
                }
                if (item.isSelect()) {
                    return;
                }
                for (TerminalEditBean.ActiveTypeListBean bean :
                        activeTypeAdapter.getData()) {
                    bean.setSelect(false);

                }
                item.setSelect(true);
                activeTypeAdapter.notifyDataSetChanged();
            }
        });
        // The active types use a regular two-column grid.
        recyclerView2.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView2.setAdapter(activeTypeAdapter);
    }

    @Override
    public TerminalActivityFP newP() {
        return new TerminalActivityFP(this, this);
    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
    }

    /**
     * 下发成功
     */
    @Override
    public void onDistributeSuccess(String data) {

    }

    @Override
    public void onSuccess(TerminalActivatedBean data) {

    }

    @Override
    public void onDataChange() {

    }

    @Override
    public void onRecordSuccess(TerminalActiveRecordBean data) {

    }

    @Override
    public void onServiceTypesSuccess(List<TerminalActiveTypeBean> data) {

    }

    /**
     * 区域终端数据获取成功
     */
    @Override
    public void onGetRegionTerminalSuccess(String data) {
        // Non-empty region data is passed as "Ids", together with TerminalType, to the receiver
        // screen, which is started for a result.
        if (!TextUtils.isEmpty(data)) {
            Router.newIntent(context)
                    .putString("Ids", data)
                    .putInt("TerminalType", TerminalType)
                    .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                    .to(TerminalReceiverActivity.class)
                    .launch();
        } else {
            T.showShort(context, "机器编号异常");
        }
    }

    @Override
    public void onGetTerminalInfoSuccess(TerminalEditBean data) {
        if (data != null) {
            editBean = data;
            // Only the first item whose id equals the current type is marked, so at most one
            // starts selected. An empty or null list hides the section title instead.
            if (data.getBackTypeList() != null && !data.getBackTypeList().isEmpty()) {
                for (TerminalEditBean.BackTypeListBean bean1 :
                        data.getBackTypeList()) {
                    if (data.getCurrentBackType() == bean1.getId()) {
                        bean1.setSelect(true);
                        break;
                    }
                }
                backTypeAdapter.setList(data.getBackTypeList());
            } else {
                tvBackTitle.setVisibility(View.GONE);
            }

            if (data.getActiveTypeList() != null && !data.getActiveTypeList().isEmpty()) {
                for (TerminalEditBean.ActiveTypeListBean bean :
                        data.getActiveTypeList()) {
                    if (data.getCurrentActiveType() == bean.getId()) {
                        bean.setSelect(true);
                        break;
                    }
                }
                activeTypeAdapter.setList(data.getActiveTypeList());
            } else {
                tvActiveTitle.setVisibility(View.GONE);
            }
        } else {
            // Info that arrives as null leaves nothing to edit, so the screen closes.
            T.showShort(context, "数据异常，请稍后重试");
            finish();
        }
    }

    @Override
    public void onChangeSuccess(String data) {
        // Appending "" turns a null message into the text "null" rather than passing null to the
        // toast.
        T.showShort(context, data + "");
        // Tells the launching screen that a change was made before closing.
        setResult(AppConstant.INTENT_NORMAL_RESULT);
        finish();
    }

    @Override
    public void onGetRegionTerminalError(String data) {
        // The screen closes once the user confirms the dialog.
        MDDialogUtils.showSureDialog(TerminalActivityTypeEditActivity.this, "温馨提示", "" + data, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.tvSubmit})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tvSubmit:
                // Submitting before the terminal info has loaded just closes the screen.
                if (editBean == null) {
                    finish();
                    return;
                }
                // An id stays 0 when nothing in its list is selected, for example when the list
                // was empty or no item matched the current type.
                int backId = 0;
                int activeId = 0;
                for (TerminalEditBean.BackTypeListBean bean :
                        backTypeAdapter.getData()) {
                    if (bean.isSelect()) {
                        backId = bean.getId();
                        break;
                    }
                }

                for (TerminalEditBean.ActiveTypeListBean bean :
                        activeTypeAdapter.getData()) {
                    if (bean.isSelect()) {
                        activeId = bean.getId();
                        break;
                    }
                }
                // For example, with current back 3 and active 5, picking active 7 gives backId 3
                // and activeId 7, which differs, so the request is sent. Leaving both at 3 and 5
                // only shows the "modify before submitting" toast.
                if (backId == editBean.getCurrentBackType() &&
                        activeId == editBean.getCurrentActiveType()) {
                    T.showShort(context, "请修改后再提交");
                } else {
                    // The presenter takes the active id before the back id, which is the reverse
                    // of the order of the local variables.
                    getP().ChangeTerminal(TerminalId, activeId, backId);//提交修改
                }
                break;
        }
    }


}
