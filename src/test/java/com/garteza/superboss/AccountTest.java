/*
 * Robolectric tests of the account flows against the test server's state. Each test drives real
 * activities through their views, then checks toasts, the intents they start, the login kept on
 * the client (AppTools, App user info) and the server's user records. Helpers at the end read
 * started intents, find visible text in view trees, and log in with user info loaded as the home
 * screens do.
 */
package com.garteza.superboss;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.superboss.activity.LoginMixActivity;
import com.garteza.superboss.model.LoginBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.uis.AuthBankActivity;
import com.garteza.superboss.uis.AuthIDCardActivity;
import com.garteza.superboss.uis.AuthRealNameActivity;
import com.garteza.superboss.uis.DataFragment;
import com.garteza.superboss.uis.EarningsFragment;
import com.garteza.superboss.uis.H5Activity;
import com.garteza.superboss.uis.HomeActivity;
import com.garteza.superboss.uis.HomeFragment;
import com.garteza.superboss.uis.MineDetailActivity;
import com.garteza.superboss.uis.MineFragment;
import com.garteza.superboss.uis.MineResetPhoneActivity;
import com.garteza.superboss.uis.MineResetPwdActivity;
import com.garteza.superboss.uis.RegisterActivity;
import com.garteza.superboss.uis.ShareFinalActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account: login, register, passwords, phone, real name, logout, expiry. */
public class AccountTest extends ServerCase {

    @Test
    public void passwordLoginRefusesBadInputThenReachesHomeAndItsTabs() {
        LoginMixActivity a = start(LoginMixActivity.class);
        View login = a.findViewById(R.id.btnLogin);
        type(a.findViewById(R.id.etPassword), "123456");
        // Checks run in a fixed order: the agreement checkbox comes first, then the empty phone,
        // then the password against the server. A wrong password leaves no login stored.
        click(login);
        assertEquals("请先阅读并同意用户协议", toast());
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        click(login);
        assertEquals("请输入手机号", toast());
        type(a.findViewById(R.id.etLoginPhone), "13800000001");
        type(a.findViewById(R.id.etPassword), "654321");
        click(login);
        assertEquals("密码错误", toast());
        assertFalse(AppTools.isLogined());

        type(a.findViewById(R.id.etPassword), "123456");
        click(login);
        // A successful login starts HomeActivity and finishes the login screen. Token, held phone
        // and remembered last phone all match server user 1.
        assertStarted(a, HomeActivity.class);
        assertTrue(a.isFinishing());
        assertEquals(server.state().user(1).Token, AppTools.getLoginBean().getToken());
        assertEquals("13800000001", App.getInstance().getUserInfoBean().getPhone());
        assertEquals("13800000001", AppTools.getLastPhone());

        // assertStarted only reads the started intent, so the home screen is started here to test
        // its tabs.
        HomeActivity home = start(HomeActivity.class);
        BottomNavigationBar bar = home.findViewById(R.id.bottom_navigation_bar);
        assertShown(home, HomeFragment.class);
        bar.selectTab(1);
        idle();
        assertShown(home, DataFragment.class);
        // Tab 2 starts ShareFinalActivity instead of swapping fragments, so DataFragment stays the
        // shown tab.
        bar.selectTab(2);
        idle();
        assertStarted(home, ShareFinalActivity.class);
        assertShown(home, DataFragment.class);
        bar.selectTab(3);
        idle();
        assertShown(home, EarningsFragment.class);
        bar.selectTab(4);
        idle();
        assertShown(home, MineFragment.class);
        // The mine tab shows the user's real name in the view with id tvPhone.
        assertEquals(server.state().user(1).RealName, text(home, R.id.tvPhone));
    }

