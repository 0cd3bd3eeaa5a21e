/*
 * Presenter for ActiveRewardFragment that loads agents, an EnumBean, active types, paged
 * active-task records with their totals, and single-task details from Api.getService(). It also
 * opens DialogX popup menus, a date picker and a detail dialog. Each request map starts with the
 * login user's id, takes the fragment's filter values where needed, and is signed last with
 * StringUtil.getSignToken. Each call runs through XApi's API transformer and scheduler and is
 * bound to the fragment's lifecycle, then hands data to a fragment callback or a message to
 * onError. Menu picks go back to the fragment through its on...Select callbacks.
 */
package com.garteza.superboss.present;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.ActiveRewardBean;
import com.garteza.superboss.model.ActiveSummaryBean;
import com.garteza.superboss.model.ActiveTaskDetailBean;
import com.garteza.superboss.model.ActiveTypeBean;
import com.garteza.superboss.model.AgentSimpleBean;
import com.garteza.superboss.model.EnumBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.uis.ActiveRewardFragment;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ActiveRewardP extends XPresent<ActiveRewardFragment> {

    /**
     * Fetches the user list for the agent picker and hands it to onAgentSuccess; showAgentDialog
     * calls this when it has no agents to show.
     */
    public void GetAgent() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // Sign goes in after every other key because getSignToken works from the entries present
        // when it runs, so any key meant to be covered must be added first.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        // Every request in this class composes the API transformer, then the scheduler, then the
        // binding to the fragment's lifecycle, before subscribing.
        Api.getService()
                .QueryChooseUsers(map)
                .compose(XApi.<BaseEntity<List<AgentSimpleBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<AgentSimpleBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<AgentSimpleBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<AgentSimpleBean>>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<AgentSimpleBean>> t) throws Exception {
                        getV().onAgentSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Network and server failures alike are turned into one display string by
                        // AppTools.getFailureMessage.
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * Loads the EnumBean and passes its data to onEnumSuccess unchanged.
     */
    public void GetEnum() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService()
                .GetEnum(map)
                .compose(XApi.<BaseEntity<EnumBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<EnumBean>>getScheduler())
                .compose(getV().<BaseEntity<EnumBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<EnumBean>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<EnumBean> t) throws Exception {
                        getV().onEnumSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * PosType joins the map before Sign, so the signature covers it.
     */
    public void GetActiveTypeEnum(int PosType) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("PosType", PosType);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService()
                .GetActiveTypeEnum(map)
                .compose(XApi.<BaseEntity<List<ActiveTypeBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<ActiveTypeBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<ActiveTypeBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<ActiveTypeBean>>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<ActiveTypeBean>> t) throws Exception {
                        getV().onActiveTypeSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }


    /**
     * Loads one page of active-task records with the fragment's current filters; Index selects the
     * page and Size comes from AppConstant.PAGESIZE.
     */
    public void GetList(int Index) {

        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("MerchantName", getV().getMerchantName());//商户名称
        map.put("LevelType", getV().getLevelType());
        map.put("IsContainSub", getV().getIsContainSub());//包含下级
        map.put("TerminalId", getV().getTerminalId());//机具ID
        map.put("PosType", getV().getPosType());
        map.put("PeriodType", getV().getPeriodType());
        map.put("TargetSTime", getV().getTargetSTime());
        // Only the two end dates go through AppTools.getLastTimeSuffix; the start dates are sent
        // as the fragment returns them.
        map.put("TargetETime", AppTools.getLastTimeSuffix(getV().getTargetETime()));
        map.put("STime", getV().getStartTime());
        map.put("ETime", AppTools.getLastTimeSuffix(getV().getEndTime()));

        // Index 为1时查询统计信息
        if (1 == Index) {
            // On page 1 the totals request fires with the filters alone, before Index, Size and
            // Sign are added here; later pages reload only the list and leave the totals as they
            // were.
            GetListInfo(map);
        }


        map.put("Index", Index);
        map.put("Size", AppConstant.PAGESIZE);

        map.put("Sign", "");
        // The page signature covers the filters together with Index and Size.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService()
                .ActiveTask(map)
                .compose(XApi.<BaseEntity<ActiveRewardBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ActiveRewardBean>>getScheduler())
                .compose(getV().<BaseEntity<ActiveRewardBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ActiveRewardBean>(getV().getActivity(), "获取数据中..") {

                    @Override
                    protected void onSuccess(BaseEntity<ActiveRewardBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }


    // 查询统计信息
    public void GetListInfo(Map<String, Object> single) {
        // Fetches totals for the same filters as the list page and reports them to
        // onSummarySuccess. Copying into a new map leaves the caller's map unchanged, which
        // GetList relies on because it keeps adding its own Index, Size and Sign after this call.
        Map<String, Object> map = new HashMap<>();
        map.putAll(single);

        // Index and Size are fixed at 0 for the totals request and are part of what gets signed.
        map.put("Index", 0);
        map.put("Size", 0);

        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService()
                .ActiveTaskTotal(map)
                .compose(XApi.<BaseEntity<ActiveSummaryBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ActiveSummaryBean>>getScheduler())
                .compose(getV().<BaseEntity<ActiveSummaryBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ActiveSummaryBean>(getV().getActivity()) {

                    @Override
                    protected void onSuccess(BaseEntity<ActiveSummaryBean> t) throws Exception {
                        getV().onSummarySuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }


    /**
     * Loads one task's detail by Id; a response with null data opens nothing and reports nothing,
     * while non-null data opens showMerchantDialog.
     */
    public void Detail(int Id) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Id", Id);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService()
                .ActiveTaskDetail(map)
                .compose(XApi.<BaseEntity<ActiveTaskDetailBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ActiveTaskDetailBean>>getScheduler())
                .compose(getV().<BaseEntity<ActiveTaskDetailBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ActiveTaskDetailBean>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<ActiveTaskDetailBean> t) throws Exception {
                        if (t.getData() != null) {
                            showMerchantDialog(t.getData());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }


    /**
     * With null or empty agents this fetches them instead and returns, so this call shows no menu;
     * the fetched list arrives at onAgentSuccess.
     */
    public void showAgentDialog(List<AgentSimpleBean> agents) {
        if (agents == null || agents.isEmpty()) {
            GetAgent();
            return;
        }
        // The menu shows names only, so the click handler has to map the chosen text back to a
        // bean by name.
        List<CharSequence> list = agents.stream().map(bean -> bean.getName()).collect(Collectors.toList());
        PopMenu.build()
                .setMenuList(list)
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                    @Override
                    public boolean onClick(PopMenu dialog, CharSequence text, int index) {

                        // Lookup by name takes the first match, so duplicate names resolve to the
                        // first bean: with names A, B, A, tapping the third row yields the first
                        // bean.
                        AgentSimpleBean bean = agents.stream()
                                .filter(bean1 -> bean1.getName().equals(text))
                                .findFirst()
                                .get();
                        if (bean != null) {
                            try {
                                // The fragment receives the clone() result rather than the list
                                // entry; if CloneNotSupportedException is thrown the stack trace
                                // is printed and no selection is delivered.
                                getV().onAgentSelect((AgentSimpleBean) bean.clone());
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                        }
                        return false;
                    }
                })
                .show();
    }

    /**
     * A menu of plain strings: the tapped text goes to onContainSelect as a String, with no bean
     * lookup.
     */
    public void showContainDialog(List<CharSequence> containList) {
        PopMenu.build()
                .setMenuList(containList)
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                    @Override
                    public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                        getV().onContainSelect(text.toString());
                        return false;
                    }
                })
                .show();
    }

    // 交易类型
    public void showPosType(List<EnumBean.KVBean> posType) {

        // A null or empty list shows a short "no data" toast instead of a menu.
        if (posType == null || posType.isEmpty()) {
            T.showShort(getV().getActivity(), "没有数据");
            return;
        }
        // Menu entries are the KVBean names, in list order.
        List<CharSequence> list = posType.stream().map(bean -> bean.getName()).collect(Collectors.toList());
        PopMenu.build()
                .setMenuList(list)
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                    @Override
                    public boolean onClick(PopMenu dialog, CharSequence text, int index) {

                        // Same name-based lookup as the agent menu: the first KVBean with the
                        // tapped name goes to onPosTypeSelect, so duplicate names resolve to the
                        // first.
                        EnumBean.KVBean bean = posType.stream()
                                .filter(bean1 -> bean1.getName().equals(text))
                                .findFirst()
                                .get();
                        if (bean != null) {
                            getV().onPosTypeSelect(bean);

                        }
                        return false;
                    }
                })
                .show();
    }


    /**
     * Same pattern as showPosType for period types: null or empty input gives the toast, and a
     * pick goes to onPeriodTypeSelect.
     */
    public void showPeriodType(List<EnumBean.KVBean> beans) {
        if (beans == null || beans.isEmpty()) {
            T.showShort(getV().getActivity(), "没有数据");
            return;
        }
        List<CharSequence> list = beans.stream().map(bean -> bean.getName()).collect(Collectors.toList());
        PopMenu.build()
                .setMenuList(list)
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                    @Override
                    public boolean onClick(PopMenu dialog, CharSequence text, int index) {

                        EnumBean.KVBean bean = beans.stream()
                                .filter(bean1 -> bean1.getName().equals(text))
                                .findFirst()
                                .get();
                        if (bean != null) {
                            getV().onPeriodTypeSelect(bean);
                        }
                        return false;
                    }
                })
                .show();

    }


    /**
     * Builds the menu from the KVBean names and passes the first KVBean whose name matches the
     * tapped text to onRepeatStateSelect.
     */
    public void showRepeatState(List<EnumBean.KVBean> posType) {

        List<CharSequence> list = posType.stream().map(bean -> bean.getName()).collect(Collectors.toList());
        PopMenu.build()
                .setMenuList(list)
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                    @Override
                    public boolean onClick(PopMenu dialog, CharSequence text, int index) {

                        EnumBean.KVBean bean = posType.stream()
                                .filter(bean1 -> bean1.getName().equals(text))
                                .findFirst()
                                .get();
                        if (bean != null) {
                            getV().onRepeatStateSelect(bean);
                        }
                        return false;
                    }
                })
                .show();
    }

    /**
     * The first ActiveTypeBean whose name matches the tapped text goes to onActiveTypeSelect.
     */
    public void showActiveType(List<ActiveTypeBean> activeTypeBeans) {

        List<CharSequence> list = activeTypeBeans.stream().map(bean -> bean.getName()).collect(Collectors.toList());
        PopMenu.build()
                .setMenuList(list)
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                    @Override
                    public boolean onClick(PopMenu dialog, CharSequence text, int index) {

                        ActiveTypeBean bean = activeTypeBeans.stream()
                                .filter(bean1 -> bean1.getName().equals(text))
                                .findFirst()
                                .get();
                        if (bean != null) {
                            getV().onActiveTypeSelect(bean);
                        }
                        return false;
                    }
                })
                .show();
    }


    /**
     * Opens a date picker preset from the text view's current value and writes the picked date
     * back into the same view.
     */
    public void showDate(AppCompatTextView textView) {
        Calendar calendar = Calendar.getInstance();
        try {
            String dateStr = textView.getText().toString().trim();
            if (!TextUtils.isEmpty(dateStr)) {
                // The text is read as year, month and day split on "-"; Calendar months start at
                // 0, so month 3 in the text becomes 2 here. Empty text keeps the current date, and
                // a non-number or fewer than three parts does the same because the exception is
                // swallowed.
                String[] split = dateStr.split("-");
                calendar.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
            }
        } catch (Exception ignore) {
        }


        new DatePickerDialog(getV().getActivity(), (view, year, month, dayOfMonth) -> {
            // The picker's month is zero-based too, so 1 is added back: month index 2 becomes "3"
            // before StringUtil.fillLeft with width 2; the result keeps the dash-separated
            // year-month-day layout the parser above reads.
            textView.setText(year + "-" + StringUtil.fillLeft(String.valueOf(month + 1), 2) + "-" + StringUtil.fillLeft(String.valueOf(dayOfMonth), 2));

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();

    }


    /**
     * Shows the task detail in a CustomDialog: a title and two labelled totals, then the records
     * in a list.
     */
    public void showMerchantDialog(ActiveTaskDetailBean data) {
        // The mask behind the dialog is set to #AA000000, black at alpha 0xAA.
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_active_task_detail) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                // Tapping anywhere on the dialog's root view closes it.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                AppCompatTextView tvTitle = v.findViewById(R.id.tvTitle);
                AppCompatTextView tvTotalCountFieldName = v.findViewById(R.id.tvTotalCountFieldName);
                AppCompatTextView tvTotalCount = v.findViewById(R.id.tvTotalCount);
                AppCompatTextView tvTotalAmountFieldName = v.findViewById(R.id.tvTotalAmountFieldName);
                AppCompatTextView tvTotalAmount = v.findViewById(R.id.tvTotalAmount);

                tvTitle.setText(data.getTitle());
                tvTotalCountFieldName.setText(data.getTotalCountFieldName());
                tvTotalCount.setText(data.getTotalCount());
                tvTotalAmountFieldName.setText(data.getTotalAmountFieldName());
                tvTotalAmount.setText(data.getTotalAmount());

                BaseQuickAdapter<ActiveTaskDetailBean.RecordsBean, BaseViewHolder> adapter = new BaseQuickAdapter<ActiveTaskDetailBean.RecordsBean, BaseViewHolder>(R.layout.dialog_item_merchant_detail) {
                    @Override
                    protected void convert(BaseViewHolder viewHolder, final ActiveTaskDetailBean.RecordsBean item) {
                        // Each record row shows its key in tvName and its name in tvContent.
                        viewHolder.setText(R.id.tvName, item.getKey());
                        viewHolder.setText(R.id.tvContent, item.getName());


                    }
                };

                RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                // Records are laid out vertically, using the fragment's activity as context.
                recyclerView.setLayoutManager(new LinearLayoutManager(getV().getActivity()));
                recyclerView.setAdapter(adapter);
                // Tapping any record row only dismisses the dialog; rows carry no other action.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        dialog.dismiss();
                    }
                });

                // Rows are set once the adapter and its click listener are in place, so the list
                // appears with the listener already active.
                adapter.setList(data.getList());


            }
        }).setMaskColor(Color.parseColor("#AA000000"));

    }
}
