/*
 * Lets the user pick one receiver from a paged, searchable list and hand the terminals named by
 * the "Ids" extra to that receiver. initData reads the intent extras, wires the list, refresh and
 * search handlers, and then asks the presenter for page 1 of receivers and for the belong-type
 * records. Results come back through onSuccess, onBelongTypeSuccess, onDistributeSuccess and
 * onError. Every list request uses pageIndex and Content, and onSuccess checks pageIndex to decide
 * whether to replace or append. Tapping a receiver opens either the belong-type dialog or a plain
 * confirmation, and both end in AgentDistribute.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hbw020.androidcustomizedialogandpopupwindow.presenter.IDialog;
import com.hbw020.androidcustomizedialogandpopupwindow.presenter.SYDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.baselib.util.KeyboardUtils;
import com.garteza.superboss.R;
import com.garteza.superboss.model.BelongTypeBean;
import com.garteza.superboss.model.TerminalReceiverBean;
import com.garteza.superboss.present.TerminalReceiverP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MDDialogUtils;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.utils.ViewUtils;
import com.garteza.superboss.view.TerminalReceiverV;

/**机具下发
 */
@Deprecated
public class TerminalReceiverActivity extends LoginedActivity<TerminalReceiverP> implements TerminalReceiverV {

    /**
     * Row adapter for receivers. The selection is kept as the isSelect flag on each bean, not in
     * the adapter.
     */
    private BaseQuickAdapter<TerminalReceiverBean.RecordsBean, BaseViewHolder> adapter;
    /**
     * 1-based page number. Refresh, search and an empty-view tap reset it to 1; load-more
     * increments it.
     */
    private int pageIndex = 1;

    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;

    @BindView(R.id.imgSearch)
    ImageView imgSearch;

