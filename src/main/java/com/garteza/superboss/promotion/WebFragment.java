/*
 * Shows one promotion sub-title's web page in an HTMLWebView, loading the address held in the
 * Remark of the "titleBean" argument. A JavaScript bridge is registered before anything loads, so
 * the page can open VideoActivity and share. The fragment has no presenter. Each lifecycle
 * callback is forwarded to the web view, which is destroyed and dropped in onDestroyView, so every
 * later callback checks it for null first.
 */
package com.garteza.superboss.promotion;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.superboss.R;
import com.garteza.superboss.uis.VideoActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.HYMIAndroid;

/**
 * Web page of a WEB or WEBVIDEO promotion sub-title ("Sid", "titleBean"). The page address is
 * the sub-title's Remark, the field PromotionIndexFragment also hands on as a URL ("AdUrl") for
 * group pages. The page may play videos and share through the same bridge calls as H5Activity.
 */
public class WebFragment extends XFragment {

    /**
     * Becomes null after onDestroyView, and the lifecycle callbacks skip it from then on.
     */
    @BindView(R.id.htmlwebview_web)
    HTMLWebView htmlwebviewWeb;

    /**
     * Page script reaches these methods through the name HYMIAndroid.JSInterfaceTag, alongside
     * whatever HYMIAndroid already exposes.
     */
    class JSInterface extends HYMIAndroid {

        public JSInterface(FragmentActivity context) {
            super(context);
        }

        @JavascriptInterface
        public void onVideoPlayCall(String url) {
            // The video address from the page goes to VideoActivity as the "url" extra.
            Router.newIntent(getActivity()).to(VideoActivity.class).putString("url", url).launch();
        }

        @JavascriptInterface
        public void onShareCall(String title, String url, String cover) {
            AppTools.toShareVideo(getActivity(), title, url, cover);
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_promotion_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        PromotionLeftBean.SubTitleBean titleBean = getArguments().getParcelable("titleBean");

        htmlwebviewWeb.setShowProgressBar(true);
        htmlwebviewWeb.addJavascriptInterface(new JSInterface(getActivity()), HYMIAndroid.JSInterfaceTag);
        // After recreation, the saved web view state is restored instead of loading Remark again,
        // so the page the user had reached stays. Without titleBean nothing is loaded at all.
        if (savedInstanceState != null) {
            htmlwebviewWeb.restoreState(savedInstanceState);
        } else if (titleBean != null) {
            htmlwebviewWeb.loadUrl(titleBean.getRemark());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.saveState(outState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.onPause();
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
    public void onDestroyView() {
        super.onDestroyView();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.doDestroy();
            htmlwebviewWeb = null;
        }
    }
}
