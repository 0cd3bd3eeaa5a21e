package com.garteza.superboss;

import com.garteza.superboss.activity.LoginMixActivity;
import com.garteza.superboss.uis.GuideActivity;
import com.garteza.superboss.uis.HomeActivity;
import com.garteza.superboss.uis.LaunchActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

public class StartTest extends ServerCase {

    @Test
    public void firstStartShowsGuideThenLaterStartsGoToLoginOrHome() {
        LaunchActivity launch = start(LaunchActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(GuideActivity.class.getName(), next(launch).getComponent().getClassName());
        GuideActivity guide = start(GuideActivity.class);
        click(guide.findViewById(R.id.btnExperience));
        assertEquals(LoginMixActivity.class.getName(), next(guide).getComponent().getClassName());

        launch = start(LaunchActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginMixActivity.class.getName(), next(launch).getComponent().getClassName());

        login("13800000001");
        launch = start(LaunchActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(HomeActivity.class.getName(), next(launch).getComponent().getClassName());
    }
}
