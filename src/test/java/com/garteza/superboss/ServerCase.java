package com.garteza.superboss;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.superboss.model.LoginBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server stand-in runs on this machine (fresh seed for each test), the app
 * is pointed at it through the superboss.api setting, and requests run synchronously.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerCase {
    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new StubServer();
            System.setProperty("superboss.api", "http://127.0.0.1:" + server.start(0) + "/api/");
        } else {
            server.reset();
        }
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        AppTools.saveLoginBean(RuntimeEnvironment.getApplication(), "");
        BaseDialog.cleanAll(); // DialogX keeps its dialogs in a static list: none of an earlier test stays
    }

    /** Logs in as the app does (User/Login) and keeps the login as the app keeps it (a previous one is dropped). */
    protected LoginBean login(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserName", phone);
        map.put("Password", StringUtil.md5("123456"));
        map.put("DeviceId", "test");
        map.put("Sign", StringUtil.getSignToken(map));
        LoginBean bean = Api.getService().Login(map).blockingFirst().getData();
        AppTools.saveLoginBean(RuntimeEnvironment.getApplication(), new Gson().toJson(bean));
        return bean;
    }

    /** Logs in and keeps the user's info, as the login screen does after a login. */
    protected LoginBean signIn(String phone) {
        LoginBean bean = login(phone);
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", bean.getUserId());
        map.put("Sign", StringUtil.getSignToken(map, bean.getToken()));
        App.getInstance().setUserInfoBean(Api.getService().GetUserInfo(map).blockingFirst().getData());
        return bean;
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the screen out on 1080x1920 pixels, so pagers create their pages and lists their rows. */
    protected static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
    }

    /** Taps the entry with this text in the open DialogX pop menu. */
    protected static void pick(String text) {
        idle();
        for (BaseDialog d : BaseDialog.getRunningDialogList()) {
            if (d instanceof PopMenu && ((PopMenu) d).getMenuList().contains(text)) {
                ListView list = ((PopMenu) d).getDialogImpl().listMenu;
                int i = ((PopMenu) d).getMenuList().indexOf(text);
                list.performItemClick(list.getChildAt(i), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + text);
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Taps a view as a user does, also a second time: the app's BGAOnNoDoubleClickListeners drop a tap
     * that comes within a second (of the real clock) after the last one.
     */
    protected static void tap(View view) {
        View.OnClickListener l = shadowOf(view).getOnClickListener();
        if (l instanceof BGAOnNoDoubleClickListener) {
            try {
                Field f = BGAOnNoDoubleClickListener.class.getDeclaredField("mLastClickTime");
                f.setAccessible(true);
                f.setLong(l, 0);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        click(view);
    }

    /** The view of the newest shown DialogX custom dialog. */
    protected static View dialogView() {
        List<BaseDialog> l = BaseDialog.getRunningDialogList();
        for (int k = l.size() - 1; k >= 0; k--) {
            if (l.get(k) instanceof CustomDialog) {
                return ((CustomDialog) l.get(k)).getCustomView();
            }
        }
        throw new AssertionError("no dialog");
    }

    /** Row pos of a list (scrolled to and laid out on 1080x1920 pixels), for lists of dialogs too. */
    protected static View listRow(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    protected static void type(TextView view, String text) {
        view.setText(text);
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next screen the activity started, or null. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Pulls up for page 2 while the server refuses agent 1's token, so the 20 rows stay, then
     * again with the token accepted, which must show all {@code total} rows.
     */
    protected static void loadMoreRefusedThenServed(SmartRefreshLayout refresh, RecyclerView rv, int total) {
        State.User me = server.state().user(1);
        String token = me.Token;
        me.Token = "other";
        assertTrue(refresh.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(20, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        me.Token = token;
        assertTrue(refresh.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(total, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
    }

    /** Adds count direct members of agent 1. */
    protected static void addMembers(int count) {
        for (int i = 0; i < count; i++) {
            State.User u = new State.User();
            u.Id = 100 + i;
            u.ParentId = 1;
            u.Level = 1;
            u.Phone = "1390000" + (1000 + i);
            u.RealName = "成员" + i;
            u.RegDate = "2024-01-01 10:00:00";
            server.state().users.add(u);
        }
    }

    /** With a second page in the screen's web history, system back steps back to the first and keeps the screen. */
    protected static void backStepsBackInTheWebPage(Activity a) {
        WebView w = ((HTMLWebView) a.findViewById(R.id.htmlwebview_web)).getMainWeb();
        shadowOf(w).pushEntryToHistory(w.getUrl());
        shadowOf(w).pushEntryToHistory("https://portal.example/about/next");
        int before = shadowOf(w).getGoBackInvocations();
        a.onBackPressed();
        assertEquals(before + 1, shadowOf(w).getGoBackInvocations());
        assertFalse(a.isFinishing());
    }
}
