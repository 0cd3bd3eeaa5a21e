/*
 * Presenter for the terminal (POS device) management screen. It builds signed request maps, calls
 * the service through Api.getService(), and passes results either to TerminalManagerActivity or
 * into its own cached lists. The query views live in a filter dialog that is built once and
 * afterwards only shown or hidden, and GetList reads its criteria from those views through getters
 * that return defaults before the dialog is first bound. initFilterDialog has to run first,
 * because levelHelper, the default agent and the agent and enum caches come from it. Other dialogs
 * handle batch distribution, activity-type changes and batch QR code export, and each one ends in
 * a request whose success handler either closes the dialog or opens the next one. Every request is
 * composed with the API transformer, the scheduler and the activity's lifecycle binding, and every
 * failure is routed to getV().onError.
 */
package com.garteza.superboss.present;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.king.zxing.util.CodeUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.kongzue.dialogx.util.TextInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.baselib.widget.ClearableEditText;
import com.garteza.baselib.widget.TitleView;
import com.garteza.superboss.R;
import com.garteza.superboss.model.ActiveModifyBean;
import com.garteza.superboss.model.AgentComplexBean;
import com.garteza.superboss.model.AgentSimpleBean;
import com.garteza.superboss.model.BelongTypeBean;
import com.garteza.superboss.model.CodeTerminalSNBean;
import com.garteza.superboss.model.EnumBean;
import com.garteza.superboss.model.TerminalBean;
import com.garteza.superboss.model.TerminalSummaryBean;
import com.garteza.superboss.model.UserPosTypeBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.uis.TerminalManagerActivity;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.BitmapUtils;
import com.garteza.superboss.utils.FilterLevelHelper;
import com.garteza.superboss.utils.ScanEditText;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.utils.ViewUtils;
import com.garteza.superboss.view.AgentSelectCall;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Passed to FilterLevelHelper as its callback in initFilterDialog. The overridden getLevelType
 * reads the chosen level back from that same helper.
 */
public class TerminalManagerP extends XPresent<TerminalManagerActivity> implements FilterLevelHelper.FilterCallback {

    /**
     * Created in initFilterDialog and null before that call. onEnumSuccess, showFilter, the clear
     * button and getLevelType all dereference it, so initFilterDialog must run before any of them.
     */
    private FilterLevelHelper levelHelper;
    /**
     * The two choices offered by the subordinate-inclusion menu. getIsContainSub maps the first
     * entry to 1 and any other label to 0, and the clear button resets the label to the first
     * entry. Arrays.asList returns a fixed-size list.
     */
    private List<CharSequence> containList = Arrays.asList("是", "否");
    /**
     * Holds the enum response from GetEnum. While it is null, tapping the state or type field only
     * sends a new request and opens no menu.
     */
    private EnumBean enumBean;
    /**
     * Terminal-type filter picked in showPosType. Null means no filter, and getPosType then sends
     * -1.
     */
    private EnumBean.KVBean posTypeBean;
    /**
     * Terminal-state filter picked in showPosState. Null means no filter, and getPosState then
     * sends 0.
     */
    private EnumBean.KVBean posStateBean;
    /**
     * Agent whose terminals GetList queries. setDefaultAgent writes the logged-in user into this
     * object. A selection replaces it: showAgentDialog stores bean.clone(), and the filter's agent
     * picker stores the chosen bean itself.
     */
    private AgentSimpleBean agentSimpleBean = new AgentSimpleBean();
    /**
     * Agents cached by GetAgent for the filter's agent picker. When the list is empty, tapping the
     * agent field sends the request instead of opening the picker.
     */
    private List<AgentSimpleBean> agentSimpleBeanList = new ArrayList<>();
    /**
     * Activity types for the product currently chosen in an activity-change dialog. GetServiceList
     * fills it, and showModifyActive and showBatchModifyActive share it. Both clear it before
     * reloading, so types from a different product are not offered.
     */
    private List<ActiveModifyBean> activeModifyBeanList = new ArrayList<>();
    /**
     * Products loaded by GetUserPosType for the product menu in the batch activity dialog.
     */
    private List<UserPosTypeBean> userPosTypeBeanArrayList = new ArrayList<>();
    /**
     * Receiving agent for the batch distribution dialog. showDistributeBelong resets it to null
     * every time it opens, so submit always requires a fresh pick.
     */
    AgentSimpleBean agentRateBean = null;

    /**
     * These filter views stay null until showFilter binds its layout. Every getter below checks
     * for null first and returns its default value.
     */
    AppCompatEditText etMerchantName, etPhone, tvStartTerminalId, tvEndTerminalId;
    AppCompatTextView tvAgentName, tvContainSub, tvPosTypeName, tvPosState;
    AppCompatTextView tvAddSTime, tvAddETime, tvActiveSTime, tvActiveETime, tvDistSTime, tvDistETime;
    AppCompatTextView tvLevelType;

    /**
     * Created on the first showFilter call. After that it is only shown or hidden, never rebuilt,
     * so the bound views and the entered criteria survive between openings.
     */
    private CustomDialog filterDialog;

    /**
     * Order matters here: levelHelper has to exist before GetEnum's response reaches
     * onEnumSuccess. tvLevelType is null at this point unless showFilter has already bound the
     * dialog; showFilter later passes the bound view through setTvLevelType.
     */
    public void initFilterDialog() {
        levelHelper = new FilterLevelHelper(getV(), tvLevelType, this);
        setDefaultAgent();
        GetAgent();
        GetEnum();
    }

