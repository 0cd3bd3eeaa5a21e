/*
 * Static helpers for the app's screens: they keep the session, settings and a template object in
 * SPUtils key-value storage, open screens and system pages, show pickers, bottom sheets and
 * dialogs, run signed requests, and format money, time and URL strings. Two static caches,
 * LoginBean and templateBean, sit in front of storage; saveLoginBean clears the login cache so the
 * next getLoginBean parses the new JSON. Logout reads the user id before clearing the stored
 * session, because the push unbind needs it. The request helpers build a parameter map, sign it
 * with the session token, and show the reply in a dialog or its error in a short toast.
 */
package com.garteza.superboss.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.SinglePicker;
import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.azhon.appupdate.manager.DownloadManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.utils.ContextUtil;
import com.garteza.baselib.T;
import com.garteza.baselib.util.DensityUtils;
import com.garteza.baselib.util.SPUtils;
import com.garteza.baselib.widget.ClearableEditText;
import com.garteza.superboss.App;
import com.garteza.superboss.R;
import com.garteza.superboss.activity.LoginMixActivity;
import com.garteza.superboss.model.AgentSimpleBean;
import com.garteza.superboss.model.HalfYearData;
import com.garteza.superboss.model.LoginBean;
import com.garteza.superboss.model.PosDetailBean;
import com.garteza.superboss.model.SearchDateBean;
import com.garteza.superboss.model.SearchPayWayBean;
import com.garteza.superboss.model.TemplateBean;
import com.garteza.superboss.model.UpgradeBean;
import com.garteza.superboss.model.UserInfoBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.AuthIDCardActivity;
import com.garteza.superboss.uis.H5Activity;
import com.garteza.superboss.uis.PosDetailActivity;
import com.garteza.superboss.uis.WithdrawActivity;
import com.garteza.superboss.view.AgentSelectCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import me.jessyan.autosize.utils.ScreenUtils;

public class AppTools {
    private static final String TAG = "AppTools";

    public static String TEST_ACCOUNT = "13800000000";

    public static void show(Context context, String msg) {
        T.showOnMainThread(context, msg);
    }

    //判断是否登录
    public static boolean isLogined() {
        // getLoginBean never returns null, so a missing or unparsable session gives an empty bean
        // whose empty token makes this false.
        LoginBean loginBean = getLoginBean();
        return loginBean != null && !TextUtils.isEmpty(loginBean.getToken());
    }

    public static void exitLogin(Context context) {
        // The user id is read for the push unbind before saveLoginBean empties storage; done
        // afterwards, getLoginBean would give an empty bean and the unbind would get its default
        // id.
        App.getInstance().exitUMPush(getLoginBean().getUserId());
        // Saving an empty string also clears the cached bean, so isLogined turns false right away.
        saveLoginBean(context, "");
        toLogin(context);
    }

    public static void toLogin(Context context) {
        context.startActivity(new Intent(context, LoginMixActivity.class));
    }

    public static void toAuthAct(Activity context) {
        Router.newIntent(context).to(AuthIDCardActivity.class).launch();
    }

    public static void toWithdrawAct(Activity context, String title, int WalletType) {
        // 状态 2 表示已实名认证
        if (2 != App.getInstance().getUserInfoBean().getState()) {
            T.showShort(context, "请先实名认证");
            toAuthAct(context);
            return;
        }

        // The request code lets the calling activity get the withdraw screen's result in
        // onActivityResult.
        Router.newIntent(context).to(WithdrawActivity.class).putString("title", title)
                .putInt("WalletType", WalletType).requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                .launch();
    }

    /**
     * Scale factor read by getMultipleStr; the default 1 leaves amounts as they are.
     */
    public static int multiple = 1;


    /**
     * 上次登录的手机
     */
    public static String getLastPhone() {
        // The cast needs the stored value to have the default's type; another type under this key
        // would throw ClassCastException.
        return (String) SPUtils.get(App.getContext(), "KEY_LASTPHONE", "");
    }

