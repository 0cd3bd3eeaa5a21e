/*
 * Presenter for the active-cashback screen: it turns the fragment's filter values into signed
 * request maps and calls the service through a fixed RxJava chain. Each result goes to a matching
 * fragment callback, and every failure goes to onError. GetList drives paging and, on the first
 * page only, also fires GetListInfo for the summary totals. The show methods open pick lists built
 * from name fields and report the chosen item back, while showDate edits a text view's date in
 * place. The fragment is reached only through getV(), so calls assume a view is attached.
 */
package com.garteza.superboss.present;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatTextView;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.garteza.baselib.T;
import com.garteza.superboss.model.ActiveCashbackBean;
import com.garteza.superboss.model.ActiveSummaryBean;
import com.garteza.superboss.model.ActiveTypeBean;
import com.garteza.superboss.model.AgentSimpleBean;
import com.garteza.superboss.model.EnumBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.uis.ActiveCashbackFragment;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ActiveCashbackP extends XPresent<ActiveCashbackFragment> {

    //查询可选代理列表
    public void GetAgent() {
        // Every request signs last: getSignToken computes Sign from the map's other entries and
        // the login token, so a parameter must be put before this line to be covered by the
        // signature.
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        // Each call uses the same chain: the API transformer, then the scheduler, then
        // bindToLifecycle so the subscription follows the fragment's lifecycle; BaseFlowAble then
        // routes the outcome to the two callbacks below.
        Api.getService()
                .QueryChooseUsers(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<List<AgentSimpleBean>>(getV().getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<AgentSimpleBean>> t) throws Exception {
                        getV().onAgentSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Network errors and server errors are both turned into one display
                        // message by getFailureMessage before they reach the view.
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    //Enum枚举
    public void GetEnum() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService()
                .GetEnum(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<EnumBean>(getV().getContext()) {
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

    //ActiveTypeEnum活动
    public void GetActiveTypeEnum(int PosType) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // PosType is put before signing, so it is covered by Sign like the user id.
        map.put("PosType", PosType);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService()
                .GetActiveTypeEnum(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<List<ActiveTypeBean>>(getV().getContext()) {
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
     * Index is the page number; a value of 1 also requests the summary, so loading the first page
     * updates both the list and the totals.
     */
    public void GetList(int Index) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("MerchantName", getV().getMerchantName());
        map.put("LevelType", getV().getLevelType());
        map.put("AgentId", getV().getAgentId());
        map.put("IsContainSub", getV().getIsContainSub());
        map.put("TerminalId", getV().getTerminalId());
        map.put("PosType", getV().getPosType());
        map.put("TargetSTime", getV().getTargetSTime());
        // Both end times pass through getLastTimeSuffix, while the start times are sent exactly as
        // the view returns them.
        map.put("TargetETime", AppTools.getLastTimeSuffix(getV().getTargetETime()));
        map.put("STime", getV().getStartTime());
        map.put("ETime", AppTools.getLastTimeSuffix(getV().getEndTime()));
        if (1 == Index) {
            // This is called before Index, Size and Sign are put, so the copy GetListInfo makes
            // holds only the filter fields and is signed on its own.
            GetListInfo(map);
        }
        map.put("Index", Index);
        map.put("Size", AppConstant.PAGESIZE);
        map.put("Sign", "");
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService()
                .ServiceList(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<ActiveCashbackBean>(getV().getContext(), "获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<ActiveCashbackBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    //汇总
    public void GetListInfo(Map<String, Object> single) {
        // A fresh map keeps the summary's Index 0, Size 0 and its own Sign out of the caller's
        // map, which GetList goes on to fill and sign for the page request.
        Map<String, Object> map = new HashMap<>();
        map.putAll(single);
        map.put("Index", 0);
        map.put("Size", 0);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService()
                .ServiceListInfo(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<ActiveSummaryBean>(getV().getContext()) {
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
     * When no agents are loaded, this requests them from the server and returns without showing a
     * menu; the list arrives through the fragment's onAgentSuccess, so the menu needs a later call
     * with a non-empty list.
     */
    public void showAgentDialog(List<AgentSimpleBean> agentBeans) {
        if ((null == agentBeans)
                || (agentBeans.isEmpty())) {
            GetAgent();
            return;
        }
        // Menu entries are the agents' names in list order; the click handler maps the clicked
        // text back to an agent by name.
        List agentNames = agentBeans.stream().map(p -> p.getName()).collect(Collectors.toList());
        PopMenu.build()
                .setMenuList(agentNames)
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                    @Override
                    public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                        // Matching is by name, so when two agents share a name the first one in
                        // the list is the one chosen.
                        AgentSimpleBean agentBean = agentBeans.stream().filter(p -> p.getName().equals(text)).findFirst().get();
                        if (null != agentBean) {
                            try {
                                // The view receives the result of clone() rather than the list
                                // element itself; a CloneNotSupportedException is only printed,
                                // and no selection is reported.
                                getV().onAgentSelect((AgentSimpleBean) agentBean.clone());
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                        }
                        return false;
                    }
                })
                .show();

    }

    public void showPosType(List<EnumBean.KVBean> posType) {
        if ((null == posType)
                || (posType.isEmpty())) {
            // Unlike the agent menu, an empty or missing list only shows a short no-data toast and
            // triggers no reload.
            T.showShort(getV().getContext(), "没有数据");
            return;
        }

        List posTypes = posType.stream().map(p -> p.getName()).collect(Collectors.toList());
        PopMenu.build()
                .setMenuList(posTypes)
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                    @Override
                    public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                        // Lookup is by the clicked name, so duplicate names resolve to the first
                        // matching entry.
                        EnumBean.KVBean kvBean = posType.stream().filter(p -> p.getName().equals(text)).findFirst().get();
                        if (null != kvBean) {
                            getV().onPosTypeSelect(kvBean);
                        }

                        return false;
                    }
                })
                .show();

    }

    public void showRepeatState(List<EnumBean.KVBean> posType) {
        // Same name-to-item lookup as showPosType, with the choice sent to onRepeatStateSelect.
        List posTypes = posType.stream().map(p -> p.getName()).collect(Collectors.toList());
        PopMenu.build()
                .setMenuList(posTypes)
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                    @Override
                    public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                        EnumBean.KVBean kvBean = posType.stream().filter(p -> p.getName().equals(text)).findFirst().get();
                        if (null != kvBean) {
                            getV().onRepeatStateSelect(kvBean);
                        }

                        return false;
                    }
                })
                .show();
    }

    public void showContainDialog(List<CharSequence> containList) {
        PopMenu.build()
                .setMenuList(containList)
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                    @Override
                    public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                        // The clicked text itself is the result, converted to a String, because
                        // this list holds plain labels rather than beans.
                        getV().onContainSelect(text.toString());
                        return false;
                    }
                })
                .show();
    }

    public void showActiveType(List<ActiveTypeBean> activeTypeBeans) {
        List types = activeTypeBeans.stream().map(p -> p.getName()).collect(Collectors.toList());
        PopMenu.build()
                .setMenuList(types)
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                    @Override
                    public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                        // As in the other menus, the first type whose name equals the clicked text
                        // is chosen.
                        ActiveTypeBean activeTypeBean = activeTypeBeans.stream().filter(p -> p.getName().equals(text)).findFirst().get();
                        if (null != activeTypeBean) {
                            getV().onActiveTypeSelect(activeTypeBean);
                        }
                        return false;
                    }
                })
                .show();
    }

    public void showDate(AppCompatTextView appCompatTextView) {
        Calendar calendar = Calendar.getInstance();
        try {
            // The existing text is read as year, month and day separated by hyphens, and the month
            // is reduced by 1 because Calendar months start at 0; a parse failure or a missing
            // part is ignored, and the picker opens on today's date.
            String dateStr = appCompatTextView.getText().toString().trim();
            if (!TextUtils.isEmpty(dateStr)) {
                String[] oldDates = dateStr.split("-");

                calendar.set(Integer.parseInt(oldDates[0]), Integer.parseInt(oldDates[1]) - 1,
                        Integer.parseInt(oldDates[2]));
            }
        } catch (Exception e) {
        }
        // The chosen date is written back as year-month-day, with month and day each padded by
        // fillLeft to width 2; monthOfYear is zero-based, so index 2 becomes 3 before padding.
        DatePickerDialog dlgDate = new DatePickerDialog(getV().getContext(),
                (DatePicker view, int year, int monthOfYear, int dayOfMonth) -> appCompatTextView.setText(year + "-" + StringUtil.fillLeft(String.valueOf(monthOfYear + 1), 2) + "-" + StringUtil.fillLeft(String.valueOf(dayOfMonth), 2)),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dlgDate.show();
    }


}