    /**
     * 查询代理商
     */
    public void GetAgent() {
        // Sign is added last, after every other key, so it is computed from the complete map. Each
        // request in this class follows the same pattern, and any new parameter must be put before
        // the Sign line.
        Map<String, Object> p = new HashMap<>();
        p.put("UserId", AppTools.getLoginBean().getUserId());
        p.put("Sign", StringUtil.getSignToken(p, AppTools.getLoginBean().getToken()));
        Api.getService().QueryChooseUsers(p)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<List<AgentSimpleBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<AgentSimpleBean>> t) throws Exception {
                        // Success only refreshes the agent cache through onAgentSuccess and opens
                        // nothing. The user taps the agent field again to pick.
                        onAgentSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 获取枚举
     */
    public void GetEnum() {
        Map<String, Object> p = new HashMap<>();
        p.put("UserId", AppTools.getLoginBean().getUserId());
        p.put("Sign", StringUtil.getSignToken(p, AppTools.getLoginBean().getToken()));
        Api.getService().GetEnum(p)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<EnumBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<EnumBean> t) throws Exception {
                        // Stores the enums for the state and type menus and passes the level types
                        // to levelHelper.
                        onEnumSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 查询机具
     */
    public void GetList(int Index) {
        // Reads every criterion from the filter dialog through the getters below. Those getters
        // return defaults while the dialog is unbound, so a query runs even if the filter has
        // never been opened.
        Map<String, Object> p = new HashMap<>();
        p.put("UserId", AppTools.getLoginBean().getUserId());
        p.put("MerchantName", getMerchantName());
        // The etPhone text is sent under the AgentName key.
        p.put("AgentName", getPhone());
        p.put("AgentId", getAgentId());
        p.put("LevelType", getLevelType());
        p.put("IsContainSub", getIsContainSub());
        p.put("PosState", getPosState());
        p.put("PosType", getPosType());
        p.put("StartTerminalId", getStartTerminalId());
        p.put("EndTerminalId", getEndTerminalId());
        p.put("ActiveSTime", getActiveSTime());
        // Only the three end dates pass through AppTools.getLastTimeSuffix; start dates are sent
        // exactly as shown. An empty end date still goes through that helper.
        p.put("ActiveETime", AppTools.getLastTimeSuffix(getActiveETime()));
        p.put("AddSTime", getAddSTime());
        p.put("AddETime", AppTools.getLastTimeSuffix(getAddETime()));
        p.put("DistSTime", getDistSTime());
        p.put("DistETime", AppTools.getLastTimeSuffix(getDistETime()));
        // The summary is requested only for page 1, and it is requested before Index, Size and
        // Sign are put. GetListInfo copies the map at this moment, so the puts that follow do not
        // reach its copy, and loading later pages refreshes only the list.
        if (1 == Index) GetListInfo(p);
        p.put("Index", Index);
        p.put("Size", AppConstant.PAGESIZE);
        // Computed after Index and Size are put, so the signature covers the paging values.
        p.put("Sign", StringUtil.getSignToken(p, AppTools.getLoginBean().getToken()));
        Api.getService().Terminals(p)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<TerminalBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<TerminalBean> t) throws Exception {
                        // The activity receives the whole page; whether it replaces or appends
                        // rows is decided in onSuccess.
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 机具统计
     */
    public void GetListInfo(Map<String, Object> p) {
        // Works on a copy so that the caller's map, which still receives Index, Size and Sign
        // after this method returns, is left unchanged. The summary sets Index 0 and Size 0 and
        // signs its own copy.
        Map<String, Object> p_Info = new HashMap<>();
        p_Info.putAll(p);
        p_Info.put("Index", 0);
        p_Info.put("Size", 0);
        p_Info.put("Sign", StringUtil.getSignToken(p_Info, AppTools.getLoginBean().getToken()));
        Api.getService().TotalTerminalsInfo(p_Info)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<TerminalSummaryBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<TerminalSummaryBean> t) throws Exception {
                        getV().onSummarySuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 机具回收
     */
    @Deprecated
    public void CallBack(String TerminalId, int position) {
        Map<String, Object> p = new HashMap<>();
        p.put("UserId", AppTools.getLoginBean().getUserId());
        p.put("TerminalId", TerminalId);
        p.put("Sign", StringUtil.getSignToken(p, AppTools.getLoginBean().getToken()));
        Api.getService().CallBack(p)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "回收中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // Appending "" means a null message arrives as the text "null" rather than
                        // as null. position tells the activity which row the recall applies to.
                        getV().onCallbackSuccess(t.getMsg() + "", position);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 机具下发
     */
    public void DistributeComm(int AgentId, String TerminalIds, String RewardBelong, CustomDialog dialog) {
        // TerminalIds comes from the belong-type response. RewardBelong is the comma-joined list
        // of "recordId-ownerId" pairs built in showDistributeBelong.
        Map<String, Object> p = new HashMap<>();
        p.put("UserId", AppTools.getLoginBean().getUserId());
        p.put("AgentId", AgentId);
        p.put("TerminalIds", TerminalIds);
        p.put("RewardBelong", RewardBelong);
        p.put("Sign", StringUtil.getSignToken(p, AppTools.getLoginBean().getToken()));
        Api.getService().Distribute(p)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "下发中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The dialog is closed only on success, so after a failure it stays open
                        // and can be submitted again.
                        dialog.dismiss();
                        getV().onDistributeSuccess(t.getMsg() + "");
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 机具下发选中下级代理商
     */
    private void DistributeChooseUsers(SmartRefreshLayout smartRefreshLayout, BaseQuickAdapter<AgentSimpleBean, BaseViewHolder> adapter) {
        // Uses the keyword and pageIndex fields, which showAgentComplexDialog, its refresh and
        // load-more handlers and its search watcher set before each call.
        Map<String, Object> p = new HashMap<>();
        p.put("UserId", AppTools.getLoginBean().getUserId());
        p.put("Keywords", keyword);
        p.put("Index", pageIndex);
        p.put("Size", AppConstant.PAGESIZE);
        p.put("Sign", StringUtil.getSignToken(p, AppTools.getLoginBean().getToken()));
        Api.getService().DistributeChooseUsers(p)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<AgentComplexBean>(getV(), "获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<AgentComplexBean> t) throws Exception {
                        // Both finishers are called because the same request serves
                        // pull-to-refresh and load-more.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        if (t.getData() != null) {
                            // Page 1 replaces the adapter's content; any later page is appended to
                            // it.
                            if (pageIndex == 1) {
                                adapter.setList(t.getData().getRecords());
                            } else {
                                adapter.addData(t.getData().getRecords());
                            }

                            // With a page size of 10 and 25 agents, page 2 covers 20, so load-more
                            // stays enabled. Page 3 covers 30, which is ≥ 25, so load-more is
                            // disabled.
                            if (pageIndex * AppConstant.PAGESIZE >= t.getData().getTotalCount()) {
                                smartRefreshLayout.setEnableLoadMore(false);
                            } else {
                                smartRefreshLayout.setEnableLoadMore(true);
                            }
                        } else {
                            // A null body clears the list and leaves the load-more state as it
                            // was.
                            adapter.setList(new ArrayList<>());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // onLoadMore has already increased pageIndex, so a failed load-more steps
                        // it back and the next attempt asks for the same page again. A failed
                        // refresh leaves pageIndex at 1.
                        if (smartRefreshLayout.getState() == RefreshState.Loading && pageIndex > 1) {
                            pageIndex--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * Fetches the export entries for a serial range. Each entry carries a terminal id, QR content
     * and background layout values. Success closes the range dialog, then opens
     * BatchSaveQRCodeDialog or shows a toast if the list is empty.
     */
    public void GetCodeTerminalIds(String StartSn, String EndSn, CustomDialog dialog) {
        Map<String, Object> p = new HashMap<>();
        p.put("UserId", AppTools.getLoginBean().getUserId());
        p.put("StartSn", StartSn);
        p.put("EndSn", EndSn);
        p.put("Sign", StringUtil.getSignToken(p, AppTools.getLoginBean().getToken()));
        Api.getService().CodeTerminalIds(p)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<List<CodeTerminalSNBean>>(getV(), "获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<List<CodeTerminalSNBean>> t) throws Exception {
                        // The dialog is optional and may be null. When present it is closed on
                        // every success, even when the range has nothing to export.
                        if (dialog != null) dialog.dismiss();
                        if (t.getData() == null || t.getData().isEmpty()) {
                            T.showShort(getV(), "没有可导出的机具");
                        } else {
                            if (t.getData() != null && !t.getData().isEmpty()) {
                                BatchSaveQRCodeDialog(t.getData());
                            } else
                                T.showShort(getV(), "没有可导出的机具");
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 产品集合
     */
    public void GetUserPosType() {
        Map<String, Object> p = new HashMap<>();
        p.put("UserId", AppTools.getLoginBean().getUserId());
        p.put("Sign", StringUtil.getSignToken(p, AppTools.getLoginBean().getToken()));
        Api.getService().GetUserPosType(p)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<List<UserPosTypeBean>>(getV(), "获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<List<UserPosTypeBean>> t) throws Exception {
                        // A null body leaves the previous product list in place.
                        if (t.getData() != null) {
                            userPosTypeBeanArrayList.clear();
                            userPosTypeBeanArrayList.addAll(t.getData());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 活动类型集合
     */
    public void GetServiceList(int PosType) {
        Map<String, Object> p = new HashMap<>();
        p.put("UserId", AppTools.getLoginBean().getUserId());
        p.put("PosType", PosType);
        p.put("Sign", StringUtil.getSignToken(p, AppTools.getLoginBean().getToken()));
        Api.getService().GetServiceList(p)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<List<ActiveModifyBean>>(getV(), "获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<List<ActiveModifyBean>> t) throws Exception {
                        // An empty answer leaves activeModifyBeanList unchanged. Since both
                        // callers clear it first, it stays empty, and the next tap on the activity
                        // field sends the request again.
                        if (t.getData() == null || t.getData().isEmpty()) {
                            T.showShort(getV(), "没有活动数据");
                        } else {
                            if (t.getData() != null) {
                                activeModifyBeanList.clear();
                                activeModifyBeanList.addAll(t.getData());
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 活动修改
     */
    @Deprecated
    public void ChangeTerminal(int position, String TerminalId, ActiveModifyBean bean, CustomDialog dialog) {
        Map<String, Object> p = new HashMap<>();
        p.put("UserId", AppTools.getLoginBean().getUserId());
        p.put("TerminalId", TerminalId);
        // Sends the chosen bean's type value. Its name is passed to the activity only on success,
        // so the row can show the new type.
        p.put("ActiveTypeValue", bean.getActiveType());
        p.put("Sign", StringUtil.getSignToken(p, AppTools.getLoginBean().getToken()));
        Api.getService().ChangeTerminal(p)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "修改中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        dialog.dismiss();
                        getV().onChangeActiveTypeSuccess(position, bean.getName(), t.getMsg() + "");
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 批量活动修改
     */
    public void BatchChangeTerminal(int ActiveType, String StartSn, String EndSn, CustomDialog dialog) {
        // Serves both batch and single-terminal changes; showModifyActive passes the same serial
        // as start and end.
        Map<String, Object> p = new HashMap<>();
        p.put("UserId", AppTools.getLoginBean().getUserId());
        p.put("StartSn", StartSn);
        p.put("EndSn", EndSn);
        p.put("ActiveTypeValue", ActiveType);
        p.put("Sign", StringUtil.getSignToken(p, AppTools.getLoginBean().getToken()));
        Api.getService().ChangeService(p)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "修改中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // Closed only on success, so the user can retry after a failure without
                        // entering the values again.
                        dialog.dismiss();
                        getV().onBatchChangeActiveTypeSuccess(t.getMsg() + "");
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 批量下发获取返现归属类型
     */
    public void GetRewardBelongType(String TerminalIds, String StartSn, String EndSn, CustomDialog dialog) {
        // showBatchDistributeOne calls this with a serial range and an empty TerminalIds. The
        // response holds the records and terminal ids that showDistributeBelong needs.
        Map<String, Object> p = new HashMap<>();
        p.put("UserId", AppTools.getLoginBean().getUserId());
        p.put("StartSn", StartSn);
        p.put("EndSn", EndSn);
        p.put("TerminalIds", TerminalIds);
        p.put("Sign", StringUtil.getSignToken(p, AppTools.getLoginBean().getToken()));
        Api.getService().GetRewardBelongType(p)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<BelongTypeBean>(getV(), "获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<BelongTypeBean> t) throws Exception {
                        // The range dialog closes before the distribution dialog opens from the
                        // returned data.
                        if (dialog != null) dialog.dismiss();
                        if (t.getData() != null) {
                            showDistributeBelong(t.getData());
                        } else {
                            T.showShort(getV(), "数据为空");
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 单个活动变更
     */
    public void showModifyActive(String Sn, int posType) {
        // Clears the shared list and requests this terminal's activity types before the dialog
        // appears. The response may arrive after binding, so a tap while the list is still empty
        // sends the request again instead of opening a menu.
        activeModifyBeanList.clear();
        GetServiceList(posType);
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_terminal_active) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                AppCompatTextView tvActiveType = v.findViewById(R.id.tvActiveType);
                // Holds the pick made in this dialog only. An empty name means nothing has been
                // chosen yet, and submit then does nothing.
                final ActiveModifyBean activeModifyBean = new ActiveModifyBean();
                tvActiveType.setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (activeModifyBeanList.isEmpty()) {
                            GetServiceList(posType);
                        } else {
                            PopMenu.show(activeModifyBeanList.stream().map(ActiveModifyBean::getName).collect(Collectors.toList()))
                                    .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                                        @Override
                                        public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                                            // The menu returns the tapped text, so the bean is
                                            // looked up by name; if two names are equal, the first
                                            // match wins.
                                            ActiveModifyBean bean = activeModifyBeanList.stream().filter(x -> x.getName().equals(text)).findFirst().get();
                                            activeModifyBean.setActiveType(bean.getActiveType());
                                            activeModifyBean.setName(bean.getName());
                                            tvActiveType.setText(activeModifyBean.getName());
                                            return false;
                                        }
                                    });
                        }
                    }
                });
                v.findViewById(R.id.btnSubmit).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // A single-terminal change reuses the batch endpoint with Sn as both start
                        // and end.
                        if (!TextUtils.isEmpty(activeModifyBean.getName()))
                            BatchChangeTerminal(activeModifyBean.getActiveType(), Sn, Sn, dialog);
                    }
                });
            }
        }).setMaskColor(Color.parseColor("#AA000000"));
    }


    /**
     * 选择代理商
     */
    public void showAgentDialog(List<AgentSimpleBean> agents) {
        // With no agents passed in, it only calls GetAgent, and the caller has to open the menu
        // again once the list has loaded.
        if (agents == null || agents.isEmpty()) {
            GetAgent();
        } else {
            List<CharSequence> menuNames = agents.stream().map(AgentSimpleBean::getName).collect(Collectors.toList());
            final PopMenu popMenu = PopMenu.build().setMenuList(menuNames).setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                @Override
                public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                    AgentSimpleBean bean = agents.stream().filter(x -> x.getName().equals(text)).findFirst().get();
                    if (bean != null) {
                        try {
                            // The selection replaces agentSimpleBean with bean.clone(). If cloning
                            // throws, the previous agent and its label are kept.
                            agentSimpleBean = (AgentSimpleBean) bean.clone();
                            tvAgentName.setText(agentSimpleBean.getName());
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                    return false;
                }
            });
            popMenu.show();
        }
    }


    /**
     * 机具状态集合
     */
    public void showPosState(List<EnumBean.KVBean> posType) {
        // The menu lists every state name. The tapped name is matched back to its bean, which
        // becomes posStateBean, and getPosState then sends its id.
        List<CharSequence> menuNames = posType.stream().map(EnumBean.KVBean::getName).collect(Collectors.toList());
        final PopMenu popMenu = PopMenu.build().setMenuList(menuNames).setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
            @Override
            public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                EnumBean.KVBean bean = posType.stream().filter(x -> x.getName().equals(text)).findFirst().get();
                if (bean != null) {
                    posStateBean = bean;
                    tvPosState.setText(posStateBean.getName());
                }
                return false;
            }
        });
        popMenu.show();
    }

    /**
     * 机具类型集合
     */
    public void showPosType(List<EnumBean.KVBean> posType) {
        // An empty or null type list shows a toast and opens no menu.
        if (posType == null || posType.isEmpty()) {
            T.showShort(getV(), "没有数据");
        } else {
            List<CharSequence> menuNames = posType.stream().map(EnumBean.KVBean::getName).collect(Collectors.toList());
            final PopMenu popMenu = PopMenu.build().setMenuList(menuNames).setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                @Override
                public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                    // The tapped name is matched back to its bean, which becomes posTypeBean;
                    // getPosType then sends its id.
                    EnumBean.KVBean bean = posType.stream().filter(x -> x.getName().equals(text)).findFirst().get();
                    if (bean != null) {
                        posTypeBean = bean;
                        tvPosTypeName.setText(posTypeBean.getName());
                    }
                    return false;
                }
            });
            popMenu.show();
        }
    }

    /**
     * 包含下级集合
     */
    public void showContainDialog(List<CharSequence> containList) {
        PopMenu popMenu = PopMenu.build().setMenuList(containList).setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
            @Override
            public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                // Passed to onContainSelect, which ignores a pick equal to the current label.
                onContainSelect(text.toString());
                return false;
            }
        });
        popMenu.show();
    }

    /**
     * Starts the picker at the date already in the field, read as year, month and day separated by
     * '-'. The month is reduced by 1 because Calendar months start at 0. Empty or malformed text
     * falls into the ignored catch and leaves the calendar at today.
     */
    public void showDate(AppCompatTextView textView) {
        Calendar calendar = Calendar.getInstance();
        try {
            String timeStr = textView.getText().toString().trim();
            if (!TextUtils.isEmpty(timeStr)) {
                String[] times = timeStr.split("-");
                calendar.set(Integer.parseInt(times[0]), Integer.parseInt(times[1]) - 1, Integer.parseInt(times[2]));
            }
        } catch (Exception ignored) {
        }
        new DatePickerDialog(getV(), (view, year, month, dayOfMonth) -> {
            // The picker also reports months from 0, hence the +1. fillLeft pads month and day to
            // two digits, so month 0 with day 7 becomes "-01-07" after the year, which is the same
            // shape the parser above reads back.
            textView.setText(year + "-" + StringUtil.fillLeft(month + 1 + "", 2) + "-" + StringUtil.fillLeft(dayOfMonth + "", 2));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 显示回收确认框
     */
    @Deprecated
    public void showCallbackDialog(String TerminalId, String agent, int position) {
        // The message shows the terminal id and the owning agent; confirming sends CallBack with
        // the row position.
        MessageDialog.show("回收机具", "机具编号：" + TerminalId + "\n所属代理：" + agent, "回收", "取消").setCancelTextInfo(new TextInfo().setFontColor(Color.parseColor("#666666"))).setOkButtonClickListener((baseDialog, v) -> {
            CallBack(TerminalId, position);
            return false;
        });
    }

    /**
     * 机具详情
     */
    @Deprecated
    public void showDetail(TerminalBean.RecordsBean item) {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_terminal_detail) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                // A tap anywhere on the detail layout closes it.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                AppTools.setViewText(v, R.id.tvTerminalId, item.getTerminalId());
                AppTools.setViewText(v, R.id.tvMerchantName, item.getMerchantName());
                AppTools.setViewText(v, R.id.tvMerchantNo, item.getMerchantNo());
                AppTools.setViewText(v, R.id.tvAgentName, item.getAgentName());
                AppTools.setViewText(v, R.id.tvDirectAgentName, item.getDirectAgentName());
                AppTools.setViewText(v, R.id.tvStateName, item.getStateName());
                AppTools.setViewText(v, R.id.tvStartTime, item.getAddTime());
                AppTools.setViewText(v, R.id.tvDistTime, item.getDistTime());
                AppTools.setViewText(v, R.id.tvAddTime, item.getStartTime());
                AppTools.setViewText(v, R.id.tvPosType, item.getPosTypeName());
                AppTools.setViewText(v, R.id.tvActiveType, item.getActiveTypeName());
            }
        }).setMaskColor(Color.parseColor("#AA000000"));
    }

