/*
 * Runs the home screen's requests and taps. Each request method builds a parameter map, adds a
 * Sign value and calls the matching endpoint through Api.getService(). The result passes through
 * the API transformer, the scheduler and a lifecycle binding, and a BaseFlowAble then delivers it
 * to the HomeFTV view. Every request shares the constructor's lifecycle provider and activity, so
 * the presenter must be built with both before any call. Banner ads and the prize dialog dispatch
 * on a numeric type to in-app pages, the share screen, product detail or an external browser. The
 * customer-service entry chooses between a WeChat chat and an in-app web page.
 */
package com.garteza.superboss.present;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.CircleViewHolder;
import com.mylhyl.circledialog.params.DialogParams;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.baselib.T;
import com.garteza.baselib.util.CallExternal;
import com.garteza.superboss.App;
import com.garteza.superboss.R;
import com.garteza.superboss.model.CheckInfoBean;
import com.garteza.superboss.model.HomeBean;
import com.garteza.superboss.model.HymPlatformBean;
import com.garteza.superboss.model.LuckWinBean;
import com.garteza.superboss.model.TemplateBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.H5TransActivity;
import com.garteza.superboss.uis.OperatingCenterActivity;
import com.garteza.superboss.uis.OperatingUpgradeActivity;
import com.garteza.superboss.uis.PosShopActivity;
import com.garteza.superboss.uis.ShareFinalActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MDDialogUtils;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.HomeFTV;

import java.util.HashMap;
import java.util.Map;

public class HomeFTP extends XPresent<HomeFTV> {
    /**
     * Supplies bindToLifecycle() for every request here, so a response that arrives after the
     * bound component ends is dropped instead of reaching the view.
     */
    private LifecycleProvider mProvider;
    /**
     * Used as the BaseFlowAble context for every request and as the starting point for pages
     * launched from banner taps and from GetHymPlatform.
     */
    private FragmentActivity activity;

    public HomeFTP(LifecycleProvider provider, FragmentActivity context) {
        this.mProvider = provider;
        this.activity = context;
    }