    /**
     * Search text sent with every list request. The TextWatcher updates it on each keystroke, and
     * onSearch stores a trimmed copy.
     */
    private String Content = "";

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar_line)
    TextView toolbarLine;

    /**
     * ModuleId starts at 8, but initData overwrites it with the "ModuleId" extra, or 0 when
     * absent. Its sign decides which dialog a row tap opens.
     */
    private int OrderId,ProfitId,DistributeCount,ModuleId = 8,TerminalType = 0,DistributeUserId;

    /**
     * Terminal identifiers from the intent, passed unchanged to both GetRewardBelongType and
     * AgentDistribute.
     */
    private String Ids;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("下发机具");
        etSearch.setHint("搜索姓名、手机号");
        OrderId = getIntent().getIntExtra("OrderId",0);
        ProfitId = getIntent().getIntExtra("ProfitId",0);
        ModuleId = getIntent().getIntExtra("ModuleId",0);
        TerminalType = getIntent().getIntExtra("TerminalType",0);
        Ids = getIntent().getStringExtra("Ids");
        // This check runs before any view is wired, so the return also skips both presenter
        // requests at the end of the method, and no callback can reach the unbuilt adapter.
        if (TextUtils.isEmpty(Ids)) {
            T.showShort(context, "机具信息异常");
            finish();
            return;
        }
        adapter = new BaseQuickAdapter<TerminalReceiverBean.RecordsBean, BaseViewHolder>(R.layout.item_terminal_receiver) {
            @Override
            protected void convert(BaseViewHolder helper, TerminalReceiverBean.RecordsBean item) {
                // Rows with an empty name show "未实名", and the check icon follows the bean's
                // isSelect flag.
                helper.setText(R.id.tvName, TextUtils.isEmpty(item.getName()) ? "未实名" : item.getName());
                helper.setText(R.id.tvPhone, item.getPhone());
                helper.setImageResource(R.id.imgCheck, item.isSelect() ? R.mipmap.icon_check_blue : R.mipmap.icon_check_gray);
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Selection is single-choice: every flag is cleared, the tapped bean is set, and a
                // full notifyDataSetChanged redraws every check icon.
                TerminalReceiverBean.RecordsBean bean = TerminalReceiverActivity.this.adapter.getData().get(position);
                for (TerminalReceiverBean.RecordsBean recordsBean : TerminalReceiverActivity.this.adapter.getData()) {
                    recordsBean.setSelect(false);
                }
                bean.setSelect(true);
                TerminalReceiverActivity.this.adapter.notifyDataSetChanged();
                // For ModuleId above zero the belong-type dialog opens; for zero or below, the
                // plain confirmation.
                if (ModuleId>0){
                    showSureDialog(bean);
                }else {
                    showDialog(bean);
                }
            }
        });
        // Tapping the empty view retries from page 1 with the current search text.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                pageIndex = 1;
                getP().GetList(ModuleId, pageIndex, Content);
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        //设置item间的分割线
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, true));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is switched back on here because onSuccess turns it off once the last
                // page has loaded.
                smartRefreshLayout.setEnableLoadMore(true);//重置状态
                pageIndex = 1;
                getP().GetList(ModuleId, pageIndex, Content);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number advances before the request. If the request fails, onError steps
                // it back.
                pageIndex++;
                getP().GetList(ModuleId, pageIndex, Content);
            }

        });
        //设置下拉刷新头和上拉加载脚
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        //默认关闭上拉加载
        smartRefreshLayout.setEnableLoadMore(false);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Content follows the raw, untrimmed text, so refresh and load-more use what is
                // typed even before a search is submitted.
                Content = s.toString();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Other actions return false and
                // keep their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });
        // Both initial requests are issued together. A row tap that comes before
        // onBelongTypeSuccess gets a fresh belong-type request instead of a dialog.
        getP().GetList(ModuleId, pageIndex, Content);
        getP().GetRewardBelongType(TerminalType,Ids);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchtextrecyclerview;
    }

    @Override
    public TerminalReceiverP newP() {
        return new TerminalReceiverP();
    }

    @Override
    public void onSuccess(TerminalReceiverBean data) {
        // Both finish calls run whichever gesture started the request; finishing the idle one has
        // no visible effect.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Null data leaves the list and the load-more state unchanged.
        if (data != null) {
            // Page 1 replaces the list and later pages append to it.
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            //根据加载的数据量处理上拉加载
            if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount()) {
                // For a page size of 10 and totalCount 25: page 2 gives 20 < 25, so load-more
                // stays on; page 3 gives 30 ≥ 25, so it is switched off.
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }
    /**
     * Cached belong-type records read by showSureDialog. The dialog flips their agent flags on
     * these same bean objects, so choices carry over to the next time the dialog opens.
     */
    private BelongTypeBean belongTypeBean;
    @Override
    public void onBelongTypeSuccess(BelongTypeBean data) {
        if (data!=null){
            if (data.getRecords()!=null){
                // Every record starts on the agent side before it is cached.
                for (BelongTypeBean.RecordBean record : data.getRecords()) {
                    record.setAgent(true);
                }
            }
            belongTypeBean = data;
        }
    }

    @Override
    public void onDistributeSuccess(String data) {
        T.showShort(context, "下发成功");
        // The result code is set before finish, so the calling screen can tell that distribution
        // succeeded.
        setResult(AppConstant.INTENT_NORMAL_RESULT);
        finish();
    }

    @Override
    public void onError(String message) {
        // A failed load-more steps the page number back, so the same page is requested again.
        if (smartRefreshLayout.getState() == RefreshState.Loading && pageIndex > 1) {
            pageIndex--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, message);
    }

    @OnClick({R.id.imgSearch})
    public void onViewClicked(View view) {
        // imgSearch is the only id bound to this click handler.
        if (view.getId() == R.id.imgSearch) {
            onSearch();
        }
    }

    public void showSureDialog(TerminalReceiverBean.RecordsBean item){
        // If the records have not arrived yet, the tap only requests them again. No dialog opens,
        // and the user has to tap the row again later.
        if (belongTypeBean==null){
            getP().GetRewardBelongType(TerminalType,Ids);
        }else {
            new SYDialog.Builder(context)
                    .setDialogView(R.layout.dialog_terminal_receiver)
                    .setAnimStyle(R.style.AnimDown)
                    .setScreenWidthP(0.85f)
                    .setGravity(Gravity.CENTER)
                    .setWindowBackgroundP(0.2f)
                    .setCancelable(true)
                    .setCancelableOutSide(true)
                    .setOnDismissListener(new IDialog.OnDismissListener() {
                        @Override
                        public void onDismiss(IDialog dialog) {

                        }
                    })
                    .setBuildChildListener(new IDialog.OnBuildListener() {
                        @Override
                        public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                            // Separate adapter over the cached belong-type records, independent of
                            // the receiver-list adapter.
                            BaseQuickAdapter adapter = new BaseQuickAdapter<BelongTypeBean.RecordBean, BaseViewHolder>(R.layout.item_dialog_belongtype) {
                                @Override
                                protected void convert(BaseViewHolder helper, BelongTypeBean.RecordBean item) {
                                    // The label is the record name plus a full-width colon. The
                                    // chosen side gets red text and the other side gray.
                                    helper.setText(R.id.tvTitle,item.getName().concat("："));
                                    helper.setText(R.id.tvAgent,item.getAgent());
                                    helper.setTextColorRes(R.id.tvAgent,item.isAgent()? R.color.text_red:R.color.text_99);
                                    helper.setTextColorRes(R.id.tvMine,item.isAgent()? R.color.text_99:R.color.text_red);
                                    helper.setText(R.id.tvMine,item.getMine());
                                    TextView tvAgent = helper.getView(R.id.tvAgent);
                                    TextView tvMine = helper.getView(R.id.tvMine);
                                    // Each bind sets icons on both text views, so the chosen and
                                    // unchosen sides always differ and a recycled row keeps no
                                    // stale icon.
                                    ViewUtils.setDrawable(TerminalReceiverActivity.this.context, item.isAgent()? tvAgent:tvMine, R.mipmap.check_circle_red, 0, 0, 0);//左
                                    ViewUtils.setDrawable(TerminalReceiverActivity.this.context, !item.isAgent()? tvAgent:tvMine, R.mipmap.check_gray_big, 0, 0, 0);//左
                                }
                            };
                            adapter.addChildClickViewIds(R.id.tvAgent,R.id.tvMine);
                            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    BelongTypeBean.RecordBean bean = (BelongTypeBean.RecordBean)adapter.getData().get(position);
                                    // Tapping the side already chosen returns early, and tapping
                                    // the other side flips the flag, so each row behaves like a
                                    // two-option radio.
                                    if (view.getId()==R.id.tvAgent){
                                        if (bean.isAgent()){
                                            return;
                                        }
                                        bean.setAgent(!bean.isAgent());
                                    }else if (view.getId()==R.id.tvMine){
                                        if (!bean.isAgent()){
                                            return;
                                        }
                                        bean.setAgent(!bean.isAgent());
                                    }
                                    // Only the changed row is redrawn.
                                    adapter.notifyItemChanged(position);
                                }
                            });
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            recyclerView.setAdapter(adapter);
                            adapter.setList(belongTypeBean.getRecords());
                            TextView tvTitle = view.findViewById(R.id.tvTitle);
                            //取消/关闭
                            view.findViewById(R.id.imgClose).setOnClickListener(new BGAOnNoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            //确定
                            view.findViewById(R.id.btnSubmit).setOnClickListener(new BGAOnNoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    // Builds comma-joined "belongId-userId" pairs. The agent side
                                    // uses the selected receiver's id, and the other side uses the
                                    // logged-in user's id. For example, record 3 on agent, record
                                    // 5 on mine, receiver 42 and own id 7 give "3-42,5-7".
                                    String str = "";
                                    // The dialog closes before the request, and the outcome
                                    // arrives through onDistributeSuccess or onError.
                                    dialog.dismiss();
                                    StringBuilder stringbuilder = new StringBuilder();
                                    for (Object obj : belongTypeBean.getRecords()) {
                                        BelongTypeBean.RecordBean bean  = (BelongTypeBean.RecordBean)obj;
                                        stringbuilder.append(bean.getId())
                                                .append("-")
                                                .append(bean.isAgent()?item.getId():AppTools.getLoginBean().getUserId())
                                                .append(",");
                                    }
                                    str = stringbuilder.toString();
                                    // Strips the trailing comma. With no records the string stays
                                    // empty.
                                    if (str.endsWith(",")) {
                                        str = str.substring(0, str.length() - 1);
                                    }
                                    getP().AgentDistribute(OrderId,item.getId(),str,Ids,ProfitId);
                                }
                            });
                            TextView tvAgent = view.findViewById(R.id.tvAgent);
                            TextView tvHint = view.findViewById(R.id.tvHint);
                            // The header shows the receiver's name (or "未实名") and phone. tvHint is
                            // visible only when there are belong-type records.
                            tvAgent.setText((TextUtils.isEmpty(item.getName()) ? "未实名" : item.getName()).concat("  ").concat(item.getPhone()));
                            tvHint.setText(belongTypeBean.getTitle());
                            tvHint.setVisibility(belongTypeBean.getRecords()!=null && !belongTypeBean.getRecords().isEmpty()?View.VISIBLE:View.GONE);
                        }
                    }).show();
        }
    }

    /**
     * Confirmation path for ModuleId zero or below. It sends an empty belong-type string to
     * AgentDistribute.
     */
    public void showDialog(TerminalReceiverBean.RecordsBean item) {
        MDDialogUtils.showDialog(TerminalReceiverActivity.this, "确认下发给", item.getName() + " " + item.getPhone(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getP().AgentDistribute(OrderId,item.getId(),"",Ids,ProfitId);
            }
        });
    }

    /**
     * Hides the keyboard, stores the trimmed text and restarts from page 1, so a successful result
     * replaces the list.
     */
    private void onSearch() {
        KeyboardUtils.hideSoftKeyboard(etSearch);
        Content = etSearch.getText().toString().trim();
        pageIndex = 1;
        getP().GetList(ModuleId, pageIndex, Content);
    }

}
