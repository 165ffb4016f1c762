/*
 * Tests the shop search screen and its result screen under Robolectric, with the app's requests
 * answered by StandInServers. Each test builds SearchActivity in setUp. Actions that search are
 * checked through the key_word extra of the next SearchResultActivity the app starts. The result
 * test then builds that activity from the started intent, and all waits go through Shop.waitFor.
 * The tall h4000dp screen lets many rows be laid out at once, so row lists can be read without
 * scrolling.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.app.Application;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velvaro.masterwifikey.Host;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.mvp.model.entity.GoodsBean;
import com.velvaro.masterwifikey.mvp.ui.Shop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.ServerSetting;
import standin.StandInServers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The search screen and its results, on a tall screen; the goods are those of stubs/data/shop.json. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class SearchActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SearchActivity search;
    private EditText input;

    @Before
    public void setUp() throws Exception {
        Host.playDevice(app);
        StandInServers.start(0);
        // as the shopping tab's search entry opens it
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The search field that both tests type into.
        input = search.findViewById(R.id.et_search);
    }

    @After
    public void tearDown() {
        StandInServers.stop();
    }

    /**
     * Reads the key_word extra of the next SearchResultActivity the app started, so each call
     * checks the search an action has just launched.
     */
    private static String keyword() {
        return Shop.started(SearchResultActivity.class).getStringExtra("key_word");
    }

    @Test
    public void showsHotKeywordsAndSuggestionsAndSearchesWhatIsChosenButNotNothing() throws Exception {
        RecyclerView hot = search.findViewById(R.id.recycler_view);
        // Waits for all ten hot keywords; fewer means the hot list's answer has not been bound
        // yet.
        Shop.waitFor(() -> Shop.rows(hot, R.id.tv_hot_keyword).size() == 10);
        List<View> keywords = Shop.rows(hot, R.id.tv_hot_keyword);
        assertEquals("数据线", Shop.text(keywords.get(0), R.id.tv_hot_keyword));
        assertEquals("面膜", Shop.text(keywords.get(1), R.id.tv_hot_keyword));
        // Tapping a hot keyword searches that word directly.
        keywords.get(1).performClick();
        assertEquals("面膜", keyword());

        // typing shows the suggestions for the text
        ListView suggestions = search.findViewById(R.id.lv_association);
        input.setText("口");
        // The suggestions count as shown only once the list is visible and holds four children for
        // "口".
        Shop.waitFor(() -> suggestions.getVisibility() == View.VISIBLE && suggestions.getChildCount() == 4);
        assertEquals("口红", ((TextView) suggestions.getChildAt(0)).getText().toString());
        // Choosing the second suggestion searches its full text, not the typed character.
        suggestions.performItemClick(suggestions.getChildAt(1), 1, 1);
        assertEquals("丝绒哑光口红正红色持久不掉色", keyword());
        input.setText("");
        // Emptying the field hides the suggestions at once, without a wait.
        assertEquals(View.GONE, suggestions.getVisibility());

        // the keyboard's search action and the search button; blank text searches nothing
        input.setText(" 耳机 ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The surrounding spaces are trimmed before the search.
        assertEquals("耳机", keyword());
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("耳机", keyword());
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.findViewById(R.id.tv_search).performClick();
        // Whitespace-only text, through either entry point, leaves no started activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Set by the result test from the intent the search started; click and the helpers below read
     * it.
     */
    private SearchResultActivity results;

    /**
     * Each click waits for the progress bar to disappear, so the search it triggered has answered
     * before the next assertion.
     */
    private void click(int id) throws InterruptedException {
        results.findViewById(id).performClick();
        Shop.waitFor(() -> results.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
    }

    /** The drawer's slide, frame by frame, as drawing the screen runs it. */
    private void slide() {
        // 60 frames of 16 ms advance the looper clock by 960 ms. The computeScroll call after each
        // frame moves the drawer's scroller, which here happens only through this loop.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            results.findViewById(R.id.drawer_layout).computeScroll();
        }
    }

    /** The filter cells: the categories, then coupon and Tmall. */
    private List<View> cells() {
        return Shop.rows(results.findViewById(R.id.rv_condition), R.id.tv_hot_keyword);
    }

    private List<Boolean> chosen() {
        List<Boolean> chosen = new ArrayList<>();
        for (View cell : cells()) {
            // A cell counts as chosen when its background was created from bg_hot_keyword_select;
            // the list keeps the cells' order.
            chosen.add(Shop.res(cell.getBackground()) == R.drawable.bg_hot_keyword_select);
        }
        return chosen;
    }

    /** "装" is in 30 goods of four categories; a page holds 20. */
    @Test
    public void resultsShowAsGridOrListSortFilterAndAppendTheNextPage() throws Exception {
        input.setText("装");
        search.findViewById(R.id.tv_search).performClick();
        results = Robolectric.buildActivity(SearchResultActivity.class, Shop.started(SearchResultActivity.class)).setup().get();
        RecyclerView list = results.findViewById(R.id.recycler_view);
        assertEquals("装", ((TextView) results.findViewById(R.id.tv_keyword)).getText().toString());
        // 20 items is one page, and more than two laid-out titles means the grid has rows to
        // compare.
        Shop.waitFor(() -> list.getAdapter().getItemCount() == 20 && Shop.titles(list).size() > 2);
        // the grid: two columns of item_vertical
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertEquals("法式碎花连衣裙夏季新款收腰显瘦", Shop.text(first, R.id.tv_title));
        // Equal tops put the first two items side by side.
        assertEquals(first.getTop(), second.getTop());
        assertEquals("券后", Shop.text(first, R.id.tv_is_zk));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_tmall).getVisibility());
        assertEquals("折后", Shop.text(second, R.id.tv_is_zk));
        assertEquals(View.GONE, second.findViewById(R.id.iv_tmall).getVisibility());

        // the list: item_hot_recommend, one per row
        click(R.id.tv_change_grid);
        // The list layout replaces tv_is_zk with iv_is_zk, so only the latter is found.
        assertTrue(Shop.rows(list, R.id.tv_is_zk).isEmpty() && !Shop.rows(list, R.id.iv_is_zk).isEmpty());
        // The second item sits below the first: one item per row.
        assertTrue(list.getChildAt(1).getTop() > list.getChildAt(0).getTop());

        // the sort choices search again
        click(R.id.tv_sort_volume);
        // Each sort searches again, so the first title changes to the item that leads in that
        // order.
        Shop.waitFor(() -> Shop.titles(list).get(0).equals("补水保湿面膜20片装"));
        click(R.id.tv_sort_price);
        Shop.waitFor(() -> Shop.titles(list).get(0).equals("薄荷糖便携罐装"));

        // the filter panel: the categories of the first answer, one at a time, and the toggles
        DrawerLayout drawer = results.findViewById(R.id.drawer_layout);
        click(R.id.tv_filter);
        // The drawer reaches its open state only after slide() has run its animation.
        slide();
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        String[] names = {"女装", "男装", "美妆", "零食", "优惠券商品", "天猫商品"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], Shop.text(cells().get(i), R.id.tv_hot_keyword));
        }
        // Cells 0 and 1 are categories, and choosing 1 drops 0. Cells 4 and 5 toggle
        // independently, which gives false, true, false, false, true, true.
        for (int i : new int[]{0, 1, 4, 5}) {
            cells().get(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of(false, true, false, false, true, true), chosen());
        click(R.id.tv_sure);
        slide();
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
        // Category 男装 with both toggles on leaves two goods.
        Shop.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("男士长袖衬衫商务免烫白衬衫", "男士工装夹克春季外套"), Shop.titles(list));

        // undo clears them all, sure searches again without them
        click(R.id.tv_filter);
        click(R.id.tv_undo);
        // Undo clears every cell, categories and toggles alike.
        assertEquals(List.of(false, false, false, false, false, false), chosen());
        click(R.id.tv_sure);
        Shop.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // The price sort survives the filter change, so the same first title returns.
        assertEquals("薄荷糖便携罐装", Shop.titles(list).get(0));

        // a load-more that fails ends its footer, and the next one asks for the same page
        String server = System.getProperty(ServerSetting.PROPERTY);
        // Requests follow this property, so the next page request fails.
        System.setProperty(ServerSetting.PROPERTY, "127.0.0.1:1");
        Shop.scroll(list, 100000);
        Shop.pull(results.findViewById(R.id.refresh_layout), -600);
        // A translation back to 0 marks the failed load-more's footer as finished.
        Shop.waitFor(() -> list.getTranslationY() == 0f);
        // The property is restored before the next pull, so the retry reaches the server.
        System.setProperty(ServerSetting.PROPERTY, server);

        // at the end of the list, pulling up appends the next page
        Shop.scroll(list, 100000);
        Shop.pull(results.findViewById(R.id.refresh_layout), -600);
        // 20 plus the remaining 10 gives 30, so the retry fetched page two rather than skipping
        // past it.
        Shop.waitFor(() -> list.getAdapter().getItemCount() == 30 && list.getTranslationY() == 0f);
        Shop.scroll(list, 100000);
        View last = list.getChildAt(list.getChildCount() - 1);
        assertEquals("男士工装夹克春季外套", Shop.text(last, R.id.tv_title));

        last.performClick();
        // Tapping the item opens its detail screen, with the GoodsBean passed as key_goods.
        assertEquals(600202L, ((GoodsBean) Shop.started(GoodsDetailActivity.class).getSerializableExtra("key_goods")).getNum_iid());
    }
}
