/*
 * Builds signed requests for the terminal activation screen and forwards each result or failure
 * message to the TerminalActivityFV view. Every request takes the same path: fill a HashMap with
 * the logged-in UserId and the call's parameters, add Sign computed from that map and the login
 * token, then pass the Api call through the two XApi transformers and bindToLifecycle, and
 * subscribe with a BaseFlowAble. List loads report failures through onError, while the info,
 * change and range calls use onGetRegionTerminalError. Two dialogs are also built here. One
 * confirms a batch type change and starts V5ChangeTerminal. The other lists the selected
 * terminals, shrinks the caller's list on each delete, and uses the shared builder field to
 * retitle or close itself.
 */
package com.garteza.superboss.present;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.util.TextInfo;
import com.mylhyl.circledialog.CircleDialog;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.superboss.R;
import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.model.TerminalActiveRecordBean;
import com.garteza.superboss.model.TerminalActiveTypeBean;
import com.garteza.superboss.model.TerminalEditBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.TerminalActivityFV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 激活
 */

public class TerminalActivityFP extends XPresent<TerminalActivityFV> {
    /**
     * Context handed to every BaseFlowAble subscriber; showSelectDialog does not use it, because
     * its FragmentActivity parameter of the same name shadows this field.
     */
    private Context mContext;
    /**
     * Composed into every request; it must be non-null before any request method runs, since
     * calling bindToLifecycle on null throws NullPointerException.
     */
    private LifecycleProvider mProvider;
    /**
     * Holds the dialog opened by the latest showSelectDialog call; the delete listener reads this
     * field at click time to retitle or dismiss that dialog.
     */
    CircleDialog.Builder builder;

    public TerminalActivityFP(LifecycleProvider provider, Context mContext) {
        this.mProvider = provider;
        this.mContext = mContext;
    }

