/*
 * Drives the shop screens against the local server after signing in as user 1, checking both what
 * each screen shows and the cart rows the server holds. Each test follows the Intent a tap starts
 * to the next screen, and sometimes starts that screen to go on through it. The seeded data gives
 * three products, two news items and a cart badge of 1.
 */
package com.garteza.superboss;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.superboss.uis.H5Activity;
import com.garteza.superboss.uis.PosDetailActivity;
import com.garteza.superboss.uis.PosShopActivity;
import com.garteza.superboss.uis.ShopCartOrderActivity;
import com.garteza.superboss.utils.HYMIAndroid;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The online shop: browsing, adding to the cart (grid and detail page), the reward policy. */
public class ShopTest extends ServerCase {

    /**
     * Signing in first stores the login and the user info before the shop screen starts and
     * requests its data.
     */
    private PosShopActivity openShop() {
        signIn("13800000001");
        return start(PosShopActivity.class, new Intent(RuntimeEnvironment.getApplication(), PosShopActivity.class).putExtra("title", "采购商城"));
    }

    /**
     * Returns the first matching cart row's count, or 0 when the user has no row for that product.
     */
    private static int cartCount(int user, int goods) {
        for (State.CartItem c : server.state().carts) {
            if (c.UserId == user && c.GoodsId == goods) {
                return c.Count;
            }
        }
        return 0;
    }

    @Test
    public void browseShopAndAddToCartFlyingToTheBadge() {
        PosShopActivity shop = openShop();
        RecyclerView grid = shop.findViewById(R.id.recycler_view);
        RecyclerView news = shop.findViewById(R.id.recycler_view_news);
        TextView badge = shop.findViewById(R.id.tvBadge);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(2, news.getAdapter().getItemCount());
        assertEquals("1", badge.getText().toString());
        View cell = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("电签POS（5台装）", ((TextView) cell.findViewById(R.id.tvName)).getText().toString());
        assertEquals("热销", ((TextView) cell.findViewById(R.id.imgType)).getText().toString());

        // The cart icon on the first product adds 5 to user 1's cart on the server at once. The
        // badge only changes when the animation ends, so two seconds of looper time take it from 1
        // to 6.
        click(cell.findViewById(R.id.imgCart));
        assertEquals(5, cartCount(1, 1));
        // The badge changes when the flying copy reaches the cart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("6", badge.getText().toString());

        click(shop.findViewById(R.id.layCartBlock));
        assertEquals(ShopCartOrderActivity.class.getName(), next(shop).getComponent().getClassName());
    }

    @Test
    public void productDetailBuyAddsToCartAndOpensIt() {
        // Tapping the second product opens its detail page with GoodsId 2 and a URL that ends with
        // the user id.
        PosShopActivity shop = openShop();
        RecyclerView grid = shop.findViewById(R.id.recycler_view);
        click(grid.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = next(shop);
        assertEquals(PosDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("GoodsId", 0));
        assertTrue(detail.getStringExtra("url"), detail.getStringExtra("url").endsWith("/pos/goods/2?uid=1"));

        // The detail screen loads that URL, and its JavaScript bridge, registered under
        // HYMIAndroid.JSInterfaceTag, is then called directly, as the page would call buy().
        PosDetailActivity page = start(PosDetailActivity.class, detail);
        WebView web = ((HTMLWebView) page.findViewById(R.id.htmlwebview_web)).getMainWeb();
        assertEquals(detail.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        ((PosDetailActivity.JSInterface) shadowOf(web).getJavascriptInterface(HYMIAndroid.JSInterfaceTag)).buy();
        // Lets the add-to-cart request and what follows it run: the server then holds 2 of product
        // 2, and the cart screen opens for GoodsId 2.
        idle();
        assertEquals(2, cartCount(1, 2));
        Intent cart = next(page);
        assertEquals(ShopCartOrderActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals(2, cart.getIntExtra("GoodsId", 0));
        // The native buy button opens the cart as well, and system back then steps back through
        // the web history instead of closing the screen.
        click(page.findViewById(R.id.btnBuy));
        assertEquals(ShopCartOrderActivity.class.getName(), next(page).getComponent().getClassName());
        backStepsBackInTheWebPage(page);
    }

    @Test
    public void rewardPolicyOpensItsPage() {
        PosShopActivity shop = openShop();
        // The policy block opens a web screen titled 政策表, which loads the reward page with a t
        // parameter.
        click(shop.findViewById(R.id.layZCB));
        Intent h5 = next(shop);
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("政策表", h5.getStringExtra("title"));
        H5Activity page = start(H5Activity.class, h5);
        WebView web = ((HTMLWebView) page.findViewById(R.id.htmlwebview_web)).getMainWeb();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://host.example/pos/RewardDetail?t="));
    }

    @Test
    public void addingAnUnknownProductIsRefusedWithTheServersMessage() {
        // AddCart with a product id the server does not know shows the server's refusal as a toast
        // and opens no screen.
        signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosDetailActivity.class).putExtra("GoodsId", 99).putExtra("url", "");
        PosDetailActivity page = start(PosDetailActivity.class, intent);
        page.AddCart();
        idle();
        assertEquals("商品不存在", toast());
        assertEquals(null, next(page));
    }
}
