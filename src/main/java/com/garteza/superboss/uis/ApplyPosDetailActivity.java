/*
 * Shows the web page of one POS offer and lets the user go on to the buy screen for it. initData
 * reads the offer from the launching intent, then sets the title and the buy button state from it,
 * and loads or restores the web page. The lifecycle callbacks pass each event on to the
 * HTMLWebView. When the buy screen answers with INTENT_APPLYPOS_RESULT, this activity returns that
 * same code to its own caller and closes, so the whole chain of screens unwinds together.
 */
package com.garteza.superboss.uis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.garteza.baselib.T;
import com.garteza.baselib.widget.TitleView;
import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.superboss.R;
import com.garteza.superboss.model.ApplyPosBean;
import com.garteza.superboss.utils.AppConstant;

public class ApplyPosDetailActivity extends LoginedActivity {


    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;
    @BindView(R.id.htmlwebview_web)
    HTMLWebView htmlwebviewWeb;
    @BindView(R.id.btnBuy)
    Button btnBuy;

    private ApplyPosBean.PosDataBean posDataBean;

    /**
     * Returns null because this screen never calls getP; all its work is done directly in the
     * activity.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The offer arrives as a Parcelable under "posDataBean", the same key onViewClicked uses
        // when it forwards the offer to the buy screen.
        posDataBean = getIntent().getParcelableExtra("posDataBean");
        if (posDataBean == null) {
            T.showShort(context, "POS数据异常");
            // Finishing and returning before any view is touched means the later lines never
            // dereference a null bean.
            this.finish();
            return;
        }

        toolbarTitleView.setTitle(posDataBean.getName());
        toolbarTitleView.setLeftFinish(this);

        // An offer that has already been claimed leaves the button disabled with a notice, but the
        // page still loads so it can be read.
        if(posDataBean.isIsBuy()){
            btnBuy.setEnabled(false);
            btnBuy.setText("您已领取过了");
        }

        htmlwebviewWeb.setShowProgressBar(true);

        // On recreation, the web view's state is restored from the bundle that onSaveInstanceState
        // filled, instead of loading the URL again from scratch.
        if (savedInstanceState != null) {
            htmlwebviewWeb.restoreState(savedInstanceState);
        } else {
            htmlwebviewWeb.loadUrl(posDataBean.getPageUrl());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_applyposdetail;
    }



    /**
     * Starts the buy screen for a result with INTENT_APPLYPOS_REQUEST, so that its answer comes
     * back through onActivityResult; an already-claimed offer only shows a toast.
     */
    @OnClick(R.id.btnBuy)
    public void onViewClicked() {
        if(!posDataBean.isIsBuy()){
            Router.newIntent(this)
                    .to(ApplyPosBuyActivity.class)
                    .putParcelable("posDataBean",posDataBean)
                    .requestCode(AppConstant.INTENT_APPLYPOS_REQUEST)
                    .launch();
        }
        else
        {
            T.showShort(context,"您已领取过了");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The field becomes null once the binding's unbind has cleared it, so every lifecycle hook
        // checks it before forwarding.
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.saveState(outState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.onStop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.doDestroy();
        }
    }

    /**
     * If closeAdWebPage returns false the web view steps back one page; only true finishes it.
     */
    @Override
    public void onBackPressed() {
        // With no web view bound, the default back behaviour applies.
        if (htmlwebviewWeb == null) {
            super.onBackPressed();
        } else if (htmlwebviewWeb.closeAdWebPage()) {
            finish();
        } else {
            htmlwebviewWeb.getMainWeb().goBack();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is tested, not the request code, so any child screen that returns
        // INTENT_APPLYPOS_RESULT also closes this screen.
        if (resultCode == AppConstant.INTENT_APPLYPOS_RESULT) {
            setResult(AppConstant.INTENT_APPLYPOS_RESULT);
            finish();
        }
    }
}
