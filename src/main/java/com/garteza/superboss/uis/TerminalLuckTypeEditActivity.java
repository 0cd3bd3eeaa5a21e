/*
 * Shows a list of rate options and lets the user pick exactly one, then applies it to the ids
 * passed in through the intent. initData checks the "Ids" extra and builds the single-select
 * adapter before it asks the presenter for the options with GetBusinessRate. The presenter answers
 * through onRateSuccess, which preselects the first option. The submit button sends the selected
 * option's id together with Ids through ChangeBusinessTerminal. onChangeSuccess then sets the
 * result code and closes the screen, while a region error shows a dialog that also closes it.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.LuckRateBean;
import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.present.PosCountBean;
import com.garteza.superboss.present.TerminalLuckP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.MDDialogUtils;
import com.garteza.superboss.view.TerminalLuckV;

import java.util.List;

@Deprecated
public class TerminalLuckTypeEditActivity extends LoginedActivity<TerminalLuckP> implements TerminalLuckV {

    @BindView(R.id.tvSubmit)
    Button tvSubmit;
    @BindView(R.id.tvBackTitle)
    TextView tvBackTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Raw value of the "Ids" intent extra, passed unchanged as the second argument of
     * ChangeBusinessTerminal on submit.
     */
    private String Ids;
    private BaseQuickAdapter<LuckRateBean, BaseViewHolder> adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("确认修改");
        Ids = getIntent().getStringExtra("Ids");
        // A missing or empty extra ends the screen here, before the adapter is built or any
        // request is made, so later callbacks never run without Ids.
        if (TextUtils.isEmpty(Ids)) {
            T.showShort(context, "数据异常");
            finish();
            return;
        }
        initBack();
        getP().GetBusinessRate();
    }

    private void initBack() {
        (adapter = new BaseQuickAdapter<LuckRateBean, BaseViewHolder>(R.layout.item_lucktype_item) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, LuckRateBean item) {
                baseViewHolder.setText(R.id.tvContent, item.getName());
                baseViewHolder.setBackgroundResource(R.id.linRoot, item.isSelect() ? R.drawable.check_luck_red : R.drawable.check_luck_grey);
                baseViewHolder.setTextColorRes(R.id.tvContent, item.isSelect() ? R.color.text_red : R.color.text_66);
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LuckRateBean item = (LuckRateBean) adapter.getData().get(position);
                // Tapping the row that is already selected changes nothing, so the method returns
                // without a redraw.
                if (item.isSelect()) return;

                // Clearing every item before setting the tapped one keeps at most one option
                // selected, which the submit handler relies on.
                for (LuckRateBean luckRateBean : TerminalLuckTypeEditActivity.this.adapter.getData()) {
                    luckRateBean.setSelect(false);
                }

                item.setSelect(true);
                // A full refresh is used because the position of the previously selected row is
                // not tracked.
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public TerminalLuckP newP() {
        return new TerminalLuckP(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_terminal_luck_edit;
    }

    @OnClick(R.id.tvSubmit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // Given the single-select rule, this finds the one chosen option, or null when the
                // list is empty or nothing is selected.
                LuckRateBean item = adapter.getData().stream().filter(LuckRateBean::isSelect).findFirst().orElse(null);
                if (item == null) {
                    T.showShort(context, "请先选择");
                    return;
                }
                getP().ChangeBusinessTerminal(item.getId(), Ids);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataChange() {

    }

    @Override
    public String onGetSearchText() {
        return null;
    }

    @Override
    public void onSuccess(TerminalActivatedBean data) {

    }

    @Override
    public void onSuccess(PosCountBean data) {

    }

    @Override
    public void onGetRegionTerminalSuccess(String message) {

    }

    @Override
    public void onGetRegionTerminalError(String message) {
        // The dialog cannot be cancelled, and confirming it closes the activity.
        MDDialogUtils.showSureDialog(this, "温馨提示", message + "", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onChangeSuccess(String message) {
        // The result code lets the calling screen know that a change was applied before this one
        // finishes.
        setResult(AppConstant.INTENT_NORMAL_RESULT);
        T.showShort(context, "" + message);
        finish();
    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
    }

    @Override
    public void onRateSuccess(List<LuckRateBean> data) {
        // Preselecting the first option lets the user submit without tapping; an empty list leaves
        // nothing selected, so submit shows the prompt instead.
        if (data != null && !data.isEmpty()) {
            data.get(0).setSelect(true);
        }
        adapter.setList(data);
    }
}
