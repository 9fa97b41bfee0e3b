/*
 * Exercises the article details screen, the collection list and the about screen against the stub
 * server that the base class starts. Tests log in through the WeChat login screen, open details by
 * id and type extras, and run the main looper until the server's reply has filled the title or
 * produced the expected toast. Collection state is read back from the drawable resource of the
 * right title-bar icon, so open, icon and tapIcon combine to check a toggle end to end. Each test
 * starts logged out, so collections made under one openId must not show for another.
 */
package com.altebex.altebex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.altebex.altebex.activity.AboutActivity;
import com.altebex.altebex.activity.HuayuDetailsActivity;
import com.altebex.altebex.activity.MyCollectionActivity;
import com.altebex.altebex.activity.WxLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ArticleTest extends AppTestBase {

    /**
     * The intent is built with the application context so it names its component; waiting for a
     * non-empty title means the details reply has been handled, since the title stays empty when
     * the server refuses (see the unknown-article test).
     */
    static HuayuDetailsActivity open(int id, String type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HuayuDetailsActivity.class);
        HuayuDetailsActivity a = launch(HuayuDetailsActivity.class, i.putExtra("id", id).putExtra("type", type));
        waitFor(() -> text(a, R.id.tv_huayu_details_name).length() > 0);
        return a;
    }

    /**
     * Returns the resource id the icon's drawable was created from, via Robolectric's shadow, or 0
     * when no drawable is set, so states compare as R.drawable ids rather than pixels.
     */
    static int icon(Activity a) {
        ImageView v = a.findViewById(R.id.iv_title_bar_right);
        return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /**
     * Waits on both the icon and the latest toast, so the server's reply to the click has been
     * handled, not just the click; if either never matches, waitFor fails after 10 s.
     */
    static void tapIcon(Activity a, int expected, String toast) {
        a.findViewById(R.id.iv_title_bar_right).performClick();
        waitFor(() -> icon(a) == expected && toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test // title, HTML content as text, collect/uncollect, is_col per user on reopening
    public void detailsShowArticleAndToggleCollection() {
        // Each test logs in with its own openId, so collections made in one test do not leak into
        // another's checks.
        login("article-details", "读者");
        HuayuDetailsActivity a = open(14, "huayu");
        assertEquals("玫瑰的花语", text(a, R.id.tv_huayu_details_name));
        String content = text(a, R.id.tv_huayu_details_content);
        assertTrue(content.contains("红玫瑰代表热烈的爱情，白玫瑰象征纯洁与尊敬。"));
        assertFalse(content.contains("<"));
        assertEquals(R.drawable.icon_connection_u, icon(a));
        tapIcon(a, R.drawable.icon_connection_s, "收藏成功");
        tapIcon(a, R.drawable.icon_connection_u, "取消收藏");
        tapIcon(a, R.drawable.icon_connection_s, "收藏成功");
        // A freshly opened activity must show the collected icon, so the state comes from the
        // server's reply rather than from the earlier screen.
        assertEquals(R.drawable.icon_connection_s, icon(open(14, "huayu")));
        // Calling the @Before method directly clears the token and user, so the next login is a
        // second user, who must see the same article uncollected.
        loggedOut();
        login("article-other", "别人");
        assertEquals(R.drawable.icon_connection_u, icon(open(14, "huayu")));
    }

    @Test // logged out: the tap toasts and opens login without a server call
    public void loggedOutTapGoesToLogin() {
        // No login here, so the token is the empty one set by the @Before method.
        HuayuDetailsActivity a = open(1, "yanghua");
        assertEquals("多肉浇水的基本原则", text(a, R.id.tv_huayu_details_name));
        assertEquals(R.drawable.icon_connection_u, icon(a));
        // Clicked without waitFor because the toast and the login intent are asserted straight
        // after, with no looper run in between.
        a.findViewById(R.id.iv_title_bar_right).performClick();
        assertEquals("当前未登陆,请先登陆！", ShadowToast.getTextOfLatestToast());
        assertEquals(WxLoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // The latest dialog must not be showing, so no request was left pending behind the toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.drawable.icon_connection_u, icon(a));
    }

    @Test // unknown article: the server's message is toasted
    public void unknownArticleToastsServerMessage() {
        // A bare Intent is enough because buildActivity is given the class; id 999 is one the stub
        // server has no article for.
        HuayuDetailsActivity a = launch(HuayuDetailsActivity.class,
                new Intent().putExtra("id", 999).putExtra("type", "huayu"));
        waitFor(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The server's error leaves the title empty.
        assertEquals("", text(a, R.id.tv_huayu_details_name));
    }

    @Test // collected articles listed in order, a row opens its details
    public void myCollectionListsCollectedArticles() {
        login("article-collector", "收藏家");
        // Two articles are collected in this order, which is the order the list must show.
        tapIcon(open(14, "huayu"), R.drawable.icon_connection_s, "收藏成功");
        tapIcon(open(1, "yanghua"), R.drawable.icon_connection_s, "收藏成功");
        MyCollectionActivity m = launch(MyCollectionActivity.class);
        RecyclerView r = m.findViewById(R.id.recycler_my_collection);
        waitFor(() -> r.getAdapter().getItemCount() == 2);
        // A RecyclerView in a test gets no layout pass, so view holders exist only after this
        // exact 1080x1920 measure and layout.
        r.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        r.layout(0, 0, 1080, 1920);
        assertEquals("玫瑰的花语", title(r, 0));
        assertEquals("多肉浇水的基本原则", title(r, 1));
        // Row 1 is the second article collected (id 1, type yanghua); the intent it starts must
        // carry the same extras that open details.
        r.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent i = nextStarted(m);
        assertEquals(HuayuDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("id", 0));
        assertEquals("yanghua", i.getStringExtra("type"));
    }

    /**
     * Needs the list laid out first, or findViewHolderForAdapterPosition returns null and this
     * throws.
     */
    static String title(RecyclerView r, int pos) {
        return ((TextView) r.findViewHolderForAdapterPosition(pos).itemView
                .findViewById(R.id.tv_item_zhonghua_title)).getText().toString();
    }

    @Test // name and version shown, back finishes
    public void aboutShowsNameAndVersion() {
        AboutActivity a = launch(AboutActivity.class);
        assertEquals("花识", text(a, R.id.tv_about_name));
        assertTrue(text(a, R.id.tv_about_version).contains("1.0"));
        a.findViewById(R.id.iv_title_bar_left).performClick();
        // The back icon finishes the activity, so isFinishing becomes true.
        waitFor(a::isFinishing);
    }
}
