/*
 * Drives the browsing screens against the stub server: the home tabs, a category list, plant
 * details and search, checking row contents and the intents that rows start. The helpers build on
 * each other: lay gives a view a real size so a RecyclerView binds rows, row lays out before
 * fetching a holder, and tap clicks a row and checks the class of the next started activity
 * through opened. The paging check, pages, is shared by two tabs; it relies on offline from the
 * base class to make requests fail and on drag to send synthetic touches to the
 * SmartRefreshLayout.
 */
package com.altebex.altebex;

import static android.view.MotionEvent.*;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.altebex.altebex.activity.BotanyDetailsActivity;
import com.altebex.altebex.activity.BotanyListActivity;
import com.altebex.altebex.activity.HomeActivity;
import com.altebex.altebex.activity.HuayuDetailsActivity;
import com.altebex.altebex.activity.SearchActivity;
import com.altebex.altebex.bean.BotanyListBean;
import com.altebex.altebex.fragment.HuashiFrgament;
import com.altebex.altebex.fragment.HuayuFrgament;
import com.altebex.altebex.fragment.ZhonghuaFrgament;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BrowseTest extends AppTestBase {

    /**
     * Views here get no layout pass on their own, so an exact 1080x1920 measure and layout is done
     * before reading children or holders.
     */
    static void lay(View v) {
        v.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    static int count(RecyclerView r) {
        return r.getAdapter().getItemCount();
    }

    /**
     * Lays out again on each call because the adapter may have changed since the last pass; this
     * throws a NullPointerException if position i falls outside the 1920 px that get laid out.
     */
    static View row(RecyclerView r, int i) {
        lay(r);
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * nextStarted takes the intent off the queue, so each call checks one started activity; it
     * throws if nothing was started.
     */
    static Intent opened(Activity a, Class<?> c) {
        Intent i = nextStarted(a);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    static Intent tap(RecyclerView r, int i, Activity a, Class<?> c) {
        row(r, i).performClick();
        return opened(a, c);
    }

    /**
     * Plant screens get the whole list row as a serialised BotanyListBean.DataBean under
     * "botanyBean", so its name tells which row was passed.
     */
    static String plant(Intent i) {
        return ((BotanyListBean.DataBean) i.getSerializableExtra("botanyBean")).getName();
    }

    static void article(Intent i, int id, String type) {
        assertEquals(id, i.getIntExtra("id", -1));
        assertEquals(type, i.getStringExtra("type"));
    }

    /**
     * Checking a radio button is how HomeActivity switches tabs; the loop scans the fragment
     * manager until a fragment of the wanted class has a view, and the one-element array lets the
     * lambda hand that view back, because captured locals must be effectively final.
     */
    static View tab(HomeActivity h, int rb, Class<?> c) {
        ((RadioGroup) h.findViewById(R.id.bottom_rg)).check(rb);
        View[] v = {null};
        waitFor(() -> {
            for (Fragment f : h.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) v[0] = f.getView();
            return v[0] != null;
        });
        return v[0];
    }

    /**
     * Waits for at least one row, so callers see the server's data rather than an empty adapter.
     */
    static BotanyListActivity list(String title) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BotanyListActivity.class).putExtra("title", title);
        BotanyListActivity a = launch(BotanyListActivity.class, i);
        RecyclerView r = a.findViewById(R.id.recycler_botany_list);
        waitFor(() -> count(r) > 0);
        return a;
    }

    /**
     * Sends down, two moves and up, 10 ms apart at x=500, all with the same down time so they form
     * one gesture; for example drag(srl, 700, 300) gives y values 700, 500, 300, 300, an upward
     * swipe of 400 px, and swapping the ends pulls down.
     */
    static void drag(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {ACTION_DOWN, ACTION_MOVE, ACTION_MOVE, ACTION_UP};
        float[] ys = {from, (from + to) / 2, to, to};
        for (int k = 0; k < 4; k++) v.dispatchTouchEvent(obtain(t, t + k * 10, actions[k], 500, ys[k], 0));
    }

    @Test
    public void huashiTabShowsBannerTilesRecommendsAndSearch() {
        HomeActivity home = launch(HomeActivity.class);
        View v = tab(home, R.id.bottom_home_rb, HuashiFrgament.class);
        Banner banner = v.findViewById(R.id.banner);
        assertEquals(2, banner.getChildCount());
        // The banner must hold two image views.
        assertTrue(banner.getChildAt(0) instanceof ImageView && banner.getChildAt(1) instanceof ImageView);
        RecyclerView tiles = v.findViewById(R.id.recycler_huashi_tab);
        // The tiles are tapped without waiting, so they are bound as soon as the tab shows;
        // positions 2 and 3 must open lists titled 观花 and 多肉.
        assertEquals("观花", tap(tiles, 2, home, BotanyListActivity.class).getStringExtra("title"));
        assertEquals("多肉", tap(tiles, 3, home, BotanyListActivity.class).getStringExtra("title"));
        RecyclerView rec = v.findViewById(R.id.recycler_huashi_recommend);
        // Recommend rows arrive from the server, so the test waits for all four before reading row
        // 2.
        waitFor(() -> count(rec) == 4);
        assertEquals("多肉叶插繁殖全攻略", text(row(rec, 2), R.id.tv_item_huashi_recommend_title));
        article(tap(rec, 2, home, HuayuDetailsActivity.class), 3, "yanghua");
        // A click on the search box must open SearchActivity.
        v.findViewById(R.id.et_huashi_fragment_search).performClick();
        opened(home, SearchActivity.class);
    }

    @Test
    public void categoryListShowsServerRowsAndOpensPlant() {
        BotanyListActivity a = list("观花");
        assertEquals("观花", text(a.getWindow().getDecorView(), R.id.tv_title_bar_content));
        RecyclerView r = a.findViewById(R.id.recycler_botany_list);
        // The stub server returns five rows for this category.
        assertEquals(5, count(r));
        assertEquals("格桑花", text(row(r, 0), R.id.tv_item_botany_name));
        assertEquals("杜鹃花", plant(tap(r, 1, a, BotanyDetailsActivity.class)));
    }

    @Test
    public void plantDetailsShowThePlantFromTheList() {
        BotanyListActivity a = list("多肉");
        Intent i = tap(a.findViewById(R.id.recycler_botany_list), 0, a, BotanyDetailsActivity.class);
        // The intent the list started is launched directly, so the details shown are the ones the
        // row passed along.
        View d = launch(BotanyDetailsActivity.class, i).getWindow().getDecorView();
        assertEquals("多肉植物", text(d, R.id.tv_title_bar_content));
        assertEquals("多肉植物", text(d, R.id.tv_botany_details_name));
        assertEquals("多浆植物", text(d, R.id.tv_botany_details_alias));
        assertTrue(text(d, R.id.tv_botany_details_content).startsWith("多肉植物的根、茎或叶肥厚多汁"));
    }

    @Test
    public void searchByButtonKeyboardAndChipShowsResultsOrNoData() {
        SearchActivity s = launch(SearchActivity.class);
        EditText et = s.findViewById(R.id.et_search);
        RecyclerView data = s.findViewById(R.id.recycler_search_data);
        View none = s.findViewById(R.id.tv_search_no_data);
        et.setText("仙人掌");
        s.findViewById(R.id.tv_search).performClick();
        // A keyword with no matches shows the no-data view and leaves the list empty.
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(0, count(data));
        // Spaces around the keyword still give 4 rows, and the no-data view goes back to GONE.
        et.setText(" 花 ");
        s.findViewById(R.id.tv_search).performClick();
        waitFor(() -> count(data) == 4);
        assertEquals(View.GONE, none.getVisibility());
        et.setText("玫瑰");
        // The keyboard's search action must start the same search as the button.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> count(data) == 1 && text(row(data, 0), R.id.tv_item_botany_name).equals("玫瑰"));
        RecyclerView chips = s.findViewById(R.id.recycler_search);
        lay(chips);
        // Six chips show after layout; tapping the last one must put its word in the box and
        // search for it.
        assertEquals(6, chips.getChildCount());
        chips.getChildAt(5).performClick();
        assertEquals("多肉", et.getText().toString());
        waitFor(() -> count(data) == 1 && text(row(data, 0), R.id.tv_item_botany_name).equals("多肉植物"));
        assertEquals("多肉植物", plant(tap(data, 0, s, BotanyDetailsActivity.class)));
    }

    @Test
    public void zhonghuaTabPagesLoadsMoreEndsRefreshesAndOpensArticle() {
        HomeActivity home = launch(HomeActivity.class);
        View root = tab(home, R.id.bottom_material_rb, ZhonghuaFrgament.class);
        RecyclerView r = root.findViewById(R.id.recycler_zhonghua);
        SmartRefreshLayout srl = root.findViewById(R.id.srl_zhonghua);
        TextView footer = root.findViewById(R.id.refresh_footer_zhonghua);
        // The first page holds 10 rows.
        waitFor(() -> count(r) == 10);
        pages(root, r, srl, footer);
        // Scrolls back to the top so row 1 has a bound holder before it is tapped.
        r.scrollToPosition(0);
        article(tap(r, 1, home, HuayuDetailsActivity.class), 2, "yanghua");
    }

    /**
     * From a first page of 10 of 13: failed requests end their gestures and the next load-more asks
     * for the page after the list; the end of the list stops load-more until a refresh.
     */
    static void pages(View root, RecyclerView r, SmartRefreshLayout srl, TextView footer) {
        // With the server down, a load-more must start and then end on the failed request.
        offline(() -> {
            pullUp(root, r, srl);
            assertTrue(srl.isLoading());
            waitFor(() -> !srl.isLoading());
        });
        // The load-more after the failure must still fetch the page after the 10 rows, giving 13.
        pullUp(root, r, srl);
        waitFor(() -> count(r) == 13);
        // A failed refresh must also end its gesture.
        offline(() -> {
            pullDown(root, r, srl);
            assertTrue(srl.isRefreshing());
            waitFor(() -> !srl.isRefreshing());
        });
        // With all 13 rows loaded, load-more shows the no-more footer text and adds nothing.
        pullUp(root, r, srl);
        waitFor(() -> footer.getText().toString().equals("没有更多数据了"));
        assertEquals(13, count(r));
        // A refresh goes back to the first page of 10, and load-more works again, reaching 13.
        pullDown(root, r, srl);
        waitFor(() -> count(r) == 10);
        pullUp(root, r, srl);
        waitFor(() -> count(r) == 13);
    }

    /**
     * Scrolls to the last row between two layouts, the first to size the list and the second to
     * apply the scroll, so the refresh layout sees the list at its end when the upward drag
     * arrives.
     */
    static void pullUp(View root, RecyclerView r, View srl) {
        lay(root);
        r.scrollToPosition(count(r) - 1);
        lay(root);
        drag(srl, 700, 300);
    }

    /**
     * Same as pullUp but at the top row with a downward drag, which pulls to refresh.
     */
    static void pullDown(View root, RecyclerView r, View srl) {
        lay(root);
        r.scrollToPosition(0);
        lay(root);
        drag(srl, 300, 700);
    }

    @Test
    public void huayuTabShowsGridAndOpensArticle() {
        HomeActivity home = launch(HomeActivity.class);
        // In this layout the bottom_Car_rb button selects the huayu tab.
        View root = tab(home, R.id.bottom_Car_rb, HuayuFrgament.class);
        RecyclerView r = root.findViewById(R.id.recycler_huayu);
        waitFor(() -> count(r) == 10);
        assertEquals("格桑花的花语", text(row(r, 1), R.id.tv_item_huayu_title));
        // Huayu rows open details with type "huayu"; row 1 carries id 15.
        article(tap(r, 1, home, HuayuDetailsActivity.class), 15, "huayu");
        pages(root, r, root.findViewById(R.id.srl_huayu), root.findViewById(R.id.refresh_footer_huayu));
    }
}
