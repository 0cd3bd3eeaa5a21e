/*
 * Robolectric tests drive the team screens against the server state behind the inherited
 * ServerCase helpers: the member list, a member's level change, per-agent trade data, team and
 * personal performance, and paged loading. Each test signs in, either directly or through myUsers,
 * then starts an activity and reads its ViewPager pages and RecyclerView rows through the static
 * helpers page, list, row and text. TerminalCenterTest imports row and text as well. When one
 * screen returns a result to another, the test passes that result back by hand with receiveResult.
 * Tests that need different data edit server.state() before the screen loads, or assert on it
 * after a submit.
 */
package com.garteza.superboss;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garteza.baselib.widget.TitleView;
import com.garteza.superboss.uis.AgentDataActivity;
import com.garteza.superboss.uis.AnKeSummaryActivity;
import com.garteza.superboss.uis.HomeActivity;
import com.garteza.superboss.uis.MyUserActivity;
import com.garteza.superboss.uis.MyUserLevelActivity;
import com.garteza.superboss.uis.PerformancePersonalActivity;
import com.garteza.superboss.uis.PerformanceTeamActivity;
import com.garteza.superboss.uis.TeamWorkFragment;
import com.garteza.superboss.uis.TerminalHalfYearDetailActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TeamTest extends ServerCase {

    /**
     * Returns the i-th fragment of the pager with id viewPager; the cast assumes a
     * FragmentPagerItemAdapter. Every caller here runs layout(a) before using it.
     */
    static Fragment page(android.app.Activity a, int i) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(i);
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recycler_view);
    }

    static View row(RecyclerView rv, int pos) {
        // Measuring at an exact 1080×1920 and laying out makes the RecyclerView bind its visible
        // holders; without this, findViewHolderForAdapterPosition finds nothing. A position
        // outside the laid-out window still returns null, and reading itemView then throws a
        // NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * The id must name a TextView inside v; a missing id gives null and a NullPointerException.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Signs in as the first account and opens the team list with a title extra. layout(a) follows
     * so the pager pages exist before page() reads them.
     */
    private MyUserActivity myUsers() {
        signIn("13800000001");
        MyUserActivity a = start(MyUserActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyUserActivity.class)
                .putExtra("title", "我的团队"));
        layout(a);
        return a;
    }

    @Test
    public void myTeamShowsCountsDirectAndIndirectUsersAndSearches() {
        MyUserActivity a = myUsers();
        // The header counts agree with each other: a total of 3 is the 2 direct members plus 1
        // indirect member.
        assertEquals("3", ((TextView) a.findViewById(R.id.tvTotal)).getText().toString());
        assertEquals("2", ((TextView) a.findViewById(R.id.tvUserSubCount)).getText().toString());
        assertEquals("1", ((TextView) a.findViewById(R.id.tvUserSubIndirectCount)).getText().toString());
        RecyclerView direct = list(page(a, 0));
        assertEquals(2, ((BaseQuickAdapter<?, ?>) direct.getAdapter()).getData().size());
        assertEquals("李四", text(row(direct, 0), R.id.tvName));
        assertEquals("银牌服务商", text(row(direct, 0), R.id.tvLevel));
        RecyclerView indirect = list(page(a, 1));
        assertEquals("赵六", text(row(indirect, 0), R.id.tvName));
        // On the indirect tab each row also names the direct member it hangs under.
        assertEquals("李四", text(row(indirect, 0), R.id.tvAgentName));

        // The title view's third child is tapped as the search toggle, and the next assertion
        // checks that the search bar becomes visible.
        click(((TitleView) a.findViewById(R.id.toolbar_title_view)).getChildAt(2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.linSearch).getVisibility());
        type(a.findViewById(R.id.etSearch), "王五");
        click(a.findViewById(R.id.imgSearch));
        // The search filters the same direct adapter in place, so the reference taken earlier now
        // holds only the single match.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) direct.getAdapter()).getData().size());
        assertEquals("王五", text(row(direct, 0), R.id.tvName));
    }

    @Test
    public void subUserLevelIsChangedAndTheRowFollows() {
        MyUserActivity a = myUsers();
        RecyclerView direct = list(page(a, 0));
        click(row(direct, 0).findViewById(R.id.tvLevelManger));
        Intent intent = next(a);
        assertEquals(MyUserLevelActivity.class.getName(), intent.getComponent().getClassName());
        // The Sid extra carries the tapped row's user id, which is 2 for the first direct member.
        assertEquals(2, intent.getIntExtra("Sid", 0));

        MyUserLevelActivity level = start(MyUserLevelActivity.class, intent);
        assertEquals("银牌服务商", ((TextView) level.findViewById(R.id.tvLevel)).getText().toString());
        click(level.findViewById(R.id.btnSubmit));
        // The first round confirms the picker and then the alert without moving the wheel, and the
        // screen answers with a toast.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("等级未变化", toast());

        click(level.findViewById(R.id.btnSubmit));
        NumberPicker wheel = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        // NumberPicker.setValue does not notify its listener, so the test calls the listener
        // itself with old value 1 and new value 0, the same change a user scroll would report.
        wheel.setValue(0);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 1, 0);
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(confirm).getMessage().toString().contains("普通服务商"));
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("等级调整成功", toast());
        // Wheel index 0 is expected to be stored as Level 1 for user 2, and the level screen then
        // finishes.
        assertEquals(1, server.state().user(2).Level);
        assertTrue(level.isFinishing());

        // A finished activity's result is not routed to its caller here, so the level screen's
        // code and intent are delivered to the list by hand. idle then lets the list rebind the
        // row with the new level.
        shadowOf(a).receiveResult(intent, shadowOf(level).getResultCode(), shadowOf(level).getResultIntent());
        idle();
        assertEquals("普通服务商", text(row(direct, 0), R.id.tvLevel));
    }

    @Test
    public void subAgentTradeDataByProduct() {
        MyUserActivity a = myUsers();
        click(row(list(page(a, 0)), 0).findViewById(R.id.tvSummary));
        Intent intent = next(a);
        assertEquals(2, intent.getIntExtra("AgentId", 0));
        AgentDataActivity data = start(AgentDataActivity.class, intent);
        assertEquals("5", ((TextView) data.findViewById(R.id.tvTotalPosCount)).getText().toString());
        assertEquals("3", ((TextView) data.findViewById(R.id.tvActivePosCount)).getText().toString());
        RecyclerView rows = data.findViewById(R.id.recyclerView);
        assertEquals(6, rows.getAdapter().getItemCount());

        click(data.findViewById(R.id.tvPosType));
        // pick chooses the product by its text, and the header counts then cover only that
        // product: 4 in total and 2 active.
        pick("电签POS");
        assertEquals("电签POS", ((TextView) data.findViewById(R.id.tvPosType)).getText().toString());
        assertEquals("4", ((TextView) data.findViewById(R.id.tvTotalPosCount)).getText().toString());
        assertEquals("2", ((TextView) data.findViewById(R.id.tvActivePosCount)).getText().toString());
    }

    @Test
    public void teamSummaryTabLeadsToTeamAndPersonalPerformance() {
        signIn("13800000001");
        HomeActivity home = start(HomeActivity.class);
        // The fragment is added straight into the home container and committed with commitNow, so
        // its view exists without navigating the home tabs.
        TeamWorkFragment team = new TeamWorkFragment();
        home.getSupportFragmentManager().beginTransaction().add(R.id.home_activity_frag_container, team).commitNow();
        idle();
        View v = team.getView();
        assertEquals("团队总交易(元)", text(v, R.id.tvT1T0TeamTitle));
        RecyclerView rv = v.findViewById(R.id.recycler_view);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("电签POS", text(row(rv, 0), R.id.tvTitle));
        click(row(rv, 0).findViewById(R.id.tvDetail));
        assertEquals(PerformanceTeamActivity.class.getName(), next(home).getComponent().getClassName());
        // After the personal radio is checked, the same row's detail link opens the personal
        // screen instead of the team screen.
        click(v.findViewById(R.id.rbPersonal));
        click(row(rv, 0).findViewById(R.id.tvDetail));
        assertEquals(PerformancePersonalActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void teamPerformanceByProductWithMemberDetail() {
        signIn("13800000001");
        PerformanceTeamActivity a = start(PerformanceTeamActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PerformanceTeamActivity.class).putExtra("title", "团队业绩"));
        layout(a);
        // The last-period radio is checked when the screen opens; the test switches to the month
        // period before it reads any rows.
        assertTrue(((RadioButton) a.findViewById(R.id.rbLast)).isChecked());
        click(a.findViewById(R.id.rbMonth));
        RecyclerView rv = list(page(a, 0));
        assertEquals(2, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        assertEquals("李四", text(row(rv, 0), R.id.tvName));
        // Tapping a member row opens a dialog that lists that member's subordinates, with a title
        // and count for the same member.
        row(rv, 0).performClick();
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("李四下级1人", text(dialog, R.id.tvTitle));
        assertEquals(1, ((RecyclerView) dialog.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void personalPerformanceRowOpensHalfYearTrade() {
        signIn("13800000001");
        PerformancePersonalActivity a = start(PerformancePersonalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PerformancePersonalActivity.class).putExtra("title", "个人业绩"));
        layout(a);
        assertTrue(((RadioButton) a.findViewById(R.id.rbLast)).isChecked());
        RecyclerView rv = list(page(a, 0));
        assertEquals("张记小吃店", text(row(rv, 0), R.id.tvMerchantName));
        assertEquals("500.00", text(row(rv, 0), R.id.tvAmount)); // today's
        row(rv, 0).performClick();
        Intent intent = next(a);
        assertEquals(TerminalHalfYearDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("88000004", intent.getStringExtra("terminalId"));
    }

    @Test
    public void aPagedListLoadsTheNextPageOnLoadMoreAndStopsAtTheTotalCount() {
        // With 23 extra members the direct list holds 25 in all, so the first page shows 20 and
        // one load-more fetches the remaining 5.
        addMembers(23);
        MyUserActivity a = myUsers();
        RecyclerView direct = list(page(a, 0));
        SmartRefreshLayout refresh = page(a, 0).getView().findViewById(R.id.smart_refresh_layout);
        assertEquals(20, ((BaseQuickAdapter<?, ?>) direct.getAdapter()).getData().size());
        // autoLoadMore returns true while it can start a load, and the 2-second idle lets the
        // delayed request and its result run. Once the 25th row is shown it returns false.
        assertTrue(refresh.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(25, ((BaseQuickAdapter<?, ?>) direct.getAdapter()).getData().size());
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void anKeSummaryListsDirectMembers() {
        signIn("13800000001");
        AnKeSummaryActivity a = start(AnKeSummaryActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        assertEquals("17300.00", ((TextView) a.findViewById(R.id.tvTotalAmount)).getText().toString());
    }

    /**
     * Searches depth-first in child order. It returns v itself if it matches, otherwise the first
     * matching descendant, or null when nothing matches.
     */
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) v).getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Matches only on the exact full text, so partial text is not found. Buttons also match,
     * because they extend TextView.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View t = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Adds activated 电签POS terminals of agent 1, so personal performance spans two pages (20 + 4). */
    private static void addActivatedTerminals() {
        // Each pass adds one activated terminal of PosType 1 owned by user 1. Ids run from 100 to
        // 122; for example, i = 5 gives TerminalId "89001005" and SN "59001005".
        for (int i = 0; i < 23; i++) {
            State.Terminal t = new State.Terminal();
            t.Id = 100 + i;
            t.PosType = 1;
            t.OwnerId = 1;
            t.Activated = true;
            t.TerminalId = "8900" + (1000 + i);
            t.SN = "5900" + (1000 + i);
            t.AddTime = "2024-01-01 10:00:00";
            t.ActiveTime = "2024-01-02 10:00:00";
            // Writes straight into the server's terminal list, so it has to run before the screen
            // first loads.
            server.state().terminals.add(t);
        }
    }

    @Test
    public void aFailedLoadMoreOfPersonalPerformanceIsRetriedOnTheSamePage() {
        addActivatedTerminals();
        signIn("13800000001");
        PerformancePersonalActivity a = start(PerformancePersonalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PerformancePersonalActivity.class).putExtra("title", "个人业绩"));
        layout(a);
        RecyclerView rv = list(page(a, 0));
        SmartRefreshLayout refresh = page(a, 0).getView().findViewById(R.id.smart_refresh_layout);
        assertEquals(20, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        // loadMoreRefusedThenServed is given the list and the row count it must reach once the
        // refused page is retried, 24 here.
        loadMoreRefusedThenServed(refresh, rv, 24);
    }

    @Test
    public void aLoadMoreThatFailedLoadsTheSamePageOnTheNextTry() {
        addMembers(23);
        MyUserActivity a = myUsers();
        RecyclerView direct = list(page(a, 0));
        SmartRefreshLayout refresh = page(a, 0).getView().findViewById(R.id.smart_refresh_layout);
        // The same check runs on the member list, where the retried page must bring the total to
        // 25.
        loadMoreRefusedThenServed(refresh, direct, 25);
    }

    @Test
    public void anEmptyLaterPageKeepsTheRowsAndEndsLoadMore() {
        addMembers(23);
        MyUserActivity a = myUsers();
        RecyclerView direct = list(page(a, 0));
        SmartRefreshLayout refresh = page(a, 0).getView().findViewById(R.id.smart_refresh_layout);
        // Removing every user with an id of 110 or more after the first page is shown leaves
        // nothing for the second page to return.
        server.state().users.removeIf(u -> u.Id >= 110);
        assertTrue(refresh.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The empty page adds no rows, so the 20 already shown stay and load-more is then switched
        // off.
        assertEquals(20, ((BaseQuickAdapter<?, ?>) direct.getAdapter()).getData().size());
        assertFalse(refresh.autoLoadMore());
    }
}
