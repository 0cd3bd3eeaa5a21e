/*
 * Presenter for a terminal list screen. It pages through terminals for a POS type and terminal
 * type, sends a terminal-ID range and passes on the string result, loads the rates, submits a rate
 * change for chosen terminals, and shows a dialog of the chosen terminals. Every request builds a
 * parameter map with the logged-in user's id, signs it with the login token, and hands the result
 * to the TerminalLuckV view through getV(). Requests bind to the LifecycleProvider and report
 * through the Context, both given to the constructor. The dialog and DelOnly both edit the
 * caller's own list of chosen terminals.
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
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.ItemsParams;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.superboss.R;
import com.garteza.superboss.model.LuckRateBean;
import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.TerminalLuckV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class TerminalLuckP extends XPresent<TerminalLuckV> {
    /**
     * Context handed to each BaseFlowAble; showSelectDialog uses its own FragmentActivity argument
     * instead.
     */
    private Context mContext;
    /**
     * Lifecycle that every request here is bound to; the other presenters bind to their view
     * instead.
     */
    private LifecycleProvider mProvider;
    /**
     * Builder of the dialog most recently shown. showSelectDialog replaces it on each call, and
     * the delete handler reads it at click time, so it refers to the last dialog shown.
     */
    CircleDialog.Builder builder;

    public TerminalLuckP(LifecycleProvider mProvider, Context mContext) {
        this.mProvider = mProvider;
        this.mContext = mContext;
    }

    /**
     * Loads one page of terminals. Index selects the page, Size is fixed at AppConstant.PAGESIZE
     * and Content is sent as given. The page goes to onSuccess and a failure to onError.
     */
    public void GetList(int PosType, int TerminalType, int Index, String Content) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        String Sign = "";
        params.put("PosType", PosType);
        params.put("TerminalType", TerminalType);
        params.put("Content", Content);
        params.put("Index", Index);
        int Size = AppConstant.PAGESIZE;
        params.put("Size", Size);
        // The signature is computed over the map before Sign is added, so Sign is not among the
        // signed fields; a new parameter must be put in above this line to be signed.
        Sign = StringUtil.getSignToken(params, AppTools.getLoginBean().getToken());
        params.put("Sign", Sign);

        // The API, scheduler and lifecycle transformers are applied in turn, and bindToLifecycle
        // ends delivery once the bound lifecycle ends.
        Api.getService().GetChangeBusinessTerminals(params).compose(XApi.<BaseEntity<TerminalActivatedBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<TerminalActivatedBean>>getScheduler())
                .compose(mProvider.<BaseEntity<TerminalActivatedBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<TerminalActivatedBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<TerminalActivatedBean> data) throws Exception {
                        getV().onSuccess(data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean netWorkError) throws Exception {
                        String msg = "";
                        // A server error response carries its own message, which is passed on; a
                        // network error or any other exception yields the fixed network-failure
                        // text. Since msg starts empty, the += works as a plain assignment.
                        if (!netWorkError && t instanceof ErrorResponseCodeException) {
                            msg += ((ErrorResponseCodeException) t).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * Sends a start and end terminal id with the same type filters and passes the server's string
     * result to onGetRegionTerminalSuccess. The range is not checked here, so an empty or reversed
     * range is left to the server.
     */
    public void GetRegionTerminals(int PosType, int TerminalType, String StartTerminalId, String EndTerminalId) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        String Sign = "";
        params.put("PosType", PosType);
        params.put("TerminalType", TerminalType);
        params.put("StartTerminalId", StartTerminalId);
        params.put("EndTerminalId", EndTerminalId);
        Sign = StringUtil.getSignToken(params, AppTools.getLoginBean().getToken());
        params.put("Sign", Sign);

        Api.getService().GetBusinessRegionTerminals(params).compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<String> data) throws Exception {
                        getV().onGetRegionTerminalSuccess(data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean netWorkError) throws Exception {
                        String msg = "";
                        if (!netWorkError && t instanceof ErrorResponseCodeException) {
                            msg += ((ErrorResponseCodeException) t).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onGetRegionTerminalError(msg);
                    }
                });
    }

    /**
     * Fetches the user's rate list, signing only UserId. Failures are reported through
     * onGetRegionTerminalError, the same callback the range lookup uses.
     */
    public void GetBusinessRate() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        String Sign = "";
        Sign = StringUtil.getSignToken(params, AppTools.getLoginBean().getToken());
        params.put("Sign", Sign);

        Api.getService().GetBusinessRate(params).compose(XApi.<BaseEntity<List<LuckRateBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<LuckRateBean>>>getScheduler())
                .compose(mProvider.<BaseEntity<List<LuckRateBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<LuckRateBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<LuckRateBean>> data) throws Exception {
                        getV().onRateSuccess(data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean netWorkError) throws Exception {
                        String msg = "";
                        if (!netWorkError && t instanceof ErrorResponseCodeException) {
                            msg += ((ErrorResponseCodeException) t).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onGetRegionTerminalError(msg);
                    }
                });
    }

    /**
     * Applies rate RateId to the terminals in Ids, which is sent as a single string. On success
     * the view gets the response message from getMsg, not the data payload.
     */
    public void ChangeBusinessTerminal(int RateId, String Ids) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        String Sign = "";
        params.put("RateId", RateId);
        params.put("Ids", Ids);
        Sign = StringUtil.getSignToken(params, AppTools.getLoginBean().getToken());
        params.put("Sign", Sign);

        Api.getService().ChangeBusinessTerminal(params).compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext, "修改中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> data) throws Exception {
                        getV().onChangeSuccess(data.getMsg());
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean netWorkError) throws Exception {
                        String msg = "";
                        if (!netWorkError && t instanceof ErrorResponseCodeException) {
                            msg += ((ErrorResponseCodeException) t).getMsg();
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * Lists the chosen terminals by name and SN, each with a delete control. The mContext
     * parameter is the activity whose fragment manager hosts the dialog, and it hides the field of
     * the same name.
     */
    public void showSelectDialog(FragmentActivity mContext, List<TerminalActivatedBean.RecordsBean> tempSelect) {
        BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder> adapter = new BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder>(R.layout.dialog_item_unallocation) {
            @Override
            protected void convert(BaseViewHolder helper, final TerminalActivatedBean.RecordsBean item) {
                helper.setText(R.id.tvName, item.getPosName());
                helper.setText(R.id.tvSN, item.getSN());
            }
        };
        // Deletions below update tempSelect as well as the adapter, so the caller's list keeps
        // track of what is still selected.
        adapter.setList(tempSelect);
        // Only imgDel is registered, so only taps on it reach the listener below.
        adapter.addChildClickViewIds(R.id.imgDel);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Order of steps: remove the terminal by Id from the caller's list, remove the
                // row, then retitle from tempSelect's new size. For example, with three chosen,
                // one delete gives a count of 2, and deleting the last one gives 0 and closes the
                // dialog.
                TerminalActivatedBean.RecordsBean terminal = adapter.getData().get(position);
                DelOnly(tempSelect, terminal.getId());
                adapter.remove(position);
                // builder is assigned further down in showSelectDialog, but this handler only runs
                // after show, so the field is set by then.
                builder.setTitle(String.format("已选机具（%d）", tempSelect.size())).refresh();
                if (tempSelect.size() == 0) {
                    builder.dismiss();
                }
                getV().onDataChange();
            }
        });
        builder = new CircleDialog.Builder();
        builder.configDialog(new ConfigDialog() {
            @Override
            public void onConfig(DialogParams params) {
                // Dialog-wide look: cyan press highlight and centred placement.
                params.backgroundColorPress = Color.CYAN;
                params.gravity = Gravity.CENTER;
            }
        }).setTitle(String.format("已选机具（%d）", tempSelect.size()))
                .configItems(new ConfigItems() {
                    @Override
                    public void onConfig(ItemsParams params) {
                        // Divider height of 1 between terminal rows.
                        params.dividerHeight = 1;
                    }
                }).setItems(adapter, new LinearLayoutManager(mContext))
                .show(mContext.getSupportFragmentManager());
    }

    /**
     * Removes the first terminal whose Id equals Id. If none matches, the list is left unchanged,
     * and any later duplicates stay.
     */
    public void DelOnly(List<TerminalActivatedBean.RecordsBean> tempSelect, int Id) {
        for (TerminalActivatedBean.RecordsBean tmp : tempSelect) {
            if (tmp.getId() == Id) {
                // The break ends the for-each loop before its iterator advances again. Going on
                // after a remove can throw ConcurrentModificationException with standard lists
                // such as ArrayList.
                tempSelect.remove(tmp);
                break;
            }
        }
    }

}
