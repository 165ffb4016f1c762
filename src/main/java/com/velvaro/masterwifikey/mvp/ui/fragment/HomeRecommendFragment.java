/*
 * Shows the recommended home tab: a banner of category items on top and a list of goods below.
 * initData reads the banner list and title from arguments, gets the container adapter and draws
 * the banner alone through fillData(null). lazyLoadData then asks the presenter for data, which
 * comes back through fillData with a HotRecommend. Load-more is off, and pull-down calls
 * randomSortData instead of fetching again.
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
import com.android.tu.loadingdialog.LoadingDailog;
import com.jess.arms.base.BaseLazyLoadFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.di.component.DaggerHomeRecommendComponent;
import com.velvaro.masterwifikey.mvp.contract.HomeRecommendContract;
import com.velvaro.masterwifikey.mvp.model.entity.GoodsBean;
import com.velvaro.masterwifikey.mvp.model.entity.HotRecommend;
import com.velvaro.masterwifikey.mvp.model.entity.TbIndexCategoryItem;
import com.velvaro.masterwifikey.mvp.presenter.HomeRecommendPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class HomeRecommendFragment extends BaseLazyLoadFragment<HomeRecommendPresenter> implements HomeRecommendContract.View{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_view)
    LottieAnimationView loadingView;

    private ArrayList<TbIndexCategoryItem> bannerList;
    private String title;

    private DelegateAdapter mAdapter;

    private LoadingDailog mLoadingDialog;

    /**
     * The keys "key_data" and "title" must match the ones initData reads back.
     */
    public static HomeRecommendFragment newInstance(ArrayList<TbIndexCategoryItem> list, String title) {
        HomeRecommendFragment fragment = new HomeRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key_data", list);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerHomeRecommendComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_recommend, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        bannerList = getArguments().getParcelableArrayList("key_data");
        title = getArguments().getString("title");
        mAdapter = mPresenter.initRecyclerView(recyclerView);
        // Passing null draws only the banner at once, before any goods arrive; the goods section
        // is added when the presenter calls fillData again.
        fillData(null);

        this.initRefreshLayout();
    }

    private void initRefreshLayout() {
        // Only pull-down is enabled. It asks the presenter to reorder the goods and does not call
        // getData again.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新热卖单品
                mPresenter.randomSortData();
            }
        });
    }

    @Override
    public void hideLoading() {
        // The null checks skip this work once unbind has cleared the bound views.
        if (loadingView != null && loadingView.isAnimating()) {
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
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
    public void fillData(HotRecommend hotRecommend) {
        refreshLayout.finishRefresh();
        mAdapter.clear();

        if (bannerList != null) {
            //先添加图片
            Timber.e(bannerList.toString());
            DelegateAdapter.Adapter adapter = mPresenter.initBannerAdapter(bannerList);
            mAdapter.addAdapter(adapter);
        }

        if (hotRecommend != null) {
            //再添加产品
            List<GoodsBean> items = hotRecommend.getIndex_items().getItems();
            DelegateAdapter.Adapter adapter = mPresenter.initItemAdapter(items);
            mAdapter.addAdapter(adapter);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public String getTitle() {
        // This is the title from the arguments, or null if none was given.
        return title;
    }

    @Override
    protected void lazyLoadData() {
        // The first fetch, made when the tab is first lazily loaded. Its result reaches
        // fillData(HotRecommend).
        mPresenter.getData();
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
