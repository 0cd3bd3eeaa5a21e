package com.garteza.superboss;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.garteza.superboss.promotion.GroupDetailActivity;
import com.garteza.superboss.promotion.GroupFragment;
import com.garteza.superboss.promotion.PVFragment;
import com.garteza.superboss.promotion.PromotionIndexActivity;
import com.garteza.superboss.promotion.PromotionIndexFragment;
import com.garteza.superboss.promotion.PromotionPVBean;
import com.garteza.superboss.promotion.WebFragment;
import com.garteza.superboss.promotion.WebListFragment;
import com.garteza.superboss.recommend.GasActivity;
import com.garteza.superboss.recommend.IndexActivity;
import com.garteza.superboss.recommend.InfoFragment;
import com.garteza.superboss.recommend.NewsActivity;
import com.garteza.superboss.recommend.ShareActivity;
import com.garteza.superboss.recommend.TradeActivity;
import com.garteza.superboss.recommend.TradeRecordActivity;
import com.garteza.superboss.uis.FiltrateActivity;
import com.garteza.superboss.uis.H5Activity;
import com.garteza.superboss.uis.ShareFinalActivity;
import com.garteza.superboss.uis.ShareFinaloldActivity;
import com.garteza.superboss.utils.AppTools;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.State;

import static com.garteza.superboss.EarningsTest.laid;
import static com.garteza.superboss.EarningsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PromotionTest extends ServerCase {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets outside threads (Glide's loads) finish and post back, for up to 5 s. */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** The first fragment of this class, searching child fragments too. */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), cls);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static String nextClass(Activity a) {
        return next(a).getComponent().getClassName();
    }

    @Test
    public void posterIsSavedToTheAlbumAndSharingIsUnavailable() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        signIn("13800000001");
        ShareFinalActivity a = start(ShareFinalActivity.class, new Intent(app(), ShareFinalActivity.class).putExtra("title", "推广海报"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvSave).getVisibility());
        RecyclerView picker = laid(a.getWindow().getDecorView(), R.id.forecast_city_picker);
        // Waits until the first poster cell has its image, so the save below works on a loaded
        // poster.
        await(() -> ((android.widget.ImageView) picker.getChildAt(0).findViewById(R.id.imgBig)).getDrawable() != null);
        click(a.findViewById(R.id.tvSave));
        assertEquals("已保存到相册", toast());
        Views.clickText(a.findViewById(R.id.toolbar_title_view), "分享");
        // In this environment sharing ends in a failure toast instead of a share sheet.
        assertEquals("分享失败：share unavailable", toast());
    }

    @Test
    public void oldPosterCopyShowsThePosters() {
        signIn("13800000001");
        ShareFinaloldActivity a = start(ShareFinaloldActivity.class, new Intent(app(), ShareFinaloldActivity.class).putExtra("title", "推广海报"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvSave).getVisibility());
        assertTrue(laid(a.getWindow().getDecorView(), R.id.forecast_city_picker).getChildCount() > 0);
    }

    @Test
    public void marketingCentreShowsPictureWebGroupAndWebListSubTabs() {
        signIn("13800000001");
        PromotionIndexActivity a = start(PromotionIndexActivity.class, new Intent(app(), PromotionIndexActivity.class).putExtra("title", "营销中心"));
        // The top pager has two pages; its first page holds the four-tab sub pager, and the second
        // is found later as the other PromotionIndexFragment.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter().getCount());
        PromotionIndexFragment first = find(a.getSupportFragmentManager(), PromotionIndexFragment.class);
        ViewPager sub = first.getView().findViewById(R.id.viewPager);
        assertEquals(4, sub.getAdapter().getCount());
        FragmentManager fm = first.getChildFragmentManager();
        // Fragments on the sub tabs are looked up in the first page's child fragment manager, not
        // the activity's.
        RecyclerView pv = laid(find(fm, PVFragment.class).getView(), R.id.recycler_view);
        assertEquals(1, pv.getAdapter().getItemCount());
        assertEquals("电签POS推广文案", text(pv.getChildAt(0), R.id.tvTitle));

        RecyclerView groups = laid(find(fm, GroupFragment.class).getView(), R.id.recycler_view);
        // One head row plus two groups: position 0 holds the image that opens the group page,
        // positions 1 and 2 are groups.
        assertEquals(1 + 2, groups.getAdapter().getItemCount());
        click(groups.getChildAt(1));
        Intent h5 = next(a);
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        // The group link carries the group's id (2), the user's id (1) and a time parameter whose
        // value changes, so only the start of the URL is checked.
        assertTrue(h5.getStringExtra("url").startsWith("https://h5.example/yxtg/GroupDetail?id=2&uid=1&t="));
        tap(groups.getChildAt(0).findViewById(R.id.image));
        assertTrue(next(a).getStringExtra("url").endsWith("/about/group"));

        // Moving to the fourth sub tab makes its web fragment load the page checked next.
        sub.setCurrentItem(3);
        idle();
        String page = ((com.garteza.baselib.widget.html.HTMLWebView) find(fm, WebFragment.class).getView()
                .findViewById(R.id.htmlwebview_web)).getMainWeb().getUrl();
        assertTrue(page, page.endsWith("/about/yxtg"));
        RecyclerView pages = laid(find(fm, WebListFragment.class).getView(), R.id.recycler_view);
        assertEquals(1, pages.getAdapter().getItemCount());
        click(pages.getChildAt(0));
        assertTrue(next(a).getStringExtra("url").endsWith("/about/article1"));

        // The top-level PromotionIndexFragment that is not the first one is the second page.
        PromotionIndexFragment video = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof PromotionIndexFragment && f != first) {
                video = (PromotionIndexFragment) f;
            }
        }
        // On this page the tab strip is hidden, and its first item has view type 2.
        assertEquals(View.GONE, video.getView().findViewById(R.id.viewPagerTab).getVisibility());
        RecyclerView videos = find(video.getChildFragmentManager(), PVFragment.class).getView().findViewById(R.id.recycler_view);
        assertEquals(2, videos.getAdapter().getItemViewType(0));
    }

    @Test
    public void groupDetailListsSubGroupsAndCopiesTheWeChatId() {
        // Makes starting an intent that no installed activity handles fail as it would on a
        // device; the dialog's positive button hits that case and answers with the toast at the
        // end.
        shadowOf(app()).checkActivities(true);
        signIn("13800000001");
        // The bean is filled from JSON; its Remark is what the screen shows and copies as the
        // account text.
        PromotionPVBean bean = new Gson().fromJson("{\"Id\":2,\"Title\":\"深圳推广群\",\"Summary\":\"本地推广交流\","
                + "\"Remark\":\"添加群主微信入群\"}", PromotionPVBean.class);
        GroupDetailActivity a = start(GroupDetailActivity.class, new Intent(app(), GroupDetailActivity.class).putExtra("bean", bean));
        assertEquals("添加群主微信入群", text(a, R.id.tvWXAccount));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        click(a.findViewById(R.id.tvCopy));
        assertEquals("添加群主微信入群", ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("请先安装微信APP", toast());
    }

    @Test
    public void liteHomeListsNewsAndItsTilesOpenGasOrdersNewsAndShare() {
        signIn("13800000000");
        IndexActivity a = start(IndexActivity.class);
        View v = find(a.getSupportFragmentManager(), com.garteza.superboss.recommend.IndexFragment.class).getView();
        RecyclerView news = laid(v, R.id.recycler);
        // The lite home shows three news items, while the full news list below has four.
        assertEquals(3, news.getAdapter().getItemCount());
        click(news.getChildAt(0));
        assertTrue(next(a).getStringExtra("url").endsWith("/about/news1"));
        click(v.findViewById(R.id.imgOne));
        assertEquals(GasActivity.class.getName(), nextClass(a));
        click(v.findViewById(R.id.imgTwo));
        assertEquals(TradeActivity.class.getName(), nextClass(a));
        click(v.findViewById(R.id.imgThree));
        assertEquals(ShareActivity.class.getName(), nextClass(a));
        click(v.findViewById(R.id.tvDetail));
        assertEquals(NewsActivity.class.getName(), nextClass(a));
        click(v.findViewById(R.id.imgFour));
        // Only this tile's intent is started, so the news list can be checked on a real screen.
        NewsActivity n = start(NewsActivity.class, next(a));
        RecyclerView all = laid(n.getWindow().getDecorView(), R.id.recycler);
        assertEquals(4, all.getAdapter().getItemCount());
        click(all.getChildAt(3));
        assertTrue(next(n).getStringExtra("url").endsWith("/about/news4"));
        ShareActivity s = start(ShareActivity.class);
        assertEquals(View.VISIBLE, s.findViewById(R.id.tvSave).getVisibility());
    }

    @Test
    public void gasPageWaitsForALocationFixThatNeverComes() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn("13800000000");
        GasActivity a = start(GasActivity.class, new Intent(app(), GasActivity.class).putExtra("title", "优惠生活"));
        // Three seconds of main-looper time pass with the location permissions granted, and the
        // page still has no URL, because it loads only after a location fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(((com.garteza.baselib.widget.html.HTMLWebView) a.findViewById(R.id.htmlwebview_web)).getMainWeb().getUrl());
    }

    @Test
    public void fuelOrdersFilterHandsItsChoiceBackAndTheListReloads() {
        signIn("13800000000");
        TradeActivity a = start(TradeActivity.class);
        // Fragment.class matches any fragment, so this takes the first one the activity holds.
        Fragment f = find(a.getSupportFragmentManager(), Fragment.class);
        RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
        assertEquals(1 + 2, rv.getAdapter().getItemCount());
        // One head row plus two orders; the head shows the total amount.
        assertEquals("550.00", text(rv, R.id.tvTotalAmount));
        click(rv.getRootView().findViewById(R.id.tvFilter));
        Intent filter = shadowOf(a).getNextStartedActivityForResult().intent;
        FiltrateActivity fa = start(FiltrateActivity.class, filter);
        RadioGroup dates = fa.findViewById(R.id.rgDate);
        Views.clickText(dates, "最近一周");
        Views.clickText(fa.findViewById(R.id.rgPayWay), "POS扫码");
        click(fa.findViewById(R.id.btnConfirm));
        // Confirming closes the filter screen, which leaves its choice as the result intent.
        assertTrue(fa.isFinishing());

        // Two orders are added before the result is handed back, so the reload sees them:
        // "OIL2024000000" plus "7" for user 5 (the signed-in lite user) and "3" for user 1, whose
        // order must not appear.
        for (int user : new int[]{5, 1}) { // a new order of this user, and one of another user that doesn't show
            State.OilOrder o = new State.OilOrder();
            o.UserId = user;
            o.PayWay = 30;
            o.Time = java.time.LocalDate.now() + " 09:00:00";
            o.OrderNo = "OIL20240000000" + (user + 2);
            server.state().oilOrders.add(o);
        }
        // The filter's own result intent is replayed as RESULT_OK on the trade screen, which
        // starts the reload that idle() then completes.
        shadowOf(a).receiveResult(filter, Activity.RESULT_OK, shadowOf(fa).getResultIntent());
        idle();
        assertEquals("最近一周", text(rv, R.id.tvTime));
        assertEquals("POS扫码", text(rv, R.id.tvType));
        // The count does not change, because the new order of this user replaces the older one
        // that the date filter drops; the head shows two orders.
        assertEquals(1 + 2, rv.getAdapter().getItemCount()); // the 12-day-old card order is filtered out
        assertEquals("2", text(rv, R.id.tvTotalCount));
    }

    @Test
    public void liteProfileShowsTheUserAndItsLinksThenLogsOut() {
        signIn("13800000000");
        IndexActivity a = start(IndexActivity.class);
        ((BottomNavigationBar) a.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        idle();
        View v = find(a.getSupportFragmentManager(), InfoFragment.class).getView();
        // The invite code is read from user 5 in the server state, the user this phone signs in
        // as.
        assertEquals("邀请码：" + server.state().user(5).InvitedCode, text(v, R.id.tvInviteCode));
        click(v.findViewById(R.id.tvTrans));
        assertEquals(TradeActivity.class.getName(), nextClass(a));
        click(v.findViewById(R.id.tvPost));
        assertEquals(ShareActivity.class.getName(), nextClass(a));
        click(v.findViewById(R.id.tvMineAbout));
        assertEquals("https://portal.example/about/first", next(a).getStringExtra("url"));
        click(v.findViewById(R.id.tvLogOut));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming logout clears the login and finishes the lite home.
        assertFalse(AppTools.isLogined());
        assertTrue(a.isFinishing());
    }

    @Test
    public void tradeRecordListSimulatesItsLoad() {
        signIn("13800000001");
        TradeRecordActivity a = start(TradeRecordActivity.class, new Intent(app(), TradeRecordActivity.class).putExtra("title", "交易记录"));
        // Three seconds cover the screen's simulated load; afterwards the list is empty with its
        // empty view shown, and the refresh layout is back to no state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> list = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter();
        assertTrue(list.getData().isEmpty() && list.hasEmptyView());
        assertEquals(com.scwang.smart.refresh.layout.constant.RefreshState.None,
                ((com.scwang.smartrefresh.layout.SmartRefreshLayout) a.findViewById(R.id.smart_refresh_layout)).getState());
    }
}
