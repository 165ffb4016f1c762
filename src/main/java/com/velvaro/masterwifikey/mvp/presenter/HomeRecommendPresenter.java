/*
 * Drives the recommend tab: it wires a RecyclerView for the vlayout library, builds a banner
 * adapter and a goods-list adapter, and loads the goods data. initRecyclerView attaches a layout
 * manager, DelegateAdapter and view pool and returns the DelegateAdapter. The two adapter builders
 * return pieces that read mRootView and mImageLoader only when rows bind. getData fetches index
 * items, shuffles the goods list in place, caches the response in data and passes it to the view;
 * randomSortData reuses that cache to reshuffle without another request. onDestroy clears the
 * injected references, so anything running after it sees them as null.
 */
package com.velvaro.masterwifikey.mvp.presenter;

import android.app.Application;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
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
import com.velvaro.masterwifikey.app.utils.GlideImageLoader;
import com.velvaro.masterwifikey.app.utils.RxUtils;
import com.velvaro.masterwifikey.mvp.contract.HomeRecommendContract;
import com.velvaro.masterwifikey.mvp.model.entity.GoodsBean;
import com.velvaro.masterwifikey.mvp.model.entity.HotRecommend;
import com.velvaro.masterwifikey.mvp.model.entity.TbIndexCategoryItem;
import com.velvaro.masterwifikey.mvp.ui.activity.GoodsDetailActivity;
import com.velvaro.masterwifikey.mvp.ui.activity.SearchResultActivity;
import com.velvaro.masterwifikey.mvp.ui.adapter.BaseVLayoutAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * <pre>
 *     desc   : HomeRecommendPresenter
 * </pre>
 */
@FragmentScope
public class HomeRecommendPresenter extends BasePresenter<HomeRecommendContract.Model, HomeRecommendContract.View> {
    /**
     * Set by field injection after the constructor returns, so none of these four can be used
     * inside the constructor.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    /**
     * Last successful response from getData. It stays null until the first one arrives, and while
     * it is null randomSortData fetches instead of reshuffling.
     */
    private HotRecommend data;

    @Inject
    public HomeRecommendPresenter(HomeRecommendContract.Model model, HomeRecommendContract.View rootView) {
        super(model, rootView);
    }

    /**
     * super.onDestroy runs first, then the four injected references are cleared; a row bind after
     * this point would find mImageLoader null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * The DelegateAdapter is built on the same VirtualLayoutManager that is set on the
     * RecyclerView, because it lays its pieces out through that manager.
     */
    public DelegateAdapter initRecyclerView(RecyclerView recyclerView) {
        // Create a VirtualLayoutManager
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mRootView.getActivity());

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        // Keeps up to 20 recycled holders of view type 1; other view types keep RecyclerView's
        // default cap of 5.
        viewPool.setMaxRecycledViews(1, 20);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        recyclerView.setRecycledViewPool(viewPool);

