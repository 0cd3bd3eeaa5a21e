package com.garteza.superboss.uis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.garteza.superboss.R;
import com.garteza.superboss.model.SearchDateBean;
import com.garteza.superboss.model.SearchPayWayBean;

import java.util.ArrayList;

/**
 * Filter of the fuel-order list (TransFragment): one period and one pay way, each picked from the
 * lists passed in "dates" and "payWays". Confirming returns RESULT_OK with the picked date id in
 * "dateSelect" and the picked pay way in "payWaySelect".
 */
public class FiltrateActivity extends TitleBarActivity {

    @BindView(R.id.rgDate)
    RadioGroup rgDate;
    @BindView(R.id.rgPayWay)
    RadioGroup rgPayWay;
    private int dateSelect;
    private int payWaySelect;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_filtrate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("筛选");
        dateSelect = getIntent().getIntExtra("dateSelect", -1);
        payWaySelect = getIntent().getIntExtra("payWaySelect", -1);

        ArrayList<SearchDateBean> dates = getIntent().getParcelableArrayListExtra("dates");
        for (SearchDateBean bean : dates) {
            addOption(rgDate, bean.getId(), bean.getName(), bean.getId() == dateSelect);
        }
        ArrayList<SearchPayWayBean> payWays = getIntent().getParcelableArrayListExtra("payWays");
        for (SearchPayWayBean bean : payWays) {
            addOption(rgPayWay, bean.getPayWay(), bean.getName(), bean.getPayWay() == payWaySelect);
        }
    }

    @OnClick(R.id.btnConfirm)
    public void onViewClicked() {
        Intent data = new Intent();
        data.putExtra("dateSelect", getChecked(rgDate, dateSelect));
        data.putExtra("payWaySelect", getChecked(rgPayWay, payWaySelect));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The option's value (date id or pay way) is kept as the button's tag.
     */
    private void addOption(RadioGroup group, int value, String name, boolean checked) {
        RadioButton button = new RadioButton(context);
        button.setId(View.generateViewId());
        button.setTag(value);
        button.setText(name);
        button.setTextColor(getResources().getColor(R.color.text_33));
        group.addView(button);
        if (checked) {
            group.check(button.getId());
        }
    }

    private int getChecked(RadioGroup group, int defaultValue) {
        View checked = group.findViewById(group.getCheckedRadioButtonId());
        return checked == null ? defaultValue : (int) checked.getTag();
    }
}
