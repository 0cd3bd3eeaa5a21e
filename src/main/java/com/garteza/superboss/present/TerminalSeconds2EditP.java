/*
 * Presenter for a screen that changes terminal settings. It loads pages of terminals, looks up
 * terminals by an id range, and submits a change either for a chosen set of ids or for one end
 * date. Each request builds a parameter map and signs it with the login token. It then runs on the
 * framework's API transformer and scheduler and is bound to the lifecycle provider passed to the
 * constructor. Results and error texts go back to the view through its callbacks. The dialog
 * helpers collect user input or confirmation before calling ChangeTerminal, and they can also edit
 * a list of selected terminals that the caller owns.
 */
package com.garteza.superboss.present;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.addapp.pickers.picker.DatePicker;
import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.util.TextInfo;
import com.mylhyl.circledialog.CircleDialog;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.TerminalSeconds2EditActivity;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TerminalSeconds2EditP extends XPresent<TerminalSeconds2EditActivity> {
    /**
     * Lifecycle source that every request in this presenter is composed with, so a stream is ended
     * along with the screen it belongs to. It is set once in the constructor and never replaced.
     */
    private LifecycleProvider mProvider;
    /**
     * Context handed to each BaseFlowAble subscriber. It is distinct from the FragmentActivity
     * parameter that shadows it in showSelectDialog.
     */
    private Context mContext;

    public TerminalSeconds2EditP(LifecycleProvider provider, Context context) {
        mProvider = provider;
        mContext = context;
    }

    /**
     * Requests one page of terminals, where Index selects the page and the page size is the fixed
     * AppConstant.PAGESIZE. On success the whole TerminalActivatedBean goes to the view's
     * onSuccess, and on failure a message goes to onError.
     */
    public void GetList(int PosType, int TerminalType, int Index, String Content) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("PosType", PosType);
        map.put("Content", Content);
        map.put("Index", Index);
        map.put("Size", AppConstant.PAGESIZE);
        // Sign is put last so that the map passed to getSignToken already holds every other
        // request field. Adding a field after this line would leave it out of the signature.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        // The transformer and scheduler are applied first and the lifecycle binding after them, so
        // the view callbacks below only run while the bound lifecycle is still active.
        Api.getService().GetV5ChangeRateTerminals(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<TerminalActivatedBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<TerminalActivatedBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String s = "";
                        // A server-side error code that is not a network failure shows the
                        // server's own message, appended to the empty string. A network failure,
                        // or any other exception type, shows the fixed fallback text instead.
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            s += ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            s = "网络不给力";
                        }
                        getV().onError(s);
                    }
                });
    }

    /**
     * Looks up the terminals between StartTerminalId and EndTerminalId and hands the raw string
     * result to onGetRegionTerminalSuccess. Failures go to onGetRegionTerminalError rather than
     * onError, so the view can tell a range failure apart from a list failure.
     */
    public void GetRegionTerminals(int PosType, int TerminalType, String StartTerminalId, String EndTerminalId) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("PosType", PosType);
        map.put("TerminalType", TerminalType);
        map.put("StartTerminalId", StartTerminalId);
        map.put("EndTerminalId", EndTerminalId);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetBusinessRegionTerminals(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onGetRegionTerminalSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String s = "";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            s += ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            s = "网络不给力";
                        }
                        getV().onGetRegionTerminalError(s);
                    }
                });
    }

    /**
     * Submits one change request for both callers in this class. showChangeSubmitDialog sends the
     * ids with an empty EndDate and a null dialog, while showBatchDateDialog sends empty Ids, the
     * picked date and its own dialog.
     */
    public void ChangeTerminal(String Ids,String EndDate,CustomDialog dialog) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Ids", Ids);
        // PosType is read from the view when the request is made, not passed in by the caller.
        map.put("PosType", getV().getPosType());
        map.put("EndDate",EndDate);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().V5ChangeRateTerminal(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext,"修改中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The dialog is null when the call comes from the confirmation flow, and
                        // it is closed here only after a successful response. On failure it stays
                        // open so the user can try again.
                        if(dialog!=null){
                            dialog.dismiss();
                        }
                        // Passes the response message rather than its data to the view.
                        getV().onChangeSuccess(t.getMsg());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String s = "";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            s += ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            s = "网络不给力";
                        }
                        getV().onError(s);
                    }
                });
    }
    /**
     * The count only fills the confirmation prompt, and only the ids string is sent. Confirming
     * starts the request without an end date.
     */
    public void showChangeSubmitDialog(String ids,int count) {
        MessageDialog.show("温馨提示", String.format("修改 %d 台机具？",count))
                .setOkButton("确认", new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog dialog, View v) {
                        ChangeTerminal(ids,"",null);
                        // Returning false lets the message dialog close as usual after the request
                        // starts.
                        return false;
                    }
                })
                .setCancelTextInfo(new TextInfo().setFontColor(Color.parseColor("#666666")))
                .setCancelButton("取消");
    }

    /**
     * Held as a field so the delete listener, which is created before the builder exists, can
     * retitle and dismiss the dialog later. It is assigned before the dialog is shown, so it is
     * set by the time any row can be clicked.
     */
    CircleDialog.Builder builder;
    /**
     * Shows the selected terminals in a list dialog where each row can be deleted. tempSelect
     * belongs to the caller and is changed in place. The parameter, not the field of the same
     * name, supplies the fragment manager and layout manager.
     */
    public void showSelectDialog(FragmentActivity mContext, List<TerminalActivatedBean.RecordsBean> tempSelect){
        BaseQuickAdapter adapter = new BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder>(R.layout.dialog_item_unallocation) {
            @Override
            protected void convert(BaseViewHolder viewHolder, final TerminalActivatedBean.RecordsBean item) {
                viewHolder.setText(R.id.tvName,item.getPosName());
                viewHolder.setText(R.id.tvSN,item.getSN());
            }
        };

        adapter.setList(tempSelect);
        adapter.addChildClickViewIds(R.id.imgDel);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter before removal, because its id is what DelOnly
                // matches in tempSelect.
                TerminalActivatedBean.RecordsBean data = (TerminalActivatedBean.RecordsBean) adapter.getData().get(position);
                DelOnly(tempSelect,data.getId());
                // Both the caller's list and the adapter are updated, and the title count is
                // recomputed from tempSelect. For example, deleting one of 3 rows makes the title
                // show 2.
                adapter.remove(position);
                builder.setTitle(String.format("已选机具（%d）",tempSelect.size())).refresh();
                // Removing the last row closes the dialog instead of leaving an empty list.
                if(tempSelect.size()==0) {
                    builder.dismiss();
                }
                // Tells the view after every deletion so it can refresh from the smaller
                // selection.
                getV().onDataChange();
            }
        });
        (builder = new CircleDialog.Builder())
                .configDialog(params -> {
                    params.backgroundColorPress = Color.CYAN;
                    params.gravity = Gravity.CENTER;
                })
                .setTitle(String.format("已选机具（%d）",tempSelect.size()))
                .configItems(params -> params.dividerHeight = 1)
                .setItems(adapter,new LinearLayoutManager(mContext))
                .show(mContext.getSupportFragmentManager());
    }


    /**
     * Shows a dialog where the user picks one date and submits it as the end date for the change,
     * without any ids.
     */
    public void showBatchDateDialog() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_terminal_batch_seconds2) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                AppCompatTextView tvDate = v.findViewById(R.id.tvDate);
                tvDate.setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        showDateDialog(getV(), new DatePicker.OnYearMonthDayPickListener() {
                            @Override
                            public void onDatePicked(String year, String month, String day) {
                                // The picked parts are joined with hyphens exactly as the picker
                                // returns them.
                                tvDate.setText(year+"-"+month+"-"+day);
                            }
                        });
                    }
                });
                v.findViewById(R.id.btnSubmit).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // A blank date stops the submit with a toast, so no request is ever sent
                        // without a date.
                        String s = tvDate.getText().toString().trim();
                        if(TextUtils.isEmpty(s)){
                            T.showShort(getV(),"请选择日期");
                            return;
                        }
                        // The dialog is passed along so that ChangeTerminal can close it only once
                        // the change succeeds.
                        ChangeTerminal("",s,dialog);
                    }
                });
            }
        }).setMaskColor(Color.parseColor("#55000000"));
    }

    /**
     * Opens a bottom date picker that reports the chosen date to the given listener.
     */
    public void showDateDialog(Activity activity, DatePicker.OnYearMonthDayPickListener l) {
        final DatePicker picker = new DatePicker(activity);
        picker.setGravity(Gravity.BOTTOM);
        Calendar calendar = Calendar.getInstance();
        // The latest selectable date is 1 February, twenty years after the current year.
        picker.setDateRangeEnd(calendar.get(Calendar.YEAR)+20, 2, 1);
        // Calendar.MONTH is zero-based, so 1 is added before it goes to the picker. In March it
        // returns 2, and the picker opens on the 1st of month 3 of this year.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, 1);
        picker.setOnDatePickListener(l);
        picker.show();
    }

    /**
     * Removes the first entry in tempSelect whose id equals Id. If no entry matches, the list is
     * left unchanged.
     */
    public void DelOnly(List<TerminalActivatedBean.RecordsBean> tempSelect, int Id) {
        for (TerminalActivatedBean.RecordsBean bean : tempSelect) {
            if(bean.getId()==Id){
                tempSelect.remove(bean);
                // Leaving the loop right after the removal keeps the for-each from stepping on the
                // changed list, which would otherwise throw on its next iteration.
                break;
            }
        }
    }
}