    /**
     * Loads the service types for one PosType and passes the list to onServiceTypesSuccess; Size
     * is sent as PAGESIZE even though no Index accompanies it.
     */
    public void GetServiceTypesList(int PosType){
        Map<String,Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("PosType",PosType);
        map.put("Size",AppConstant.PAGESIZE);
        // Sign goes in last because getSignToken reads the map as filled so far, together with the
        // login token; a parameter put after this line would be missing when the signature is
        // computed.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        // The XApi transformers come before bindToLifecycle, and the subscriber gets mContext;
        // every request in this class repeats this chain and differs only in endpoint, result type
        // and view callback.
        Api.getService().GetServiceTypes(map)
                .compose(XApi.<BaseEntity<List<TerminalActiveTypeBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<TerminalActiveTypeBean>>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<List<TerminalActiveTypeBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<TerminalActiveTypeBean>> t) throws Exception {
                        getV().onServiceTypesSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The default text stays for a network error and for any exception other
                        // than ErrorResponseCodeException; only a server error code replaces it.
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                // Concatenating with "" turns a null server message into the text
                                // "null", so the view never receives null.
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * Loads one page of terminals filtered by PosType, TerminalType and Content, with Index as the
     * page number and PAGESIZE as the page size; the whole TerminalActivatedBean goes to
     * onSuccess.
     */
    public void GetActivatedList(int PosType,int TerminalType,int Index,String Content) {
        Map<String,Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("PosType",PosType);
        map.put("TerminalType",TerminalType);
        map.put("Content",Content);
        map.put("Index",Index);
        map.put("Size",AppConstant.PAGESIZE);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetV5ChangeTerminals(map)
                .compose(XApi.<BaseEntity<TerminalActivatedBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<TerminalActivatedBean>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<TerminalActivatedBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<TerminalActivatedBean> t) throws Exception {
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
     *  机具编辑信息
     */
    public void GetTerminalInfo(String TerminalId){
        // Only UserId and TerminalId are signed; the TerminalEditBean goes to
        // onGetTerminalInfoSuccess, and failures reuse onGetRegionTerminalError rather than
        // onError.
        Map<String,Object> map = new HashMap<>();
        map.put("UserId",AppTools.getLoginBean().getUserId());
        map.put("TerminalId",TerminalId);
        map.put("Sign",StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        Api.getService().GetTerminalInfo(map)
                .compose(XApi.<BaseEntity<TerminalEditBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<TerminalEditBean>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<TerminalEditBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<TerminalEditBean> t) throws Exception {
                        getV().onGetTerminalInfoSuccess(t.getData());
                    }
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onGetRegionTerminalError(msg);
                    }
                });
    }

    /**
     * 批量修改机具类型
     */
    public void V5ChangeTerminal(String Ids,int ActiveTypeValue){
        // Ids is passed on as one unchanged string with a single ActiveTypeValue; nothing here
        // splits or checks it.
        Map<String,Object> map = new HashMap<>();
        map.put("UserId",AppTools.getLoginBean().getUserId());
        map.put("Ids",Ids);
        map.put("ActiveTypeValue",ActiveTypeValue);
        map.put("Sign",StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        Api.getService().V5ChangeTerminal(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext,"修改中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // Success hands the server's message text, not the data payload, to
                        // onChangeSuccess; ChangeTerminal does the same, so the callback alone
                        // does not show which of the two calls succeeded.
                        getV().onChangeSuccess(t.getMsg());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onGetRegionTerminalError(msg);
                    }
                });
    }

    /**
     * 修改机具类型
     * @param ActiveTypeValue 申请类型
     * @param BackTypeValue  备用类型
     */
    public void ChangeTerminal(String TerminalId,int ActiveTypeValue,int BackTypeValue){
        // Unlike the batch change, this sends a single TerminalId and both an ActiveTypeValue and
        // a BackTypeValue.
        Map<String,Object> map = new HashMap<>();
        map.put("UserId",AppTools.getLoginBean().getUserId());
        map.put("TerminalId",TerminalId);
        map.put("ActiveTypeValue",ActiveTypeValue);
        map.put("BackTypeValue",BackTypeValue);
        map.put("Sign",StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        Api.getService().ChangeTerminal(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext,"提交申请中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onChangeSuccess(t.getMsg());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onGetRegionTerminalError(msg);
                    }
                });
    }

    /**
     * 激活记录 修改记录
     * @param PosType 机具类型
     * @param Index 页码
     * @param Content 筛选内容
     */
    public void GetTerminalChangeLog(int PosType,int TerminalType,int Index,String Content){
        // Uses the same filter and paging keys as GetActivatedList, adds QueryTime, and hands the
        // record bean to onRecordSuccess.
        Map<String,Object> map = new HashMap<>();
        map.put("UserId",AppTools.getLoginBean().getUserId());
        map.put("PosType",PosType);
        map.put("TerminalType",TerminalType);
        map.put("Content",Content);
        // QueryTime is fixed at -1 on every call and is not taken from a parameter.
        map.put("QueryTime",-1);
        map.put("Index",Index);
        map.put("Size",AppConstant.PAGESIZE);
        map.put("Sign",StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        Api.getService().GetTerminalChangeLog(map)
                .compose(XApi.<BaseEntity<TerminalActiveRecordBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<TerminalActiveRecordBean>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<TerminalActiveRecordBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<TerminalActiveRecordBean> t) throws Exception {
                        getV().onRecordSuccess(t.getData());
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
     * @param PosType  机具类型
     */
    public void GetRegionTerminals(int PosType,int TerminalType,String StartTerminalId,String EndTerminalId){
        // Sends a start and an end terminal id to GetBusinessRegionTerminals and passes the
        // returned string to onGetRegionTerminalSuccess; the allocation presenter has a method of
        // the same name that calls a different endpoint.
        Map<String,Object> map = new HashMap<>();
        map.put("UserId",AppTools.getLoginBean().getUserId());
        map.put("PosType",PosType);
        map.put("TerminalType",TerminalType);
        map.put("StartTerminalId",StartTerminalId);
        map.put("EndTerminalId",EndTerminalId);
        map.put("Sign",StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        Api.getService().GetBusinessRegionTerminals(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onGetRegionTerminalSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onGetRegionTerminalError(msg);
                    }
                });
    }

    public void showChangeSubmitDialog(String ids,int activeType,int count,String name){
        // count fills %d and name fills %s, so count 3 with name "A" reads "将 3 台机具修改为 A ？"; count
        // is only displayed and is never checked against ids.
        MessageDialog.show("温馨提示", String.format("将 %d 台机具修改为 %s ？", count,name))
                .setOkButton("确认", new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog baseDialog, View v) {
                        // Confirming starts the batch change with the ids and type captured from
                        // this call.
                        V5ChangeTerminal(ids, activeType);
                        // Returning false tells DialogX the click is not intercepted, so the
                        // dialog closes as usual.
                        return false;
                    }
                }).setCancelTextInfo(new TextInfo().setFontColor(Color.parseColor("#666666"))).setCancelButton("取消");
    }

