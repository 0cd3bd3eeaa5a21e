/*
 * Loads the rates of one terminal, whose id comes from the "TerminalId" intent extra, shows them
 * as a list and submits the rows the user changed. initData builds the adapter and asks the
 * presenter for the rates, and the presenter answers through onSuccess or onError. Tapping a row's
 * rate area opens the presenter's option dialog, and onRateSelect writes the chosen option back
 * into the matching row. The submit button gathers the changed rows as JSON for ChangeRate, and
 * onModifySuccess closes the screen.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.RateModifyBean;
import com.garteza.superboss.present.MerchantRateModifyP;
import com.garteza.superboss.view.MerchantRateModifyV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantRateModifyActivity extends LoginedActivity<MerchantRateModifyP> implements MerchantRateModifyV {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BaseQuickAdapter<RateModifyBean, BaseViewHolder> adapter;
    /**
     * Read once in initData and sent again unchanged with the submitted rates.
     */
    private String TerminalId;
    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(toolbarTitleView)
                .init();
        toolbarTitleView.setTitle("修改费率");
        TerminalId = getIntent().getStringExtra("TerminalId");
        (adapter = new BaseQuickAdapter<RateModifyBean, BaseViewHolder>(R.layout.item_rate_modify) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, RateModifyBean merchantBean) {
                baseViewHolder.setText(R.id.tvName, merchantBean.getName());
                baseViewHolder.setText(R.id.tvRate, merchantBean.getRateStr());
                baseViewHolder.setText(R.id.tvRateTop, merchantBean.getRate());

            }
        }).addChildClickViewIds(R.id.linRate);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                RateModifyBean rateModifyBean = (RateModifyBean) baseQuickAdapter.getData().get(position);
                // A row with no option list shows a toast instead of opening an empty dialog.
                if (rateModifyBean.getMerchantRates() == null || rateModifyBean.getMerchantRates().isEmpty()) {
                    T.showShort(context, "当前没有可更改的费率");
                    return;
                }
                // The row position goes along so that onRateSelect can later redraw this row.
                getP().showMerchantRateDialog(rateModifyBean.getMerchantRates(), position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        getP().GetRates(TerminalId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rate_modify;
    }

    @Override
    public MerchantRateModifyP newP() {
        return new MerchantRateModifyP();
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnSubmit) {
            Map<String, Object> map = new HashMap<>();
            List<RateModifyBean.RecordParams> records = new ArrayList<>();
            List<RateModifyBean> list = adapter.getData();
            for (RateModifyBean rateModifyBean : list) {
                // Only rows whose rate id is above -1 are sent, and onRateSelect is the place in
                // this file that sets the id. For example, rows with ids -1, 7 and -1 give a
                // single record.
                if (rateModifyBean.getRateId() > -1) {
                    records.add(new RateModifyBean.RecordParams(rateModifyBean.getRateId(), rateModifyBean.getTradeType()));
                }
            }
            // Nothing is sent when no row was changed; the user is asked to make a change first.
            if (records.isEmpty()) {
                T.showShort(context, "请更改后提交");
                return;
            }
            // The records are sent as one JSON string under "Rates", not as a nested list.
            map.put("Rates", new Gson().toJson(records));
            map.put("TerminalId", TerminalId);
            getP().ChangeRate(map);
        }
    }

    @Override
    public void onError(String msg) {
        T.showShort(context, msg);
    }

    @Override
    public void onSuccess(List<RateModifyBean> list) {
        // A null or empty answer means there is nothing to edit, so the screen closes after the
        // toast.
        if (list == null || list.isEmpty()) {
            T.showShort(context, "没有可修改的费率");
            finish();
        } else {
            adapter.setList(list);
        }
    }

    @Override
    public void onModifySuccess(String msg) {
        T.showShort(context, msg);
        finish();
    }

    @Override
    public void onRateSelect(RateModifyBean.NormalRatesBean normalRatesBean, int parentPosition) {
        List<RateModifyBean> data = adapter.getData();
        for (RateModifyBean rateModifyBean : data) {
            if (rateModifyBean.getTradeType() == normalRatesBean.getTradeType()) {
                rateModifyBean.setRateId(normalRatesBean.getRateId());
                rateModifyBean.setRateStr(normalRatesBean.getName());
                adapter.notifyItemChanged(parentPosition);
                break;
            }
        }
    }
}
