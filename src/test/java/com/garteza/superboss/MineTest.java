/*
 * Robolectric tests of the Mine tab and the screens it opens, each run against the stub server
 * that ServerCase holds. mine() signs a phone in, starts HomeActivity, switches the bottom bar to
 * the Mine tab and returns that fragment's view, which menu() then taps rows of. Most tests assert
 * two things: the text the screens show, and what server.state() holds after the UI acts.
 * AppTools.multiple is static and one test changes it, so resetMultiple puts it back to 1 after
 * every test.
 */
package com.garteza.superboss;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.superboss.uis.AuthCertificateActivity;
import com.garteza.superboss.uis.H5Activity;
import com.garteza.superboss.uis.HomeActivity;
import com.garteza.superboss.uis.MessageActivity;
import com.garteza.superboss.uis.MineDetailActivity;
import com.garteza.superboss.uis.MineFragment;
import com.garteza.superboss.utils.AppTools;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static com.garteza.superboss.HomeTest.dialog;
import static com.garteza.superboss.HomeTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends ServerCase {

    @After
    public void resetMultiple() {
        // The five-tap dialog test sets this static to 3, and nothing else resets it, so without
        // this reset later tests in the same process would see Home's figures scaled.
        AppTools.multiple = 1;
    }

    /**
     * Set by mine(), so tests can read intents that HomeActivity started, as next(home) does.
     */
    private HomeActivity home;

    /** The Mine tab of HomeActivity, as the bottom bar shows it. */
    private View mine(String phone) {
        // Each call signs in and builds a new HomeActivity, so calling it again later in a test
        // shows a profile freshly loaded from the server.
        signIn(phone);
        home = start(HomeActivity.class);
        ((BottomNavigationBar) home.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        // Reached when no attached fragment is a MineFragment, for example when the tab index no
        // longer points at Mine.
        throw new AssertionError("no Mine tab");
    }

    /** Taps row i of the Mine menu (grouped: 资料 实名 证书 | 订单 交易 地址 | 消息 关于 版本). */
    private void menu(View mine, int i) {
        // laidOut lays the list out before the tap; index i counts rows across the groups, so 2 is
        // the certificate row, 6 messages, 7 about and 8 version.
        click(laidOut(mine.findViewById(R.id.recycler_view)).getChildAt(i));
    }

    /**
     * Opens the profile detail screen with the title the app's template bean gives for it; the
     * caller must have signed in first.
     */
    private MineDetailActivity detail() {
        return start(MineDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineDetailActivity.class)
                .putExtra("title", AppTools.getTemplateBean().MINE_INFO));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsTheProfileAndTheServerMenu() {
        View mine = mine("13800000001");
        assertEquals("张三", text(mine, R.id.tvPhone));
        // The member level is taken from the server's third level rather than written out, so the
        // check follows the stub data.
        assertEquals(server.state().levels.get(2).Name, text(mine, R.id.tvMember));
        assertEquals("金牌服务商", text(mine, R.id.tvIdentityName));
        assertEquals("邀请码：YQ100001", text(mine, R.id.tvInviteCode));
        RecyclerView menu = laidOut(mine.findViewById(R.id.recycler_view));
        // Nine rows match the nine labels in menu()'s comment, and row 8 is the last one, the
        // version row, whose hint shows the current version.
        assertEquals(9, menu.getAdapter().getItemCount());
        assertEquals("版本更新", text(menu.getChildAt(8), R.id.tvTitle));
        assertEquals("V1.0", text(menu.getChildAt(8), R.id.tvHint));
        click(mine.findViewById(R.id.relayMineInfo));
        assertEquals(MineDetailActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void inviteCodeIsCopiedWithoutItsLabel() {
        View mine = mine("13800000001");
        click(mine.findViewById(R.id.tvInviteCode));
        ClipboardManager cm = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // The view shows the code with a label prefix, but the clipboard must get only the code
        // after it.
        assertEquals("YQ100001", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pickedAvatarIsUploadedAndBecomesTheProfilePicture() throws Exception {
        signIn("13800000001");
        // Granting image read access lets the avatar tap go straight to the picker screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MineDetailActivity a = detail();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // PictureSelector drops taps in the first 600 ms of uptime
        click(a.findViewById(R.id.linAvatar));
        Intent picker = next(a);
        assertEquals(PictureSelectorSupporterActivity.class.getName(), picker.getComponent().getClassName());

        File photo = new File(a.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker intent that the detail screen asked for is built into a real activity here,
        // so the whole selection flow runs in the test.
        PictureSelectorSupporterActivity sel = Robolectric.buildActivity(PictureSelectorSupporterActivity.class, picker).setup().get();
        idle();
        // MediaStore holds no pictures here, so the grid is empty: the photo is ticked as a tap on its
        // cell does, then the user confirms; crop and compress engines run, then the upload.
        PictureCommonFragment grid = (PictureCommonFragment) sel.getSupportFragmentManager().findFragmentByTag("PictureSelectorFragment");
        // confirmSelect returns 0 when it accepts the media.
        assertEquals(0, grid.confirmSelect(LocalMedia.generateLocalMedia(a, photo.getAbsolutePath()), false));
        click(sel.findViewById(com.luck.picture.lib.R.id.ps_complete_select));
        // Upload runs off the main thread, so this polls up to 100 times at 50 ms (about 5 s),
        // draining the main looper each round, until the stored avatar no longer points at a
        // "/img/" path.
        for (int i = 0; i < 100 && server.state().user(1).Avatar.contains("/img/"); i++) {
            Thread.sleep(50);
            idle();
        }
        String avatar = server.state().user(1).Avatar;
        assertTrue(avatar.contains("/upload/1_"));
        // The image store is keyed by path, so the host part is cut off at "/upload/" before the
        // lookup.
        assertTrue(server.state().images.get(avatar.substring(avatar.indexOf("/upload/"))).length > 0);
        // The detail screen sets 100 as its result once the avatar is saved.
        assertEquals(100, shadowOf(a).getResultCode());
    }

    @Test
    public void nicknameIsSavedOnDoneAndComesBackInTheProfile() {
        signIn("13800000001");
        MineDetailActivity a = detail();
        EditText et = a.findViewById(R.id.etNickName);
        assertEquals("张三", et.getText().toString());
        type(et, "  ");
        // A blank entry must not be saved, so after Done the stored nickname still holds its
        // seeded value, which is not the text the field showed.
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals("三哥", server.state().user(1).NickName);

        type(et, "老张");
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals("昵称修改成功", toast());
        assertEquals("老张", server.state().user(1).NickName);
        // A fresh Mine tab shows the saved name, proving it came back from the server and not only
        // from the edited field.
        View mine = mine("13800000001");
        assertEquals("老张", text(mine, R.id.tvPhone));
    }

    @Test
    public void fiveTapsOpenTheMultipleDialogWhoseValueRescalesHome() {
        signIn("13800000001");
        HomeActivity h = start(HomeActivity.class);
        // Home's count is read at multiple 1; after the change it must read three times this, e.g.
        // "5" becomes "15".
        String count = ((TextView) h.findViewById(R.id.tvPosCount)).getText().toString();
        MineDetailActivity a = detail();
        android.view.ViewGroup bar = a.findViewById(R.id.toolbar_title_view);
        View right = null;
        for (int i = 0; i < bar.getChildCount(); i++) { // the toolbar's blank right text
            if (bar.getChildAt(i) instanceof TextView && "       ".equals(((TextView) bar.getChildAt(i)).getText().toString())) {
                right = bar.getChildAt(i);
            }
        }
        // The dialog only opens on the fifth tap.
        for (int i = 0; i < 5; i++) {
            click(right);
        }
        View decor = a.getWindow().getDecorView();
        EditText input = decor.findViewById(com.kongzue.dialogx.R.id.txt_input);
        // The input starts at the current multiple.
        assertEquals("1", input.getText().toString());
        type(input, "11");
        click(decor.findViewById(com.kongzue.dialogx.R.id.btn_selectPositive));
        // 11 is outside the 1–10 range, so the dialog answers with its hint and the value is left
        // unchanged.
        assertEquals("请输入1-10倍的整数", toast());
        type(input, "3");
        click(decor.findViewById(com.kongzue.dialogx.R.id.btn_selectPositive));
        assertEquals(3, AppTools.multiple);
        // The HomeActivity started earlier rescales its count in place, without being restarted.
        assertEquals(String.valueOf(3 * Integer.parseInt(count)),
                ((TextView) h.findViewById(R.id.tvPosCount)).getText().toString());
    }

    @Test
    public void messagesListTheUsersRecordsAndARowOpensItsPage() {
        View mine = mine("13800000001");
        menu(mine, 6);
        assertEquals(MessageActivity.class.getName(), next(home).getComponent().getClassName());
        MessageActivity a = start(MessageActivity.class);
        RecyclerView rows = laidOut(a.findViewById(R.id.recycler_view));
        // Three messages belong to this user.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("电签POS新品上架，5台起购。", text(rows.getChildAt(0), R.id.tvTitle));
        click(rows.getChildAt(0));
        Intent page = next(a);
        assertEquals("新品上架", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/about/notice2"));
        // This record has no page link, so no activity is started and next() gives null.
        click(rows.getChildAt(1)); // no page
        assertEquals(null, next(a));
    }

    @Test
    public void certificatePageOpensWithTheUsersId() {
        View mine = mine("13800000001");
        menu(mine, 2);
        Intent cert = next(home);
        assertEquals(AuthCertificateActivity.class.getName(), cert.getComponent().getClassName());
        AuthCertificateActivity a = start(AuthCertificateActivity.class, cert);
        HTMLWebView web = a.findViewById(R.id.htmlwebview_web);
        // The certificate page URL carries the signed-in user's id, here 1.
        assertTrue(shadowOf(web.getMainWeb()).getLastLoadedUrl().endsWith("/about/certificate?uid=1"));
        backStepsBackInTheWebPage(a);
    }

    @Test
    public void updateCheckByHandSaysLatestOrOffersTheNewVersion() {
        View mine = mine("13800000001");
        menu(mine, 8);
        assertEquals("当前已是最新版本", toast());
        server.setAndroidVersion(3, "1.2");
        // Clears the dialog that Robolectric recorded earlier, so the lookup below finds the one
        // from the second check.
        ShadowDialog.reset();
        menu(mine, 8);
        // Once the server reports a newer version (3, "1.2"), the same row offers it in an
        // AlertDialog instead of a toast.
        assertEquals("发现新版本 1.2", shadowOf(dialog(AlertDialog.class)).getTitle().toString());
    }

    @Test
    public void serverMenuLinkOpensItsWebPage() {
        View mine = mine("13800000001");
        menu(mine, 7);
        Intent page = next(home);
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("关于我们", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/about/us"));
        // The default passed here is true, so the assertion holds only if the extra is present and
        // false.
        assertFalse(page.getBooleanExtra("isWhiteTitle", true));
    }

    /** The multiple dialog answers a number past the int range with its hint. */
    @Test
    public void multipleDialogRefusesANumberPastTheIntRange() {
        signIn("13800000001");
        MineDetailActivity a = detail();
        android.view.ViewGroup bar = a.findViewById(R.id.toolbar_title_view);
        // Unlike the other multiple test, this one clicks each matching child in place, with no
        // saved reference to it.
        for (int i = 0; i < bar.getChildCount(); i++) { // five taps on the toolbar's blank right text
            if (bar.getChildAt(i) instanceof TextView && "       ".equals(((TextView) bar.getChildAt(i)).getText().toString())) {
                for (int k = 0; k < 5; k++) {
                    click(bar.getChildAt(i));
                }
            }
        }
        View decor = a.getWindow().getDecorView();
        EditText input = decor.findViewById(com.kongzue.dialogx.R.id.txt_input);
        // 99999999999 is larger than Integer.MAX_VALUE (2147483647), so it can't be read as an
        // int; it gets the same hint as 11 and the multiple stays 1.
        type(input, "99999999999");
        click(decor.findViewById(com.kongzue.dialogx.R.id.btn_selectPositive));
        assertEquals("请输入1-10倍的整数", toast());
        assertEquals(1, AppTools.multiple);
    }
}
