package com.garteza.superboss;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garteza.superboss.model.LoginBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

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
    }

    /** Logs in as the app does (User/Login) and keeps the login as the app keeps it. */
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
}
