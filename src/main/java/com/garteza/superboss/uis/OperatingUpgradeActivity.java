/*
 * Shows a web page describing the upgrade inside HTMLWebView, plus a buy button that only pops up
 * a message dialog. initData reads the title, hint and url extras, then either restores the web
 * view from saved state or loads the url. onSaveInstanceState writes that state back into the
 * bundle for the next start. The lifecycle hooks and the back key are passed on to the web view,
 * so its pages pause, resume, stop, are destroyed and go back together with the screen.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.superboss.R;

/**
 * 运营中心开通页, opened by HomeFTP when the user is not on the HymPlatform yet. Extras "title",
 * "url" (the page describing the upgrade) and "hint" (the server's text for how to get it). The
 * buy button shows that hint; there is no purchase request for the platform in the app.
 */
public class OperatingUpgradeActivity extends LoginedActivity {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;
    @BindView(R.id.htmlwebview_web)
    HTMLWebView htmlwebviewWeb;
    @BindView(R.id.btnBuy)
    Button btnBuy;

    /**
     * Kept from the "hint" extra for the buy dialog; it is null when the extra is missing, which
     * the dialog handles the same as an empty string.
     */
    private String hint;

    @Override
    public Object newP() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        hint = getIntent().getStringExtra("hint");

        htmlwebviewWeb.setShowProgressBar(true);
        // After a rotation or a process restore, the saved history is brought back instead of
        // loading the url again, so the user stays on the page they had reached.
        if (savedInstanceState != null) {
            htmlwebviewWeb.restoreState(savedInstanceState);
        } else {
            htmlwebviewWeb.loadUrl(getIntent().getStringExtra("url"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_operating_upgrade;
    }

    @OnClick(R.id.btnBuy)
    public void onViewClicked() {
        // TextUtils.isEmpty covers both null and "", so either one falls back to the built-in
        // message.
        MessageDialog.show("温馨提示", TextUtils.isEmpty(hint) ? "请联系您的上级开通运营中心" : hint).setOkButton("确定");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes into the same bundle that initData receives later, pairing with restoreState
        // there.
        super.onSaveInstanceState(outState);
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

    @Override
    public void onBackPressed() {
        // There are three outcomes: with no web view, default back handling runs; when
        // closeAdWebPage() reports true, the screen finishes; otherwise the inner web view steps
        // back one page.
        if (htmlwebviewWeb == null) {
            super.onBackPressed();
        } else if (htmlwebviewWeb.closeAdWebPage()) {
            finish();
        } else {
            htmlwebviewWeb.getMainWeb().goBack();
        }
    }
}
