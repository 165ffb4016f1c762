/*
 * Results screen for a single keyword, which arrives as an intent extra from start(). The
 * presenter builds the adapters and keeps the sort type, grid mode and paging state. This activity
 * wires the sort bar, the grid toggle, the filter drawer and load-more to it. The presenter then
 * calls back fillData() and fillConditionData(), which rebuild the item list and the filter panel.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.di.component.DaggerSearchResultComponent;
import com.velvaro.masterwifikey.mvp.contract.SearchResultContract;
import com.velvaro.masterwifikey.mvp.model.entity.GoodsBean;
import com.velvaro.masterwifikey.mvp.presenter.SearchResultPresenter;

import java.util.List;

/**
 * 搜索结果: the goods for one keyword as grid or list, the sort choices and the filter panel.
 */
public class SearchResultActivity extends BaseActivity<SearchResultPresenter> implements SearchResultContract.View {
    /**
     * Extra key shared by start() and initData().
     */
    private static final String KEY_WORD = "key_word";
    /**
     * Sort bar ids and their sort types: 综合, 销量, 价格.
     */
    private static final int[] SORT_IDS = {R.id.tv_sort_default, R.id.tv_sort_volume, R.id.tv_sort_price};
    /**
     * Matched by index with SORT_IDS, so both arrays must keep the same length and order.
     */
    private static final String[] SORT_TYPES = {"1", "2", "3"};

    private String keyword;
    private DrawerLayout drawerLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View progressBar;
    private TextView tvChangeGrid;
    private DelegateAdapter mAdapter;
    private DelegateAdapter mConditionAdapter;
    /**
     * Stays false until fillConditionData() has run. Until then, 确定 only closes the drawer.
     */
    private boolean hasCondition;

    public static void start(Context context, String keyword) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(KEY_WORD, keyword);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSearchResultComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search_result;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The keyword is read once and reused for every sort change and each load-more.
        keyword = getIntent().getStringExtra(KEY_WORD);
        drawerLayout = findViewById(R.id.drawer_layout);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.progress_bar);
        tvChangeGrid = findViewById(R.id.tv_change_grid);
        ((TextView) findViewById(R.id.tv_keyword)).setText(keyword);
        // The results list and the filter list in the drawer each get their own DelegateAdapter
        // from the presenter.
        mAdapter = mPresenter.initAdapter(recyclerView);
        mConditionAdapter = mPresenter.initAdapter(findViewById(R.id.rv_condition));

        findViewById(R.id.iv_back).setOnClickListener(v -> killMyself());
        // The label names the mode the next tap switches to. In grid mode it reads 列表. The item
        // adapter is rebuilt so the new layout takes effect.
        tvChangeGrid.setOnClickListener(v -> {
            mPresenter.changeGrid();
            tvChangeGrid.setText(mPresenter.isGrid() ? "列表" : "网格");
            showItems();
        });
        for (int i = 0; i < SORT_IDS.length; i++) {
            // Copied into a local for each pass so that every listener keeps its own sort type.
            String sortType = SORT_TYPES[i];
            // Tapping one entry colours it colorPrimary and colours the other two text_black_333.
            // For example, tapping tv_sort_volume sets sort type "2" and runs a new search for the
            // same keyword.
            findViewById(SORT_IDS[i]).setOnClickListener(v -> {
                for (int id : SORT_IDS) {
                    ((TextView) findViewById(id)).setTextColor(ContextCompat.getColor(this, id == v.getId() ? R.color.colorPrimary : R.color.text_black_333));
                }
                mPresenter.setSortType(sortType);
                mPresenter.search(keyword);
            });
        }
        findViewById(R.id.tv_filter).setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.END));
        // Only tells the presenter to undo. Redrawing the filter list shows the cleared state, and
        // nothing is searched until 确定.
        findViewById(R.id.tv_undo).setOnClickListener(v -> {
            mPresenter.setUndo(true);
            mConditionAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (hasCondition) {
                mPresenter.sureClick();
            }
            drawerLayout.closeDrawer(GravityCompat.END);
        });

        // Load-more asks for the next page of the same keyword. A new search is triggered only by
        // the sort bar or the initial call below.
        refreshLayout.setOnLoadMoreListener(layout -> mPresenter.getData(keyword, true));
        mPresenter.search(keyword);
    }

    /**
     * Drops every section and adds one new item adapter from the presenter, so the list reflects
     * its current data and grid mode.
     */
    private void showItems() {
        mAdapter.clear();
        mAdapter.addAdapter(mPresenter.initItemAdapter());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void fillConditionData(List<GoodsBean> itemCategories) {
        // 分类 (single choice), then 优惠 (coupon and Tmall toggles)
        mConditionAdapter.clear();
        // The numbers 1 and 3 are passed to the presenter to choose which head adapter it builds.
        mConditionAdapter.addAdapter(mPresenter.initConditionHeadAdapter(1));
        mConditionAdapter.addAdapter(mPresenter.initConditionCategoryAdapter(itemCategories));
        mConditionAdapter.addAdapter(mPresenter.initConditionHeadAdapter(3));
        mConditionAdapter.addAdapter(mPresenter.initCouponAdapter());
        mConditionAdapter.notifyDataSetChanged();
        hasCondition = true;
    }

    @Override
    public void fillData(boolean isLoadMore) {
        // Load-more ends the footer animation. A fresh search instead jumps back to the top before
        // the rebuild.
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
        } else {
            recyclerView.scrollToPosition(0);
        }
        showItems();
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        // Also ends load-more, so a request that stops without fillData() does not leave the
        // footer spinning.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