        return delegateAdapter;
    }

    /**
     * Builds a single-cell adapter that holds the banner. bannerList is captured, so its current
     * contents are read on each bind.
     */
    public DelegateAdapter.Adapter initBannerAdapter(ArrayList<TbIndexCategoryItem> bannerList) {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();

        BaseVLayoutAdapter adapter = new BaseVLayoutAdapter(layoutHelper, 1, R.layout.banner_layout, 1, mRootView.getActivity()) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                // Every bind configures the banner from scratch and calls start again, rebuilding
                // the image list from bannerList each time.
                Banner banner = holder.getView(R.id.banner);
                //设置样式
                banner.setBannerStyle(1);
                //设置图片加载器
                banner.setImageLoader(new GlideImageLoader());

                //设置图片集合
                List<String> imageList = new ArrayList<>();
                // Image URLs keep bannerList's order, so the position the banner reports on a
                // click indexes the same item in bannerList.
                for (TbIndexCategoryItem item : bannerList) {
                    imageList.add(item.getImageUrl());
                }

                banner.setImages(imageList);
                //设置banner动画效果
                banner.setBannerAnimation(Transformer.Default);
                //设置自动轮播
                banner.isAutoPlay(true);
                //设置轮播时间
                banner.setDelayTime(1500);
                //设置指示器位置（当banner模式中有指示器时）
                banner.setIndicatorGravity(6);
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        HashMap<String, String> dict = new HashMap<>();
                        dict.put("parentTitle", mRootView.getTitle());
                        dict.put("childTitle", String.format("%s - %s", mRootView.getTitle(), bannerList.get(position).getTitle()));
                        // Opens the search screen with the clicked item's keyword, looked up by
                        // the position the banner reports.
                        SearchResultActivity.start(mRootView.getActivity(), bannerList.get(position).getKeyword());
                    }
                });
                //banner设置方法全部调用完毕时最后调用
                banner.start();
            }
        };

        return adapter;
    }

    /**
     * Requests index items with the argument "1" on schedulers from RxUtils tied to the view.
     * Errors go to mErrorHandler through ErrorHandleSubscriber, and only the success path hides
     * the loading indicator.
     */
    public void getData() {
        mModel.getIndexItems("1").compose(RxUtils.applySchedulers(mRootView)).subscribe(new ErrorHandleSubscriber<HotRecommend>(mErrorHandler) {
            @Override
            public void onNext(HotRecommend recommend) {
                data = recommend;  // 缓存，以便随机刷新

                // 随机出顺序
                Collections.shuffle(recommend.getIndex_items().getItems());
                mRootView.fillData(recommend);
                mRootView.hideLoading();
            }
        });
    }

    /**
     * Builds a linear adapter with one row per goods item. goodsList's size is passed when the
     * adapter is made, and the list is read by position at each bind.
     */
    public DelegateAdapter.Adapter initItemAdapter(List<GoodsBean> goodsList) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();

        BaseVLayoutAdapter adapter = new BaseVLayoutAdapter(linearLayoutHelper, 2, R.layout.item_hot_recommend, goodsList.size(), mRootView.getActivity()) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                // position indexes goodsList directly, so the list must hold at least position + 1
                // items when the row binds.
                GoodsBean goodsBean = goodsList.get(position);

                ImageConfigImpl options = ImageConfigImpl.builder()
                        .url(goodsBean.getPict_url())
                        .imageView(holder.getView(R.id.iv_pic))
                        .placeholder(R.drawable.placeholder_93_dp)
                        .build();

                // Loads the picture with the activity as context and shows the placeholder until
                // it arrives.
                mImageLoader.loadImage(mRootView.getActivity(), options);

                // An empty or null coupon_info selects the zk_price badge and passes false to
                // getCouponValue; any text selects qh_price and passes true. Volume is
                // concatenated into a string first, so 1234 reaches getFormatNum as "1234".
                holder.setText(R.id.tv_volume, String.format("销量 %s", CommonUtils.getFormatNum(goodsBean.getVolume() + "")))
                        .setText(R.id.tv_reserve_price, CommonUtils.getStrikeThroughSpan(String.format("天猫价 ￥%s", goodsBean.getReserve_price())))
                        .setImageResource(R.id.iv_is_zk, TextUtils.isEmpty(goodsBean.getCoupon_info()) ? R.drawable.zk_price : R.drawable.qh_price)
                        .setText(R.id.tv_final_price, goodsBean.getZk_final_price())
                        .setText(R.id.tv_coupon_value,
                                CommonUtils.getCouponValue(!TextUtils.isEmpty(goodsBean.getCoupon_info()),
                                        goodsBean.getReserve_price(),
                                        goodsBean.getZk_final_price()
                                ));

                TextView titleView = holder.getView(R.id.tv_title);
                if (goodsBean.isTmall()) {
                    // The leading space is replaced by the Tmall icon
                    ImageSpan span = new ImageSpan(mRootView.getActivity(), BitmapFactory.decodeResource(mRootView.getActivity().getResources(), R.drawable.tmall));
                    SpannableStringBuilder builder = new SpannableStringBuilder(" " + goodsBean.getTitle());
                    // For a title "Shoes" the text becomes " Shoes", and the span from 0 to 1
                    // covers exactly that one space. EXCLUSIVE_EXCLUSIVE stops text inserted at
                    // either edge from joining the span.
                    builder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleView.setText(builder);
                } else {
                    titleView.setText(goodsBean.getTitle());
                }

                // The listener is set again on every bind, so a recycled row opens the goods for
                // its current position and not the one it first showed.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GoodsDetailActivity.start(mRootView.getActivity(), goodsBean);
                    }
                });
            }
        };

        return adapter;
    }

    /**
     * With a cached response it reshuffles that same list and refills the view without a request,
     * and the loading indicator is left as it is. Without a cache it falls back to a full fetch.
     */
    public void randomSortData() {
        if (data != null) {
            Collections.shuffle(data.getIndex_items().getItems());
            mRootView.fillData(data);
        } else {
            getData();
        }
    }
}
