package com.altebex.altebex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.altebex.altebex.activity.WxLoginActivity;
import com.slh.library.help.Constant;
import com.slh.library.utils.SharedUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import stubs.server.StubServer;

/**
 * Runs the stubs server once for the JVM and starts each test logged out, with ButterKnife's
 * click debouncing (a static flag) let through again.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static StubServer server;

    static {
        if (System.getProperty("altebex.server") == null) {
            server = StubServer.start(0);
            System.setProperty("altebex.server", "http://127.0.0.1:" + server.port() + "/");
        }
    }

    /** Runs the steps with the server down, as with no network; it comes back empty on its port. */
    public static void offline(Runnable steps) {
        int port = server.port();
        server.stop();
        try {
            steps.run();
        } finally {
            server = StubServer.start(port);
        }
    }

    @Before
    public void clicksEnabled() throws Exception {
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    @Before
    public void loggedOut() {
        Constant.TOKEN = "";
        Constant.UID = 0;
        APP.userBean = null;
        SharedUtils.init(RuntimeEnvironment.getApplication(), "userInfo");
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks and lets the main looper run, as a tap does. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs in as the app does with a stored WeChat identity: the login screen's button. */
    public static void login(String openId, String nickName) {
        SharedUtils.put("wx_openId", openId);
        SharedUtils.put("nickName", nickName);
        ActivityController<WxLoginActivity> controller = Robolectric.buildActivity(WxLoginActivity.class).setup();
        controller.get().findViewById(R.id.iv_wxlogin).performClick();
        waitFor(() -> !TextUtils.isEmpty(Constant.TOKEN) && APP.userBean != null);
        controller.destroy();
    }
}
