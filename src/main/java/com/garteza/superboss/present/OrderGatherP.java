/*
 * Drives OrderGatherFragment, which supplies the filter values, the Context and the lifecycle
 * binding for every request. It loads option lists (agents, enums, active types) and pages through
 * the gathered order list; on page 1 it also loads a summary using the same filters. The show*
 * methods turn option lists into pop-up menus and report the picked item back to the fragment,
 * matching it by display name. showDate and showTradeDate write a dash-separated date into a text
 * view; showTradeDate limits the choices to a recent window when the template sets one.
 */
package com.garteza.superboss.present;

import android.app.DatePickerDialog;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.garteza.baselib.T;
import com.garteza.superboss.model.ActiveTypeBean;
import com.garteza.superboss.model.AgentSimpleBean;
import com.garteza.superboss.model.EnumBean;
import com.garteza.superboss.model.GatherSummaryBean;
import com.garteza.superboss.model.OrderGatherBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.uis.OrderGatherFragment;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Holds no fields of its own: filters, context and lifecycle are all read from the fragment
 * through getV() at call time.
 */
public class OrderGatherP extends XPresent<OrderGatherFragment> {

    /**
     * Loads the selectable agents and passes them to onAgentSuccess. showAgentDialog calls this
     * when it has no list to show.
     */
    public void GetAgent() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService().QueryChooseUsers(params)
                .compose(XApi.<BaseEntity<List<AgentSimpleBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<AgentSimpleBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<AgentSimpleBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<AgentSimpleBean>>(getV().getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<AgentSimpleBean>> data) throws Exception {
                        getV().onAgentSuccess(data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean netWork) throws Exception {
                        // AppTools.getFailureMessage builds the error text from the throwable and
                        // the network flag.
                        getV().onError(AppTools.getFailureMessage(t, netWork));
                    }
                });
    }

    /**
     * Loads the EnumBean and passes it to onEnumSuccess. Its nested KVBean type is what
     * showPosType, showTradeType and showPayWay list.
     */
    public void GetEnum() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService().GetEnum(params)
                .compose(XApi.<BaseEntity<EnumBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<EnumBean>>getScheduler())
                .compose(getV().<BaseEntity<EnumBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<EnumBean>(getV().getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<EnumBean> data) throws Exception {
                        getV().onEnumSuccess(data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean netWork) throws Exception {
                        getV().onError(AppTools.getFailureMessage(t, netWork));
                    }
                });
    }

    /**
     * Marked deprecated. It still sends PosType in the signed map and delivers the ActiveTypeBean
     * list to onActiveTypeSuccess.
     */
    @Deprecated
    public void GetActiveTypeEnum(int posType){
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("PosType", posType);
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService().GetActiveTypeEnum(params)
                .compose(XApi.<BaseEntity<List<ActiveTypeBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<ActiveTypeBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<ActiveTypeBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<ActiveTypeBean>>(getV().getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<ActiveTypeBean>> data) throws Exception {
                        getV().onActiveTypeSuccess(data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean netWork) throws Exception {
                        getV().onError(AppTools.getFailureMessage(t, netWork));
                    }
                });
    }

    /**
     * Builds the filter map entirely from the fragment's getters. Both end times, trade and
     * active, go through AppTools.getLastTimeSuffix, while start times are sent exactly as read.
     */
    public void GetList(int Index){
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("MerchantNo", getV().getMerchantNo());
        params.put("TerminalId", getV().getTerminalId());
        params.put("TradeType", getV().getTradeType());
        params.put("AgentId", getV().getAgentId());
        params.put("LevelType", getV().getLevelType());
        params.put("IsContainSub", getV().getIsContainSub());
        params.put("PosType", getV().getPosType());
        params.put("ActiveType", getV().getActiveType());
        params.put("TradeSTime", getV().getTradeSTime());
        params.put("TradeETime", AppTools.getLastTimeSuffix(getV().getTradeETime()));
        params.put("ActiveSTime", getV().getStartTime());
        params.put("ActiveETime", AppTools.getLastTimeSuffix(getV().getEndTime()));
        // Only page 1 triggers the summary request, so loading later pages does not refetch the
        // totals. The call comes before Index, Size and Sign are added, and GetListInfo copies the
        // map at once, so the puts below never reach the summary request.
        if(1 == Index){
            // 获取统计数据汇总
            GetListInfo(params);
        }
        params.put("Index", Index);
        params.put("Size", AppConstant.PAGESIZE);
        // Sign is first set to an empty string, so the map handed to getSignToken on the next line
        // already contains the Sign key.
        params.put("Sign", "");
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        // This subscriber alone is given a loading text.
        Api.getService().OrdersGather(params)
                .compose(XApi.<BaseEntity<OrderGatherBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<OrderGatherBean>>getScheduler())
                .compose(getV().<BaseEntity<OrderGatherBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<OrderGatherBean>(getV().getContext(), "获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<OrderGatherBean> data) throws Exception {
                        getV().onSuccess(data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean netWork) throws Exception {
                        getV().onError(AppTools.getFailureMessage(t, netWork));
                    }
                });
    }

    /**
     * Copies the filter map before adding its own Index and Size of 0 and its own Sign, so the
     * caller's map is not changed here. The summary goes to onSummarySuccess.
     */
    public void GetListInfo(Map<String, Object> single){
        Map<String, Object> params = new HashMap<>();
        params.putAll(single);
        params.put("Index", 0);
        params.put("Size", 0);
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService().OrdersGatherInfo(params)
                .compose(XApi.<BaseEntity<GatherSummaryBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<GatherSummaryBean>>getScheduler())
                .compose(getV().<BaseEntity<GatherSummaryBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<GatherSummaryBean>(getV().getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<GatherSummaryBean> data) throws Exception {
                        getV().onSummarySuccess(data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean netWork) throws Exception {
                        getV().onError(AppTools.getFailureMessage(t, netWork));
                    }
                });
    }

    /**
     * A null or empty list shows no menu: GetAgent is started instead and its result goes to
     * onAgentSuccess. A later call with the loaded list is needed to open the menu.
     */
    public void showAgentDialog(List<AgentSimpleBean> agents){
        if(agents == null || agents.isEmpty()){
            GetAgent();
            return;
        }
        // Menu rows are the agent names, in list order.
        List<CharSequence> menuList = agents.stream().<CharSequence>map(bean -> {
            return bean.getName();
        }).collect(Collectors.toList());

        PopMenu.build().setMenuList(menuList)
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                    @Override
                    public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                        // The tapped row is mapped back by comparing names, so agents that share a
                        // name all resolve to the first in the list. The index argument is not
                        // used.
                        AgentSimpleBean bean = agents.stream().filter(t -> {
                            return t.getName().equals(text);
                        }).findFirst().get();
                        if(bean != null){
                            try {
                                // The fragment receives the result of clone() instead of the list
                                // element. If cloning throws CloneNotSupportedException, the trace
                                // is printed and no selection is reported.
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
     * Unlike the agent menu, a null or empty list only shows a short 没有数据 toast; nothing is
     * fetched.
     */
    public void showPosType(List<EnumBean.KVBean> posType){
        if(posType == null || posType.isEmpty()){
            T.showShort(getV().getContext(), "没有数据");
            return;
        }
        List<CharSequence> menuList = posType.stream().<CharSequence>map(bean -> {
            return bean.getName();
        }).collect(Collectors.toList());

        PopMenu.build().setMenuList(menuList)
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                    @Override
                    public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                        // The row is looked up by name, as in the agent menu, and the list element
                        // itself, not a copy, goes to onPosTypeSelect.
                        EnumBean.KVBean bean = posType.stream().filter(t -> {
                            return t.getName().equals(text);
                        }).findFirst().get();
                        if(bean != null){
                            getV().onPosTypeSelect(bean);
                        }
                        return false;
                    }
                })
        .show();
    }

    /**
     * Lists the names of the KVBean list it is given, and passes the first bean whose name equals
     * the tapped text to onTradeTypeSelect.
     */
    public void showTradeType(List<EnumBean.KVBean> posType){
        List<CharSequence> menuList = posType.stream().<CharSequence>map(bean -> {
            return bean.getName();
        }).collect(Collectors.toList());

        PopMenu.build().setMenuList(menuList)
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                    @Override
                    public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                        EnumBean.KVBean bean = posType.stream().filter(t -> {
                            return t.getName().equals(text);
                        }).findFirst().get();
                        if(bean != null){
                            getV().onTradeTypeSelect(bean);
                        }
                        return false;
                    }
                })
                .show();
    }

    /**
     * Same name-based menu; the picked KVBean goes to onPayWaySelect.
     */
    public void showPayWay(List<EnumBean.KVBean> posType) {
        List<CharSequence> menuList = posType.stream().<CharSequence>map(bean -> {
            return bean.getName();
        }).collect(Collectors.toList());

        PopMenu.build().setMenuList(menuList)
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                    @Override
                    public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                        EnumBean.KVBean bean = posType.stream().filter(t -> {
                            return t.getName().equals(text);
                        }).findFirst().get();
                        if(bean != null){
                            getV().onPayWaySelect(bean);
                        }
                        return false;
                    }
                })
                .show();
    }

    /**
     * Shows the given texts as they are and passes the tapped text to onContainSelect as a String,
     * with no lookup into a bean list.
     */
    public void showContainDialog(List<CharSequence> containList) {
        PopMenu.build().setMenuList(containList)
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                    @Override
                    public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                        getV().onContainSelect(text.toString());
                        return false;
                    }
                })
                .show();
    }

    /**
     * Lists the ActiveTypeBean names and passes the first bean whose name equals the tapped text
     * to onActiveTypeSelect.
     */
    public void showActiveType(List<ActiveTypeBean> activeTypeBeans){
        List<CharSequence> menuList = activeTypeBeans.stream().<CharSequence>map(bean -> {
            return bean.getName();
        }).collect(Collectors.toList());

        PopMenu.build().setMenuList(menuList)
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                    @Override
                    public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                        ActiveTypeBean bean = activeTypeBeans.stream().filter(t -> {
                            return t.getName().equals(text);
                        }).findFirst().get();
                        if(bean != null){
                            getV().onActiveTypeSelect(bean);
                        }
                        return false;
                    }
                })
            .show();
    }

    /**
     * Opens a date picker starting from the date already in the text view, or from today when the
     * view is empty.
     */
    public void showDate(AppCompatTextView dateTextView){
        Calendar calendar = Calendar.getInstance();
        try{
            String dateStr = dateTextView.getText().toString().trim();
            if(!TextUtils.isEmpty(dateStr)){
                // Expects three dash-separated numbers (year, month, day). The month is reduced by
                // 1 because Calendar months start at 0. Any parse or index error is swallowed
                // before calendar.set runs, so the picker opens on today.
                String[] dates = dateStr.split("-");
                calendar.set(Integer.parseInt(dates[0]), Integer.parseInt(dates[1])-1, Integer.parseInt(dates[2]));
            }
        }catch (Exception ignore){}

        DatePickerDialog dialog = new DatePickerDialog(getV().getContext(), (view1, myear, mmonth, mday) -> {
            // The picker reports a zero-based month, so 1 is added back. Month and day go through
            // StringUtil.fillLeft with width 2, and the text is joined as year-month-day.
            dateTextView.setText(myear+"-"+StringUtil.fillLeft(String.valueOf((mmonth+1)), 2) +"-"+StringUtil.fillLeft(String.valueOf(mday), 2));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * isStart says which end of the trade range this text view holds. The other end, read from the
     * fragment, bounds the menu.
     */
    public void showTradeDate(AppCompatTextView dateTextView, boolean isStart){
        // The free date picker is used when the template's OrderGatherQueryMonthRecently is empty,
        // "0" or not a number.
        if (TextUtils.isEmpty(AppTools.getTemplateBean().OrderGatherQueryMonthRecently)
                || "0".equals(AppTools.getTemplateBean().OrderGatherQueryMonthRecently)
                || !StringUtil.isNumber(AppTools.getTemplateBean().OrderGatherQueryMonthRecently)) {
            showDate(dateTextView);
        } else {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            // Otherwise the window runs from that many months before today up to today. For
            // example, a value of 3 makes today minus 3 months the earliest date offered.
            LocalDate startTime = LocalDate.now().plusMonths(-Integer.parseInt(AppTools.getTemplateBean().OrderGatherQueryMonthRecently));
            LocalDate endTime = LocalDate.now();
            // When picking the start, an existing end date caps the list. When picking the end, an
            // existing start date becomes the earliest entry. Both are parsed with the yyyy-MM-dd
            // pattern.
            if (isStart) {
                String etime = getV().getTradeETime();
                if (!TextUtils.isEmpty(etime)) {
                    endTime = LocalDate.parse(etime, formatter);
                }
            } else {
                String stime = getV().getTradeSTime();
                if (!TextUtils.isEmpty(stime)) {
                    startTime = LocalDate.parse(stime, formatter);
                }
            }

            List<CharSequence> dates = new ArrayList<>();
            // Adds each day from startTime up to the day before endTime, then endTime itself, so a
            // start and end three days apart give four entries. If startTime is not before
            // endTime, only endTime is listed.
            while(endTime.isAfter(startTime)){
                dates.add(startTime.format(formatter));
                startTime = startTime.plusDays(1);
            }
            dates.add(endTime.format(formatter));
            PopMenu.build().setMenuList(dates)
                    .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                        @Override
                        public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                            // The chosen text is already in yyyy-MM-dd form, the pattern this
                            // method parses the stored bounds with on its next call.
                            dateTextView.setText(text);
                            return false;
                        }
                    })
                    .show();
        }
    }
}