    /**
     * Loads the home page data; the result goes to onHomeSuccess and any failure becomes a message
     * for onHomeError.
     */
    public void MainInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // The signature is computed from the map while it holds only UserId, together with the
        // login token; any further parameter must be put before this line to be passed to it.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        // Every request in this class uses the same chain of API transformer, scheduler and
        // lifecycle binding; the last step ties the subscription to mProvider.
        Api.getService().MainInfo(map)
                .compose(XApi.<BaseEntity<HomeBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<HomeBean>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<HomeBean>(activity) {
                    @Override
                    protected void onSuccess(BaseEntity<HomeBean> baseEntity) throws Exception {
                        getV().onHomeSuccess(baseEntity.getData());

                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean b) throws Exception {
                        // A true b flag, or any error that is not an ErrorResponseCodeException,
                        // yields the fixed network message; otherwise the server's message is
                        // used, and the "" + concatenation turns a null message into the text
                        // "null" rather than passing null on.
                        String msg = b ? "网络不给力" : (throwable instanceof ErrorResponseCodeException ?
                                ("" + ((ErrorResponseCodeException) throwable).getMsg()) : "网络不给力");
                        getV().onHomeError(msg);
                    }
                });


    }

    /**
     * 获取模板，主页显示
     */
    public void GetAppTitles() {
        Map<String, Object> map = new HashMap<>();
        // Unlike the user requests, the signature here is computed from the empty map with no
        // login token, so this call reads no login state.
        map.put("Sign", StringUtil.getSignToken(map));
        Api.getService().GetAppTitles(map)
                .compose(XApi.<BaseEntity<TemplateBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<TemplateBean>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<TemplateBean>(activity) {
                    @Override
                    protected void onSuccess(BaseEntity<TemplateBean> baseEntity) throws Exception {
                        // Null data leaves the stored template as it was and sends no callback, so
                        // the view hears nothing in that case.
                        if (baseEntity.getData() != null) {
                            // Stored before the view is told, so onGetTemplateSuccess can read the
                            // new values through AppTools.getTemplateBean(). This class also reads
                            // that template for the share title and the hotline title.
                            AppTools.setTemplateBean(baseEntity.getData());
                            getV().onGetTemplateSuccess();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean b) throws Exception {
                        // Failures are only printed; the view receives no error callback for this
                        // request.
                        throwable.printStackTrace();
                        String msg = b ? "网络不给力" : (throwable instanceof ErrorResponseCodeException ?
                                (((ErrorResponseCodeException) throwable).getMsg()) : "网络不给力");

                    }
                });

    }

    /**
     * 签到信息
     */
    public void GetCheckInInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetCheckInInfo(map)
                .compose(XApi.<BaseEntity<CheckInfoBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<CheckInfoBean>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<CheckInfoBean>(activity) {
                    @Override
                    protected void onSuccess(BaseEntity<CheckInfoBean> baseEntity) throws Exception {
                        // onBannerClick with type 3 also ends here, so the view sees the same
                        // callback whether the user or a banner asked for it.
                        getV().onGetCheckInfoSuccess(baseEntity.getData());
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean b) throws Exception {
                        String msg = b ? "网络不给力" : (throwable instanceof ErrorResponseCodeException ?
                                ("" + ((ErrorResponseCodeException) throwable).getMsg()) : "网络不给力");
                        // Errors share onHomeError with the home data request rather than having
                        // their own callback.
                        getV().onHomeError(msg);
                    }
                });

    }

    /**
     * 中奖情况
     */
    public void GetWinning() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetWinning(map)
                .compose(XApi.<BaseEntity<LuckWinBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<LuckWinBean>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<LuckWinBean>(activity) {
                    @Override
                    protected void onSuccess(BaseEntity<LuckWinBean> baseEntity) throws Exception {
                        getV().onGetWinnerSuccess(baseEntity.getData());
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean b) throws Exception {
                        String msg = b ? "网络不给力" : (throwable instanceof ErrorResponseCodeException ?
                                ("" + ((ErrorResponseCodeException) throwable).getMsg()) : "网络不给力");
                        getV().onHomeError(msg);
                    }
                });

    }

    /**
     * 签到
     */
    public void CheckIn() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().CheckIn(map)
                .compose(XApi.<BaseEntity<Integer>>getApiTransformer())
                .compose(XApi.<BaseEntity<Integer>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<Integer>(activity) {
                    @Override
                    protected void onSuccess(BaseEntity<Integer> baseEntity) throws Exception {
                        // The Integer in the response body is passed to onCheckInSuccess
                        // unchanged.
                        getV().onCheckInSuccess(baseEntity.getData());

                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean b) throws Exception {
                        String msg = b ? "网络不给力" : (throwable instanceof ErrorResponseCodeException ?
                                ("" + ((ErrorResponseCodeException) throwable).getMsg()) : "网络不给力");
                        // Check-in failures use their own callback, unlike the info requests that
                        // report through onHomeError.
                        getV().onCheckInError(msg);
                    }
                });
    }

    /**
     * banner点击
     *
     * @param model 首页模型
     */
    public void onBannerClick(HomeBean.SlideadsDataBean model) {
        // A null model is ignored. Otherwise adsType picks one action: 2 opens the URL in the
        // in-app web page with the description as title, 3 fetches check-in info, 4 opens the
        // share screen, 99 hands the URL to CallExternal, 5 opens product detail, and 6 opens
        // H5TransActivity. Any other value does nothing.
        if (model != null) {
            // A type 2 banner with an empty URL fails this test and then matches none of the later
            // branches, so it does nothing; the same holds for type 6.
            if (2 == model.getAdsType() && !TextUtils.isEmpty(model.getUrl())) {
                AppTools.startH5Activity(activity, model.getUrl(), model.getDescription());
            }
            //签到
            else if (3 == model.getAdsType()) {
                // Only starts the request; what the user sees next is up to the view once
                // onGetCheckInfoSuccess fires.
                GetCheckInInfo();
            }
            //分享
            else if (4 == model.getAdsType()) {
                // The share screen's title comes from the stored template's MAIN_SHARE_MONEY
                // field.
                Router.newIntent(activity)
                        .to(ShareFinalActivity.class)
                        .putString("title", AppTools.getTemplateBean().MAIN_SHARE_MONEY)
                        .launch();
            }
            //外部跳转,调用外部浏览器识别
            else if (99 == model.getAdsType()) {
                CallExternal.callExWebClient(activity, model.getUrl());
            }
            //到app内设备购买页
            else if (5 == model.getAdsType()) {
                // A type 5 banner without a product does nothing; otherwise the id, POS type, page
                // URL and name all come from that product.
                if (model.getProduct() != null) {
                    AppTools.startPosDetailActivity(activity, model.getProduct().getId(),
                            model.getProduct().getPosType(), model.getProduct().getPageUrl(),
                            model.getProduct().getName());
                }
            }
            //app内H5键跳转
            else if (6 == model.getAdsType() && !TextUtils.isEmpty(model.getUrl())) {
                // Unlike type 2, this launches H5TransActivity directly with an empty title
                // instead of going through AppTools.startH5Activity.
                Router.newIntent(activity).to(H5TransActivity.class)
                        .putString("title", "")
                        .putString("url", model.getUrl())
                        .launch();
            }
        }
    }

    /**
     * 获取资管信息
     */
    @Deprecated
    public void GetHymPlatform(String title) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetHymPlatform(map)
                .compose(XApi.<BaseEntity<HymPlatformBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<HymPlatformBean>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<HymPlatformBean>(activity) {
                    @Override
                    protected void onSuccess(BaseEntity<HymPlatformBean> baseEntity) throws Exception {
                        // A HymPlatform value of 1 opens the operating center with the given
                        // title. Any other value builds an OperatingUpgradeActivity intent
                        // carrying the title, the server URL and the server content as hint, and
                        // hands it to the view's onLaunchIntent instead of starting it here.
                        if (baseEntity.getData().getHymPlatform() == 1) {
                            Router.newIntent(activity)
                                    .putString("title", title)
                                    .to(OperatingCenterActivity.class)
                                    .launch();
                        } else {
                            Intent intent = new Intent(mContext, OperatingUpgradeActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("url", baseEntity.getData().getUrl());
                            intent.putExtra("hint", baseEntity.getData().getContent());
                            getV().onLaunchIntent(intent);

                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean b) throws Exception {
                        String msg = b ? "网络不给力" : (throwable instanceof ErrorResponseCodeException ?
                                ("" + ((ErrorResponseCodeException) throwable).getMsg()) : "网络不给力");
                        // This request reports failure as a short toast rather than through a view
                        // callback.
                        T.showShort(mContext, msg);
                    }
                });
    }


    /**
     * 认证提示
     *
     * @param message 提示消息
     */
    public void showAuthDialog(String message) {

        // The prompt's click listener sends the user to the auth screen; "" + message shows a null
        // message as "null".
        MDDialogUtils.showDialog(activity, "提示", "" + message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppTools.toAuthAct(activity);
            }
        });
    }

    /**
     * 启动微信客服
     */
    public void startWXService(Context context, String ServiceWxId, String ServiceUrl) {

        // Without a service URL neither path below can run, so a "developing" toast is shown and
        // the method returns.
        if (TextUtils.isEmpty(ServiceUrl)) {
            T.showShort(context, R.string.developing);
            return;
        }
        IWXAPI api = App.getInstance().getApi();
        // Falls back to the in-app web page, titled with the template's MINE_HOTLINE text, when
        // there is no corp ID or the installed WeChat reports a supported API level below the
        // fixed threshold; otherwise a customer-service chat request is sent through the SDK.
        if (TextUtils.isEmpty(ServiceWxId)
                || api.getWXAppSupportAPI() < 671090490) {
            AppTools.startH5Activity(context, ServiceUrl, AppTools.getTemplateBean().MINE_HOTLINE);

        } else {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = ServiceWxId; // 企业ID
            req.url = ServiceUrl; // 客服URL
            api.sendReq(req);
        }
    }

    /**
     * 中奖弹框
     */
    public void showLuckDialog(FragmentActivity context, LuckWinBean bean) {
        // An empty image URL means there is nothing to show, so no dialog is built.
        if (TextUtils.isEmpty(bean.getImageUrl())) return;
        // The builder is kept in a local so both click handlers below can dismiss the dialog it
        // shows.
        CircleDialog.Builder builder = new CircleDialog.Builder();

        // The dialog takes 80% of the width and dims the background at 0.8. Back or an outside tap
        // closes it.
        builder.setWidth(0.8f)
                .configDialog((DialogParams params) -> {
                    params.isDimEnabled = true;
                    params.dimAmount = 0.8f;
                })
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.luck_dialog_win, (CircleViewHolder holder) -> {
                    ImageView imageView = holder.findViewById(R.id.image);
                    // The image is transparent while loading, and a failed load shows the
                    // background colour.
                    Glide.with(context)
                            .load(bean.getImageUrl())
                            .apply(new RequestOptions()
                                    .error(R.color.bg_color))
                            .apply(new RequestOptions()
                                    .placeholder(R.color.transparent))
                            .into(imageView);
                    imageView.setOnClickListener(new BGAOnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // The prize type picks the destination. Type 1 opens the lottery rules
                            // page, and 2 opens product detail from the prize's goods id, POS
                            // type, URL and title. Type 3 opens the share screen, 4 shows the
                            // prize URL in the in-app web page, and 5 opens the POS shop. Other
                            // types open nothing.
                            if (1 == bean.getType()) {
                                Router.newIntent(context)
                                        .to(H5TransActivity.class)
                                        .putString("title", "")
                                        .putString("url", "https://portal.example/lottery/rule")
                                        .launch();
                            } else if (2 == bean.getType()) {
                                AppTools.startPosDetailActivity(context,
                                        bean.getGoodsId(),
                                        bean.getPosType(),
                                        bean.getUrl(),
                                        bean.getTitle());

                            } else if (3 == bean.getType()) {
                                Router.newIntent(context)
                                        .to(ShareFinalActivity.class)
                                        .putString("title", AppTools.getTemplateBean().MAIN_SHARE_MONEY)
                                        .launch();
                            } else if (4 == bean.getType()) {
                                AppTools.startH5Activity(context, bean.getUrl(), bean.getTitle());
                            } else if (5 == bean.getType()) {
                                Router.newIntent(context)
                                        .to(PosShopActivity.class)
                                        .putString("title", bean.getTitle())
                                        .launch();
                            }
                            // Dismisses after any tap on the image, including when no branch
                            // matched.
                            builder.dismiss();
                        }
                    });
                    View imgClose = holder.findViewById(R.id.imgClose);
                    imgClose.setOnClickListener(new BGAOnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            builder.dismiss();

                        }
                    });
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .show(context.getSupportFragmentManager());
    }

    /**
     * 聚合生活
     */
    @Deprecated
    public void start2LifeService(String title) {
        // Seconds since the epoch, so 1,234,567 ms becomes 1,234. The same value goes into
        // timeStamp and into AppTools.getUrlSign, so both take this one reading.
        long time = System.currentTimeMillis() / 1000;
        int userId = AppTools.getLoginBean().getUserId();
        String urlSign = AppTools.getUrlSign(time);
        // The URL carries uid, timeStamp and sign as query parameters and opens in the in-app web
        // page under the given title.
        String url = "https://portal.example/jfshou?uid=" + userId + "&timeStamp=" + time + "&sign=" + urlSign;
        AppTools.startH5Activity(activity, url, title);
    }
}
