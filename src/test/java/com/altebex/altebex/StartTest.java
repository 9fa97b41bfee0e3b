/*
 * Checks the splash screen's start-up paths under Robolectric's paused main looper. With no stored
 * token, it opens HomeActivity only after two seconds and then finishes itself. A stored token
 * must log the user in and fill Constant.TOKEN and APP.userBean. A token the app no longer accepts
 * must lead to a new login with the stored WeChat openId and name.
 */
package com.altebex.altebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.altebex.altebex.activity.HomeActivity;
import com.altebex.altebex.activity.StartActivity;
import com.slh.library.help.Constant;
import com.slh.library.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class StartTest extends AppTestBase {

    @Test
    public void withoutTokenGoesHomeAfterTwoSeconds() {
        StartActivity start = launch(StartActivity.class);
        // Idling 1900 ms and then 200 ms more brackets the 2 s delay: nothing may start by 1.9 s,
        // and home must have started by 2.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(nextStarted(start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(HomeActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        assertTrue(start.isFinishing());
        // a splash left before its 2 s opens nothing
        ActivityController<StartActivity> left = Robolectric.buildActivity(StartActivity.class).setup();
        left.pause().stop().destroy();
        // 2100 ms runs past the 2 s mark, so a delayed start that survived destroy would show up
        // here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(nextStarted(left.get()));
    }

    @Test
    public void savedTokenLogsInAndSavesSession() {
        login("start-token", "花友");
        String token = Constant.TOKEN;
        // A real login supplies a valid token; clearing the session and storing only that token
        // means the splash must rebuild the session from it alone.
        loggedOut();
        SharedUtils.put("token", token);
        StartActivity start = launch(StartActivity.class);
        // Login finishes asynchronously, so the test waits for userBean before checking anything.
        waitFor(() -> APP.userBean != null);
        assertEquals(token, Constant.TOKEN);
        assertEquals("花友", APP.userBean.getData().getUserInfo().getNickName());
        // Even after a successful login, home opens only once the 2 s splash delay has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent home = nextStarted(start);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void unknownTokenLogsInAgainWithStoredWechatIdentity() {
        SharedUtils.put("token", "expired");
        SharedUtils.put("wx_openId", "start-wx");
        SharedUtils.put("wx_name", "老花匠");
        launch(StartActivity.class);
        waitFor(() -> APP.userBean != null);
        assertNotNull(Constant.TOKEN);
        assertEquals("老花匠", APP.userBean.getData().getUserInfo().getNickName());
        // The token from the new login must also replace "expired" in shared storage.
        assertEquals(Constant.TOKEN, SharedUtils.getString("token"));
    }
}