    public static void saveLastPhone(Context context, String Phone) {
        SPUtils.put(context, "KEY_LASTPHONE", Phone);
    }

    /**
     * 上次安装的版本
     */
    public static int getLastVersion() {
        // Defaults to 0 when no version was ever saved, so any real version code compares as
        // newer.
        return (int) SPUtils.get(App.getContext(), "KEY_LASTVERSION", 0);
    }

    public static void saveLastVersion(Context context, int Version) {
        SPUtils.put(context, "KEY_LASTVERSION", Version);
    }

    /**
     * 是否第一次
     */
    public static Boolean getIsFirst() {
        // Defaults to true, so a fresh install counts as the first run until saveIsFirst(false) is
        // called.
        return (boolean) SPUtils.get(App.getContext(), "KEY_ISFIRST", true);
    }

    public static void saveIsFirst(Context context, boolean isFirst) {
        SPUtils.put(context, "KEY_ISFIRST", isFirst);
    }

    /**
     * 首页功能显示
     */
    public static String getMineFunc() {
        // Returns the raw stored string; parsing it is up to the caller, and "" means nothing was
        // saved.
        return (String) SPUtils.get(App.getContext(), "KEY_MINEFUNC", "");
    }

    public static void setMineFunc(Context context, String Func) {
        SPUtils.put(context, "KEY_MINEFUNC", Func);
    }

    /**
     * 用户是否已同意《服务协议与隐私政策》
     */
    public static boolean hasAgreementAgree() {
        // Defaults to false, so the agreement counts as not accepted until
        // saveAgreementAgree(true) is written.
        return (boolean) SPUtils.get(App.getContext(), "KEY_AGREEMENT", false);
    }

    public static void saveAgreementAgree(Context context, boolean hasAgree) {
        SPUtils.put(context, "KEY_AGREEMENT", hasAgree);
    }


    /**
     * 保存登录信息
     */


    public static LoginBean LoginBean;

    public static void saveLoginBean(Context context, String userdata) {
        // Any save drops the cached bean, so the next getLoginBean reads storage again. An empty
        // value then gives an empty LoginBean.
        LoginBean = null;
        SPUtils.put(context, "KEY_LOGINBEAN", userdata);
        // Because the cache was just cleared, getLoginBean parses the string saved one line above,
        // and the push alias gets the new user's id.
        if (!TextUtils.isEmpty(userdata)) App.getInstance().setUMPushAlias(getLoginBean().getUserId());
    }

