/*
 * Checks the rules the app's screens rely on, against the local StubServer that ServerCase starts:
 * request signing, conversion between fen and yuan, the input validators and the ID-card check,
 * how the BaseFlowAble subscriber routes server refusals, network errors, hint dialogs and expired
 * tokens, and how LaunchP decides a first run. Each test relies on ServerCase's setup having run
 * first, which gives a reset server, synchronous schedulers and no stored login. Cases such as an
 * expired token are set up by changing server.state() directly.
 */
package com.garteza.superboss;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.garteza.baselib.CheckIegal;
import com.garteza.baselib.util.AppInfo;
import com.garteza.baselib.util.IdCardUtils;
import com.garteza.superboss.activity.LoginMixActivity;
import com.garteza.superboss.model.LoginBean;
import com.garteza.superboss.model.UserInfoBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.present.GuideP;
import com.garteza.superboss.present.LaunchP;
import com.garteza.superboss.uis.GuideActivity;
import com.garteza.superboss.uis.LaunchActivity;
import com.garteza.superboss.utils.AppTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.droidlover.xdroidmvp.net.BaseEntity;
import io.reactivex.Flowable;

import static com.garteza.superboss.utils.StringUtil.fen2Yuan;
import static com.garteza.superboss.utils.StringUtil.fen2YuanShort;
import static com.garteza.superboss.utils.StringUtil.getSignToken;
import static com.garteza.superboss.utils.StringUtil.md5;
import static com.garteza.superboss.utils.StringUtil.yuan2fen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the jobs rest on: signing, money, input checks, the request subscriber, the first run. */
public class RulesTest extends ServerCase {

    @Test
    public void signingCoversEveryNonEmptyParameterAndTheServerChecksIt() {
        // The map holds one value of each kind the signer must handle. The expected string on the
        // next line keeps only Index and UserId, sorted by key and joined as key=value with &,
        // with the key appended before md5, so empty strings, nulls and an existing Sign entry are
        // all left out.
        Map<String, Object> m = new HashMap<>();
        m.put("UserId", 7);
        m.put("Index", 1);
        m.put("Empty", "");
        m.put("Null", null);
        m.put("Sign", "old");
        assertEquals(md5("Index=1&UserId=7abc"), getSignToken(m, "abc"));
        // The one-argument form signs with GuideP.SignKey, which is how calls made before login
        // are signed.
        assertEquals(md5("Index=1&UserId=7" + GuideP.SignKey), getSignToken(m));
        // A null key signs the same as an empty key.
        assertEquals(getSignToken(m, null), getSignToken(m, ""));

        // After login, calls are signed with the user's token. The server recomputes the signature
        // and applies the change only when it matches, as user 1's stored nickname shows.
        LoginBean me = login("13800000001");
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", me.getUserId());
        map.put("NickName", "新昵称");
        map.put("Sign", getSignToken(map, me.getToken()));
        assertTrue(Api.getService().UpdateNickName(map).blockingFirst().isSuccess());
        assertEquals("新昵称", server.state().user(1).NickName);

        // Changing a parameter after signing leaves the old Sign in the map, so the server's check
        // fails: it answers with a non-success entity carrying its signature message, and the
        // nickname stays as it was.
        map.put("NickName", "改过的");
        BaseEntity<String> refused = Api.getService().UpdateNickName(map).blockingFirst();
        assertFalse(refused.isSuccess());
        assertEquals("签名错误", refused.getMsg());
        assertEquals("新昵称", server.state().user(1).NickName);
    }

    @Test
    public void amountsGoBetweenFenAndYuan() {
        // fen2Yuan always writes two decimals and a minus sign for negatives. Integer.MAX_VALUE
        // shows the division does not overflow: 2147483647 fen gives 21474836.47.
        assertEquals("12.34", fen2Yuan(1234));
        assertEquals("0.05", fen2Yuan(5));
        assertEquals("0.00", fen2Yuan(0));
        assertEquals("-0.05", fen2Yuan(-5));
        assertEquals("21474836.47", fen2Yuan(Integer.MAX_VALUE));
        // fen2YuanShort drops trailing zeros and a bare point, so 1200 gives 12 and 1230 gives
        // 12.3.
        assertEquals("12", fen2YuanShort(1200));
        assertEquals("12.3", fen2YuanShort(1230));
        assertEquals("0", fen2YuanShort(0));
        assertEquals("100", fen2YuanShort(10000));
        // yuan2fen rounds half up at the third decimal, so 12.345 gives 1235 and 12.344 gives
        // 1234. It accepts a leading point, surrounding spaces and a sign.
        assertEquals(1235, yuan2fen("12.345"));
        assertEquals(1234, yuan2fen("12.344"));
        assertEquals(50, yuan2fen(".5"));
        assertEquals(150, yuan2fen(" 1.5 "));
        assertEquals(-30, yuan2fen("-0.3"));
        // Text that does not parse as a number yields 0, as do empty and null input, instead of
        // throwing.
        assertEquals(0, yuan2fen("12元"));
        assertEquals(0, yuan2fen(""));
        assertEquals(0, yuan2fen(null));
        // Both formats must parse back to the same fen count, including a negative amount.
        for (long fen : new long[]{0, 1, 10, 99, 100, 101, 1234, 100000, -250}) {
            assertEquals(fen, yuan2fen(fen2Yuan(fen)));
            assertEquals(fen, yuan2fen(fen2YuanShort(fen)));
        }
    }