    @Test
    public void smsLoginSendsTheCodeCountsDownAndReachesHome() {
        LoginMixActivity a = start(LoginMixActivity.class);
        // The switch shows the code input and hides the password input.
        click(a.findViewById(R.id.tvLoginSwitch));
        assertEquals(View.VISIBLE, a.findViewById(R.id.linCode).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.linPwd).getVisibility());
        type(a.findViewById(R.id.etLoginPhone), "13800000002");
        TextView captcha = a.findViewById(R.id.tvCaptcha);
        click(captcha);
        // The server records the code sent to each phone; the checks below type 123456 as the
        // right code.
        assertEquals("123456", server.lastCode("13800000002"));
        // After sending, the captcha button shows a 60-second countdown and is disabled.
        assertEquals("60s", captcha.getText().toString());
        assertFalse(captcha.isEnabled());

        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        // A wrong code is refused before the right one logs in as server user 2.
        type(a.findViewById(R.id.etCode), "654321");
        click(a.findViewById(R.id.btnLogin));
        assertEquals("验证码错误", toast());
        type(a.findViewById(R.id.etCode), "123456");
        click(a.findViewById(R.id.btnLogin));
        assertStarted(a, HomeActivity.class);
        assertEquals(server.state().user(2).Token, AppTools.getLoginBean().getToken());
    }

    @Test
    public void agreementOpensThePolicyPage() {
        LoginMixActivity a = start(LoginMixActivity.class);
        click(a.findViewById(R.id.tvAgreement));
        // The agreement link opens H5Activity with the policy address in the "url" extra. Starting
        // that activity with the intent then checks its title and the address its web view loaded.
        Intent page = assertStarted(a, H5Activity.class);
        assertEquals("https://app.example/about/second", page.getStringExtra("url"));
        H5Activity h5 = start(H5Activity.class, page);
        assertNotNull(findText(h5.getWindow().getDecorView(), "用户协议"));
        WebView web = ((HTMLWebView) h5.findViewById(R.id.htmlwebview_web)).getMainWeb();
        assertEquals("https://app.example/about/second", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void registerFromTheLoginScreenThenGoOnToTheHome() {
        // Built with a controller so the login screen can be paused, stopped and later restarted,
        // as when the user comes back from registration.
        ActivityController<LoginMixActivity> c = Robolectric.buildActivity(LoginMixActivity.class).setup();
        LoginMixActivity login = c.get();
        type(login.findViewById(R.id.etLoginPhone), "13900000009");
        click(login.findViewById(R.id.tvRegister));
        c.pause().stop();
        RegisterActivity r = start(RegisterActivity.class, assertStarted(login, RegisterActivity.class));
        // The phone typed on the login screen is carried over to the register screen.
        assertEquals("13900000009", text(r, R.id.etPhone));
        type(r.findViewById(R.id.etName), "新用户");
        type(r.findViewById(R.id.etPassword), "abc123");
        type(r.findViewById(R.id.etPassword2), "abc124");
        click(r.findViewById(R.id.tvCaptcha));
        type(r.findViewById(R.id.etCaptcha), server.lastCode("13900000009"));
        View btn = r.findViewById(R.id.btnRegister);
        // The register button stays disabled until the agreement is checked; the password mismatch
        // is caught only on click.
        assertFalse(btn.isEnabled());
        ((CheckBox) r.findViewById(R.id.checkbox)).setChecked(true);
        assertTrue(btn.isEnabled());
        click(btn);
        assertEquals("两次输入的密码不一致", toast());

        type(r.findViewById(R.id.etPassword2), "abc123");
        click(btn);
        assertEquals("注册成功", toast());
        assertTrue(r.isFinishing());
        State.User u = server.state().users.stream().filter(x -> "13900000009".equals(x.Phone)).findFirst().get();
        // The server keeps the md5 of the password, and registering logs the new user in with the
        // server's token.
        assertEquals(StringUtil.md5("abc123"), u.Password);
        assertEquals("新用户", u.RealName);
        assertEquals(u.Token, AppTools.getLoginBean().getToken());
        assertEquals("13900000009", App.getInstance().getUserInfoBean().getPhone());

        // Restarting the login screen with a login now stored sends it on to HomeActivity. There a
        // user without real-name verification gets a MaterialDialog about it.
        c.restart();
        start(HomeActivity.class, assertStarted(login, HomeActivity.class));
        assertTrue(login.isFinishing());
        assertTrue(HomeTest.shows(HomeTest.dialog(MaterialDialog.class).getView(), "您尚未实名认证"));
    }

    @Test
    public void forgottenPasswordIsResetFromTheLoginScreen() {
        LoginMixActivity login = start(LoginMixActivity.class);
        type(login.findViewById(R.id.etLoginPhone), "13800000003");
        click(login.findViewById(R.id.tvForgot));
        Intent i = assertStarted(login, MineResetPwdActivity.class);
        // isChange false selects the forgotten-password mode: the title says so and the phone
        // stays editable.
        assertFalse(i.getBooleanExtra("isChange", true));
        MineResetPwdActivity p = start(MineResetPwdActivity.class, i);
        assertEquals("忘记密码", text(p, R.id.tvTitle));
        assertTrue(p.findViewById(R.id.etPhone).isEnabled());
        resetPassword(p, "13800000003");
        // User 3's stored password becomes the md5 of the new one.
        assertEquals(StringUtil.md5("654321"), server.state().user(3).Password);
    }

    @Test
    public void passwordIsChangedFromTheProfileWithThePhoneFixed() {
        loginWithInfo("13800000001");
        MineDetailActivity d = start(MineDetailActivity.class, detail());
        click(d.findViewById(R.id.tvChangePwd));
        Intent i = assertStarted(d, MineResetPwdActivity.class);
        // From the profile, isChange is true and the phone is filled with the logged-in user's
        // number and locked.
        assertTrue(i.getBooleanExtra("isChange", false));
        MineResetPwdActivity p = start(MineResetPwdActivity.class, i);
        assertEquals("13800000001", text(p, R.id.etPhone));
        assertFalse(p.findViewById(R.id.etPhone).isEnabled());
        resetPassword(p, "13800000001");
        assertEquals(StringUtil.md5("654321"), server.state().user(1).Password);
    }

    /**
     * Steps shared by both password modes: send a code and type it, see a 3-character password
     * refused for length (6–20), then set a 6-character one that succeeds and closes the screen.
     */
    private void resetPassword(MineResetPwdActivity p, String phone) {
        click(p.findViewById(R.id.tvCaptcha));
        type(p.findViewById(R.id.etCaptcha), server.lastCode(phone));
        type(p.findViewById(R.id.etPassword), "654");
        type(p.findViewById(R.id.etPassword2), "654");
        click(p.findViewById(R.id.btnRegister));
        assertEquals("密码长度为6-20位", toast());
        type(p.findViewById(R.id.etPassword), "654321");
        type(p.findViewById(R.id.etPassword2), "654321");
        click(p.findViewById(R.id.btnRegister));
        assertEquals("重置成功", toast());
        assertTrue(p.isFinishing());
    }

    @Test
    public void phoneIsChangedFromTheProfile() {
        loginWithInfo("13800000002");
        MineDetailActivity d = start(MineDetailActivity.class, detail());
        click(d.findViewById(R.id.tvChangePhone));
        MineResetPhoneActivity p = start(MineResetPhoneActivity.class, assertStarted(d, MineResetPhoneActivity.class));
        assertEquals("13800000002", text(p, R.id.tvPhone));
        type(p.findViewById(R.id.etPhone), "13800000003");
        click(p.findViewById(R.id.tvCaptcha));
        type(p.findViewById(R.id.etCaptcha), "123456");
        click(p.findViewById(R.id.btnRegister));
        // A phone that another user (user 3) already has is refused even with a code typed.
        assertEquals("该手机号已被使用", toast());

        type(p.findViewById(R.id.etPhone), "13900000002");
        click(p.findViewById(R.id.tvCaptcha));
        type(p.findViewById(R.id.etCaptcha), server.lastCode("13900000002"));
        click(p.findViewById(R.id.btnRegister));
        // Success updates the server record, the held user info and the remembered last phone.
        assertEquals("手机号修改成功", toast());
        assertEquals("13900000002", server.state().user(2).Phone);
        assertEquals("13900000002", App.getInstance().getUserInfoBean().getPhone());
        assertEquals("13900000002", AppTools.getLastPhone());
    }

    /** The photos are uploaded only after OCR has read them; the OCR stand-in is unavailable. */
    @Test
    public void realNameWithIdPhotosStopsAtTheUnavailableOcr() {
        // Camera and image permissions are granted so the photo tap reaches the OCR check instead
        // of a permission request.
        loginWithInfo("13800000004");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        MineDetailActivity d = start(MineDetailActivity.class, detail());
        assertEquals("未认证", text(d, R.id.tvStatus));
        click(d.findViewById(R.id.tvStatus));
        AuthIDCardActivity a = start(AuthIDCardActivity.class, assertStarted(d, AuthIDCardActivity.class));
        click(a.findViewById(R.id.frameIDFront));
        // The front-photo tap stops at this toast and starts no screen.
        assertEquals("OCR token 正在拉取，请稍后再试 ", toast());
        assertNull(next(a));
        type(a.findViewById(R.id.etRealName), "张三");
        type(a.findViewById(R.id.etID), "11010519491231002X");
        click(a.findViewById(R.id.btnNext));
        // Without a front photo the next step is refused, and the user's state on the server stays
        // 0.
        assertEquals("请选择身份证人像面", toast());
        assertEquals(0, server.state().user(4).State);
    }

    @Test
    public void realNameByNameAndIdChecksTheNumberFirst() {
        // A plain login is enough here; this screen does not need the held user info.
        login("13800000004");
        AuthRealNameActivity a = start(AuthRealNameActivity.class);
        type(a.findViewById(R.id.etRealName), "张三");
        // Same digits with a wrong final check character: ending in 1 instead of X is refused and
        // the server state does not change.
        type(a.findViewById(R.id.etID), "110105194912310021");
        click(a.findViewById(R.id.btnNext));
        assertEquals("身份证校验码错误", toast());
        assertEquals(0, server.state().user(4).State);

        type(a.findViewById(R.id.etID), "11010519491231002X");
        click(a.findViewById(R.id.btnNext));
        assertEquals("认证成功", toast());
        assertTrue(a.isFinishing());
        State.User u = server.state().user(4);
        // After success the server holds state 2 together with the name and ID number.
        assertEquals(2, u.State);
        assertEquals("张三", u.RealName);
        assertEquals("11010519491231002X", u.IDCard);
    }

    /** AuthBankActivity is started by nothing; started here as a host would. */
    @Test
    public void bankRealNameScreenListsBanksAndSendsTheCodeToThePhone() {
        login("13800000004");
        AuthBankActivity a = start(AuthBankActivity.class);
        // The bank field opens a dialog listing the server's banks, and picking the first copies
        // its name back.
        click(a.findViewById(R.id.tvBankName));
        String first = server.state().banks.get(0).BankName;
        TextView item = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), first);
        // The click goes to the text view itself or, when it has no click listener, to its parent
        // row.
        click(item.hasOnClickListeners() ? item : (View) item.getParent());
        assertEquals(first, text(a, R.id.tvBankName));

        type(a.findViewById(R.id.etPhone), "13800000004");
        click(a.findViewById(R.id.tvCaptcha));
        assertEquals("123456", server.lastCode("13800000004"));
        type(a.findViewById(R.id.etRealName), "张三");
        type(a.findViewById(R.id.etID), "11010519491231002X");
        click(a.findViewById(R.id.btnNext));
        // With code, name and ID filled but no front photo, the next step is refused.
        assertEquals("请选择身份证正面照", toast());
    }

    @Test
    public void logoutFromTheMineTabComesBackToLogin() {
        loginWithInfo("13800000001");
        HomeActivity home = start(HomeActivity.class);
        ((BottomNavigationBar) home.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        idle();
        click(home.findViewById(R.id.tvLogOut));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认退出?", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog clears the login, starts the login screen and finishes home.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(AppTools.isLogined());
        assertStarted(home, LoginMixActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void expiredTokenComesBackToLoginWithTheToast() {
        loginWithInfo("13800000001");
        HomeActivity home = start(HomeActivity.class);
        // With user 1's token cleared on the server, the request made when the mine tab opens
        // comes back expired. The app then shows the toast, clears the login and starts the login
        // screen.
        server.state().user(1).Token = null;
        ((BottomNavigationBar) home.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        idle();
        assertEquals("身份信息已过期，请重新登录", toast());
        assertFalse(AppTools.isLogined());
        assertStarted(home, LoginMixActivity.class);
    }

    /** The cancellation request is local dialogs only: no server call. */
    @Test
    public void cancellationIsConfirmedThenAcknowledged() {
        loginWithInfo("13800000001");
        MineDetailActivity d = start(MineDetailActivity.class, detail());
        click(d.findViewById(R.id.tvCancellation));
        View root = d.getWindow().getDecorView();
        assertNotNull(findText(root, "申请注销账号"));
        click(findText(root, "确定"));
        // The acknowledgement appears after a delay; idling the main looper for 2 s lets it show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(findText(root, "申请已提交，我们会验证您的用户身份后的15日内尽快处理完成。"));
    }

    // ---------------------------------------------------------------- helpers

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Logs in and holds the user info as the home screens do after GetUserInfo. */
    private void loginWithInfo(String phone) {
        // Signs a map holding only UserId with the new token, as the app's requests do, then loads
        // the user info synchronously through blockingFirst.
        LoginBean bean = login(phone);
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", bean.getUserId());
        map.put("Sign", StringUtil.getSignToken(map, bean.getToken()));
        App.getInstance().setUserInfoBean(Api.getService().GetUserInfo(map).blockingFirst().getData());
    }

    /** As MineFragment starts the profile. */
    private static Intent detail() {
        return new Intent(RuntimeEnvironment.getApplication(), MineDetailActivity.class).putExtra("title", "个人信息");
    }

    /** The started screens of the activity up to the one of cls, which must be among them. */
    private static Intent assertStarted(Activity a, Class<? extends Activity> cls) {
        // Each next call yields the following started intent; those before the match are passed
        // over. The loop ends with an AssertionError once none are left.
        for (Intent i = next(a); i != null; i = next(a)) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    /** The tab fragment of cls is the one shown. */
    private static void assertShown(HomeActivity home, Class<? extends Fragment> cls) {
        // Joins the names of all visible fragments whose view sits directly in the tab container,
        // so the equality fails when none or more than one is shown. For example, two shown would
        // give "HomeFragmentDataFragment".
        String shown = "";
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().getParent() == home.findViewById(R.id.home_activity_frag_container)
                    && !f.isHidden()) {
                shown += f.getClass().getSimpleName();
            }
        }
        assertEquals(cls.getSimpleName(), shown);
    }

    private static TextView findText(View v, String text) {
        // Only shown views match, so hidden tabs or dismissed dialogs with the same text are
        // skipped.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            // Children are searched last-first, so the topmost of overlapping matches, such as a
            // dialog over the page, is found first.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Logging in again on the login screen while a login is kept (as when the user info failed to load) keeps the new token. */
    @Test
    public void loggingInAgainKeepsTheNewLogin() {
        // A login is already stored before the screen opens; the fresh login must replace its
        // token and load the user info.
        login("13800000001");
        LoginMixActivity a = start(LoginMixActivity.class);
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        type(a.findViewById(R.id.etLoginPhone), "13800000001");
        type(a.findViewById(R.id.etPassword), "123456");
        click(a.findViewById(R.id.btnLogin));
        assertStarted(a, HomeActivity.class);
        assertEquals(server.state().user(1).Token, AppTools.getLoginBean().getToken());
        assertEquals("13800000001", App.getInstance().getUserInfoBean().getPhone());
    }
}
