/*
 * Checks the app's web-page screens: each must open the expected URL, calls through the page's
 * JavaScript bridge must open the right native screens, and signed links must carry a matching
 * signature. Pages are reached in one of two ways: by starting the activity with url and title
 * extras, or by tapping a tile in the home screen's function grid and starting the intent it
 * returns. Bridge methods are called by name through HomeTest's js helper on the page's WebView.
 * For HTMLWebView screens the WebView comes from getMainWeb(); for the X5 screen it is found by
 * searching the view tree. Every test except the video test signs in with the same phone number
 * first.
 */
package com.garteza.superboss;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.superboss.uis.ApplyCreditCardActivity;
import com.garteza.superboss.uis.H5Activity;
import com.garteza.superboss.uis.H5TransActivity;
import com.garteza.superboss.uis.HomeActivity;
import com.garteza.superboss.uis.PosShopActivity;
import com.garteza.superboss.uis.VideoActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.garteza.superboss.HomeTest.js;
import static com.garteza.superboss.HomeTest.laidOut;
import static com.garteza.superboss.HomeTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebTest extends ServerCase {

    /** The system WebView under root (the X5 view wraps one). */
    private static WebView web(View root) {
        // The search is depth-first in child order, and the root itself is returned when it
        // already is a WebView. The first match wins, and null means the tree holds none.
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView w = web(((ViewGroup) root).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** Taps tile i of the home's second module grid and returns the screen it asks for. */
    private Intent homeTile(int i) {
        // i indexes the grid's child views after laidOut, not adapter positions.
        HomeActivity home = start(HomeActivity.class);
        click(laidOut(home.findViewById(R.id.recycler_func)).getChildAt(i));
        return next(home);
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void webPageOpensAndItsBridgeReachesTheApp() throws Exception {
        signIn("13800000001");
        // The page URL comes from the first slide ad in the server's home content, so the test
        // follows whatever the seeded data holds.
        String url = server.state().content.getAsJsonObject("home").getAsJsonArray("SlideadsData").get(0)
                .getAsJsonObject().get("Url").getAsString();
        H5Activity a = start(H5Activity.class, new Intent(RuntimeEnvironment.getApplication(), H5Activity.class)
                .putExtra("url", url).putExtra("title", "新春活动"));
        assertTrue(shows(a.findViewById(R.id.toolbar_title_view), "新春活动"));
        WebView w = ((HTMLWebView) a.findViewById(R.id.htmlwebview_web)).getMainWeb();
        assertEquals(url, shadowOf(w).getLastLoadedUrl());

        // The video bridge call should start VideoActivity, passing the same URL as its "url"
        // extra.
        js(w, "onVideoPlayCall", "https://cdn.example/v.mp4");
        Intent video = next(a);
        assertEquals(VideoActivity.class.getName(), target(video));
        assertEquals("https://cdn.example/v.mp4", video.getStringExtra("url"));
        // Sharing is expected to fail here, and the page should report the failure message in a
        // toast.
        js(w, "onShareCall", "视频", "https://cdn.example/v.mp4", "");
        assertEquals("分享失败：share unavailable", toast());
        backStepsBackInTheWebPage(a);
    }

    @Test
    public void businessPageMakeMoneyOpensTheShopAndVideosPlay() throws Exception {
        signIn("13800000001");
        Intent page = homeTile(8); // 商家模块 (type 23)
        assertEquals(H5TransActivity.class.getName(), target(page));
        H5TransActivity a = start(H5TransActivity.class, page);
        assertEquals("商家模块", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        // This screen's web view sits inside an X5 wrapper, so it is found with web() rather than
        // getMainWeb().
        WebView w = web(a.findViewById(R.id.htmlwebview_web));
        assertEquals(page.getStringExtra("url"), shadowOf(w).getLastLoadedUrl());

        // makeMoney takes no arguments and should open the shop with that title.
        js(w, "makeMoney");
        Intent shop = next(a);
        assertEquals(PosShopActivity.class.getName(), target(shop));
        assertEquals("在线商城", shop.getStringExtra("title"));
        js(w, "onVideoPlayCall", "https://cdn.example/b.mp4");
        assertEquals(VideoActivity.class.getName(), target(next(a)));
    }

    @Test
    public void creditCardPageIsSignedAndShowsTheApplicationRecords() {
        signIn("13800000001");
        Intent page = homeTile(2); // 信用卡 (type 4)
        ApplyCreditCardActivity a = start(ApplyCreditCardActivity.class, page);
        WebView w = ((HTMLWebView) a.findViewById(R.id.htmlwebview_web)).getMainWeb();
        Uri main = Uri.parse(shadowOf(w).getLastLoadedUrl());
        assertEquals("/superbank", main.getPath());
        assertEquals("1", main.getQueryParameter("uid"));
        // The sign is md5 of uid, timeStamp and login token joined in that order: for uid 1,
        // timeStamp t and token k it is md5("1" + t + k). It is recomputed from the URL's own
        // timeStamp, so the exact time does not matter.
        assertEquals(StringUtil.md5("1" + main.getQueryParameter("timeStamp") + AppTools.getLoginBean().getToken()),
                main.getQueryParameter("sign"));

        ViewGroup bar = a.findViewById(R.id.toolbar_title_view);
        // Every TextView in the toolbar with the matching text is clicked, not just the first.
        // Afterwards the same WebView should have loaded /superbank/order.
        for (int i = 0; i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            if (v instanceof TextView && "办卡记录".contentEquals(((TextView) v).getText())) {
                click(v);
            }
        }
        assertEquals("/superbank/order", Uri.parse(shadowOf(w).getLastLoadedUrl()).getPath());
        backStepsBackInTheWebPage(a);
    }

    @Test
    public void lifeServicesTileOpensTheSignedServicePage() {
        signIn("13800000001");
        Intent page = homeTile(5); // 生活服务 (type 17)
        assertEquals(H5Activity.class.getName(), target(page));
        Uri url = Uri.parse(page.getStringExtra("url"));
        assertEquals("portal.example", url.getHost());
        assertEquals("/jfshou", url.getPath());
        assertEquals("1", url.getQueryParameter("uid"));
        // Here the sign is compared with AppTools.getUrlSign for the URL's timeStamp instead of
        // being rebuilt by hand.
        assertEquals(AppTools.getUrlSign(Long.parseLong(url.getQueryParameter("timeStamp"))), url.getQueryParameter("sign"));
        assertEquals("生活服务", page.getStringExtra("title"));
    }

    @Test
    public void adOfTypeNinetyNineOpensTheExternalBrowser() {
        signIn("13800000001");
        // The ad is changed in the server's content before HomeActivity starts, so the home screen
        // gets AdsType 99 when it loads.
        JsonObject ad = server.state().content.getAsJsonObject("home").getAsJsonObject("AdData");
        ad.addProperty("AdsType", 99);
        HomeActivity home = start(HomeActivity.class);
        click(home.findViewById(R.id.imgAd));
        Intent browser = next(home);
        // Type 99 is expected to hand the ad's Url to an ACTION_VIEW intent rather than open an
        // in-app page.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(ad.get("Url").getAsString(), browser.getDataString());
    }

    @Test
    public void videoPagePlaysItsUrlAndRefusesNone() {
        VideoActivity a = start(VideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("url", "https://cdn.example/v.mp4"));
        VideoView v = a.findViewById(R.id.videoView);
        assertEquals("https://cdn.example/v.mp4", shadowOf(v).getVideoURIString());
        // Robolectric does not prepare media on its own, so the test fires the prepared listener
        // by hand. The activity's listener is then expected to start playback.
        shadowOf(v).getOnPreparedListener().onPrepared(null);
        assertTrue(v.isPlaying());

        // Started without a url extra, the page should show the address-error toast and finish.
        a = start(VideoActivity.class);
        assertEquals("视频地址异常", toast());
        assertTrue(a.isFinishing());
    }
}