    @Test
    public void inputChecksRefuseWithTheirMessages() {
        // Each validator returns false on bad input and shows its own toast. toast() reads only
        // the latest one, so each message check refers to the call just before it.
        Context c = RuntimeEnvironment.getApplication();
        assertFalse(CheckIegal.checkPhone(c, ""));
        assertEquals("请输入手机号", toast());
        // Ten digits fail on length. An eleven-digit number starting with 2 is refused too, so the
        // rule also covers the first digit.
        assertFalse(CheckIegal.checkPhone(c, "1380000000"));
        assertEquals("请输入正确的手机号", toast());
        assertFalse(CheckIegal.checkPhone(c, "23800000000"));
        assertTrue(CheckIegal.checkPhone(c, "13800000000"));
        assertFalse(CheckIegal.checkVerificationCode(c, ""));
        assertEquals("请输入验证码", toast());
        // Codes must be all digits and not too long: seven digits are refused and four are
        // accepted.
        assertFalse(CheckIegal.checkVerificationCode(c, "12a4"));
        assertEquals("请输入正确的验证码", toast());
        assertFalse(CheckIegal.checkVerificationCode(c, "1234567"));
        assertTrue(CheckIegal.checkVerificationCode(c, "1234"));
        // Passwords must be 6 to 20 characters: 5 and 21 are refused and 6 is accepted.
        assertFalse(CheckIegal.checkPwd(c, "12345"));
        assertEquals("密码长度为6-20位", toast());
        assertFalse(CheckIegal.checkPwd(c, "123456789012345678901"));
        assertTrue(CheckIegal.checkPwd(c, "123456"));
        assertFalse(CheckIegal.checkPwdSame(c, "123456", "123457"));
        assertEquals("两次输入的密码不一致", toast());
        assertFalse(CheckIegal.checkNameNull(c, ""));
        assertEquals("请输入姓名", toast());
        // Clearing the toasts first shows that a null context still gets false, but no toast
        // appears.
        ShadowToast.reset();
        assertFalse(CheckIegal.checkPhone(null, ""));
        assertNull(toast());

        // The number is trimmed, and a lowercase check letter is accepted.
        assertEquals(IdCardUtils.OK, new IdCardUtils("11010519491231002X").isCorrect());
        assertEquals(IdCardUtils.OK, new IdCardUtils(" 11010519491231002x ").isCorrect());
        // Each case fails at a different stage: a short or null number fails on format, prefix 99
        // on region, a February 30 date or the year 2899 on birthday, and a last character that
        // does not match the computed check digit on the check code.
        assertId(IdCardUtils.ERR_FORMAT, "身份证号码应为18位数字（最后一位可为X）", "1101051949123100");
        assertId(IdCardUtils.ERR_FORMAT, "身份证号码应为18位数字（最后一位可为X）", null);
        assertId(IdCardUtils.ERR_PROVINCE, "身份证地区编码错误", "99010519491231002X");
        assertId(IdCardUtils.ERR_BIRTHDAY, "身份证出生日期无效", "110105194902300020");
        assertId(IdCardUtils.ERR_BIRTHDAY, "身份证出生日期无效", "110105289912310020");
        assertId(IdCardUtils.ERR_CHECK_CODE, "身份证校验码错误", "110105194912310021");
    }

    /**
     * Asserts both the code from isCorrect and the message that getErrMsg returns after it.
     */
    private static void assertId(int code, String msg, String id) {
        IdCardUtils check = new IdCardUtils(id);
        assertEquals(code, check.isCorrect());
        assertEquals(msg, check.getErrMsg());
    }

