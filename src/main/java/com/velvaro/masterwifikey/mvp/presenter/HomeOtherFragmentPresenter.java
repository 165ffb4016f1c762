/*
 * Builds a vlayout RecyclerView with three sections: a sub-category grid, a sort bar and the item
 * list. It loads items for a keyword through the model. The sections share state kept in this
 * presenter: sortType colours the sort bar and goes into every request, pageNum holds the last
 * page that arrived, and itemList backs the item adapter. getData's onNext updates itemList and
 * pageNum, then tells the view through fillData whether the load appended or replaced.
 */
package com.velvaro.masterwifikey.mvp.presenter;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.utils.CommonUtils;
import com.velvaro.masterwifikey.app.utils.RxUtils;
import com.velvaro.masterwifikey.mvp.contract.HomeOtherFragmentContract;
import com.velvaro.masterwifikey.mvp.model.entity.GoodsBean;
import com.velvaro.masterwifikey.mvp.model.entity.HotRecommend;
import com.velvaro.masterwifikey.mvp.model.entity.PageModel;
import com.velvaro.masterwifikey.mvp.ui.activity.GoodsDetailActivity;
import com.velvaro.masterwifikey.mvp.ui.adapter.BaseVLayoutAdapter;
import com.velvaro.masterwifikey.mvp.ui.view.PageGridView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 分类页: the sub-category grid, the sort selector and the items of the category keyword, page by
 * page.
 */
