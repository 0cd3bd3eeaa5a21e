/*
 * Lets the user view and change the level of one user record, identified by the "Sid" extra.
 * initData shows the level name passed in and asks the presenter for level info.
 * onLevelInfoSuccess stores that info in infoBean and fills list with the levels that can be
 * chosen. Pressing submit opens a picker over list; choosing a level asks for confirmation and
 * then sends ReviseLevel. onReviseLevelSuccess hands Sid, Level and LevelName back to the caller
 * and closes the screen. The protect-time text reads infoBean, so the picker needs a successful
 * info load first.
 */
package com.garteza.superboss.uis;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.LevelInfoBean;
import com.garteza.superboss.model.MyUserSubBean;
import com.garteza.superboss.present.MyUserFP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MDDialogUtils;
import com.garteza.superboss.view.MyUserFV;

import java.util.ArrayList;
import java.util.List;

public class MyUserLevelActivity extends LoginedActivity<MyUserFP> implements MyUserFV {
    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;
    @BindView(R.id.tvExpireDate)
    AppCompatTextView tvExpireDate;
    @BindView(R.id.tvLevel)
    AppCompatTextView tvLevel;
    @BindView(R.id.tvProtect)
    AppCompatTextView tvProtect;
    private int Sid;
    /**
     * Raw list of LevelInfoBean.LevelBean items; every read casts back to that type.
     */
    private List list = new ArrayList();
    private LevelInfoBean infoBean;
    private String LevelName;

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(toolbarTitleView).init();

        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        toolbarTitleView.setLeftIcon(R.mipmap.icon_back_black);
        toolbarTitleView.setTitleColor(Color.BLACK);
        toolbarTitleView.setBackgroundColor(Color.WHITE);

        LevelName = getIntent().getStringExtra("LevelName");
        // Defaults to 0 when the caller passed no id.
        Sid = getIntent().getIntExtra("Sid", 0);
        tvLevel.setText(LevelName);

        getP().GetLevelInfo(Sid);
    }

    @Override
    public MyUserFP newP() {
        return new MyUserFP(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myuser_level;
    }

    @Override
    public void onListSuccess(MyUserSubBean data) {

    }

    @Override
    public void onLevelInfoSuccess(LevelInfoBean data) {
        // Without level info the screen has nothing to offer, so it shows a toast and closes.
        if (data == null) {
            T.showShort(context, "数据异常");
            finish();
            return;
        }
        infoBean = data;
        tvLevel.setText(data.getCurrentLevel());
        tvExpireDate.setText(data.getExpireDate());
        // The expiry row is hidden when the date is empty, rather than shown blank.
        tvExpireDate.setVisibility(TextUtils.isEmpty(data.getExpireDate()) ? View.GONE : View.VISIBLE);

        list.clear();
        list.addAll(data.getLevels());
        btnSubmit.setText(data.getMessage());
        // The button stays disabled when no levels are offered; onViewClicked also returns early
        // on an empty list.
        btnSubmit.setEnabled(!list.isEmpty());
    }

    @Override
    public void onReviseLevelSuccess(String data, int Level, String LevelName) {
        T.showShort(context, "" + data);

        Intent intent = new Intent();
        intent.putExtra("Sid", Sid);
        intent.putExtra("Level", Level);
        intent.putExtra("LevelName", LevelName);
        // The fragment reads only the extras, not this result code.
        setResult(AppConstant.INTENT_NORMAL_RESULT, intent);
        finish();
    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnSubmit) {
            if (list.isEmpty()) return;
            // Before the picker opens, shows the first level's protect time: the protect label,
            // then the day count in grey.
            tvProtect.setText(Html.fromHtml(String.format("%s<font color='#9E9E9E'>%s</font>", infoBean.getProtectTimeField(), ((LevelInfoBean.LevelBean) list.get(0)).getDays())));

            // Callbacks, in order: confirm a chosen level, update the protect text when the
            // highlighted position changes, and clear that text when the dialog closes.
            AppTools.showSelectSearchTime(context, list,
                    (LX) -> {
                        LevelInfoBean.LevelBean bean = (LevelInfoBean.LevelBean) LX;
                        // The confirmation repeats the chosen level and its protect days; only
                        // confirming it sends the change.
                        MDDialogUtils.showDialog(this,
                                "温馨提示", String.format("当前等级调整为：%s\n%s%s", LX.getName(), infoBean.getProtectTimeField(), bean.getDays()), (v) -> {
                                    getP().ReviseLevel(Sid, bean.getId(), bean.getName());
                                });
                    },
                    (int pos, String name) -> {
                        tvProtect.setText(Html.fromHtml(String.format("%s<font color='#9E9E9E'>%s</font>", infoBean.getProtectTimeField(), ((LevelInfoBean.LevelBean) list.get(pos)).getDays())));
                    },
                    (dialog) -> {
                        tvProtect.setText("");
                    });

        }
    }

}