    @Test
    public void requestSubscriberHandsOnFailuresHintsAndTokenErrors() throws Exception {
        // A real activity serves as the subscriber's context, since the subscriber shows dialogs
        // and toasts and starts the login screen through it.
        GuideActivity screen = start(GuideActivity.class);
        // Each callback is recorded as one line of text, so each step removes and checks exactly
        // one entry.
        List<String> got = new ArrayList<>();

        // With a wrong password the server refuses the login. The subscriber reports an
        // ErrorResponseCodeException with the server's code 1 and message, flagged as not a
        // network error.
        Map<String, Object> map = new HashMap<>();
        map.put("UserName", "13800000001");
        map.put("Password", md5("wrong"));
        map.put("Sign", getSignToken(map));
        Api.getService().Login(map).subscribe(recorder(screen, got));
        assertEquals("failure 1 密码错误 false", got.remove(0));

        // A ConnectException is passed on as it is and flagged as a network error.
        Flowable.<BaseEntity<String>>error(new ConnectException()).subscribe(recorder(screen, got));
        assertEquals("failure ConnectException true", got.remove(0));

        // A success entity with ShowHint set is held back: its message is shown in an AlertDialog,
        // and onSuccess runs only once the positive button is pressed, recording the data x.
        BaseEntity<String> hint = new Gson().fromJson("{\"Code\":0,\"Msg\":\"请先核对\",\"Data\":\"x\",\"ShowHint\":true}",
                new TypeToken<BaseEntity<String>>() { }.getType());
        Flowable.just(hint).subscribe(recorder(screen, got));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请先核对", shadowOf(dialog).getMessage().toString());
        assertTrue(got.isEmpty());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("success x ", got.remove(0));

        // Clearing user 1's token on the server makes the next signed call fail with code 1001.
        // The subscriber reports it, toasts its message, clears the stored login and starts
        // LoginMixActivity.
        LoginBean me = login("13800000001");
        server.state().user(1).Token = null;
        map.clear();
        map.put("UserId", me.getUserId());
        map.put("Sign", getSignToken(map, me.getToken()));
        Api.getService().GetUserInfo(map).subscribe(recorder(screen, got));
        // Runs the posted main-looper work, such as the toast and the screen start, before the
        // checks.
        idle();
        assertEquals("failure 1001 身份信息已过期，请重新登录 false", got.remove(0));
        assertEquals("身份信息已过期，请重新登录", toast());
        assertFalse(AppTools.isLogined());
        Intent next = next(screen);
        assertEquals(LoginMixActivity.class.getName(), next.getComponent().getClassName());
        // A second null next() shows that only one login screen was started.
        assertNull("one login screen, not two", next(screen));
    }

    /**
     * Records success as the data and message, and failure as the code and message for server
     * refusals or the class's simple name for other errors, followed by the network flag. The
     * tests above compare exactly these strings.
     */
    private static <T> BaseFlowAble<T> recorder(Context context, List<String> got) {
        return new BaseFlowAble<T>(context) {
            @Override
            protected void onSuccess(BaseEntity<T> t) {
                got.add("success " + t.getData() + " " + t.getMsg());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) {
                got.add("failure " + (e instanceof ErrorResponseCodeException
                        ? ((ErrorResponseCodeException) e).getCode() + " " + ((ErrorResponseCodeException) e).getMsg()
                        : e.getClass().getSimpleName()) + " " + isNetWorkError);
            }
        };
    }

    @Test
    public void onlyANewerVersionMarksAFirstRun() {
        // On a fresh install, starting the launch screen sets the first-run flag and stores the
        // installed version code.
        LaunchActivity launch = start(LaunchActivity.class);
        int version = AppInfo.getVersionCode(launch);
        assertTrue(AppTools.getIsFirst());
        assertEquals(version, AppTools.getLastVersion());
        LaunchP p = new LaunchP();
        p.attachV(launch);

        // With the flag cleared and the same version stored, checking again keeps it cleared.
        AppTools.saveIsFirst(launch, false);
        p.checkVersionCode();
        assertFalse(AppTools.getIsFirst());

        // A stored version above the installed one does not mark a first run, but the stored
        // version is still reset to the installed one.
        AppTools.saveLastVersion(launch, version + 1);
        p.checkVersionCode();
        assertFalse(AppTools.getIsFirst());
        assertEquals(version, AppTools.getLastVersion());

        // Only a stored version below the installed one turns the first-run flag back on, again
        // storing the installed version.
        AppTools.saveLastVersion(launch, version - 1);
        p.checkVersionCode();
        assertTrue(AppTools.getIsFirst());
        assertEquals(version, AppTools.getLastVersion());
    }
}