@FragmentScope
public class HomeOtherFragmentPresenter extends BasePresenter<HomeOtherFragmentContract.Model, HomeOtherFragmentContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    /**
     * Every request asks for this many items; pages are counted from 1.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The last page that actually arrived. It starts at 1, so a load-more before any response asks
     * for page 2.
     */
    private int pageNum = 1;
    /**
     * Starts at "1". bindSort changes it, and every later request carries the new value.
     */
    private String sortType = "1";
    /**
     * Remembered from the last getData so a sort change can reload the same keyword; null until
     * getData first runs.
     */
    private String keyword;
    /**
     * Written only in getData's onNext; the item adapter reads it by position.
     */
    private List<GoodsBean> itemList = new ArrayList<>();

    @Inject
    public HomeOtherFragmentPresenter(HomeOtherFragmentContract.Model model, HomeOtherFragmentContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown so the destroyed presenter keeps no reference to the
        // Application, image loader or app manager.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public DelegateAdapter initAdapter(RecyclerView recyclerView) {
        // The layout manager is built on the view's activity, so the view must be attached when
        // this runs.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mRootView.getActivity());
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        // view type 3 is the item list
        viewPool.setMaxRecycledViews(3, 20);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        // A new pool for each call. It keeps up to 20 detached item views of type 3 for reuse.
        recyclerView.setRecycledViewPool(viewPool);
        return delegateAdapter;
    }

    /**
     * 子分类, a tap goes to the view's onPageGridClick with the item's index.
     */
    public DelegateAdapter.Adapter initPageAdapter(ArrayList<PageModel> pageModels) {
        // View type 1 with exactly one cell. pageModels is captured here and bound again on every
        // bind, so the grid shows that list's contents at bind time.
        return new BaseVLayoutAdapter(new SingleLayoutHelper(), 1, R.layout.item_page_grid, 1, mRootView.getActivity()) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                PageGridView pageGridView = holder.getView(R.id.page_grid_view);
                pageGridView.setData(pageModels);
                // The presenter only forwards the tapped index; the view decides what it means.
                pageGridView.setOnItemClickListener(index -> mRootView.onPageGridClick(index));
            }
        };
    }

    /**
     * 排序条件: "1" 综合, "2" 销量, "3" 价格; a new choice loads the first page again.
     */
    public DelegateAdapter.Adapter initConditionSelAdapter() {
        // View type 2 with one cell. All three options are rebound together, so their colours
        // always reflect the same sortType.
        return new BaseVLayoutAdapter(new SingleLayoutHelper(), 2, R.layout.item_condition_sel, 1, mRootView.getActivity()) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                bindSort(holder, R.id.tv_sort_default, "1");
                bindSort(holder, R.id.tv_sort_volume, "2");
                bindSort(holder, R.id.tv_sort_price, "3");
            }
        };
    }

    private void bindSort(BaseViewHolder holder, int viewId, String type) {
        TextView textView = holder.getView(viewId);
        // The option equal to sortType gets the primary colour and the others dark text. Colours
        // are set only at bind, so a new choice shows once this row is bound again.
        textView.setTextColor(ContextCompat.getColor(mApplication, type.equals(sortType) ? R.color.colorPrimary : R.color.text_black_333));
        textView.setOnClickListener(v -> {
            // Tapping the option already chosen does nothing. Otherwise sortType changes before
            // getData, so the reload is a refresh from page 1 with the new order.
            if (!type.equals(sortType)) {
                sortType = type;
                getData(keyword, false);
            }
        });
    }

    /**
     * 商品列表, sized to the items loaded so far.
     */
    public DelegateAdapter.Adapter initItemAdapter() {
        // The item count is read once, when the adapter is made. Items loaded later appear only in
        // an adapter built after the load.
        return new BaseVLayoutAdapter(new LinearLayoutHelper(), 3, R.layout.item_hot_recommend, itemList.size(), mRootView.getActivity()) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                // position indexes itemList directly, so the adapter's count must not exceed the
                // list's current size.
                GoodsBean goodsBean = itemList.get(position);
                mImageLoader.loadImage(mRootView.getActivity(), ImageConfigImpl.builder()
                        .url(goodsBean.getPict_url())
                        .imageView(holder.getView(R.id.iv_pic))
                        .placeholder(R.drawable.placeholder_93_dp)
                        .build());
                // TextUtils.isEmpty treats null and "" as no coupon. That choice picks the badge
                // image and goes into getCouponValue.
                boolean hasCoupon = !TextUtils.isEmpty(goodsBean.getCoupon_info());
                // Tmall items get a span over the title. The volume is turned into a string before
                // formatting, and the list price is shown struck through.
                holder.setText(R.id.tv_title, goodsBean.isTmall() ? CommonUtils.getTmallSpan(mRootView.getActivity(), goodsBean.getTitle()) : goodsBean.getTitle())
                        .setText(R.id.tv_volume, String.format("销量 %s", CommonUtils.getFormatNum(goodsBean.getVolume() + "")))
                        .setText(R.id.tv_reserve_price, CommonUtils.getStrikeThroughSpan(String.format("天猫价 ￥%s", goodsBean.getReserve_price())))
                        .setImageResource(R.id.iv_is_zk, hasCoupon ? R.drawable.qh_price : R.drawable.zk_price)
                        .setText(R.id.tv_final_price, goodsBean.getZk_final_price())
                        .setText(R.id.tv_coupon_value, CommonUtils.getCouponValue(hasCoupon, goodsBean.getReserve_price(), goodsBean.getZk_final_price()));
                // Each row opens the detail screen with its own GoodsBean.
                holder.itemView.setOnClickListener(v -> GoodsDetailActivity.start(mRootView.getActivity(), goodsBean));
            }
        };
    }

    /**
     * A refresh loads page 1 and replaces the items, a load-more appends the next page. A failed
     * request keeps the items and the page number as they were; either way hideLoading (through
     * RxUtils) ends the refresh.
     */
    public void getData(String keyword, boolean isLoadMore) {
        // Saved before the request, so a later sort change reuses this keyword even if this
        // request fails.
        this.keyword = keyword;
        // If pageNum is 3, a load-more asks for page 4 and a refresh asks for page 1.
        int page = isLoadMore ? pageNum + 1 : 1;
        mModel.searchItem(PAGE_SIZE, page, sortType, keyword)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<HotRecommend>(mErrorHandler) {
                    @Override
                    public void onNext(HotRecommend recommend) {
                        // pageNum is advanced only when a page arrives. With pageNum 3, a failed
                        // load-more leaves it at 3, so the next try asks for page 4 again.
                        pageNum = page;
                        if (!isLoadMore) {
                            // The old items are cleared only once the new first page has arrived,
                            // so they stay on screen until then.
                            itemList.clear();
                        }
                        itemList.addAll(recommend.getIndex_items().getItems());
                        // isLoadMore tells the view whether the new items were appended or
                        // replaced the old ones.
                        mRootView.fillData(isLoadMore);
                    }
                });
    }
}