    /**
     * 已选机具弹窗
     */
    public void showSelectDialog(FragmentActivity mContext, List<TerminalActivatedBean.RecordsBean> tempSelect) {
        BaseQuickAdapter adapter;
        // Each row shows the terminal's POS name and SN; imgDel is registered below as the child
        // view whose click deletes the row.
        adapter = new BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder>(R.layout.dialog_item_unallocation) {
            @Override
            protected void convert(BaseViewHolder viewHolder, TerminalActivatedBean.RecordsBean item) {
                viewHolder.setText(R.id.tvName, item.getPosName());
                viewHolder.setText(R.id.tvSN, item.getSN());
            }
        };
        adapter.setList(tempSelect);
        adapter.addChildClickViewIds(R.id.imgDel);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The item is read before adapter.remove(i) runs, since after the removal position
                // i would point at the next row.
                TerminalActivatedBean.RecordsBean item = (TerminalActivatedBean.RecordsBean) adapter.getData().get(i);
                // DelOnly removes the entry by Id from the caller's own list, and the title count
                // below is read from that list.
                DelOnly(tempSelect, item.getId());
                adapter.remove(i);
                // With three terminals selected, one delete retitles the dialog to "已选机具（2）";
                // deleting the last one gives 0 and closes it.
                builder.setTitle(String.format("已选机具（%d）", tempSelect.size())).refresh();
                if (tempSelect.size() == 0) {
                    builder.dismiss();
                }
                // The view is told after each delete so it can refresh from the shrunken list it
                // shares with this dialog.
                getV().onDataChange();
            }
        });
        // Assigned before show, so the listener above, which runs only on clicks, always finds it
        // set.
        builder = new CircleDialog.Builder();
        builder.configDialog(params -> {
                    params.backgroundColorPress = Color.CYAN;
                    params.gravity = Gravity.CENTER;
                }).setTitle(String.format("已选机具（%d）", tempSelect.size()))
                .configItems(params -> {
                    params.dividerHeight = 1;
                }).setItems(adapter, new LinearLayoutManager(mContext))
                .show(mContext.getSupportFragmentManager());
    }


    /**
     * Removes only the first bean whose Id matches; if several match, the rest stay, and with no
     * match the list is left as it was.
     */
    public void DelOnly(List<TerminalActivatedBean.RecordsBean> tempSelect, int Id) {
        for (TerminalActivatedBean.RecordsBean bean : tempSelect) {
            if (bean.getId() == Id) {
                tempSelect.remove(bean);
                // Stopping right after the removal keeps the for-each iterator from stepping over
                // a list changed under it, which for java.util lists throws
                // ConcurrentModificationException.
                break;
            }
        }
    }

}
