/*
 * Exercises the account screens under Robolectric with helpers from AppTestBase: the mine tab's
 * header and menu when logged out, remembered or logged in; sharing and WeChat sign-in with the
 * WeChat API replaced by a recording proxy; and the settings, name editing, avatar and feedback
 * screens, including their offline failures. Requests caught by the proxy collect in sent in
 * arrival order, and tests index them by position.
 */
package com.altebex.altebex;

import static android.Manifest.permission.*;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.altebex.altebex.activity.*;
import com.altebex.altebex.utils.WechatShareUtil;
import com.altebex.altebex.wxapi.WXEntryActivity;
import com.slh.library.help.Constant;
import com.slh.library.utils.SharedUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AccountTest extends AppTestBase {
    /**
     * Copy-on-write because the share code calls sendReq from its own background thread while the
     * test thread polls the size.
     */
    final List<Object> sent = new CopyOnWriteArrayList<>();

    /**
     * Swaps a private IWXAPI field for a proxy that records each sendReq argument and answers true
     * to boolean methods and null to the rest, so no WeChat app is needed; getDeclaredField looks
     * only at the owner's exact class, not its superclasses.
     */
    void spy(Object owner, String field) throws Exception {
        Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(owner, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (p, m, a) -> {
            if (m.getName().equals("sendReq")) sent.add(a[0]);
            return m.getReturnType() == boolean.class ? true : null;
        }));
    }

    /**
     * Reads a private field by reflection, to poll state the screen does not expose.
     */
    static Object get(Object owner, String field) throws Exception {
        Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * Opens the home screen, switches to the mine tab through the bottom radio group and waits
     * until its list exists.
     */
    static HomeActivity mine() {
        HomeActivity h = launch(HomeActivity.class);
        ((RadioGroup) h.findViewById(R.id.bottom_rg)).check(R.id.bottom_mine_rb);
        waitFor(() -> h.findViewById(R.id.recycler_mine) != null);
        return h;
    }

    /**
     * Measures and lays the list out at a fixed 1080 by 1920 so its view holders exist;
     * findViewHolderForAdapterPosition returns null for a row not laid out.
     */
    static void row(Activity a, int i) {
        RecyclerView r = a.findViewById(R.id.recycler_mine);
        r.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        r.layout(0, 0, 1080, 1920);
        r.findViewHolderForAdapterPosition(i).itemView.performClick();
        waitFor(() -> true);
    }

    /**
     * Compares the type's name with the component class of the intent nextStarted returns for
     * from.
     */
    static void assertOpened(Class<?> type, Activity from) {
        assertEquals(type.getName(), nextStarted(from).getComponent().getClassName());
    }

    @Test
    public void mineLoggedOutSendsMenuToLogin() {
        HomeActivity h = mine();
        assertEquals("登录", text(h, R.id.tv_mine_name));
        // Rows 0, 1 and 3 each need a login; row 2, the share entry, is tested separately without
        // logging in.
        for (int i : new int[]{0, 1, 3}) {
            row(h, i);
            assertEquals("当前未登陆,请先登陆!", ShadowToast.getTextOfLatestToast());
            assertOpened(WxLoginActivity.class, h);
        }
    }

    @Test
    public void mineHeaderWithoutWechatIdOpensOneLoginScreen() {
        HomeActivity h = mine();
        click(h, R.id.rl_mine_login_info);
        assertOpened(WxLoginActivity.class, h);
        // A second started intent would mean the click opened more than one login screen.
        assertNull(nextStarted(h));
    }

    @Test
    public void mineHeaderWithStoredWechatIdLogsInSilently() {
        // With stored WeChat details the header click is expected to log in directly: no new
        // screen, a token, and the stored nickname shown.
        SharedUtils.put("wx_openId", "acct-silent");
        SharedUtils.put("wx_name", "静默花友");
        SharedUtils.put("wx_headimg", "");
        HomeActivity h = mine();
        click(h, R.id.rl_mine_login_info);
        waitFor(() -> APP.userBean != null);
        assertNull(nextStarted(h));
        assertFalse(Constant.TOKEN.isEmpty());
        assertEquals("静默花友", text(h, R.id.tv_mine_name));
    }

    @Test
    public void mineLoggedInOpensSettingsAndCollection() {
        login("acct-mine", "花间客");
        HomeActivity h = mine();
        assertEquals("花间客", text(h, R.id.tv_mine_name));
        click(h, R.id.rl_mine_login_info);
        assertOpened(SetActivity.class, h);
        row(h, 0);
        assertOpened(MyCollectionActivity.class, h);
    }

    @Test
    public void shareToChatAndMoments() throws Exception {
        HomeActivity h = mine();
        // Installed after mine() because getInstance builds the singleton from
        // BaseActivity.mContext, which needs a launched screen.
        spy(WechatShareUtil.getInstance(), "api");
        int[] buttons = {R.id.ll_share_wechat, R.id.ll_share_wechat_circle};
        for (int scene = 0; scene < 2; scene++) {
            row(h, 2);
            var popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(buttons[scene]).performClick();
            // A fresh final copy for the lambda, which cannot capture the changing loop variable;
            // the scene check relies on the SDK's session and timeline constants being 0 and 1.
            int n = scene + 1;
            waitFor(() -> sent.size() == n);
            SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(scene);
            assertEquals(scene, req.scene);
            assertEquals("花识", req.message.title);
            assertEquals("http://media.example/5d566a71d4f66_admin_sm_html.html",
                    ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        }
    }

    @Test
    public void wechatLoginThroughEntryActivity() throws Exception {
        // Built through a controller so the login screen can be destroyed in the finally block
        // even when an assertion fails.
        ActivityController<WxLoginActivity> c = Robolectric.buildActivity(WxLoginActivity.class).setup();
        WxLoginActivity login = c.get();
        try {
        spy(login, "wxAPI");
        click(login, R.id.iv_wxlogin);
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);
        WXEntryActivity entry = launch(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        // nanoTime makes each run's code distinct.
        resp.code = "acct-code-" + System.nanoTime();
        entry.onResp(resp);
        // getUserInfo works on a worker thread, so the test waits for the login screen to close
        // before checking what was stored.
        waitFor(() -> login.isFinishing());
        String openId = SharedUtils.getString("wx_openId");
        assertTrue(openId.startsWith("wxo_"));
        assertTrue(SharedUtils.getString("wx_headimg").contains(openId));
        assertTrue(entry.isFinishing());
        assertFalse(Constant.TOKEN.isEmpty());
        assertEquals(Constant.TOKEN, SharedUtils.getString("token"));
        assertEquals(SharedUtils.getString("wx_name"), APP.userBean.getData().getUserInfo().getNickName());
        } finally {
            c.destroy();
        }
    }

    @Test
    public void wechatRefusalStoresNothing() {
        WXEntryActivity entry = launch(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        // -2 is not ERR_OK, so onResp finishes at once and getUserInfo never runs, leaving
        // wx_openId at getString's empty default.
        resp.errCode = -2;
        entry.onResp(resp);
        waitFor(() -> true);
        assertTrue(entry.isFinishing());
        assertEquals("", SharedUtils.getString("wx_openId"));
    }

    @Test
    public void settingsShowEditAndExit() {
        login("acct-set", "设置君");
        SetActivity s = launch(SetActivity.class);
        assertEquals("设置君", text(s, R.id.tv_set_name));
        assertEquals("请设置签名", ((TextView) s.findViewById(R.id.tv_set_qianming)).getHint().toString());
        click(s, R.id.ll_set_name);
        Intent edit = nextStarted(s);
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // The name row opens the editor with type 1 and the current name as the text to edit.
        assertEquals(1, edit.getIntExtra("type", 0));
        assertEquals("设置君", edit.getStringExtra("content"));
        click(s, R.id.btn_set_exit_login);
        waitFor(s::isFinishing);
        assertEquals("", Constant.TOKEN);
        // Leaving clears the in-memory token and sets isExit in the userInfo preferences.
        assertTrue(s.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getBoolean("isExit", false));
    }

    @Test
    public void avatarUploadedToQiniuAndSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA);
        login("acct-head", "头像君");
        SetActivity s = launch(SetActivity.class);
        // Polls SetActivity's private qnToken until it has been fetched before the head click; the
        // lambda rethrows unchecked because the condition cannot throw checked exceptions.
        waitFor(() -> {
            try { return get(s, "qnToken") != null; } catch (Exception e) { throw new RuntimeException(e); }
        });
        click(s, R.id.ll_set_head);
        var picker = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // 18 is the request code SetActivity uses for its picture picker.
        assertEquals(18, picker.requestCode);
        File file = new File(s.getCacheDir(), "head.png");
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        Files.write(file.toPath(), png);
        shadowOf(s).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        var info = APP.userBean.getData().getUserInfo();
        // The saved URL must lie under QN_IMG_URL with the huashi prefix, and downloading it must
        // return exactly the bytes written.
        waitFor(() -> info.getHeadImgUrl().startsWith(Constant.QN_IMG_URL + "huashi"));
        try (var in = new URL(info.getHeadImgUrl()).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
        // a failed upload takes the loading dialog away and says so
        offline(() -> {
            // The same picked file is delivered again with the network off, to reach the failure
            // path.
            shadowOf(s).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            waitFor(() -> "上传头像失败!".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void editNameRefusesBlankThenSaves() {
        login("acct-edit", "旧名");
        EditActivity e = launch(EditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("type", 1).putExtra("content", "旧名"));
        EditText et = e.findViewById(R.id.et_edit_content);
        assertEquals("旧名", et.getText().toString());
        // Whitespace alone counts as empty: a toast, and the screen stays open.
        et.setText("   ");
        click(e, R.id.tv_title_bar_right);
        assertEquals("编辑内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(e.isFinishing());
        et.setText("新名");
        click(e, R.id.tv_title_bar_right);
        waitFor(e::isFinishing);
        assertEquals("新名", APP.userBean.getData().getUserInfo().getNickName());
        assertEquals("新名", SharedUtils.getString("nickName"));
        // a failed request takes the loading dialog away and keeps the screen
        EditActivity again = launch(EditActivity.class, e.getIntent());
        offline(() -> {
            click(again, R.id.tv_title_bar_right);
            waitFor(() -> "编辑失败!".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(again.isFinishing());
    }

    @Test
    public void feedbackRefusesEmptyThenSends() {
        login("acct-feedback", "反馈君");
        FeedBackActivity f = launch(FeedBackActivity.class);
        // With nothing typed, submitting only toasts and keeps the screen.
        click(f, R.id.tv_submit_feedback);
        assertEquals("请输入您宝贵的意见!", ShadowToast.getTextOfLatestToast());
        assertFalse(f.isFinishing());
        ((EditText) f.findViewById(R.id.et_feedback_content)).setText("希望多些多肉");
        click(f, R.id.tv_submit_feedback);
        waitFor(f::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
    }
}
