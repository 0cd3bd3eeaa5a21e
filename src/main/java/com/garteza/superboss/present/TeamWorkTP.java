/*
 * Loads team and personal-performance figures for a TeamWorkTV view and offers two bottom-sheet
 * date pickers. Each request method builds a parameter map that starts with the logged-in user's
 * id and adds its own query values. It then attaches a Sign derived from that map and the login
 * token, and runs the call through the API transformer, the scheduler and mProvider's lifecycle
 * binding. The result goes to one matching view callback. The date pickers depend on the list
 * GetQueryTime fetches: given null they request that list instead of opening, and a picked entry
 * returns to the view through onDateSelected.
 */
package com.garteza.superboss.present;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.CircleViewHolder;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.MyTeamBean;
import com.garteza.superboss.model.PersonalDetailBean;
import com.garteza.superboss.model.PersonalDetailTotalBean;
import com.garteza.superboss.model.PersonalTypeBean;
import com.garteza.superboss.model.SearchDateBean;
import com.garteza.superboss.model.TeamDetailBean;
import com.garteza.superboss.model.TeamDetailTotalBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.TeamWorkTV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamWorkTP extends XPresent<TeamWorkTV> {
    /**
     * Host lifecycle whose bindToLifecycle is composed into every request, so a response arriving
     * after the host ends is not delivered to the view.
     */
    private LifecycleProvider mProvider;
    /**
     * Context handed to each BaseFlowAble subscriber, to the toast in GetQueryTime and to both
     * date dialogs; it must be able to show UI.
     */
    private Context mContext;

    /**
     * Only stores its arguments; no request is made until a method below is called, and the view
     * is reached through getV() at callback time.
     */
    public TeamWorkTP(LifecycleProvider mProvider, Context context) {
        this.mProvider = mProvider;
        this.mContext = context;
    }


    /**
     * Fetches the selectable query periods and passes them to onQueryTimeSuccess, which is how a
     * later showDateChoice or showDateChoice1 call gets a non-null list.
     */
    public void GetQueryTime(){
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // Sign is computed after UserId is put and before anything else, so it is always the last
        // entry; a parameter added after this line would not be part of the map it was derived
        // from.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        // The three compose steps run in a fixed order: the API transformer handles the response
        // envelope, the scheduler sets the threads, and the lifecycle binding ends the
        // subscription with the host.
        Api.getService().GetQueryTime(map).compose(XApi.<BaseEntity<List<SearchDateBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<SearchDateBean>>>getScheduler())
                .compose(mProvider.<BaseEntity<List<SearchDateBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<SearchDateBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<SearchDateBean>> data) throws Exception {
                        // A null payload is dropped silently, so the view keeps whatever date list
                        // it already had and gets no callback at all.
                        if (data.getData() != null) {
                            getV().onQueryTimeSuccess(data.getData());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable error, boolean isNetWorkError) throws Exception {
                        String msg;
                        // Only a server-side ErrorResponseCodeException that is not flagged as a
                        // network error shows the server's message; every other failure gets the
                        // fixed network text.
                        if (!isNetWorkError && error instanceof ErrorResponseCodeException) {
                            // The empty-string prefix turns a null server message into the text
                            // "null" instead of throwing.
                            msg = "" + ((ErrorResponseCodeException) error).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        // Unlike the other requests, this failure is shown as a toast and the
                        // view's onError is never called.
                        T.showShort(mContext,msg);
                    }
                });
    }

    /**
     * Material-dialog variant of the date picker; with a null list it only triggers GetQueryTime
     * and returns without showing anything, so the caller must invoke it again once the list
     * arrives.
     */
    public void showDateChoice1(List<SearchDateBean> dateList) {
        if(dateList==null){
            GetQueryTime();
            return;
        }
        // Display names are collected in list order, so row n of the dialog shows the name of
        // dateList element n.
        List<String> finalNameList = new ArrayList<>();
        for (SearchDateBean dateBean : dateList){
            finalNameList.add(dateBean.getName());
        }
        MaterialDialog materialDialog = new MaterialDialog(mContext, new BottomSheet(LayoutMode.WRAP_CONTENT));
        materialDialog.title(0,"请选择日期");
        // The chosen row is matched back by comparing its text to each bean's name, not by index.
        // With duplicate names the first bean carrying that name wins; an empty list opens a
        // dialog with no rows.
        DialogListExtKt.listItems(materialDialog, 0, finalNameList, null, false,(dialog, integer, sequence) -> {
            for (SearchDateBean dateBean : dateList){
                if(sequence.equals(dateBean.getName())){
                    getV().onDateSelected(dateBean);
                    break;
                }
            }
            // The listener is a Kotlin lambda returning Unit, so Java must return null here.
            return null;
        });
        materialDialog.show();
    }

    /**
     * CircleDialog variant of the date picker, shown through the activity's fragment manager; a
     * null list again triggers GetQueryTime and returns without opening.
     */
    public void showDateChoice(FragmentActivity activity, List<SearchDateBean> dateList) {

        if(dateList==null){
            GetQueryTime();
            return;
        }

        CircleDialog.Builder builder = new CircleDialog.Builder();
        // Width 1.0 with bottom gravity makes the dialog a full-width bottom sheet; touching
        // outside or pressing back cancels it without any selection reaching the view.
        builder.setWidth(1.0f)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.dialog_select_time, (CircleViewHolder holder) -> {
                        TextView tvTitle = holder.findViewById(R.id.tvTitle);
                        tvTitle.setText("请选择日期");

                        RecyclerView recyclerView = holder.findViewById(R.id.recycler_view);
                        // Each row shows only the bean's name from the item layout's tvName view.
                        BaseQuickAdapter<SearchDateBean, BaseViewHolder> adapter = new BaseQuickAdapter<SearchDateBean, BaseViewHolder>(R.layout.dialog_item_time) {
                            @Override
                            protected void convert(@NonNull BaseViewHolder helper, final SearchDateBean item) {
                                helper.setText(R.id.tvName, item.getName());
                            }
                        };
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                // The click position indexes dateList directly, which is correct
                                // because the adapter is filled with that same list below; it
                                // closes the dialog right after reporting the choice.
                                getV().onDateSelected(dateList.get(position));
                                builder.dismiss();
                            }
                        });
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        // Vertical divider decoration using the divider_20 drawable, matching the
                        // LinearLayoutManager orientation set on the line above.
                        recyclerView.addItemDecoration(new MyItemDecoration(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_20, true));
                        recyclerView.setAdapter(adapter);
                        // Data is set after the adapter is attached, so the rows are bound from
                        // dateList as soon as the list is laid out.
                        adapter.setList(dateList);

                        ImageView imgClose = holder.findViewById(R.id.imgClose);
                        // The close icon dismisses without reporting a date; the no-double-click
                        // listener ignores rapid repeated taps.
                        imgClose.setOnClickListener(new BGAOnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                builder.dismiss();
                            }
                        });
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }).show(activity.getSupportFragmentManager());
    }


    /**
     * Requests the user's team summary and forwards the payload to onTeamSuccess without a null
     * check, so the view must handle a null MyTeamBean.
     */
    public void AccountTeam() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().AccountTeam(map).compose(XApi.<BaseEntity<MyTeamBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<MyTeamBean>>getScheduler())
                .compose(mProvider.<BaseEntity<MyTeamBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<MyTeamBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<MyTeamBean> data) throws Exception {
                        getV().onTeamSuccess(data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable error, boolean isNetWorkError) throws Exception {
                        String msg;
                        if (!isNetWorkError && error instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) error).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        // Failures here go to the view's onError rather than a toast, leaving the
                        // view to decide how to present them.
                        getV().onError(msg);
                    }
                });
    }
    /**
     * Fetches the list of order types for the personal view; the list is forwarded unchanged,
     * including null.
     */
    public void getOrderTypeList() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetOrderTypeList(map).compose(XApi.<BaseEntity<List<PersonalTypeBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<PersonalTypeBean>>>getScheduler())
                .compose(mProvider.<BaseEntity<List<PersonalTypeBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<PersonalTypeBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<PersonalTypeBean>> data) throws Exception {
                        getV().onPersonalTypeSuccess(data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable error, boolean isNetWorkError) throws Exception {
                        String msg;
                        if (!isNetWorkError && error instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) error).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }


    /**
     * Requests team totals for one queryType/timeType pair; the subscriber is built with a loading
     * message, which BaseFlowAble takes while the call runs.
     */
    public void TeamDetailTotal(int queryType,int timeType) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("queryType", queryType);
        map.put("timeType", timeType);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        // The server response is passed to onTeamDetailTotalSuccess as-is, so the view receives
        // whatever payload came back, null included.
        Api.getService().TeamDetailTotal(map).compose(XApi.<BaseEntity<TeamDetailTotalBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<TeamDetailTotalBean>>getScheduler())
                .compose(mProvider.<BaseEntity<TeamDetailTotalBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<TeamDetailTotalBean>(mContext,"加载数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<TeamDetailTotalBean> data) throws Exception {
                        getV().onTeamDetailTotalSuccess(data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable error, boolean isNetWorkError) throws Exception {
                        String msg;
                        if (!isNetWorkError && error instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) error).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * Loads one page of team detail rows; Index selects the page and Size is fixed to
     * AppConstant.PAGESIZE, so the caller tracks and advances Index itself.
     */
    public void TeamDetail(int Index,int queryType,int timeType) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Index", Index);
        map.put("queryType", queryType);
        map.put("timeType", timeType);
        // The page size is put before Sign, so it is part of the signed map like the other query
        // values.
        map.put("Size", AppConstant.PAGESIZE);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().TeamDetail(map).compose(XApi.<BaseEntity<TeamDetailBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<TeamDetailBean>>getScheduler())
                .compose(mProvider.<BaseEntity<TeamDetailBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<TeamDetailBean>(mContext,"加载数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<TeamDetailBean> data) throws Exception {
                        getV().onTeamDetailSuccess(data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable error, boolean isNetWorkError) throws Exception {
                        String msg;
                        if (!isNetWorkError && error instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) error).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }


    /**
     * Loads one page of the sub-list under the entry identified by Sid, using the same paging,
     * queryType and timeType parameters as TeamDetail.
     */
    public void TeamDetailSubList(boolean isShow, int Sid,int Index,int queryType,int timeType) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sid", Sid);
        map.put("Index", Index);
        map.put("queryType", queryType);
        map.put("timeType", timeType);
        map.put("Size", AppConstant.PAGESIZE);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().TeamDetailSubList(map).compose(XApi.<BaseEntity<TeamDetailBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<TeamDetailBean>>getScheduler())
                .compose(mProvider.<BaseEntity<TeamDetailBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<TeamDetailBean>(mContext,"加载数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<TeamDetailBean> data) throws Exception {
                        // isShow is not sent to the server; it is captured by the callback and
                        // handed back to the view unchanged with the result.
                        getV().onTeamDetailSubListSuccess(isShow,data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable error, boolean isNetWorkError) throws Exception {
                        String msg;
                        if (!isNetWorkError && error instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) error).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }


    /**
     * Requests the logged-in user's own performance totals for the given queryType and timeType
     * and passes them to onPersonalDetailTotalSuccess.
     */
    public void PerformanceDetailTotal(int queryType,int timeType) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("queryType", queryType);
        map.put("timeType", timeType);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().PerformanceDetailTotal(map).compose(XApi.<BaseEntity<PersonalDetailTotalBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<PersonalDetailTotalBean>>getScheduler())
                .compose(mProvider.<BaseEntity<PersonalDetailTotalBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<PersonalDetailTotalBean>(mContext,"加载数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<PersonalDetailTotalBean> data) throws Exception {
                        getV().onPersonalDetailTotalSuccess(data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable error, boolean isNetWorkError) throws Exception {
                        String msg;
                        if (!isNetWorkError && error instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) error).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * Loads one page of the user's own performance rows with Index and a fixed PAGESIZE,
     * forwarding the page to onPersonalDetailSuccess.
     */
    public void PerformanceDetail(int Index,int queryType,int timeType) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Index", Index);
        map.put("Size", AppConstant.PAGESIZE);
        map.put("queryType", queryType);
        map.put("timeType", timeType);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().PerformanceDetail(map).compose(XApi.<BaseEntity<PersonalDetailBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<PersonalDetailBean>>getScheduler())
                .compose(mProvider.<BaseEntity<PersonalDetailBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<PersonalDetailBean>(mContext,"加载数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<PersonalDetailBean> data) throws Exception {
                        getV().onPersonalDetailSuccess(data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable error, boolean isNetWorkError) throws Exception {
                        String msg;
                        if (!isNetWorkError && error instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) error).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }

}
