/*
 * Checks the shipping-address screens against the server's address state. It covers the list in
 * its two modes and the edit screen, used to change, add or refuse an address. In browse mode a
 * tapped row leaves the list open; in select mode the row's address is returned. Tests sign in,
 * drive views by tapping and typing, and then read the server state back to confirm what was
 * stored.
 */
package com.garteza.superboss;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garteza.superboss.model.AddressBean;
import com.garteza.superboss.uis.AddressCenterActivity;
import com.garteza.superboss.uis.AddressEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

import static com.garteza.superboss.Views.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shipping addresses: the list (browse and select modes), adding and editing one. */
public class AddressTest extends ServerCase {

    /**
     * Measures and lays the list out at a fixed 1080 by 1920 so the holder for the position
     * exists; a position with no holder returns null, and reading itemView would then throw a
     * NullPointerException.
     */
    private static View row(AddressCenterActivity a, int position) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Looks the address up in the server state by id and gives null when none matches, for example
     * after a delete.
     */
    private static State.Address address(int id) {
        return server.state().addresses.stream().filter(a -> a.Id == id).findFirst().orElse(null);
    }

    @Test
    public void listEditsAnAddressAndAddsOne() {
        signIn("13800000001");
        ActivityController<AddressCenterActivity> c = Robolectric.buildActivity(AddressCenterActivity.class).setup();
        idle();
        AddressCenterActivity centre = c.get();
        // Row 0 is the "add" header.
        assertEquals("广东省广州市天河区体育西路8号", ((TextView) row(centre, 2).findViewById(R.id.tvAddress)).getText().toString());
        assertEquals(View.VISIBLE, row(centre, 1).findViewById(R.id.tvDefault).getVisibility());
        assertEquals(View.GONE, row(centre, 2).findViewById(R.id.tvDefault).getVisibility());
        // In browse mode, tapping a row must not finish the screen.
        click(row(centre, 2));
        assertTrue(!centre.isFinishing());

        click(row(centre, 2).findViewById(R.id.tvEdit));
        // The edit screen is started from the intent the list launched, so it shows that row's
        // stored street.
        AddressEditActivity edit = start(AddressEditActivity.class, next(centre));
        assertEquals("体育西路8号", ((TextView) edit.findViewById(R.id.etAddress)).getText().toString());
        type(edit.findViewById(R.id.etAddress), "体育西路10号");
        // Ticking default on address 2 must clear the flag on address 1, whose row showed the
        // default tag before.
        click(edit.findViewById(R.id.cbDefault));
        click(edit.findViewById(R.id.btnSave));
        assertEquals("保存成功", toast());
        assertEquals("体育西路10号", address(2).Address);
        assertEquals(1, address(2).IsDefault);
        assertEquals(0, address(1).IsDefault);

        click(row(centre, 0));
        AddressEditActivity add = start(AddressEditActivity.class, next(centre));
        type(add.findViewById(R.id.etName), "张三");
        type(add.findViewById(R.id.etPhone), "13800000001");
        type(add.findViewById(R.id.etAddress), "建国路1号");
        click(add.findViewById(R.id.tvArea));
        // The area picker is confirmed three times, once per level, each time on the newest
        // dialog.
        for (int level = 0; level < 3; level++) {
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        }
        assertEquals("广东省 深圳市 南山区", ((TextView) add.findViewById(R.id.tvArea)).getText().toString());
        click(add.findViewById(R.id.btnSave));
        // User 1 started with two addresses, so a count of three means the new one was stored.
        assertEquals(3, server.state().addresses.stream().filter(a -> a.UserId == 1).count());

        // Back on the list, it reloads.
        c.pause().resume();
        idle();
        assertEquals(4, ((RecyclerView) centre.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void selectModeReturnsTheTappedAddress() {
        signIn("13800000001");
        AddressCenterActivity centre = start(AddressCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressCenterActivity.class).putExtra("isSelect", true));
        // Row 2 holds the address with id 2, which comes back in the result intent under
        // addressBean.
        click(row(centre, 2));
        assertEquals(108, shadowOf(centre).getResultCode());
        AddressBean picked = shadowOf(centre).getResultIntent().getParcelableExtra("addressBean");
        assertEquals(2, picked.getId());
        assertTrue(centre.isFinishing());
    }

    @Test
    public void emptyRequiredFieldsAreRefused() {
        signIn("13800000001");
        AddressEditActivity add = start(AddressEditActivity.class);
        type(add.findViewById(R.id.etPhone), "13800000001");
        type(add.findViewById(R.id.etAddress), "建国路1号");
        click(add.findViewById(R.id.btnSave));
        assertEquals("请输入收货人姓名", toast());

        // (The button drops a second tap within a second; a fresh screen takes the next one.)
        add = start(AddressEditActivity.class);
        type(add.findViewById(R.id.etName), "张三");
        type(add.findViewById(R.id.etPhone), "13800000001");
        type(add.findViewById(R.id.etAddress), "建国路1号");
        click(add.findViewById(R.id.btnSave));
        assertEquals("请选择所在地区", toast());
        // Both refusals leave user 1 with the two addresses it started with.
        assertEquals(2, server.state().addresses.stream().filter(a -> a.UserId == 1).count());
    }
}
