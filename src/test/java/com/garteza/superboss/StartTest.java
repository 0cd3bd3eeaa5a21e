/*
 * Follows the start-up paths from LaunchActivity: a first run goes through the guide, later starts
 * go to the login screen or, with a stored login, to home, and a particular account lands on
 * IndexActivity. Steps within one test build on each other, since what the first launch stores
 * decides where the next launch goes.
 */
package com.garteza.superboss;

import com.garteza.superboss.activity.LoginMixActivity;
import com.garteza.superboss.uis.GuideActivity;
import com.garteza.superboss.uis.HomeActivity;
import com.garteza.superboss.uis.LaunchActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.garteza.superboss.recommend.IndexActivity;

public class StartTest extends ServerCase {

    @Test
    public void firstStartShowsGuideThenLaterStartsGoToLoginOrHome() throws Exception {
        // The splash image arrives outside the main looper, so the loop sleeps for real, 50 ms at
        // a time up to 40 times (two seconds), idling after each sleep.
        LaunchActivity launch = start(LaunchActivity.class);
        ImageView splash = launch.findViewById(R.id.imgLaunch);
        for (int i = 0; i < 40 && splash.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull("startup image from GetStartupInfo", splash.getDrawable());
        // Two seconds of looper time let the launch screen's delayed move to the next screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(GuideActivity.class.getName(), next(launch).getComponent().getClassName());
        GuideActivity guide = start(GuideActivity.class);
        // The guide has three pages, and its button leads to the login screen.
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.viewPager)).getAdapter().getCount());
        click(guide.findViewById(R.id.btnExperience));
        assertEquals(LoginMixActivity.class.getName(), next(guide).getComponent().getClassName());

        // The second start is no longer a first run and goes straight to login.
        launch = start(LaunchActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginMixActivity.class.getName(), next(launch).getComponent().getClassName());

        // With a login stored, the same start goes to home.
        login("13800000001");
        launch = start(LaunchActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(HomeActivity.class.getName(), next(launch).getComponent().getClassName());
    }

    /** The review account (IsAndroidVerify 1) lands on the second home, from login and from a start. */
    @Test
    public void reviewAccountLandsOnTheSecondHome() {
        // Logs in through the screen itself, with the checkbox ticked before typing and tapping
        // the login button.
        LoginMixActivity login = start(LoginMixActivity.class);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        type(login.findViewById(R.id.etLoginPhone), "13800000000");
        type(login.findViewById(R.id.etPassword), "123456");
        click(login.findViewById(R.id.btnLogin));
        assertEquals(IndexActivity.class.getName(), next(login).getComponent().getClassName());

        // Here the launch screen still opens the guide, whose Intent is started as it is. From the
        // guide, this account's stored login leads to IndexActivity.
        LaunchActivity launch = start(LaunchActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GuideActivity guide = start(GuideActivity.class, next(launch));
        click(guide.findViewById(R.id.btnExperience));
        assertEquals(IndexActivity.class.getName(), next(guide).getComponent().getClassName());
    }
}
