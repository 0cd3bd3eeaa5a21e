/*
 * Presenter for an order-list screen: it builds signed request maps from the login data and the
 * screen's filter getters, runs them through the shared XApi transformer, scheduler and the view's
 * lifecycle binding, and reports results back through callbacks on OrderListFragment. The first
 * page request also starts a separate summary request with the same filters. The picker methods
 * turn lists from earlier responses into PopMenu choices and hand the chosen bean back to the
 * view. The trade-date picker limits its choices using template settings and the other end of the
 * date range the view currently holds.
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
import com.garteza.superboss.model.ActiveSummaryBean;
import com.garteza.superboss.model.ActiveTypeBean;
import com.garteza.superboss.model.AgentSimpleBean;
import com.garteza.superboss.model.EnumBean;
import com.garteza.superboss.model.OrderListBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.OrderListFragment;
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

public class OrderListP extends XPresent<OrderListFragment> {

    /**
     * Fetches the agents offered for selection, signing only UserId with the login token, and
     * passes the list to onAgentSuccess; showAgentDialog calls this when it has no agents to show.
     */
    public void GetAgent() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService()
                .QueryChooseUsers(params)
                .compose(XApi.<BaseEntity<List<AgentSimpleBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<AgentSimpleBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<AgentSimpleBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<AgentSimpleBean>>(getV().getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<AgentSimpleBean>> t) throws Exception {
                        getV().onAgentSuccess(t.getData());
                    }

                    // Same failure rule in every request here: a network error keeps the fixed
                    // network message, an ErrorResponseCodeException supplies its own message, and
                    // any other error also falls back to the fixed network message.
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                // String concatenation turns the server message into a String, so
                                // a null message reaches the view as the text "null".
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * Loads the enum sets whose KVBean lists feed showPosType, showTradeType and showPayWay; the
     * result goes to onEnumSuccess.
     */
    public void GetEnum() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService()
                .GetEnum(params)
                .compose(XApi.<BaseEntity<EnumBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<EnumBean>>getScheduler())
                .compose(getV().<BaseEntity<EnumBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<EnumBean>(getV().getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<EnumBean> t) throws Exception {
                        getV().onEnumSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * Unlike the other enum request, PosType is put into the map before signing, so it is covered
     * by the signature; the result goes to onActiveTypeSuccess for showActiveType.
     */
    @Deprecated
    public void GetActiveTypeEnum(int PosType) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("PosType", PosType);
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService()
                .GetActiveTypeEnum(params)
                .compose(XApi.<BaseEntity<List<ActiveTypeBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<ActiveTypeBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<ActiveTypeBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<ActiveTypeBean>>(getV().getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<ActiveTypeBean>> t) throws Exception {
                        getV().onActiveTypeSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * Requests one page of orders using every filter the view currently holds; Index is the page
     * number, and page 1 also refreshes the summary totals.
     */
    public void GetList(int Index) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("MerchantNo", getV().getMerchantNo());
        params.put("TerminalId", getV().getTerminalId());
        params.put("OrderNo", getV().getOrderNo());
        params.put("TradeType", getV().getTradeType());
        params.put("AgentId", getV().getAgentId());
        params.put("LevelType", getV().getLevelType());
        params.put("IsContainSub", getV().getIsContainSub());
        params.put("PayWay", getV().getPayWay());
        params.put("PosType", getV().getPosType());

        params.put("TradeSTime", getV().getTradeSTime());
        // Only the end dates pass through getLastTimeSuffix; start dates are sent exactly as the
        // view returns them.
        params.put("TradeETime", AppTools.getLastTimeSuffix(getV().getTradeETime()));
        params.put("ActiveSTime", getV().getStartTime());
        params.put("ActiveETime", AppTools.getLastTimeSuffix(getV().getEndTime()));
        // The summary call is made before Index, Size and Sign are added, so its copy holds only
        // the filters; the puts below change this map, not the summary's copy.
        if (1 == Index) {
            GetListInfo(params);
        }
        params.put("Index", Index);
        // Page size is the shared AppConstant value; the view decides from the returned page
        // whether more pages exist.
        params.put("Size", AppConstant.PAGESIZE);
        params.put("Sign", "");
        // Signing comes last so the signature covers every filter plus Index and Size.
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService()
                .Orders(params)
                .compose(XApi.<BaseEntity<OrderListBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<OrderListBean>>getScheduler())
                .compose(getV().<BaseEntity<OrderListBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<OrderListBean>(getV().getContext(), "获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<OrderListBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * Copies the filter map so its own Index, Size and Sign do not leak into the caller's page
     * request; Index and Size are both sent as 0, and the result goes to onSummarySuccess.
     */
    public void GetListInfo(Map<String, Object> single) {
        Map<String, Object> params = new HashMap<>();
        params.putAll(single);
        params.put("Index", 0);
        params.put("Size", 0);
        // The copy has no Sign entry at this point, so the signature covers the filters plus the
        // zero Index and Size.
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService()
                .GetOrdersInfo(params)
                .compose(XApi.<BaseEntity<ActiveSummaryBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ActiveSummaryBean>>getScheduler())
                .compose(getV().<BaseEntity<ActiveSummaryBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ActiveSummaryBean>(getV().getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<ActiveSummaryBean> t) throws Exception {
                        getV().onSummarySuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * With no agents it only starts GetAgent and shows nothing; otherwise the menu lists agent
     * names in list order.
     */
    public void showAgentDialog(List<AgentSimpleBean> agents) {

        if (agents == null || agents.isEmpty()) {
            GetAgent();
        } else {
            List<CharSequence> list = agents.stream().map(p -> p.getName()).collect(Collectors.toList());
            PopMenu.build()
                    .setMenuList(list)
                    .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                        @Override
                        public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                            // The clicked text is matched back by name, and the first bean with
                            // that name wins, so two agents with the same name always resolve to
                            // the earlier one.
                            AgentSimpleBean agentBean = agents.stream().filter(p -> p.getName().equals(text)).findFirst().get();
                            if (agentBean != null) {
                                try {
                                    // The view receives the result of clone(), not the element of
                                    // the list; if cloning throws, the error is only printed and
                                    // no selection is reported.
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
    }

    /**
     * An empty or null list shows a short "no data" toast instead of a menu; otherwise the chosen
     * KVBean goes to onPosTypeSelect.
     */
    public void showPosType(List<EnumBean.KVBean> posType) {
        if (posType == null || posType.isEmpty()) {
            T.showShort(getV().getContext(), "没有数据");
        } else {
            List<CharSequence> names = posType.stream().map(p -> p.getName()).collect(Collectors.toList());
            PopMenu.build()
                    .setMenuList(names)
                    .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                        @Override
                        public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                            EnumBean.KVBean posTypeBean = posType.stream().filter(p -> p.getName().equals(text)).findFirst().get();
                            if (posTypeBean != null) {
                                getV().onPosTypeSelect(posTypeBean);
                            }
                            return false;
                        }
                    })
                    .show();
        }
    }

    /**
     * Unlike showPosType there is no empty check here, so the list must not be null; the menu item
     * is matched by name, first match first.
     */
    public void showTradeType(List<EnumBean.KVBean> posType) {
        List<CharSequence> names = posType.stream().map(p -> p.getName()).collect(Collectors.toList());
        PopMenu.build()
                .setMenuList(names)
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                    @Override
                    public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                        EnumBean.KVBean tradeTypeBean = posType.stream().filter(p -> p.getName().equals(text)).findFirst().get();
                        if (tradeTypeBean != null) {
                            getV().onTradeTypeSelect(tradeTypeBean);
                        }
                        return false;
                    }
                })
                .show();
    }

    /**
     * Same name-matching flow as showTradeType, reporting the chosen entry to onPayWaySelect; the
     * list must not be null.
     */
    public void showPayWay(List<EnumBean.KVBean> posType) {
        List<CharSequence> names = posType.stream().map(p -> p.getName()).collect(Collectors.toList());
        PopMenu.build()
                .setMenuList(names)
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                    @Override
                    public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                        EnumBean.KVBean posTypeBean = posType.stream().filter(p -> p.getName().equals(text)).findFirst().get();
                        if (posTypeBean != null) {
                            getV().onPayWaySelect(posTypeBean);
                        }
                        return false;
                    }
                })
                .show();
    }

    /**
     * The menu shows the given texts as they are and passes the clicked text back as a String,
     * with no bean lookup.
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

    /**
     * Builds the menu from active-type names; a click is matched to the first bean with that name
     * and sent to onActiveTypeSelect.
     */
    public void showActiveType(List<ActiveTypeBean> activeTypeBeans) {
        List<CharSequence> list = activeTypeBeans.stream().map(p -> p.getName()).collect(Collectors.toList());
        PopMenu.build()
                .setMenuList(list)
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                    @Override
                    public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                        ActiveTypeBean activeTypeBean = activeTypeBeans.stream().filter(p -> p.getName().equals(text)).findFirst().get();
                        if (activeTypeBean != null) {
                            getV().onActiveTypeSelect(activeTypeBean);
                        }
                        return false;
                    }
                })
                .show();
    }

    /**
     * Opens the system date picker preset from the text view's current value and writes the chosen
     * date back into the same view.
     */
    public void showDate(AppCompatTextView textView) {
        Calendar calendar = Calendar.getInstance();
        try {
            String text = textView.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                // The text is expected as year-month-day joined by '-'; any parse problem, such as
                // fewer than three parts or non-digits, is swallowed and the picker opens on
                // today.
                String[] split = text.split("-");
                // Calendar months are zero-based, so a stored month 03 becomes index 2.
                calendar.set(Integer.parseInt(split[0]),
                        Integer.parseInt(split[1]) - 1,
                        Integer.parseInt(split[2]));
            }
        } catch (Exception e) {
        }
        DatePickerDialog dialog = new DatePickerDialog(
                getV().getContext(),
                (view, year, month, dayOfMonth) -> {
                    // The picker returns a zero-based month, so index 2 is written as 3, and
                    // fillLeft to width 2 gives "03"; the day is padded the same way, giving the
                    // yyyy-MM-dd form that showTradeDate parses.
                    textView.setText(year + "-"
                            + StringUtil.fillLeft(month + 1 + "", 2)
                            + "-" + StringUtil.fillLeft(dayOfMonth + "", 2));
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * The day-list menu is used only when both template values are present, not "0" and numeric;
     * otherwise it falls back to the free calendar picker.
     */
    public void showTradeDate(AppCompatTextView textView, boolean isStart) {
        if (!TextUtils.isEmpty(AppTools.getTemplateBean().OrderDetailQueryMonthSpan)
                && !"0".equals(AppTools.getTemplateBean().OrderDetailQueryMonthSpan)
                && !TextUtils.isEmpty(AppTools.getTemplateBean().OrderDetailQueryMonthRecently)
                && !"0".equals(AppTools.getTemplateBean().OrderDetailQueryMonthRecently)
                && StringUtil.isNumber(AppTools.getTemplateBean().OrderDetailQueryMonthSpan)
                && StringUtil.isNumber(AppTools.getTemplateBean().OrderDetailQueryMonthRecently)) {
            // Offer only the days allowed by the configured recent-months and span limits
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate today = LocalDate.now();
            // The outer window runs from Recently months before today up to today; with Recently 6
            // it starts six months back.
            LocalDate min = today.plusMonths(-Integer.parseInt(AppTools.getTemplateBean().OrderDetailQueryMonthRecently));
            LocalDate max = today;
            // When choosing a start date with an end already set, start may be at most Span months
            // before the end and never after it; with Recently 6 and Span 3 and an end one month
            // ago, the list runs from four months ago to that end.
            if (isStart) {
                String DateETime = getV().getTradeETime();
                if (!TextUtils.isEmpty(DateETime)) {
                    // The stored dates must be in yyyy-MM-dd form, which both pickers write; other
                    // text makes LocalDate.parse throw.
                    LocalDate likely = LocalDate.parse(DateETime, df);
                    LocalDate value = likely.plusMonths(-Integer.parseInt(AppTools.getTemplateBean().OrderDetailQueryMonthSpan));
                    min = value.isAfter(min) ? value : min;
                    max = likely;
                }
            } else {
                // When choosing an end date with a start already set, end runs from the start up
                // to Span months later, capped at today.
                String DateSTime = getV().getTradeSTime();
                if (!TextUtils.isEmpty(DateSTime)) {
                    LocalDate likely = LocalDate.parse(DateSTime, df);
                    LocalDate value = likely.plusMonths(Integer.parseInt(AppTools.getTemplateBean().OrderDetailQueryMonthSpan));
                    min = likely;
                    max = max.isAfter(value) ? value : max;
                }
            }
            LocalDate tmp = min;
            List<CharSequence> list = new ArrayList<>();
            // Lists every day from min up to max inclusive; if min is already after max the loop
            // adds nothing and the menu holds only max.
            while (max.isAfter(tmp)) {
                list.add(tmp.format(df));
                tmp = tmp.plusDays(1);
            }
            list.add(max.format(df));
            PopMenu.build()
                    .setMenuList(list)
                    .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                        @Override
                        public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                            // The picked text is already in yyyy-MM-dd form, so it is written to
                            // the view unchanged.
                            textView.setText(text);
                            return false;
                        }
                    })
                    .show();
        } else {
            showDate(textView);
        }
    }

}