    /**
     * Parses storage only while the cache is null; later calls return the cached object until
     * saveLoginBean clears it.
     */
    public static LoginBean getLoginBean() {
        if (LoginBean == null) {
            String json = (String) SPUtils.get(App.getContext(), "KEY_LOGINBEAN", "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    // On success the parsed bean is cached, so later calls skip both the storage
                    // read and the JSON parse.
                    LoginBean = new Gson().fromJson(json, LoginBean.class);
                } catch (Exception e) {
                    // A parse failure caches an empty bean, so bad JSON is not parsed again on
                    // each call until the next save.
                    LoginBean = new LoginBean();
                }
            }
        }
        // When storage is empty nothing is cached and each call returns a new empty bean, so
        // changes to it are not kept.
        return LoginBean == null ? new LoginBean() : LoginBean;
    }

    /**
     * Writes the raw JSON string; getUserBean parses it again on every call, since no cache is
     * kept.
     */
    public static synchronized void saveUserBean(Context context, String userdata) {
        SPUtils.put(context, "KEY_USERINFO", userdata);
    }

    /**
     * 获取个人信息
     */
    public static UserInfoBean getUserBean() {
        // Nothing is cached here, so every call reads storage and builds a new bean.
        String json = (String) SPUtils.get(App.getContext(), "KEY_USERINFO", "");
        if (TextUtils.isEmpty(json)) {
            return new UserInfoBean();
        } else {
            UserInfoBean infoBean = new Gson().fromJson(json, UserInfoBean.class);
            // The null check covers JSON that Gson maps to null, so callers always get a bean
            // object.
            return infoBean == null ? new UserInfoBean() : infoBean;
        }
    }

    public static void saveAccessToken(Context context, String account) {
        SPUtils.put(context, "KEY_BDTOKEN", account);
    }

    public static String getAccessToken() {
        return (String) SPUtils.get(App.getContext(), "KEY_BDTOKEN", "");
    }


    /**
     * NO_WRAP gives one line with no line breaks; any read or encode failure is logged and gives
     * "".
     */
    public static String getImageBase64Str(String path) {
        try {
            byte[] bytes = Base64RequestBody.readFile(path);
            return new String(Base64.encode(bytes, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isBigScreen(Context context) {
        int[] screen_size = ScreenUtils.getScreenSize(context);
        // Compares height over width with 16:9; a 1080 by 2340 screen gives about 2.17 against
        // 1.78, so it counts as big.
        return (float) screen_size[1] / screen_size[0] > (float) 16 / 9;
    }

    /**
     * Appends to the caller's list without clearing it, so calling it twice duplicates every
     * entry; -1 is the "all" entry.
     */
    public static void getDefaultSearchDates(List<SearchDateBean> dates) {
        dates.add(new SearchDateBean(-1, "全部"));
        dates.add(new SearchDateBean(1, "最近一周"));
        dates.add(new SearchDateBean(2, "最近两周"));
        dates.add(new SearchDateBean(3, "本月"));
        dates.add(new SearchDateBean(4, "上月"));
        dates.add(new SearchDateBean(5, "最近三个月"));
    }
    /**
     * Also appends without clearing; codes 6, 7, 20 and 30 pair with the labels beside them, and
     * -1 is "all".
     */
    public static void getDefaultSearchPayWays(List<SearchPayWayBean> dates) {

        dates.add(new SearchPayWayBean(-1, "全部"));
        dates.add(new SearchPayWayBean(6, "小额快捷"));
        dates.add(new SearchPayWayBean(7, "大额快捷"));
        dates.add(new SearchPayWayBean(20, "POS刷卡"));
        dates.add(new SearchPayWayBean(30, "POS扫码"));
    }

    /**
     * A null list shows nothing; the chosen row is mapped back to its bean by comparing display
     * names.
     */
    public static void showSelectSearchTimeOld(Context context, List<SearchDateBean> dates, SearchTimeListener selectListener) {
        if (dates == null) {
            return;
        }
        List<String> content = new ArrayList<>();
        for (SearchDateBean searchDateBean : dates) {
            content.add(searchDateBean.getName());
        }
        BottomSheet bottomSheet = new BottomSheet(LayoutMode.WRAP_CONTENT);

        MaterialDialog mMaterialDialog = new MaterialDialog(context, bottomSheet);
        mMaterialDialog.title(0, "请选择查询时间");
        // The lambda gets the chosen text, not a bean, so the loop below finds the first bean
        // whose name matches it.
        DialogListExtKt.listItems(mMaterialDialog, 0, content, null, false, (dialog, index, text) -> {
            if (selectListener != null) {
                for (SearchDateBean data : dates) {
                    if (data.getName().equals(text.toString())) {
                        selectListener.onSelect(data);
                        break;
                    }
                }
            }
            // Kotlin's Unit return is satisfied by null from Java.
            return null;
        });
        mMaterialDialog.show();
    }

    /**
     * Opens the wheel picker with no wheel-scroll or dismiss listener.
     */
    public static void showSelectSearchTime(Activity context, List<PickItemInterface> dateList, SearchTimeListener listener) {
        showSelectSearchTime(context, dateList, listener, null, null);
    }

    public static void showSelectSearchTime(Activity context, List<PickItemInterface> dateList, SearchTimeListener listener, OnSingleWheelListener onSingleWheelListener, DialogInterface.OnDismissListener onDismissListener) {
        // The picker starts on the last item marked selected; when none is marked it starts on the
        // first row.
        int defposition = 0;
        String[] citys = new String[dateList.size()];
        // Names are copied into an array because the picker shows plain strings; the picked string
        // is later matched back to its item by name.
        for (int i = 0; i < citys.length; i++) {
            citys[i] = dateList.get(i).getName();
            if (dateList.get(i).isSelect()) {
                defposition = i;
            }
        }
        SinglePicker<String> picker = new SinglePicker<>(context, citys);
        picker.setCanLoop(false);//禁用循环
        picker.setTopBackgroundColor(0xFFDFD9D9);//顶部背景
        picker.setTopHeight(50);//高度
        picker.setTopLineColor(0xFF33B5E5);//线颜色
        picker.setTopLineHeight(0);//线高
        picker.setTitleText("");//标题
        picker.setTitleTextColor(0xFF999999);//标题颜色
        picker.setTitleTextSize(12);//标题字号
        picker.setCancelTextColor(0xFF494949);//左按钮颜色
        picker.setCancelTextSize(14);//左按钮大小
        picker.setSubmitTextColor(0xFFD01C1B);//右按钮颜色
        picker.setSubmitTextSize(14);//右按钮大小
        // The height is two fifths of the display; dividing by 5 first uses integer math, so 1920
        // gives 384 * 2 = 768.
        picker.setHeight(DensityUtils.getDisplayHeight(context) / 5 * 2);
        picker.setGravity(Gravity.BOTTOM);
        picker.setTextSize(18);//中间文字大小
        picker.setSelectedTextColor(0xFF000000);
        picker.setUnSelectedTextColor(0xFF777777);
        LineConfig config = new LineConfig();
        config.setColor(Color.BLACK);//线颜色
        config.setAlpha(120);//线透明度
        config.setDividerType(LineConfig.DividerType.FILL);//分割线铺满
        picker.setLineConfig(config);
        picker.setItemWidth(400);
        picker.setBackgroundColor(0xFFE9EAEE);
        picker.setSelectedIndex(defposition);
        if (onSingleWheelListener != null) {
            picker.setOnSingleWheelListener(onSingleWheelListener);
        }
        if (onDismissListener != null) {
            picker.setOnDismissListener(onDismissListener);
        }
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String text) {
                // The selection flags are only updated when a listener is given; with no listener
                // the list keeps its old selection.
                if (listener != null) {
                    for (PickItemInterface item : dateList) {
                        // Matching is by name, so every item with the picked name is marked
                        // selected and reported; with duplicate names the listener is called more
                        // than once.
                        if (item.getName().equals(text)) {
                            item.setSelect(true);
                            listener.onSelect(item);
                        } else {
                            item.setSelect(false);
                        }
                    }
                }
            }
        });
        picker.show();
    }

    public static void startH5Activity(Context context, String url, String title) {
        startH5Activity(context, url, title, false);
    }

    /**
     * The three extras are read by H5Activity under these exact keys.
     */
    public static void startH5Activity(Context context, String url, String title, boolean isWhiteTitle) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isWhiteTitle", isWhiteTitle);
        context.startActivity(intent);
    }

    /**
     * The current user's id is appended to the URL as uid; a null or empty URL is passed on
     * unchanged.
     */
    public static void startPosDetailActivity(Activity context, int GoodsId, int PosType, String url, String title) {
        if (!TextUtils.isEmpty(url)) {
            // Picks the separator by whether a query string exists: a URL that already has "?x=1"
            // gets "&uid=5", and one with no query gets "?uid=5".
            if (url.contains("?")) {
                url += "&uid=" + App.getInstance().getUserInfoBean().getId();
            } else {
                url += "?uid=" + App.getInstance().getUserInfoBean().getId();
            }
        }
        Router.newIntent(context)
                .to(PosDetailActivity.class)
                .putInt("PosType", PosType)
                .putInt("GoodsId", GoodsId)
                .putString("url", url)
                .putString("title", title)
                .launch();
    }

    //跳转到app应用详情
    public static void startNotification(Context context) {
        // Builds a different settings intent for each API level range and then starts it from the
        // given context.
        Intent localIntent = new Intent();
        // From API 26 on this opens the app's details page; NEW_TASK lets it start from a context
        // that is not an activity.
        if (Build.VERSION.SDK_INT >= 26) {// android 8.0引导
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= 21) {// android 5.0 7.0通知栏跳转
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("app_package", ContextUtil.getPackageName());
            localIntent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT == 19) {// android 4.4 4.4.4
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.addCategory(Intent.CATEGORY_DEFAULT);
            localIntent.setData(Uri.parse("package:" + ContextUtil.getPackageName()));
        } else {//其它各版本
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Any device that reaches this branch is at API 9 or later, except levels 8 and lower,
            // which take the ACTION_VIEW route below.
            if (Build.VERSION.SDK_INT >= 9) {
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                localIntent.setAction(Intent.ACTION_VIEW);
                localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                localIntent.putExtra("com.android.settings.ApplicationPkgName", ContextUtil.getPackageName());
            }
        }
        context.startActivity(localIntent);
    }

    public static String getTenThousandMoney(long money) {
        String m = String.valueOf(money);
        // Values over 10,000,000 keep all but the last six digits, then a dot and the next two
        // digits: 12345678 gives "12.34"; 10,000,000 and below are returned unchanged.
        if (money > 10000000L) {
            String left = m.substring(0, m.length() - 6);
            String right = m.substring(left.length(), left.length() + 2);
            return left + "." + right;
        }
        return m;
    }

    /**
     * Cache for getTemplateBean and setTemplateBean; setTemplateBean replaces it together with the
     * stored JSON.
     */
    private static TemplateBean templateBean;

    public synchronized static TemplateBean getTemplateBean() {
        // Only an empty cache reads storage; no stored JSON gives an empty TemplateBean, which is
        // cached.
        if (templateBean == null) {
            String json = (String) SPUtils.get(App.getInstance(), "KEY_TEMPLATE", "");
            if (TextUtils.isEmpty(json)) {
                templateBean = new TemplateBean();
            } else {
                try {
                    templateBean = new Gson().fromJson(json, TemplateBean.class);
                } catch (Exception e) {
                    // On a parse failure the field stays null, so this call returns null and the
                    // next call reads storage again.
                    e.printStackTrace();
                }

            }
        }
        return templateBean;
    }

    public static void setTemplateBean(TemplateBean templateBean) {
        AppTools.templateBean = templateBean;
        // The cache is set before the write, so getTemplateBean returns the new bean even before
        // the next read from storage.
        SPUtils.put(App.getInstance(), "KEY_TEMPLATE", new Gson().toJson(templateBean));
    }


    /**
     * Returns false on any exception, such as a missing clipboard service; the toast shows only
     * after a successful copy.
     */
    public static boolean copyToClipBoard(Context context, String message) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", message));
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static Spanned fromHtml(String source) {
        return fromHtml(source, 0);
    }

    /**
     * Null gives an empty SpannableString instead of failing; below API 24 the flags are ignored,
     * because the older Html.fromHtml takes none.
     */
    public static Spanned fromHtml(String source, int flags) {
        if (source == null) {
            return new SpannableString("");
        }
        // 判断版本是否不低于24
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(source, flags);
        } else {
            return Html.fromHtml(source);
        }
    }

    public static void setViewText(View view, int viewId, String text) {
        // The id has to name an AppCompatTextView inside the given view.
        AppCompatTextView textView = view.findViewById(viewId);
        textView.setText(text);
    }

    public static String getUrlSign(long timeStamp) {
        // MD5 of user id, timestamp and token joined as text; the leading "" forces string joining
        // from the first operand, so the numbers are not added together.
        return StringUtil.md5("" + getLoginBean().getUserId() + timeStamp + getLoginBean().getToken());
    }

    /**
     * The downloader gets the version, name, MD5 and description from the upgrade bean; notify and
     * need equal to 1 turn on the notification and forced upgrade.
     */
    public static void starUpgrade(Activity context, UpgradeBean upgradeBean, boolean isShowToast) {
        new DownloadManager.Builder(context).apkUrl(upgradeBean.getUrl())
                .apkName("upgrade.apk")
                .smallIcon(R.mipmap.ic_launcher)
                .dialogImage(R.drawable.bg_upgrade_top)
                .showNewerToast(isShowToast)
                .apkVersionCode(upgradeBean.getVersion())
                .apkVersionName(upgradeBean.getVersionName())
                .apkMD5(upgradeBean.getMd5Str().toUpperCase())
                .apkDescription(upgradeBean.getContent())
                .enableLog(false)
                .jumpInstallPage(true)
                .dialogButtonColor(context.getResources().getColor(R.color.colorPrimary))
                .showNotification(1 == upgradeBean.getNotify())
                .forcedUpgrade(1 == upgradeBean.getNeed())
                .build()
                .download();
    }

    /**
     * 把img中的路径拼接成正确的url
     */
    public static String getImgUrl(String img) {
        // Null or empty gives ""; paths that already start with "http", https included, are
        // returned as they are.
        if (TextUtils.isEmpty(img)) {
            return "";
        } else if (!img.startsWith("http")) {
            // A relative path gets the user's photo base URL as prefix, or the fixed image host
            // when that base is empty.
            if (TextUtils.isEmpty(App.getInstance().getUserInfoBean().getPhotoUrl())) {
                return "https://img.example/" + img;
            } else {
                return App.getInstance().getUserInfoBean().getPhotoUrl() + img;
            }
        }
        return img;
    }

    /**
     * Strings that StringUtil.isDoubleNumber rejects come back unchanged; the others are
     * multiplied by multiple and formatted to two decimals.
     */
    public static String getMultipleStr(String money, boolean isClearZero) {
        if (!StringUtil.isDoubleNumber(money)) {
            return money;
        }
        String multipleStr = StringUtil.format2Decimal(Double.parseDouble(money) * multiple);
        // With isClearZero the formatted string goes through StringUtil.subZeroAndDot; otherwise
        // the two-decimal form is returned.
        return isClearZero ? StringUtil.subZeroAndDot(multipleStr) : multipleStr;
    }

    public static void toShareVideo(Activity context, String title, String video, String coverImg) {
        // An empty title becomes a single space, as does the description, so the share payload
        // never gets an empty text field.
        String title1 = " ";
        if (!TextUtils.isEmpty(title)) {
            title1 = title;
        }
        String description = " ";

        UMVideo umVideo = new UMVideo(video);
        umVideo.setTitle(title1);//视频的标题
        umVideo.setDescription(description);//视频的描述
        System.out.println("============" + umVideo.getThumbImage());
        // The app logo is used as the video thumbnail in place of any image from the video URL.
        UMImage thumb = new UMImage(context, R.drawable.icon_logo);//本地图片转换
        umVideo.setThumb(thumb);//视频的预览图
        System.out.println("============" + umVideo.getThumbImage());
        // The share panel lists only the two targets given here; the callback turns success,
        // failure and cancel into toasts.
        new ShareAction(context).withMedia(umVideo).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE )
                .setCallback(new UMShareListener() {//回调监听器
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        T.showShort(context, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        T.showShort(context, "分享失败：" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        T.showShort(context, "分享取消");
                    }
                }).open();
    }

    /**
     * Only strings with no space get the end-of-day suffix: a bare day ends up at 23:59:59, while
     * a value that already has a time is returned as it is.
     */
    public static String getLastTimeSuffix(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        if (time.contains(" ")) {
            return time;
        }
        return time + " 23:59:59";
    }

    /**
     * Network errors, and any error that is not an ErrorResponseCodeException, give the generic
     * message; the "" + turns a null server message into the text "null".
     */
    public static String getFailureMessage(Throwable e, boolean isNetWorkError) {
        String content = "网络不给力";
        //非网络错误时取服务端返回信息
        if (!isNetWorkError) {
            if (e instanceof ErrorResponseCodeException) {
                content = "" + ((ErrorResponseCodeException) e).getMsg();
            }
        }
        return content;
    }

    /**
     * Shows the agent list with a search box; a tap passes a new bean carrying only the id and
     * name to the callback, then closes the dialog.
     */
    public static void showAgentDialog(Context context, List<AgentSimpleBean> agents, AgentSelectCall agentSelectCall) {

        CustomDialog.build()
                .setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_agent_select) {
                    @Override
                    public void onBind(final CustomDialog dialog, View v) {
                        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                        ClearableEditText etSearch = v.findViewById(R.id.etSearch);

                        BaseQuickAdapter<AgentSimpleBean, BaseViewHolder> adapter = new BaseQuickAdapter<AgentSimpleBean, BaseViewHolder>(R.layout.dialog_agent_select_item) {
                            @Override
                            protected void convert(BaseViewHolder helper, AgentSimpleBean item) {
                                helper.setText(R.id.tvName, item.getName());
                            }
                        };

                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                                // The row is read from the adapter's current data, so after
                                // filtering the position refers to the filtered list, not to
                                // agents.
                                AgentSimpleBean agentSimpleBean = (AgentSimpleBean) adapter.getData().get(position);
                                // Copying only id and name means the callback never gets the
                                // list's own object, so changes to it don't touch the list.
                                AgentSimpleBean select = new AgentSimpleBean();
                                select.setId(agentSimpleBean.getId());
                                select.setName(agentSimpleBean.getName());

                                if (agentSelectCall != null) {
                                    agentSelectCall.onAgentSelectCall(select);
                                }
                                dialog.dismiss();
                            }
                        });

                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        recyclerView.setAdapter(adapter);
                        adapter.setList(agents);

                        etSearch.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Each search filters the full agents list, not the last result;
                                // empty text matches every name, because contains("") is true.
                                List<AgentSimpleBean> agentList = agents.stream().filter(item -> item.getName().contains(s)).collect(Collectors.toList());
                                adapter.setList(agentList);
                            }
                        });


                        // The no-double-click listener keeps a quick second tap on cancel from
                        // calling dismiss again.
                        v.findViewById(R.id.tvCancel).setOnClickListener(new BGAOnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setMaskColor(Color.parseColor("#AA000000"))
                .setAutoUnsafePlacePadding(false)
                .show();
    }

    @Deprecated
    public static void AddCurrent2AgentList(List<AgentSimpleBean> agents) {
        if (agents != null) {
            AgentSimpleBean bean = new AgentSimpleBean();
            bean.setId(AppTools.getLoginBean().getUserId());
            bean.setName(App.getInstance().getUserInfoBean().getRealName());
            agents.add(0, bean);
        }
    }

    /**
     * Requests half-year data for one id and type and shows it in a dialog; the subscription ends
     * with the provider's lifecycle.
     */
    public static void HalfYearData(LifecycleProvider provider, Context context, int Id, int Type) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("UserId", getLoginBean().getUserId());
        map.put("Id", Id);
        map.put("Type", Type);
        // Sign is added last so that it is computed over UserId, Id and Type only and is not part
        // of its own input.
        map.put("Sign", StringUtil.getSignToken(map, getLoginBean().getToken()));
        Api.getService().HalfYearData(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(provider.bindToLifecycle())
                .subscribe(new BaseFlowAble<HalfYearData>(context, "获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<HalfYearData> t) throws Exception {
                        showHalfDataDialog(context, t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Uses the same rule as getFailureMessage: the server message only for
                        // non-network ErrorResponseCodeException errors.
                        String failureMsg = "网络不给力";
                        //非网络错误时取服务端返回信息
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                failureMsg = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        T.showShort(context, failureMsg);
                    }
                });
    }

    public static void showHalfDataDialog(Context context, HalfYearData data) {
        // A tap on the root view or on any row closes the dialog; the rows show each record's date
        // and amount.
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_half_data) {

            @Override
            public void onBind(final CustomDialog dialog, View v) {

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                AppCompatTextView tvTitle = v.findViewById(R.id.tvTitle);
                AppCompatTextView tvTotal = v.findViewById(R.id.tvTotal);
                tvTitle.setText(data.getTitle());
                tvTotal.setText(data.getTotal());

                BaseQuickAdapter<HalfYearData.RecordsBean, BaseViewHolder> adapter = new BaseQuickAdapter<HalfYearData.RecordsBean, BaseViewHolder>(R.layout.item_half_data) {
                    @Override
                    protected void convert(BaseViewHolder helper, HalfYearData.RecordsBean item) {
                        helper.setText(R.id.tvName, item.getDate());
                        helper.setText(R.id.tvContent, item.getAmount());
                    }
                };

                RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(adapter);

                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        dialog.dismiss();
                    }
                });
                // The list is set after the adapter and click listener are attached, so the first
                // rows shown are already clickable.
                adapter.setList(data.getRecords());
            }
        })
                .setMaskColor(Color.parseColor("#AA000000"));

    }


    public static void showDetail(LifecycleProvider provider, Context context, int Id, int Type) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("UserId", getLoginBean().getUserId());
        map.put("Id", Id);
        map.put("Type", Type);
        // As in HalfYearData, the sign is computed over the other three entries before it is put
        // into the map.
        map.put("Sign", StringUtil.getSignToken(map, getLoginBean().getToken()));
        Api.getService().Detail(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(provider.bindToLifecycle())
                .subscribe(new BaseFlowAble<PosDetailBean>(context) {
                    @Override
                    protected void onSuccess(BaseEntity<PosDetailBean> t) throws Exception {
                        // A reply with no data returns quietly, with no dialog and no toast.
                        if (t.getData() == null) {
                            return;
                        }
                        showPosDetailDialog(context, t.getData());

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String failureMsg = AppTools.getFailureMessage(e, isNetWorkError);
                        T.showShort(context, failureMsg);
                    }
                });
    }

    /**
     * Same layout and dismiss behaviour as showHalfDataDialog, but each row shows a record's key
     * and name pair.
     */
    private static void showPosDetailDialog(Context context, PosDetailBean data) {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_merchant_detail) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                AppCompatTextView tvTitle = v.findViewById(R.id.tvTitle);
                tvTitle.setText(data.getTitle());

                BaseQuickAdapter<PosDetailBean.RecordsBean, BaseViewHolder> adapter = new BaseQuickAdapter<PosDetailBean.RecordsBean, BaseViewHolder>(R.layout.dialog_item_merchant_detail) {
                    @Override
                    protected void convert(BaseViewHolder helper, PosDetailBean.RecordsBean item) {
                        helper.setText(R.id.tvName, item.getKey());
                        helper.setText(R.id.tvContent, item.getName());
                    }
                };

                RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(adapter);

                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        dialog.dismiss();
                    }
                });
                adapter.setList(data.getRecords());
            }
        }).setMaskColor(Color.parseColor("#AA000000"));
    }

    /**
     * 跳转到外部浏览器
     *
     * @param context this
     * @param url     地址
     */
    public static void callExWebClient(Context context, String url) {

        // Any parse or start failure, such as no app able to handle the URI, is only logged; the
        // message is joined with "" so a null message logs as "null".
        try {
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        } catch (Exception exception) {
            Log.e("open exurl error:", exception.getMessage() + "");
        }

    }

}
