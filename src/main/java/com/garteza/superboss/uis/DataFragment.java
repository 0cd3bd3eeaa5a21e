/*
 * Shows three title/value pairs from the presenter above a web page, and pull-to-refresh reloads
 * both. `initData` wires the refresh header, registers a JavaScript bridge and loads the page,
 * unless saved web view state can be restored. It then requests the figures, and `onSuccess` or
 * `onError` ends the refresh. The bridge's `getABC` hands the login user id and token to the page,
 * but only while the page's origin matches the home URL. `onSaveInstanceState` stores the web view
 * state that `initData` restores, and `onDestroyView` tears the web view down.
 */
package com.garteza.superboss.uis;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.widget.TitleView;
import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.superboss.R;
import com.garteza.superboss.model.DataBean;
import com.garteza.superboss.present.DataP;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.HYMIAndroid;
import com.garteza.superboss.view.DataV;

public class DataFragment extends XFragment<DataP> implements DataV {
    @BindView(R.id.toolbar_title_view)
    public TitleView toolbarTitleView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvLeftTitle)
    AppCompatTextView tvLeftTitle;
    @BindView(R.id.tvLeftValue)
    AppCompatTextView tvLeftValue;
    @BindView(R.id.tvMidTitle)
    AppCompatTextView tvMidTitle;
    @BindView(R.id.tvMidValue)
    AppCompatTextView tvMidValue;
    @BindView(R.id.tvRightTitle)
    AppCompatTextView tvRightTitle;
    @BindView(R.id.tvRightValue)
    AppCompatTextView tvRightValue;
    @BindView(R.id.webView)
    HTMLWebView webView;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Light status-bar text, with the title view padded below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .titleBar(toolbarTitleView)
                .init();
        toolbarTitleView.setTitle(AppTools.getTemplateBean().NAVIGATION_TEAM);
        toolbarTitleView.setLeftIconVisibility(false);
        // A pull-down refresh re-requests the header figures and reloads the page. `onLoadMore`
        // stays empty because load-more is switched off below.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getP().GetData();
                // `getUrl` appends the current time, so each reload uses a new query string.
                webView.loadUrl(getUrl());
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        ClassicsHeader header = new ClassicsHeader(context);
        header.setBackgroundResource(R.color.colorAccent);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setEnableLoadMore(false);
        // Scripts in the page reach `JSInterface` under the name `HYMIAndroid.JSInterfaceTag`.
        webView.addJavascriptInterface(new JSInterface(getActivity()),HYMIAndroid.JSInterfaceTag);
        // After recreation the web view restores its saved state instead of loading a new URL. When
        // no web view state can be restored, the page is loaded fresh.
        if (null == savedInstanceState || null == webView.getMainWeb().restoreState(savedInstanceState)) {
            webView.loadUrl(getUrl());
        }
        // The figures are requested on every `initData`, whether or not the page state was
        // restored.
        getP().GetData();
    }

    /**
     * An inner (non-static) class, so it can use this fragment's `webView` and activity.
     */
    class JSInterface extends HYMIAndroid {

        public JSInterface(FragmentActivity context) {
            super(context);
        }

        @JavascriptInterface
        public void getABC() {
            DataFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a page served from the home scheme, host and port receives the values.
                    // After navigation to any other origin, the call does nothing.
                    if (!isHomeOrigin(webView.getMainWeb().getUrl())) {
                        return;
                    }
                    String jsABC = String.format("javascript:setABC('%s','%s')", "" + AppTools.getLoginBean().getUserId(), AppTools.getLoginBean().getToken());
                    // `evaluateJavascript` exists from API 19. Older versions run the same
                    // `javascript:` URL through `loadUrl`.
                    if (android.os.Build.VERSION.SDK_INT >= 19) {
                        webView.getMainWeb().evaluateJavascript(jsABC, null);
                    } else {
                        webView.loadUrl(jsABC);
                    }
                }
            });
        }
    }

    @Override
    public DataP newP() {
        return new DataP();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The web view state goes into the same bundle that `initData` later passes to
        // `restoreState`.
        super.onSaveInstanceState(outState);
        if (webView != null) {
            webView.getMainWeb().saveState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        // The null check covers the field after the view bindings are cleared.
        if (webView != null) {
            webView.doDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onSuccess(DataBean data) {
        // The refresh spinner stops even when `data` is null and no text changes. The middle value
        // is formatted with `false`, the two side values with `true`.
        refreshLayout.finishRefresh();
        if (data != null) {
            tvMidTitle.setText(data.getMidTitle());
            tvMidValue.setText(AppTools.getMultipleStr(data.getMidValue(),false));
            tvLeftTitle.setText(data.getLeftTitle());
            tvLeftValue.setText(AppTools.getMultipleStr(data.getLeftValue(),true));
            tvRightTitle.setText(data.getRightTitle());
            tvRightValue.setText(AppTools.getMultipleStr(data.getRightValue(),true));
        }
    }

    @Override
    public void onError(String message) {
        refreshLayout.finishRefresh();
        com.garteza.baselib.T.showShort(context, message);
    }

    private String getUrl() {
        // Every call returns a different `t` value, so URLs can't be compared whole.
        // `isHomeOrigin` therefore compares only scheme, host and port.
        return "https://nnb.example".concat("/about/DataV2Home?t=") + System.currentTimeMillis();
    }

    private boolean isHomeOrigin(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri home = Uri.parse(getUrl());
        return home.getScheme().equalsIgnoreCase(page.getScheme())
                && home.getHost().equalsIgnoreCase(page.getHost())
                && home.getPort() == page.getPort();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data;
    }
}
