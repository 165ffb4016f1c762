/*
 * Shows one home-page category tab as a list stacked from several sub-adapters, and reloads it by
 * keyword on pull-down or pull-up. newInstance packs the category items, keyword and title into
 * arguments, and initData reads them back, turns each item into a PageModel and gets the container
 * adapter from the presenter. lazyLoadData then asks the presenter for data. The presenter answers
 * through fillData(boolean), which clears the container and refills it in a fixed order: page
 * grid, condition selector, then item list. Grid taps map a position back into the same argument
 * list.
 */
package com.velvaro.masterwifikey.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.jess.arms.base.BaseLazyLoadFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.di.component.DaggerHomeOtherFragmentComponent;
import com.velvaro.masterwifikey.mvp.contract.HomeOtherFragmentContract;
import com.velvaro.masterwifikey.mvp.model.entity.PageModel;
import com.velvaro.masterwifikey.mvp.model.entity.TbIndexCategoryItem;
import com.velvaro.masterwifikey.mvp.presenter.HomeOtherFragmentPresenter;
import com.velvaro.masterwifikey.mvp.ui.activity.SearchResultActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeOtherFragmentFragment extends BaseLazyLoadFragment<HomeOtherFragmentPresenter> implements HomeOtherFragmentContract.View{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_view)
    LottieAnimationView loadingView;

    private ArrayList<TbIndexCategoryItem> list;
    private String title;
    private String keyword;

    private ArrayList<PageModel> pageModelList;

    private DelegateAdapter mAdapter;

    /**
     * The keys "key_data", "key_word" and "title" must match the ones initData reads back, so
     * renaming one means renaming both.
     */
    public static HomeOtherFragmentFragment newInstance(ArrayList<TbIndexCategoryItem> list, String keyword, String title) {
        HomeOtherFragmentFragment fragment = new HomeOtherFragmentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key_data", list);
        bundle.putString("key_word", keyword);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerHomeOtherFragmentComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_other, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter must already be injected by setupFragmentComponent and recyclerView bound,
        // because initAdapter attaches the container adapter to that view.
        pageModelList = new ArrayList<>();
        mAdapter = mPresenter.initAdapter(recyclerView);
        list = getArguments().getParcelableArrayList("key_data");
        title = getArguments().getString("title");
        keyword = getArguments().getString("key_word");

        // Each category item becomes one PageModel, in the same order, so a grid position is also
        // an index into list; onPageGridClick depends on this.
        for(TbIndexCategoryItem item : list) {
            pageModelList.add(new PageModel(getActivity(), item.getTitle(), item.getImageUrl()));
        }
        this.initRefreshLayout();
    }

    /**
     * Both gestures call the same presenter method with the stored keyword. The boolean says
     * whether the load is a load-more (true) or a refresh (false), and fillData(boolean) gets it
     * back to end the matching gesture.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载更多数据
                mPresenter.getData(keyword, true);
            }
        }).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新数据
                mPresenter.getData(keyword, false);
            }
        });
    }

    /**
     * Appends the two header sections, page grid first so it sits on top. The caller clears
     * mAdapter first, because addAdapter appends and would otherwise stack duplicate headers.
     */
    private void fillData() {
        //添加page
        DelegateAdapter.Adapter adapter = mPresenter.initPageAdapter(pageModelList);
        mAdapter.addAdapter(adapter);
        //添加筛选条件
        adapter = mPresenter.initConditionSelAdapter();
        mAdapter.addAdapter(adapter);
        //刷新一次
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The position indexes list through the grid built from it in initData. The search is started
     * with the tapped item's own keyword, not with this tab's keyword.
     */
    @Override
    public void onPageGridClick(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("parentTitle", title);
        map.put("childTitle", String.format("%s - %s", title, list.get(position).getTitle()));
        SearchResultActivity.start(mContext, list.get(position).getKeyword());
    }

    @Override
    public void hideLoading() {
        // The animation is stopped and hidden only while it is still running, so repeat calls
        // leave it alone. Both refresh and load-more are then finished, whichever one was active.
        if (loadingView.isAnimating()) {
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void fillData(boolean isLoadMore) {
        if(isLoadMore) {
            refreshLayout.finishLoadMore();
        } else {
            //数据刷新
            refreshLayout.finishRefresh();
        }
        mAdapter.clear();

        this.fillData();

        //热卖单品
        DelegateAdapter.Adapter adapter = mPresenter.initItemAdapter();
        mAdapter.addAdapter(adapter);

        //刷新一次
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void lazyLoadData() {
        // This is the first fetch, made when the tab is first lazily loaded, and it counts as a
        // refresh (false).
        mPresenter.getData(keyword, false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

}
