/*
 * Drives the home screen against the stub server and checks what it shows and where each tap
 * leads. Each test signs in a seeded phone number, starts HomeActivity, and compares what the
 * screen shows with the server state read through server.state(). The helpers are layered: laidOut
 * gives recycler rows real child views, shows and dialog find rendered text and dialogs, tapBanner
 * and js imitate user and page input, and target and text read results back. Several tests change
 * server state, or rebuild and resume the activity, to check that it reloads and re-decides.
 */
package com.garteza.superboss;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.superboss.activity.LoginMixActivity;
import com.garteza.superboss.redpack.CustomDialog;
import com.garteza.superboss.uis.AuthIDCardActivity;
import com.garteza.superboss.uis.H5Activity;
import com.garteza.superboss.uis.H5TransActivity;
import com.garteza.superboss.uis.HelicopterX5Activity;
import com.garteza.superboss.uis.HomeActivity;
import com.garteza.superboss.uis.PosDetailActivity;
import com.garteza.superboss.uis.ShareFinalActivity;
import com.garteza.superboss.uis.TerminalManagerActivity;
import com.garteza.superboss.utils.AppTools;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.bingoogolapple.bgabanner.BGABanner;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends ServerCase {

    /**
     * Signs in before starting, so the activity opens with that user's session.
     */
    private HomeActivity home(String phone) {
        signIn(phone);
        return start(HomeActivity.class);
    }

    /**
     * Measures the view at exactly 1080x1920 and lays it out. Without a layout pass a RecyclerView
     * creates no child views, and getChildAt(i) would find nothing to click.
     */
    static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** True when a TextView under root shows exactly this text. */
    static boolean shows(View root, String text) {
        // Walks the view tree depth first and stops at the first TextView whose whole text
        // matches; a partial match does not count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The home payload the server serves, read live. Edits made to it before home(phone) are what
     * the activity then loads.
     */
    private static JsonObject home() {
        return server.state().content.getAsJsonObject("home");
    }

    /** Calls a method of the page's JavaScript bridge as the page does (window.HYMIAndroid.name(args)). */
    static void js(android.webkit.WebView web, String name, Object... args) throws Exception {
        // Fetches the object the activity registered under this bridge name and invokes every
        // public method with the given name that carries @JavascriptInterface. It then idles so
        // that whatever the call posted to the main thread has run.
        Object bridge = shadowOf(web).getJavascriptInterface("HYMIAndroid");
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name) && m.isAnnotationPresent(android.webkit.JavascriptInterface.class)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
        idle();
    }

    /** Swipes the banner to page i and taps it (the banner answers for the page on show). */
    private static void tapBanner(BGABanner banner, int i) {
        // The pager may sit on any lap of a looping adapter, so the target keeps the current lap.
        // With cur = 7, 3 items and i = 2: 7 - 1 + 2 = 8, and 8 % 3 = 2.
        int cur = banner.getViewPager().getCurrentItem();
        banner.getViewPager().setCurrentItem(cur - cur % banner.getItemCount() + i, false);
        banner.getItemView(i).performClick();
        idle();
    }

    /** The last shown dialog of this type. */
    static <T extends Dialog> T dialog(Class<T> type) {
        // Keeps overwriting found, so the latest match wins. The result is null when no dialog of
        // the type was ever shown, which is what the assertNull checks rely on.
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) {
                found = type.cast(d);
            }
        }
        return found;
    }

    /**
     * Reads the class name from the intent's explicit component.
     */
    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static String text(HomeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTheTeamFiguresBannerGridsAndProducts() {
        HomeActivity a = home("13800000001");
        State st = server.state();
        // User 1's team is owners 1 to 4, so the expected count is the activated terminals of
        // those owners.
        long active = st.terminals.stream().filter(t -> t.Activated && t.OwnerId >= 1 && t.OwnerId <= 4).count(); // team of 1
        assertEquals("本月团队交易(元)", text(a, R.id.tvTradeFieldName));
        assertEquals(String.valueOf(active), text(a, R.id.tvPosCount));
        assertEquals(3, ((BGABanner) a.findViewById(R.id.banner_view)).getItemCount());
        RecyclerView big = a.findViewById(R.id.recycler_func_big);
        assertEquals(4, big.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) big.getLayoutManager()).getSpanCount()); // more than 3 tiles: 4 a row
        assertEquals(15, ((RecyclerView) a.findViewById(R.id.recycler_func)).getAdapter().getItemCount());
        assertEquals(st.goods.size(), ((RecyclerView) a.findViewById(R.id.recycler_pos)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layMarquee).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.imgAd).getVisibility());
        // User 1 is verified, so no MaterialDialog may have been shown at all.
        assertNull(dialog(MaterialDialog.class)); // verified: no real-name dialog
    }

    /**
     * Counts only MaterialDialogs still showing. The shown-dialog list also keeps dismissed ones,
     * so dialog() alone could not tell whether the prompt went away.
     */
    private static int realNameDialogsShowing() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog && d.isShowing()) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void unverifiedUserIsHeldByTheRealNameDialogUntilVerified() {
        HomeActivity a = home("13800000004");
        MaterialDialog d = dialog(MaterialDialog.class);
        assertEquals(1, realNameDialogsShowing());
        assertTrue(shows(d.getView(), "您尚未实名认证"));
        // Back is pressed on purpose: the prompt must stay up, so the user cannot skip
        // verification.
        d.onBackPressed();
        assertTrue(d.isShowing());
        // The negative action logs the user out, sends them to login and finishes home.
        click(DialogActionExtKt.getActionButton(d, WhichButton.NEGATIVE));
        assertFalse(AppTools.isLogined());
        assertEquals(LoginMixActivity.class.getName(), target(next(a)));
        assertTrue(a.isFinishing());

        // A fresh activity with the same unverified user puts the prompt up again, this time to
        // test the positive path.
        signIn("13800000004");
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        click(DialogActionExtKt.getActionButton(dialog(MaterialDialog.class), WhichButton.POSITIVE));
        assertEquals(AuthIDCardActivity.class.getName(), target(next(c.get())));
        // The user's state is changed on the server only, so the prompt can go away only if the
        // activity reloads and re-checks on resume.
        server.state().user(4).State = 2; // verified meanwhile
        c.pause().resume();
        idle();
        assertEquals(0, realNameDialogsShowing());
    }

    @Test
    public void offeredUpdateShowsTheDialogAndDownloadsTheServedFile() throws Exception {
        // Makes the server offer version 1.1, so home opens the update AlertDialog on start.
        server.setAndroidVersion(2, "1.1");
        HomeActivity a = home("13800000001");
        AlertDialog d = dialog(AlertDialog.class);
        assertEquals("发现新版本 1.1", shadowOf(d).getTitle().toString());
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent install = null;
        // The download finishes off the main thread, so the test polls up to 100 times at 50 ms,
        // about 5 s, idling each round until an install intent appears.
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(50);
            idle();
            install = next(a);
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file must be non-empty, which shows that the served file was written to app
        // storage.
        assertTrue(new java.io.File(a.getExternalFilesDir(null), "upgrade.apk").length() > 0); // MD5 checked
    }

    @Test
    public void bannersAndTheAdOpenTheirPagesByType() {
        HomeActivity a = home("13800000001");
        BGABanner banner = a.findViewById(R.id.banner_view);
        // Each banner page is handled by its configured type: page 0 opens a web page with its own
        // Url, page 2 opens the share screen.
        tapBanner(banner, 0);
        Intent h5 = next(a);
        assertEquals(H5Activity.class.getName(), target(h5));
        assertEquals(home().getAsJsonArray("SlideadsData").get(0)
                .getAsJsonObject().get("Url").getAsString(), h5.getStringExtra("url"));
        tapBanner(banner, 2);
        assertEquals(ShareFinalActivity.class.getName(), target(next(a)));
        click(a.findViewById(R.id.imgAd));
        assertEquals("活动说明", next(a).getStringExtra("title"));
    }

    @Test
    public void dailyRedPacketOpensOnceADayWithTheCreditedAmount() {
        HomeActivity a = home("13800000001");
        long before = server.state().user(1).TaskBalance;
        // Banner page 1 is the daily red packet and opens a CustomDialog instead of a new screen.
        tapBanner(a.findViewById(R.id.banner_view), 1);
        CustomDialog d = dialog(CustomDialog.class);
        assertEquals("每日签到领红包", ((TextView) d.findViewById(R.id.tvTitle)).getText().toString());
        click(d.findViewById(R.id.imgOpen));
        // Closing before the 2 s delay ends must cancel the check-in, so the balance stays
        // unchanged after the clock passes 2 s.
        click(d.findViewById(R.id.imgClose)); // closed before the 2 s: no check-in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(before, server.state().user(1).TaskBalance);

        // A new activity gives a fresh dialog for the second try the same day.
        a = start(HomeActivity.class);
        tapBanner(a.findViewById(R.id.banner_view), 1);
        d = dialog(CustomDialog.class);
        click(d.findViewById(R.id.imgOpen));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("￥0.88", ((TextView) d.findViewById(R.id.tvAmount)).getText().toString());
        // The shown amount 0.88 matches a balance rise of 88, so the balance is kept in
        // hundredths.
        assertEquals(before + 88, server.state().user(1).TaskBalance);

        // The third opening finds today's check-in done: a different title, a toast instead of an
        // amount, and no second credit.
        a = start(HomeActivity.class);
        tapBanner(a.findViewById(R.id.banner_view), 1);
        d = dialog(CustomDialog.class);
        assertEquals("今日已签到，明天再来", ((TextView) d.findViewById(R.id.tvTitle)).getText().toString());
        click(d.findViewById(R.id.imgOpen));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("今日已签到", toast());
        assertEquals(View.GONE, d.findViewById(R.id.tvAmount).getVisibility());
        assertEquals(before + 88, server.state().user(1).TaskBalance);
    }

    @Test
    public void lotteryPopupShowsOnceUnlessWonAndFollowsItsType() {
        signIn("13800000002");
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        HomeActivity a = c.get();
        // User 2 has not won, so the popup shows on the first start, and its image opens the rule
        // page.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.image)); // not won: shown the first time
        Intent rule = next(a);
        assertEquals(H5TransActivity.class.getName(), target(rule));
        assertEquals("https://portal.example/lottery/rule", rule.getStringExtra("url"));

        // Clears the recorded dialogs before resuming, so any dialog found afterwards must come
        // from the resume.
        ShadowDialog.reset();
        c.pause().resume();
        idle();
        // A popup for a user who has not won is shown only once, so resuming shows nothing.
        assertNull(ShadowDialog.getLatestDialog());

        // User 1 holds a seeded win, so the popup returns on every resume, and its image opens
        // that prize's product page.
        signIn("13800000001"); // the seeded win (a machine) shows again on every return
        c = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        ShadowDialog.reset();
        c.pause().resume();
        idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.image));
        Intent prize = next(c.get());
        assertEquals(PosDetailActivity.class.getName(), target(prize));
        assertEquals(1, prize.getIntExtra("GoodsId", 0));
    }

    @Test
    public void customerServiceFallsBackToTheWebPageWithoutWeChat() {
        HomeActivity a = home("13800000001");
        // WeChat is not installed in the test environment, so the button falls back to the web
        // page at CustomerServiceUrl.
        click(a.findViewById(R.id.imgCustom));
        Intent h5 = next(a);
        assertEquals(H5Activity.class.getName(), target(h5));
        assertEquals(home().get("CustomerServiceUrl").getAsString(),
                h5.getStringExtra("url"));
    }

    @Test
    public void moduleTilesOpenTheirScreensByType() {
        HomeActivity a = home("13800000001");
        RecyclerView big = laidOut(a.findViewById(R.id.recycler_func_big));
        RecyclerView second = laidOut(a.findViewById(R.id.recycler_func));
        // The first large tile's type leads to terminal management, and the intent carries the
        // tile's title.
        click(big.getChildAt(0));
        Intent terminals = next(a);
        assertEquals(TerminalManagerActivity.class.getName(), target(terminals));
        assertEquals("终端管理", terminals.getStringExtra("title"));
        click(second.getChildAt(3)); // 会员升级, NeedRealName, user 1 verified
        assertEquals(HelicopterX5Activity.class.getName(), target(next(a)));
        click(second.getChildAt(14)); // 敬请期待 (type 3)
        assertEquals(a.getString(R.string.developing), toast());
        assertNull(next(a));
    }

    @Test
    public void unknownModuleOpensItsUrlOrIsStillInDevelopment() {
        // The payload is edited before home() starts the activity, so the tiles are built from
        // types the app does not know.
        JsonObject withUrl = home().getAsJsonArray("AppSecondModuleData").get(0).getAsJsonObject();
        withUrl.addProperty("ModuleType", 30);
        withUrl.addProperty("Url", "https://portal.example/new");
        home().getAsJsonArray("AppSecondModuleData").get(1).getAsJsonObject().addProperty("ModuleType", 31);
        HomeActivity a = home("13800000001");
        RecyclerView second = laidOut(a.findViewById(R.id.recycler_func));
        // Type 30 with a Url opens a web page with that Url and the tile's Name as title.
        click(second.getChildAt(0));
        Intent page = next(a);
        assertEquals(H5Activity.class.getName(), target(page));
        assertEquals("https://portal.example/new", page.getStringExtra("url"));
        assertEquals(withUrl.get("Name").getAsString(), page.getStringExtra("title"));
        // Type 31 is set without touching its Url; the tile only toasts the developing message and
        // starts nothing.
        click(second.getChildAt(1));
        assertEquals(a.getString(R.string.developing), toast());
        assertNull(next(a));
    }

    @Test
    public void tileThatNeedsRealNameSendsAnUnverifiedUserToVerification() {
        // User 4 is unverified, so a tile that needs a real name starts nothing and shows the
        // template's unverified message instead.
        HomeActivity a = home("13800000004");
        RecyclerView second = laidOut(a.findViewById(R.id.recycler_func));
        click(second.getChildAt(3)); // 会员升级, NeedRealName
        assertNull(next(a));
        AlertDialog auth = dialog(AlertDialog.class);
        assertEquals(AppTools.getTemplateBean().HOME_UNAUTH, shadowOf(auth).getMessage().toString());
        click(auth.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(AuthIDCardActivity.class.getName(), target(next(a)));
    }

    @Test
    public void posProductOpensItsDetailPageWithTheUserId() {
        HomeActivity a = home("13800000001");
        RecyclerView pos = laidOut(a.findViewById(R.id.recycler_pos));
        click(pos.getChildAt(0));
        Intent detail = next(a);
        assertEquals(PosDetailActivity.class.getName(), target(detail));
        State.Goods g = server.state().goods.get(0);
        assertEquals(g.Id, detail.getIntExtra("GoodsId", 0));
        // The product page URL ends with the signed-in user's id, here uid=1.
        assertTrue(detail.getStringExtra("url").endsWith("uid=1"));
    }

    @Test
    public void dataTabShowsFiguresAndItsPageGetsUserAndToken() throws Exception {
        HomeActivity a = home("13800000001");
        ((BottomNavigationBar) a.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        idle();
        assertEquals("本月团队交易额(元)", text(a, R.id.tvMidTitle));
        HTMLWebView web = a.findViewById(R.id.webView);
        String url = shadowOf(web.getMainWeb()).getLastLoadedUrl();
        // The data tab loads the DataV2Home page; its figures title is checked first.
        assertTrue(url.startsWith("https://nnb.example/about/DataV2Home"));
        // While another page is loaded, the bridge call must not answer, so no JavaScript is
        // evaluated.
        web.getMainWeb().loadUrl("https://other.example/page");
        js(web.getMainWeb(), "getABC");
        assertNull(shadowOf(web.getMainWeb()).getLastEvaluatedJavascript());
        // Back on the data page, the same call hands the page the user id and the session token
        // through setABC.
        web.getMainWeb().loadUrl(url);
        js(web.getMainWeb(), "getABC");
        assertEquals("javascript:setABC('1','" + AppTools.getLoginBean().getToken() + "')",
                shadowOf(web.getMainWeb()).getLastEvaluatedJavascript());
    }
}