    /**
     * 按起止编号批量下发
     */
    public void showBatchDistributeOne() {
        // Both serial fields can be filled by scanning through their right-hand icon. Submit only
        // checks that neither field is empty; unlike the other range dialogs, this one keeps no
        // live count.
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_terminal_distribute_one) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                ScanEditText tvStartSn = v.findViewById(R.id.tvStartSn);
                ScanEditText tvEndSn = v.findViewById(R.id.tvEndSn);
                tvStartSn.setOnRightClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        getV().toScanBarCode(tvStartSn);
                    }
                });
                tvEndSn.setOnRightClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        getV().toScanBarCode(tvEndSn);
                    }
                });

                v.findViewById(R.id.btnSubmit).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        String startSn = tvStartSn.getText().toString().trim();
                        String endSn = tvEndSn.getText().toString().trim();
                        if (TextUtils.isEmpty(startSn)) {
                            T.showShort(getV(), "请输入起始编号");
                            return;
                        }
                        if (TextUtils.isEmpty(endSn)) {
                            T.showShort(getV(), "请输入结束编号");
                            return;
                        }
                        // Sends the range with an empty TerminalIds. On success this dialog is
                        // closed and showDistributeBelong opens.
                        GetRewardBelongType("", startSn, endSn, dialog);
                    }
                });
            }
        }).setMaskColor(Color.parseColor("#AA000000"));
    }

    /**
     * 批量下发
     */
    public void showDistributeBelong(BelongTypeBean belongTypeBean) {
        // Reset on every opening, so an agent picked in an earlier distribution cannot be
        // submitted by mistake.
        agentRateBean = null;
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_terminal_batch_distribute) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                AppCompatTextView titleView = v.findViewById(R.id.tvTitle);
                AppCompatTextView countView = v.findViewById(R.id.tvCount);
                AppCompatTextView tvAgent = v.findViewById(R.id.tvAgent);
                // The count and title are shown exactly as the response gives them.
                countView.setText(belongTypeBean.getCount());
                titleView.setText(belongTypeBean.getTitle());
                RecyclerView recyclerView = v.findViewById(R.id.recycler_view);
                BaseQuickAdapter<BelongTypeBean.RecordBean, BaseViewHolder> adapter = new BaseQuickAdapter<BelongTypeBean.RecordBean, BaseViewHolder>(R.layout.item_dialog_belongtype) {
                    @Override
                    protected void convert(BaseViewHolder baseViewHolder, BelongTypeBean.RecordBean recordBean) {
                        baseViewHolder.setText(R.id.tvTitle, recordBean.getName());
                        baseViewHolder.setText(R.id.tvAgent, recordBean.getAgent());
                        // Red text and the red check icon mark the side that currently owns the
                        // record: isAgent true highlights the agent column, false highlights the
                        // user's own column. The other side gets grey text and the grey check.
                        baseViewHolder.setTextColorRes(R.id.tvAgent, recordBean.isAgent() ? R.color.text_red : R.color.text_99);
                        baseViewHolder.setTextColorRes(R.id.tvMine, recordBean.isAgent() ? R.color.text_99 : R.color.text_red);
                        baseViewHolder.setText(R.id.tvMine, recordBean.getMine());
                        TextView agentView = baseViewHolder.getView(R.id.tvAgent);
                        TextView mineView = baseViewHolder.getView(R.id.tvMine);
                        ViewUtils.setDrawable(getV(), recordBean.isAgent() ? agentView : mineView, R.mipmap.check_circle_red, 0, 0, 0);
                        ViewUtils.setDrawable(getV(), !recordBean.isAgent() ? agentView : mineView, R.mipmap.check_gray_big, 0, 0, 0);
                    }
                };
                adapter.addChildClickViewIds(R.id.tvAgent, R.id.tvMine);
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        BelongTypeBean.RecordBean bean = (BelongTypeBean.RecordBean) adapter.getData().get(position);
                        // Tapping the side that is already selected returns early. Tapping the
                        // other side flips isAgent on the record object itself, and
                        // notifyItemChanged redraws only that row. Submit later reads these flags
                        // from belongTypeBean.getRecords().
                        if (view.getId() == R.id.tvAgent) {
                            if (bean.isAgent()) {
                                return;
                            }
                            bean.setAgent(!bean.isAgent());
                        } else if (view.getId() == R.id.tvMine) {
                            if (!bean.isAgent()) {
                                return;
                            }
                            bean.setAgent(!bean.isAgent());
                        }
                        adapter.notifyItemChanged(position);
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(getV()));
                recyclerView.setAdapter(adapter);
                adapter.setList(belongTypeBean.getRecords());

                tvAgent.setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Opens the paged agent picker. The picked agent, a new bean holding only
                        // id and name, becomes agentRateBean and its name is shown.
                        showAgentComplexDialog(new AgentSelectCall() {
                            @Override
                            public void onAgentSelectCall(AgentSimpleBean agentSimpleBean) {
                                agentRateBean = agentSimpleBean;
                                tvAgent.setText(agentRateBean.getName());
                            }
                        });
                    }
                });
                v.findViewById(R.id.btnSubmit).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (agentRateBean == null) {
                            T.showShort(getV(), "请选择代理商");
                            return;
                        }
                        // Builds "recordId-ownerId" pairs: a record assigned to the agent gets the
                        // chosen agent's id, any other gets the logged-in user's id. Records 3
                        // (agent) and 5 (own) with agent 42 and user 7 give "3-42,5-7,", and the
                        // trailing comma is removed below. With no records the string is empty.
                        StringBuilder recordBean = new StringBuilder();
                        if (belongTypeBean.getRecords() != null && !belongTypeBean.getRecords().isEmpty()) {
                            for (BelongTypeBean.RecordBean recordBean1 : belongTypeBean.getRecords()) {
                                recordBean.append(recordBean1.getId()).append("-").append(recordBean1.isAgent() ? agentRateBean.getId() : AppTools.getLoginBean().getUserId()).append(",");
                            }
                        }
                        String beLongType = recordBean.toString();
                        if (beLongType.endsWith(",")) {
                            beLongType = beLongType.substring(0, beLongType.length() - 1);
                        }
                        // The terminal ids sent come from the belong-type response, not from any
                        // field in this dialog.
                        DistributeComm(agentRateBean.getId(), belongTypeBean.getTerminalIds(), beLongType, dialog);
                    }
                });
            }
        }).setMaskColor(Color.parseColor("#AA000000"));
    }

    /**
     * 批量活动变更
     */
    public void showBatchModifyActive() {
        // Requests the product list as the dialog opens. posTypeBean and activeModifyBean are
        // created fresh for each opening and captured by the listeners, so choices never carry
        // over to the next opening.
        GetUserPosType();
        final UserPosTypeBean posTypeBean = new UserPosTypeBean();
        final ActiveModifyBean activeModifyBean = new ActiveModifyBean();
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_terminal_batch_modifyactive) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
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
                    public void afterTextChanged(Editable s) {
                        // The count is recomputed whenever either serial changes, using the other
                        // field's current text.
                        calculationCount(s.toString().trim(), tvEndSn.getText().toString().trim(), tvCount);
                    }
                });
                tvStartSn.setOnRightClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        getV().toScanBarCode(tvStartSn);
                    }
                });
                tvEndSn.setOnRightClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        getV().toScanBarCode(tvEndSn);
                    }
                });
                tvEndSn.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        calculationCount(tvStartSn.getText().toString().trim(), s.toString().trim(), tvCount);
                    }
                });
                AppCompatTextView tvPosType = v.findViewById(R.id.tvPosType);
                AppCompatTextView tvActiveType = v.findViewById(R.id.tvActiveType);
                tvPosType.setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (userPosTypeBeanArrayList == null || userPosTypeBeanArrayList.isEmpty()) {
                            GetUserPosType();
                        } else {
                            List<CharSequence> menuNames;
                            // The product menu shows each product's value; the pick copies both
                            // key and value into posTypeBean.
                            menuNames = userPosTypeBeanArrayList.stream().map(UserPosTypeBean::getValue).collect(Collectors.toList());
                            final PopMenu popMenu = PopMenu.build().setMenuList(menuNames).setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                                @Override
                                public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                                    UserPosTypeBean bean = userPosTypeBeanArrayList.stream().filter(x -> x.getValue().equals(text)).findFirst().get();
                                    if (bean != null) {
                                        posTypeBean.setKey(bean.getKey());
                                        posTypeBean.setValue(bean.getValue());
                                        tvPosType.setText(posTypeBean.getValue());
                                        // 切换产品清空活动
                                        activeModifyBeanList.clear();
                                        activeModifyBean.setName("");
                                        tvActiveType.setText("");
                                        // Reloads activity types for the new product's key. Until
                                        // the response arrives, a tap on the activity field sends
                                        // the request again.
                                        GetServiceList(posTypeBean.getKey());
                                    }
                                    return false;
                                }
                            });
                            popMenu.show();
                        }
                    }
                });
                tvActiveType.setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Activity types depend on the product, so the activity menu is refused
                        // until a product has been chosen.
                        if (TextUtils.isEmpty(posTypeBean.getValue())) {
                            T.showShort(getV(), "请先选择产品类型");
                            return;
                        }
                        if (activeModifyBeanList.isEmpty()) {
                            GetServiceList(posTypeBean.getKey());
                        } else {
                            PopMenu.show(activeModifyBeanList.stream().map(ActiveModifyBean::getName).collect(Collectors.toList()))
                                    .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                                        @Override
                                        public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                                            ActiveModifyBean bean = activeModifyBeanList.stream().filter(x -> x.getName().equals(text)).findFirst().get();
                                            activeModifyBean.setActiveType(bean.getActiveType());
                                            activeModifyBean.setName(bean.getName());
                                            tvActiveType.setText(activeModifyBean.getName());
                                            return false;
                                        }
                                    });
                        }
                    }
                });
                v.findViewById(R.id.btnSubmit).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        String startSn = tvStartSn.getText().toString().trim();
                        String endSn = tvEndSn.getText().toString().trim();
                        // tvCount shows "0" for an empty field, a non-numeric suffix or an end
                        // before the start (see calculationCount), so this one check rejects all
                        // of those cases.
                        if ("0".equals(tvCount.getText().toString().trim())) {
                            T.showShort(getV(), "请输入正确的起始与结束编号");
                            return;
                        }
                        if (TextUtils.isEmpty(activeModifyBean.getName())) {
                            T.showShort(getV(), "请选择活动类型");
                            return;
                        }
                        // The serials are sent as typed; only their trailing numbers took part in
                        // the count check.
                        BatchChangeTerminal(activeModifyBean.getActiveType(), startSn, endSn, dialog);
                    }
                });
            }
        }).setMaskColor(Color.parseColor("#AA000000"));
    }

    // 按起止编号末尾数字部分计算机具数量，无效时显示0
    private void calculationCount(String StartSn, String EndSn, AppCompatTextView tvCount) {
        if (TextUtils.isEmpty(StartSn)) {
            tvCount.setText("0");
        } else {
            // Only the digits after the last letter are compared. "AB1000" gives "1000", and a
            // serial without letters is used whole.
            String startNumber = StartSn.substring(getLastLetterIndex(StartSn));
            if (!StringUtil.isLong(startNumber)) {
                tvCount.setText("0");
            } else {
                if (TextUtils.isEmpty(EndSn)) {
                    tvCount.setText("0");
                } else {
                    String endNumber = EndSn.substring(getLastLetterIndex(EndSn));
                    if (!StringUtil.isLong(endNumber)) {
                        tvCount.setText("0");
                    } else {
                        // For "AB1000" to "AB1009", count = 1009 − 1000 = 9. A negative difference
                        // means the end is before the start and shows 0.
                        Long count = Long.parseLong(endNumber) - Long.parseLong(startNumber);
                        if (count < 0) {
                            tvCount.setText("0");
                        } else {
                            // The range includes both ends, so 9 + 1 = 10 terminals.
                            tvCount.setText(Long.valueOf(count + 1).toString());
                        }
                    }
                }
            }
        }
    }

    // 返回最后一个字母之后的位置，没有字母时返回0
    public static int getLastLetterIndex(String str) {
        int index = str.length();
        // Scans from the end, so "SN12A34" stops at 'A' and returns 5, leaving "34".
        // Character.isLetter also accepts non-Latin letters. A serial that ends in a letter
        // returns its full length, which leaves an empty suffix.
        for (int i = index; i > 0; i--) {
            char c = str.charAt(i - 1);
            if (Character.isLetter(c)) {
                return i;
            }
        }
        return 0;
    }

    public void showFilter() {
        // An existing dialog is shown again rather than rebuilt, so its views and all selections
        // are kept.
        if (filterDialog != null) {
            filterDialog.show();
        } else {
            filterDialog = CustomDialog.build()
                    .setCustomView(new OnBindView<CustomDialog>(R.layout.activity_terminal_filter) {
                        @Override
                        public void onBind(final CustomDialog dialog, View v) {
                            etMerchantName = v.findViewById(R.id.etMerchantName);
                            etPhone = v.findViewById(R.id.etPhone);
                            tvAgentName = v.findViewById(R.id.tvAgentName);
                            tvContainSub = v.findViewById(R.id.tvContainSub);
                            tvLevelType = v.findViewById(R.id.tvLevelType);
                            tvPosState = v.findViewById(R.id.tvPosState);
                            tvPosTypeName = v.findViewById(R.id.tvPosTypeName);
                            tvStartTerminalId = v.findViewById(R.id.tvStartTerminalId);
                            tvEndTerminalId = v.findViewById(R.id.tvEndTerminalId);
                            tvAddSTime = v.findViewById(R.id.tvAddSTime);
                            tvAddETime = v.findViewById(R.id.tvAddETime);
                            tvActiveSTime = v.findViewById(R.id.tvActiveSTime);
                            tvActiveETime = v.findViewById(R.id.tvActiveETime);
                            tvDistSTime = v.findViewById(R.id.tvDistSTime);
                            tvDistETime = v.findViewById(R.id.tvDistETime);
                            tvAgentName.setOnClickListener(clickListener);
                            tvContainSub.setOnClickListener(clickListener);
                            tvPosState.setOnClickListener(clickListener);
                            tvPosTypeName.setOnClickListener(clickListener);
                            tvStartTerminalId.setOnClickListener(clickListener);
                            tvEndTerminalId.setOnClickListener(clickListener);
                            tvAddSTime.setOnClickListener(clickListener);
                            tvAddETime.setOnClickListener(clickListener);
                            tvActiveSTime.setOnClickListener(clickListener);
                            tvActiveETime.setOnClickListener(clickListener);
                            tvDistSTime.setOnClickListener(clickListener);
                            tvDistETime.setOnClickListener(clickListener);
                            v.findViewById(R.id.btnQuery).setOnClickListener(clickListener);
                            v.findViewById(R.id.tvClear).setOnClickListener(clickListener);
                            // Shows the agent already in agentSimpleBean, which is the logged-in
                            // user after initFilterDialog unless another agent was picked.
                            tvAgentName.setText(agentSimpleBean.getName());
                            // levelHelper may have been created while tvLevelType was still null;
                            // the bound view is passed to it here.
                            levelHelper.setTvLevelType(tvLevelType);
                            TitleView titleView = v.findViewById(R.id.toolbar_title_view);
                            titleView.setTitle("查询机具");
                            titleView.setTitleColor(Color.BLACK);
                            titleView.setLeftIconVisibility(true);
                            titleView.setLeftIcon(R.mipmap.icon_back_black);
                            titleView.setBackgroundColor(Color.WHITE);
                            titleView.setLeftIconOnClickListener(new BGAOnNoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    // The back icon hides the keyboard and then hides the dialog
                                    // without dismissing it, so the entered criteria are kept.
                                    Kits.KeyBoard.hideKeyboard((Activity) getV());
                                    if (filterDialog != null) {
                                        filterDialog.hide();
                                    }
                                }
                            });
                        }
                    })
                    .setMaskColor(Color.parseColor("#AA000000"))
                    .setAutoUnsafePlacePadding(false)
                    .show();
        }
    }

    /**
     * Shared click handler for every clickable view in the filter dialog; it dispatches on the
     * view id.
     */
    View.OnClickListener clickListener = new BGAOnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tvAddSTime:
                case R.id.tvAddETime:
                case R.id.tvActiveSTime:
                case R.id.tvActiveETime:
                case R.id.tvDistSTime:
                case R.id.tvDistETime:
                    // All six date fields share one picker, which writes back into the tapped
                    // view.
                    showDate((AppCompatTextView) v);
                    break;
                case R.id.tvPosState:
                    // Without cached enums the tap only sends GetEnum; a second tap after the
                    // response opens the menu.
                    if (enumBean == null) {
                        GetEnum();
                    } else {
                        showPosState(enumBean.getPosState());
                    }
                    break;
                case R.id.tvPosTypeName:
                    if (enumBean == null) {
                        GetEnum();
                    } else {
                        showPosType(enumBean.getPosType());
                    }

                    break;
                case R.id.tvAgentName:
                    if (agentSimpleBeanList == null || agentSimpleBeanList.isEmpty()) {
                        GetAgent();
                    } else {
                        // Uses AppTools.showAgentDialog rather than this class's showAgentDialog,
                        // and the chosen bean itself becomes agentSimpleBean.
                        AppTools.showAgentDialog(getV(), agentSimpleBeanList, new AgentSelectCall() {
                            @Override
                            public void onAgentSelectCall(AgentSimpleBean bean) {
                                agentSimpleBean = bean;
                                tvAgentName.setText(agentSimpleBean.getName());
                            }
                        });
                    }
                    break;
                case R.id.tvContainSub:
                    showContainDialog(containList);
                    break;
                case R.id.tvClear:
                    // Resets every criterion to its default: merchant and phone emptied, agent
                    // back to the user, level back through levelHelper, inclusion back to the
                    // first option, type and state cleared, and all ranges and dates emptied.
                    etMerchantName.setText("");
                    etPhone.setText("");
                    setDefaultAgent();
                    levelHelper.clear("全部");
                    tvContainSub.setText(containList.get(0));
                    posTypeBean = null;
                    tvPosTypeName.setText("");
                    posStateBean = null;
                    tvPosState.setText("");
                    tvStartTerminalId.setText("");
                    tvEndTerminalId.setText("");
                    tvAddSTime.setText("");
                    tvAddETime.setText("");
                    tvActiveSTime.setText("");
                    tvActiveETime.setText("");
                    tvDistSTime.setText("");
                    tvDistETime.setText("");
                    // Asks the activity to reload page 1, passing true for a cleared filter, and
                    // then hides the dialog.
                    getV().onRefreshCall(true, 1);
                    if (filterDialog != null) {
                        filterDialog.hide();
                    }
                    break;
                case R.id.btnQuery:
                    // Nothing is copied here; GetList reads the views directly whenever it runs,
                    // so the activity's reload picks up the current criteria.
                    getV().onRefreshCall(false, 1);
                    if (filterDialog != null) {
                        filterDialog.hide();
                    }
                    break;
                case R.id.tvStartTerminalId:
                case R.id.tvEndTerminalId:
                    // A tap on either terminal-id field opens the barcode scanner for that field.
                    getV().toScanBarCode((AppCompatEditText) v);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * The cache is refilled in place, so the list object used by the agent picker stays the same.
     */
    public void onAgentSuccess(List<AgentSimpleBean> data) {
        agentSimpleBeanList.clear();
        agentSimpleBeanList.addAll(data);
    }

    /**
     * Also passes the level types to levelHelper, which must already exist.
     */
    public void onEnumSuccess(EnumBean data) {
        enumBean = data;
        levelHelper.setList(data.getLevelType());
    }

    /**
     * Writes the logged-in user's id and real name into the existing agentSimpleBean object. The
     * label is updated only if the filter has been bound.
     */
    private void setDefaultAgent() {
        //当前代理商
        agentSimpleBean.setId(AppTools.getLoginBean().getUserId());
        agentSimpleBean.setName(AppTools.getUserBean().getRealName());
        if (tvAgentName != null) {
            tvAgentName.setText(agentSimpleBean.getName());
        }
    }

    public void onContainSelect(String contain) {
        // Picking the option already shown changes nothing.
        if (contain.equals(tvContainSub.getText().toString())) {
            return;
        }
        tvContainSub.setText(contain);
    }


    public String getMerchantName() {
        if (etMerchantName == null) {
            return "";
        }
        return etMerchantName.getText().toString().trim();
    }

    public String getPhone() {
        if (etPhone == null) {
            return "";
        }
        return etPhone.getText().toString().trim();
    }

    /**
     * Id of whichever agent agentSimpleBean holds at the time GetList runs.
     */
    public int getAgentId() {
        return agentSimpleBean.getId();
    }

    public int getIsContainSub() {
        // Before the filter is bound, subordinates are included (1). After that, 1 is returned
        // only when the label equals the first option.
        if (tvContainSub == null) {
            return 1;
        }
        return containList.get(0).toString().equals(tvContainSub.getText().toString()) ? 1 : 0;
    }

    //机具类型id
    public int getPosType() {
        // -1 is sent when no terminal type has been chosen.
        if (posTypeBean != null) {
            return posTypeBean.getId();
        }
        return -1;
    }

    //机具状态id
    public int getPosState() {
        // 0 is sent when no terminal state has been chosen.
        if (posStateBean != null) {
            return posStateBean.getId();
        }
        return 0;
    }

    /**
     * This getter and the ones below return the trimmed field text, or an empty string before
     * binding. GetList adds getLastTimeSuffix to the three end dates.
     */
    public String getStartTerminalId() {
        if (tvStartTerminalId == null) {
            return "";
        }
        return tvStartTerminalId.getText().toString().trim();
    }

    public String getEndTerminalId() {
        if (tvEndTerminalId == null) {
            return "";
        }
        return tvEndTerminalId.getText().toString().trim();
    }

    public String getActiveSTime() {
        if (tvActiveSTime == null) {
            return "";
        }
        return tvActiveSTime.getText().toString().trim();
    }

    public String getActiveETime() {
        if (tvActiveETime == null) {
            return "";
        }
        return tvActiveETime.getText().toString().trim();
    }

    public String getAddSTime() {
        if (tvAddSTime == null) {
            return "";
        }
        return tvAddSTime.getText().toString().trim();
    }

    public String getAddETime() {
        if (tvAddETime == null) {
            return "";
        }
        return tvAddETime.getText().toString().trim();
    }

    public String getDistSTime() {
        if (tvDistSTime == null) {
            return "";
        }
        return tvDistSTime.getText().toString().trim();
    }

    public String getDistETime() {
        if (tvDistETime == null) {
            return "";
        }
        return tvDistETime.getText().toString().trim();
    }

    @Override
    public int getLevelType() {
        // FilterCallback method; returns the level currently chosen in levelHelper.
        return levelHelper.getLevelType();
    }

    /*******************************************************************二维码保存******************************************************************************/


    /**
     * 二维码批量保存
     */
    public void showBatchSaveDialog() {
        // Range dialog for QR export. The live count works as in the batch activity dialog, and
        // submit is refused while the count reads "0".
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_terminal_batch_sn) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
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
                    public void afterTextChanged(Editable s) {
                        calculationCount(s.toString().trim(), tvEndSn.getText().toString().trim(), tvCount);
                    }
                });
                tvStartSn.setOnRightClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        getV().toScanBarCode(tvStartSn);
                    }
                });
                tvEndSn.setOnRightClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        getV().toScanBarCode(tvEndSn);
                    }
                });
                tvEndSn.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        calculationCount(tvStartSn.getText().toString().trim(), s.toString().trim(), tvCount);
                    }
                });

                v.findViewById(R.id.btnSubmit).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        String startSn = tvStartSn.getText().toString().trim();
                        String endSn = tvEndSn.getText().toString().trim();
                        if ("0".equals(tvCount.getText().toString().trim())) {
                            T.showShort(getV(), "请输入正确的起始与结束编号");
                            return;
                        }

                        // The dialog is passed along so GetCodeTerminalIds can close it on
                        // success.
                        GetCodeTerminalIds(startSn, endSn, dialog);
                    }
                });
            }
        }).setMaskColor(Color.parseColor("#AA000000"));

    }

    /**
     * This holds the background loaded for the QR save dialog. It is cleared when the dialog opens
     * and stays null until Glide delivers the image.
     */
    private Bitmap bgBitmap;

    /**
     * Previews only the first entry, but Save exports every entry in the list.
     */
    public void BatchSaveQRCodeDialog(List<CodeTerminalSNBean> list) {
        // Cleared so that Save waits for this dialog's own background load rather than reusing an
        // earlier image.
        bgBitmap = null;

        CustomDialog.build()
                .setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_terminal_batch_save) {
                    @Override
                    public void onBind(final CustomDialog dialog, View v) {
                        FrameLayout frameLayout = v.findViewById(R.id.layQRCode);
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
                        // Every size below is scaled from the first entry's design dimensions.
                        CodeTerminalSNBean bean = list.get(0);
                        //背景图宽度占屏幕宽度的332/442
                        int width = Kits.Densities.getDisplayWidth(getV()) * 332 / 442;
                        ViewGroup.LayoutParams lp = imgBG.getLayoutParams();
                        // On a 1080-pixel-wide display, 1080 * 332 / 442 = 811 with integer
                        // division.
                        lp.width = width;
                        //高度按背景图宽高比换算
                        lp.height = lp.width * bean.getBgHeight() / bean.getBgWidth();
                        imgBG.setLayoutParams(lp);
                        //二维码占位
                        ViewGroup.MarginLayoutParams lpQR = (ViewGroup.MarginLayoutParams) imgQRCode.getLayoutParams();
                        // The QR image is scaled by the same factor: a design size of 300 gives
                        // 300 * 811 / 750 = 324, and a top margin of 500 gives 500 * 1442 / 1334 =
                        // 540. Each product is computed before its division, so rounding happens
                        // only once.
                        lpQR.width = bean.getQRCodeSize() * lp.width / bean.getBgWidth();
                        lpQR.height = lpQR.width;
                        lpQR.topMargin = bean.getMarginTop() * lp.height / bean.getBgHeight();
                        imgQRCode.setLayoutParams(lpQR);
                        // Glide loads the background asynchronously. bgBitmap is set only in
                        // onResourceReady, and both the preview and the export depend on it.
                        Glide.with(getV())
                                .asBitmap()
                                .load(AppTools.getImgUrl(bean.getBgUrl()))
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        imgBG.setImageBitmap(resource);
                                        bgBitmap = resource;
                                    }
                                });
                        tvSN.setText(bean.getTerminalId());
                        // The preview QR code is generated at the on-screen width computed above,
                        // not at the design size.
                        imgQRCode.setImageBitmap(CodeUtils.createQRCode(bean.getQrCodeUrl(), lpQR.width));
                        //保存
                        btnSave.setOnClickListener(new BGAOnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // Save is refused until the background bitmap has arrived, because
                                // doQRCodeSave draws every image onto it.
                                if (bgBitmap != null) {
                                    doQRCodeSave(list);
                                } else {
                                    T.showLong(getV(), "样式图片尚未准备好，请稍候重试");
                                }

                            }
                        });
                    }
                })
                .setMaskColor(Color.parseColor("#AA000000"))
                .setAutoUnsafePlacePadding(false)
                .show();

    }


    /**
     * Creates the images on the io scheduler and delivers progress strings on the main thread.
     * Each entry gets a QR code at its own design size, is merged onto bgBitmap, saved to DCIM
     * under its terminal id, and then reported as a percentage.
     */
    private void doQRCodeSave(List<CodeTerminalSNBean> list) {

        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                        try {
                            int count = list.size();
                            Bitmap bitmap, qrBitmap;
                            for (int i = 0; i < list.size(); i++) {
                                // Every entry is drawn onto the same bgBitmap, the image loaded
                                // for the first entry. The margins are scaled from design units to
                                // the loaded bitmap's pixels: with a bitmap 1500 wide, a design
                                // width of 750 and a left margin of 100, the QR code lands at x =
                                // 200; the top margin is scaled the same way by height.
                                CodeTerminalSNBean codeTerminalSNBean = list.get(i);
                                //二维码大小
                                qrBitmap = CodeUtils.createQRCode(codeTerminalSNBean.getQrCodeUrl(), codeTerminalSNBean.getQRCodeSize());
                                // 合并二维码bitmap 与 bg_bitmap
                                bitmap = BitmapUtils.mergeBitmap(codeTerminalSNBean.getTerminalId(), bgBitmap, qrBitmap, codeTerminalSNBean.getBgWidth(), codeTerminalSNBean.getBgHeight(), codeTerminalSNBean.getMarginLeft() * bgBitmap.getWidth() / codeTerminalSNBean.getBgWidth(), bgBitmap.getHeight() * codeTerminalSNBean.getMarginTop() / codeTerminalSNBean.getBgHeight());
                                //保存
                                if (!BitmapUtils.saveToDCIM(bitmap, codeTerminalSNBean.getTerminalId(), getV(), false)) {
                                    // A failed save stops the loop; the images already written
                                    // stay in place.
                                    TipDialog.show("保存失败", WaitDialog.TYPE.ERROR);
                                    return;
                                }
                                // Each iteration creates two new bitmaps, so both are recycled
                                // after saving. bgBitmap is shared and is kept.
                                bitmap.recycle();
                                qrBitmap.recycle();
                                //进度
                                double precent = (i + 1) / (count * 1.0) * 100;
                                // With 3 entries the progress values are 33.33…, 66.66… and 100,
                                // each passed through format2Decimal.
                                emitter.onNext(StringUtil.format2Decimal(precent));
                            }
                        } catch (Exception e) {
                            TipDialog.show("保存二维码异常", WaitDialog.TYPE.ERROR);
                        }

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Only the string "100.00" counts as completion; any other value updates
                        // the wait dialog's percentage text.
                        if ("100.00".equals(s))
                            TipDialog.show("保存完毕!", WaitDialog.TYPE.SUCCESS);
                        else WaitDialog.show(String.format("已完成 %s %%", s));
                    }
                });

    }

    /*******************************************************************复杂代理查询******************************************************************************/
    private int pageIndex = 1;
    /**
     * Search text that DistributeChooseUsers sends as Keywords. It is reset together with
     * pageIndex every time the picker opens.
     */
    private String keyword = "";
    private List<AgentSimpleBean> complexAgents = new ArrayList<>();

    /**
     * Paged, searchable agent picker; the choice goes back to the caller through AgentSelectCall
     * and the dialog then closes.
     */
    public void showAgentComplexDialog(AgentSelectCall call) {
        pageIndex = 1;
        keyword = "";
        CustomDialog.build()
                .setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_agent_select_complex) {
                    @Override
                    public void onBind(final CustomDialog dialog, View v) {
                        SmartRefreshLayout smartRefreshLayout = v.findViewById(R.id.smart_refresh_layout);
                        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                        ClearableEditText etSearch = v.findViewById(R.id.etSearch);
                        BaseQuickAdapter<AgentSimpleBean, BaseViewHolder> adapter = new BaseQuickAdapter<AgentSimpleBean, BaseViewHolder>(R.layout.dialog_agent_select_item) {
                            @Override
                            protected void convert(BaseViewHolder baseViewHolder, AgentSimpleBean agentSimpleBean) {
                                baseViewHolder.setText(R.id.tvName, agentSimpleBean.getName());
                            }
                        };
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                AgentSimpleBean bean = (AgentSimpleBean) adapter.getData().get(position);
                                // Hands the caller a new bean with only id and name, not the
                                // adapter's own item.
                                AgentSimpleBean selected = new AgentSimpleBean();
                                selected.setId(bean.getId());
                                selected.setName(bean.getName());
                                if (call != null) {
                                    call.onAgentSelectCall(selected);
                                }
                                dialog.dismiss();
                            }
                        });
                        recyclerView.setLayoutManager(new LinearLayoutManager(getV()));
                        recyclerView.setAdapter(adapter);
                        adapter.setList(complexAgents);

                        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                            @Override
                            public void onLoadMore(RefreshLayout refreshLayout) {
                                // Advanced before the request; DistributeChooseUsers steps it back
                                // if this load-more fails.
                                pageIndex++;
                                DistributeChooseUsers(smartRefreshLayout, adapter);
                            }

                            @Override
                            public void onRefresh(RefreshLayout refreshlayout) {
                                // A refresh re-enables load-more, which the last page may have
                                // turned off, and starts again from page 1.
                                smartRefreshLayout.setEnableLoadMore(true);
                                pageIndex = 1;
                                DistributeChooseUsers(smartRefreshLayout, adapter);
                            }
                        });
                        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getV()));
                        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getV()));
                        // Disabled until the first response shows whether more pages exist.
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
                                // 按关键字重新搜索
                                keyword = s.toString().trim();
                                // Each text change restarts at page 1 and sends a request, so
                                // every keystroke triggers a search.
                                pageIndex = 1;
                                DistributeChooseUsers(smartRefreshLayout, adapter);
                            }
                        });
                        v.findViewById(R.id.tvCancel).setOnClickListener(new BGAOnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        // Loads the first page as soon as the dialog is bound.
                        DistributeChooseUsers(smartRefreshLayout, adapter);
                    }
                })
                .setHeight((int) (Kits.Densities.getDisplayHeight(getV()) * 0.75))
                .setMaskColor(Color.parseColor("#AA000000"))
                .setAutoUnsafePlacePadding(false)
                .show();
    }

}
