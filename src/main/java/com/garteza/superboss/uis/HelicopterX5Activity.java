/*
 * Shows a level-upgrade web page and turns the level the user picks there into a purchase.
 * initData asks the presenter for upgrade info through GetUpgrade, and onGetInfoSuccess keeps the
 * returned HelicopterBean and loads its upgrade URL. The page can report a chosen level in three
 * ways: a numeric URL caught in shouldOverrideUrlLoading, the upgrade bridge method, or the submit
 * button reading getPosition() from the page. Each path ends in toBuy, which needs helicopterBean,
 * so each path first checks that the bean is loaded. A shared alpha field links the title bar's
 * scroll fade to the background colors the page sends.
 */
package com.garteza.superboss.uis;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.gyf.immersionbar.ImmersionBar;
import com.mylhyl.circledialog.CircleDialog;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.HelicopterBean;
import com.garteza.superboss.present.HelicopterP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.HYMIAndroid;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.utils.X5WebView;
import com.garteza.superboss.view.HelicopterV;

@Deprecated
public class HelicopterX5Activity extends XActivity<HelicopterP> implements HelicopterV {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRecords)
    TextView tvRecords;
    @BindView(R.id.relayTitle)
    LinearLayout relayTitle;
    @BindView(R.id.htmlwebview_web)
    X5WebView htmlwebviewWeb;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;

    /**
     * Upgrade info from the presenter. It stays null until onGetInfoSuccess runs, and toBuy reads
     * its level list.
     */
    private HelicopterBean helicopterBean;
    /**
     * Title passed to the shop screen from the dialog; initData replaces this default with the
     * shopTitle extra.
     */
    private String shopTitle = "有米商城";

    @Override
    public int getLayoutId() {
        return R.layout.activity_helicopterx5;
    }


    /**
     * Current title bar alpha, 0 to 255. The scroll listener writes it, and onTabChangeListener
     * applies it again after a color change.
     */
    private int alpha = 0;


    @Override
    public void initData(Bundle savedInstanceState) {
        shopTitle = getIntent().getStringExtra("shopTitle");
        tvTitle.setText(getIntent().getStringExtra("title"));

        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .init();

        // Only history is restored here; on a fresh start, nothing is loaded until
        // onGetInfoSuccess supplies the URL.
        if (savedInstanceState != null) {
            htmlwebviewWeb.restoreState(savedInstanceState);
        }


        // Requests the upgrade info whose success callback loads the page.
        getP().GetUpgrade();


        htmlwebviewWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A purely numeric "url" is a level position chosen in the page
                if (StringUtil.isNumber(url)) {
                    // Without the bean, the number is dropped; unlike the bridge and button paths,
                    // this path does not request the info again.
                    if (helicopterBean != null) toBuy(Integer.parseInt(url));
                } else {
                    // Any other URL loads in place, and returning true keeps all navigation inside
                    // this view.
                    view.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        relayTitle.getBackground().mutate().setAlpha(0);

        htmlwebviewWeb.addJavascriptInterface(new JSInterface(this), HYMIAndroid.JSInterfaceTag);


        if (htmlwebviewWeb.getX5WebViewExtension() != null) {
            htmlwebviewWeb.getX5WebViewExtension().setVerticalScrollBarEnabled(false);
        }

        htmlwebviewWeb.getSettings().setUseWideViewPort(false);

        htmlwebviewWeb.setOnScrollChangeListener(new X5WebView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Alpha follows the scroll offset one for one and is capped at 255: t 100 gives
                // 100, t 400 gives 255. The bar is therefore fully opaque after 255 pixels of
                // scroll, whatever its height.
                alpha = t >= 255 ? 255 : t;
                relayTitle.getBackground().mutate().setAlpha(alpha);
            }
        });

    }

    @Override
    public HelicopterP newP() {
        return new HelicopterP();
    }


    /**
     * Bridge exposed to page scripts; mContext keeps the activity as a FragmentActivity so the
     * dialog can be shown through its support fragment manager.
     */
    public class JSInterface extends HYMIAndroid {

        FragmentActivity mContext;

        public JSInterface(FragmentActivity context) {
            super(context);
            mContext = context;
        }

        @JavascriptInterface
        public void onTabChangeListener(final String color) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Empty input and values without a leading # are ignored.
                    if (TextUtils.isEmpty(color)) return;
                    if (color.startsWith("#")) {
                        relayTitle.setBackgroundColor(Color.parseColor(color));
                        // setBackgroundColor installs a new drawable at full opacity, so the
                        // current scroll alpha is applied again to keep the fade where it was.
                        relayTitle.getBackground().mutate().setAlpha(alpha);
                    }
                }
            });
        }


        @JavascriptInterface
        public void upgrade(int position) {
            // Without the info, the request is repeated and this pick is dropped; the page has to
            // call again after the info arrives.
            if (helicopterBean == null) {
                getP().GetUpgrade();
                return;
            }
            toBuy(position);
        }

        @JavascriptInterface
        public void upgradeFromMobile(String title, String msg, String btnName) {

            // Confirm dialog with width factor 0.75 that can be cancelled, including by a tap
            // outside it.
            CircleDialog.Builder builder = new CircleDialog.Builder();
            builder.setWidth(0.75f)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setBodyView(R.layout.dialog_nor, holder -> {
                        TextView tvTitle = holder.findViewById(R.id.tvTitle);
                        TextView tvContent = holder.findViewById(R.id.tvContent);
                        TextView tvCancel = holder.findViewById(R.id.tvCancel);
                        TextView tvAgree = holder.findViewById(R.id.tvAgree);
                        View fenge = holder.findViewById(R.id.fenge);
                        // Concatenating with an empty string turns each argument into text, so a
                        // null argument is shown as the word null.
                        tvTitle.setText("" + title);
                        tvAgree.setText("" + btnName);
                        tvAgree.setTextColor(Color.parseColor("#D59835"));
                        tvContent.setText("" + msg);
                        tvCancel.setVisibility(View.VISIBLE);
                        fenge.setVisibility(View.GONE);
                        holder.findViewById(R.id.tvCancel).setOnClickListener(new BGAOnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                builder.dismiss();
                            }
                        });
                        holder.findViewById(R.id.tvAgree).setOnClickListener(new BGAOnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // Agree opens the shop with shopTitle and closes the dialog;
                                // Cancel only closes it.
                                Router.newIntent(mContext)
                                        .to(PosShopActivity.class)
                                        .putString("title", shopTitle)
                                        .launch();
                                builder.dismiss();
                            }
                        });
                    }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                }
            }).show(mContext.getSupportFragmentManager());
        }

    }


    @Override
    public void onGetInfoSuccess(HelicopterBean data) {
        // The bean is stored before the page loads, so a level picked on that page finds it
        // already set.
        helicopterBean = data;
        htmlwebviewWeb.loadUrl(data.getUpgradeUrl());
    }

    @Override
    public void onUpgradeSuccess(String s) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (htmlwebviewWeb != null) htmlwebviewWeb.saveState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (htmlwebviewWeb != null) htmlwebviewWeb.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (htmlwebviewWeb != null) htmlwebviewWeb.onPause();
    }

    @Override
    protected void onDestroy() {
        if (htmlwebviewWeb != null) htmlwebviewWeb.destroy();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the web view reports as handled stop here; any other key falls through to the
        // activity.
        if (htmlwebviewWeb.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onError(String msg) {
        T.showShort(context, msg);
        // Besides the toast, this one fixed server message closes the screen, since it reports
        // that no higher level is left to buy.
        if ("用户已达最高级别".equals(msg)) {
            finish();
        }
    }

    @OnClick({R.id.imgBack, R.id.btnSubmit, R.id.tvRecords})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.btnSubmit:
                // Same guard as upgrade: without the info, the button only requests it again.
                if (helicopterBean == null) {
                    getP().GetUpgrade();
                    return;
                }
                // evaluateJavascript exists from KitKat on and passes getPosition()'s result to
                // the callback. Only a numeric result goes on to toBuy, so an empty or non-numeric
                // result does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    htmlwebviewWeb.evaluateJavascript("javascript:getPosition()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            if (StringUtil.isNumber(s)) {
                                toBuy(Integer.parseInt(s));
                            }
                        }
                    });
                } else {
                    // Older versions run the script, but its result is not read on this path.
                    htmlwebviewWeb.loadUrl("javascript:getPosition()");
                }


                break;
            case R.id.tvRecords:
                Router.newIntent(this).to(UpgradeRecordsActivity.class).launch();
                break;
        }
    }

    private void toBuy(int position) {
        // Hands the chosen index, the full level list, the helicopter pay type and the
        // toOrderCenter flag to the payment screen, then closes this one. Callers must already
        // have checked that helicopterBean is non-null.
        Router.newIntent(this).
                to(PayHelicopterActivity.class).
                putBoolean("toOrderCenter", true).
                putInt("levelPosition", position).
                putInt("Type", AppConstant.PAY_TYPE_HELICOPTER).
                putParcelableArrayList("levelList", helicopterBean.getLevelData()).
                requestCode(AppConstant.INTENT_PAY_REQUEST).
                launch();
        finish();
    }


}
