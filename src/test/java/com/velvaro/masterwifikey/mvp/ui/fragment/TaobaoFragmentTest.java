/*
 * Opens the shopping tab through the Shop helpers against the started servers and waits for its
 * six tabs. It then checks the tab strip, the all-category popup, the recommend page and one
 * category page. Rows are read by title, and pulls on the refresh layout drive refresh and
 * load-more. Pointing ServerSetting.PROPERTY at port 1 on the loopback address makes later
 * requests fail, which the refresh checks rely on.
 */
package com.velvaro.masterwifikey.mvp.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvaro.masterwifikey.Host;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.mvp.model.entity.GoodsBean;
import com.velvaro.masterwifikey.mvp.ui.Shop;
import com.velvaro.masterwifikey.mvp.ui.activity.GoodsDetailActivity;
import com.velvaro.masterwifikey.mvp.ui.activity.SearchActivity;
import com.velvaro.masterwifikey.mvp.ui.activity.SearchResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.List;

import standin.ServerSetting;
import standin.StandInServers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shopping tab, its recommend page and its category pages, on a tall screen that holds a
 * page of goods; the goods are those of stubs/data/shop.json.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class TaobaoFragmentTest {
    private View root;
    private TabLayout tabs;
    private FragmentPagerAdapter pages;

    @Before
    public void setUp() throws Exception {
        Host.playDevice(RuntimeEnvironment.getApplication());
        StandInServers.start(0);
        root = Shop.openShoppingTab();
        tabs = root.findViewById(R.id.tab_layout);
        // Six tabs means the category list has arrived; pages is read only after that.
        Shop.waitFor(() -> tabs.getTabCount() == 6);
        pages = (FragmentPagerAdapter) ((ViewPager) root.findViewById(R.id.view_pager)).getAdapter();
    }

    @After
    public void tearDown() {
        StandInServers.stop();
    }

    private RecyclerView list(int page) {
        // Every page fragment uses the same recycler_view id, so the page index alone picks the
        // list.
        return pages.getItem(page).getView().findViewById(R.id.recycler_view);
    }

    private static boolean tmall(View row) {
        CharSequence title = ((TextView) row.findViewById(R.id.tv_title)).getText();
        // A title counts as Tmall when its first character carries exactly one ImageSpan.
        return title instanceof Spanned && ((Spanned) title).getSpans(0, 1, ImageSpan.class).length == 1;
    }

    @Test
    public void showsTheCategoriesAsTabsOpensSearchAndSelectsFromAllCategories() throws Exception {
        String[] titles = {"推荐", "女装", "男装", "美妆", "数码", "零食"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        assertTrue(pages.getItem(0) instanceof HomeRecommendFragment);
        assertTrue(pages.getItem(3) instanceof HomeOtherFragmentFragment);

        root.findViewById(R.id.tv_search).performClick();
        Shop.started(SearchActivity.class);

        root.findViewById(R.id.tv_all_category).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView all = (RecyclerView) popup.getContentView();
        // The popup lists the five categories without the recommend tab, so its position 2 selects
        // tab 3; the wait covers the popup's own layout.
        Shop.waitFor(() -> all.getChildCount() == 5);
        assertEquals("美妆", Shop.text(all.getChildAt(2), R.id.tv_title));
        all.getChildAt(2).performClick();
        assertTrue(tabs.getTabAt(3).isSelected());
        assertFalse(popup.isShowing());
    }

    @Test
    public void recommendShowsTheCategoryBannerAndHotItemsReshufflesThemLocallyAndOpensThem() throws Exception {
        RecyclerView list = list(0);
        // Twenty titles is one full page, which the h4000dp screen lays out at once.
        Shop.waitFor(() -> Shop.titles(list).size() == 20);
        assertEquals(View.GONE, pages.getItem(0).getView().findViewById(R.id.loading_view).getVisibility());

        // picture, title with the Tmall mark, sales, prices, coupon
        View mask = Shop.row(list, "补水保湿面膜20片装");
        ImageView picture = mask.findViewById(R.id.iv_pic);
        // The picture loads asynchronously; the wait ends once it no longer shows the placeholder.
        Shop.waitFor(() -> Shop.res(picture.getDrawable()) != R.drawable.placeholder_93_dp);
        assertTrue(tmall(mask));
        assertEquals("销量 8.8万", Shop.text(mask, R.id.tv_volume));
        assertEquals("天猫价 ￥129.00", Shop.text(mask, R.id.tv_reserve_price));
        assertEquals("59.00", Shop.text(mask, R.id.tv_final_price));
        assertEquals("70元券", Shop.text(mask, R.id.tv_coupon_value));
        assertEquals(R.drawable.qh_price, Shop.res(((ImageView) mask.findViewById(R.id.iv_is_zk)).getDrawable()));
        View cable = Shop.row(list, "Type-C数据线快充线两米");
        assertFalse(tmall(cable));
        assertEquals(R.drawable.zk_price, Shop.res(((ImageView) cable.findViewById(R.id.iv_is_zk)).getDrawable()));

        // the banner: a page per category, a tap searches its keyword
        ViewPager banner = (ViewPager) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertEquals(5, banner.getAdapter().getCount());
        // another page than the current one (the banner moves on by itself), laid out at once
        int page = (banner.getCurrentItem() + 2) % 5;
        banner.setCurrentItem(page, false);
        banner.measure(View.MeasureSpec.makeMeasureSpec(banner.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(banner.getHeight(), View.MeasureSpec.EXACTLY));
        // Measuring and laying out at the same size puts the new page at the current scroll offset
        // without waiting for a frame.
        banner.layout(banner.getLeft(), banner.getTop(), banner.getRight(), banner.getBottom());
        for (int i = 0; i < banner.getChildCount(); i++) {
            // Only the child whose left edge equals scrollX is the page on screen, so just that
            // one is clicked.
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        assertEquals(new String[]{"女装", "男装", "美妆", "数码", "零食"}[page], Shop.started(SearchResultActivity.class).getStringExtra("key_word"));

        // pull to refresh reshuffles the same goods with no server to ask
        System.setProperty(ServerSetting.PROPERTY, "127.0.0.1:1");
        List<String> before = Shop.titles(list);
        Shop.pull(pages.getItem(0).getView().findViewById(R.id.refresh_layout), 600);
        Shop.waitFor(() -> !Shop.titles(list).equals(before) && list.getTranslationY() == 0f);
        // The same titles as a set but in a new order: the goods were only reshuffled.
        assertEquals(new HashSet<>(before), new HashSet<>(Shop.titles(list)));

        Shop.row(list, "补水保湿面膜20片装").performClick();
        // The goods reach GoodsDetailActivity as a serializable GoodsBean under key_goods.
        assertEquals(600302L, ((GoodsBean) Shop.started(GoodsDetailActivity.class).getSerializableExtra("key_goods")).getNum_iid());
    }

    /** The 零食 page: 21 goods, so two pages of 20. */
    @Test
    public void categoryPageLoadsWhenSeenSortsPagesRefreshesAndOpensASubCategory() throws Exception {
        Shop.waitFor(() -> Shop.titles(list(0)).size() == 20);
        // the neighbour page is made but not loaded while unseen
        assertEquals(0, list(1).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, pages.getItem(1).getView().findViewById(R.id.loading_view).getVisibility());

        tabs.getTabAt(5).select();
        // Page 5's view may not exist until its tab is selected, so the wait checks the view
        // before reading the list.
        Shop.waitFor(() -> pages.getItem(5).getView() != null && Shop.titles(list(5)).size() == 20);
        View page = pages.getItem(5).getView();
        RecyclerView list = list(5);
        assertEquals(View.GONE, page.findViewById(R.id.loading_view).getVisibility());
        assertEquals("每日坚果混合装30包", Shop.titles(list).get(0));

        // sort by price; at the end of the list pull up: the second page is appended
        list.getChildAt(1).findViewById(R.id.tv_sort_price).performClick();
        Shop.waitFor(() -> Shop.titles(list).get(0).equals("薄荷糖便携罐装"));
        View refresh = page.findViewById(R.id.refresh_layout);
        // A large positive scroll reaches the end and a large negative one the top; a pull of -600
        // pulls up and 600 pulls down.
        Shop.scroll(list, 100000);
        Shop.pull(refresh, -600);
        // 2 + 21 is the two leading rows plus all 21 goods once the one-item second page is
        // appended; zero translation means the pull has sprung back.
        Shop.waitFor(() -> list.getAdapter().getItemCount() == 2 + 21 && list.getTranslationY() == 0f);
        Shop.scroll(list, 100000);
        List<String> shown = Shop.titles(list);
        assertEquals(List.of("每日坚果混合装30包", "混合果仁礼盒装"), shown.subList(shown.size() - 2, shown.size()));

        // at the top pull down reloads the first page; a failed reload leaves it and ends
        Shop.scroll(list, -100000);
        Shop.pull(refresh, 600);
        // The reload keeps only the first page again, back to 2 + 20 items.
        Shop.waitFor(() -> list.getAdapter().getItemCount() == 2 + 20 && list.getTranslationY() == 0f);
        System.setProperty(ServerSetting.PROPERTY, "127.0.0.1:1");
        Shop.pull(refresh, 600);
        Shop.waitFor(() -> list.getTranslationY() == 0f);
        // With requests failing, the pull still ends, and both the item count and the price-sorted
        // first title stay as they were.
        assertEquals(2 + 20, list.getAdapter().getItemCount());
        assertEquals("薄荷糖便携罐装", Shop.titles(list).get(0));

        // a sub-category of the page grid searches its keyword
        ViewGroup grid = (ViewGroup) ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(0);
        // The grid sits three levels into the first row, and the cell is child 1 of the grid's
        // first child; the cell's child 1 holds its name.
        ViewGroup cell = (ViewGroup) ((ViewGroup) grid.getChildAt(0)).getChildAt(1);
        assertEquals("饼干", ((TextView) cell.getChildAt(1)).getText().toString());
        cell.performClick();
        assertEquals("饼干", Shop.started(SearchResultActivity.class).getStringExtra("key_word"));
    }
}
