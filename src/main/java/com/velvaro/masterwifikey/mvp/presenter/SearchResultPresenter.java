/*
 * Drives a goods search screen: it asks the model for pages of results matching a keyword and
 * filter values, keeps them in one list, and builds the vlayout sub-adapters that show the results
 * and a filter panel. The view sets up its RecyclerView with initAdapter, then calls search for a
 * new keyword or getData with true to fetch the next page; each response updates itemList and
 * calls fillData. Filter choices live in the selected flags of GoodsBean objects in itemCategories
 * and couponList until sureClick turns them into cat, isHasCoupon and isTmall and searches again
 * from page 1, while setUndo clears those flags.
 */
package com.velvaro.masterwifikey.mvp.presenter;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.utils.CommonUtils;
import com.velvaro.masterwifikey.app.utils.RxUtils;
import com.velvaro.masterwifikey.mvp.contract.SearchResultContract;
import com.velvaro.masterwifikey.mvp.model.entity.GoodsBean;
import com.velvaro.masterwifikey.mvp.model.entity.HotRecommend;
import com.velvaro.masterwifikey.mvp.ui.activity.GoodsDetailActivity;
import com.velvaro.masterwifikey.mvp.ui.adapter.BaseVLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class SearchResultPresenter extends BasePresenter<SearchResultContract.Model, SearchResultContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    /**
     * Page number sent to searchItem, starting at 1: reset to 1 by a fresh search, raised by one
     * for each load-more and lowered again when that load-more fails.
     */
    private int pageNum = 1;
    /**
     * Sort value sent with every request; it is kept across searches and filter changes until
     * setSortType replaces it.
     */
    private String sortType = "1";
    /**
     * Keyword of the latest request, reused by sureClick to rerun the search with new filters.
     */
    private String keyword;
    /**
     * Results shown by the item adapter; the same list object is cleared and refilled, and binding
     * reads it by position.
     */
    private List<GoodsBean> itemList = new ArrayList<>();
    /**
     * Mode of the latest getData call; the response callbacks read the method parameter of the
     * same name, which hides this field inside getData.
     */
    private boolean isLoadMore;
    /**
     * True for the two-column grid, false for the single-column list; flipped by changeGrid.
     */
    private boolean isGrid = true;
    /**
     * Filter value "0" or "1" sent to searchItem; sureClick sets it from the couponList toggle
     * with category id "2".
     */
    private String isTmall = "0";
    /**
     * Filter value "0" or "1" sent to searchItem; sureClick sets it from the couponList toggle
     * with category id "1".
     */
    private String isHasCoupon = "0";
    /**
     * Category id sent to searchItem; empty means no category filter, and sureClick sets it from
     * the selected entry of itemCategories.
     */
    private String cat = "";
    private boolean isUndo = false;



    @Inject
    public SearchResultPresenter(SearchResultContract.Model model, SearchResultContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the injected references once the base teardown has run, so a destroyed presenter
        // keeps none of them alive.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Only stores the value; it takes effect with the next getData, search or sureClick.
     */
    public void setSortType(String sortType){
        this.sortType = sortType;
    }

    /**
     * Only flips the flag. initItemAdapter picks its layout helper and item layout from isGrid
     * when it runs, so the view needs a new item adapter for the switch to show.
     */
    public void changeGrid(){
        isGrid = !isGrid;
    }

    public boolean isGrid(){
        return isGrid;
    }

    /**
     * Starts a fresh search: page 1, and the response replaces itemList instead of adding to it.
     */
    public void search(String keyword) {
        getData(keyword,false);
    }

    /**
     * Creates the layout manager and an empty DelegateAdapter, attaches both and a new view pool
     * to recyclerView, and returns the adapter so the sub-adapters built by the other init methods
     * can be added to it.
     */
    public DelegateAdapter initAdapter(RecyclerView recyclerView) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mRootView.getActivity());
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        // Lets the shared pool keep up to 20 spare views for view types 1 and 2; other types keep
        // the pool's default limit.
        viewPool.setMaxRecycledViews(1, 20);
        viewPool.setMaxRecycledViews(2, 20);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        recyclerView.setRecycledViewPool(viewPool);

        return delegateAdapter;
    }


    /**
     * Requests page pageNum for keyword with the current sortType, cat, isTmall and isHasCoupon.
     * Example: search sets pageNum to 1, two load-mores take it to 2 and then 3, and if the
     * request for 3 fails onError puts it back to 2.
     */
    public void getData(String keyword, boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        this.keyword = keyword;
        if (isLoadMore){
            pageNum++;
        }else {
            pageNum = 1;
        }
        // !isLoadMore goes to applySchedulers, so its flag is true for a fresh search and false
        // for a load-more.
        mModel.searchItem(20, pageNum, isTmall, sortType,"",cat,keyword,isHasCoupon,"1")
                .compose(RxUtils.applySchedulers(mRootView, !isLoadMore))
                .subscribe(new ErrorHandleSubscriber<HotRecommend>(mErrorHandler) {
                    @Override
                    public void onNext(HotRecommend entity) {
                        List<GoodsBean> items = entity.getIndex_items().getItems();
                        List<GoodsBean> itemCategories = entity.getIndex_items().getItemCategories();
                        // Only the first response fills the category list: it is copied into the
                        // field and sent once to fillConditionData, and later pages or filtered
                        // reloads leave it, and its selected flags, untouched.
                        if (SearchResultPresenter.this.itemCategories == null) {
                            SearchResultPresenter.this.itemCategories = new ArrayList<>(itemCategories);
                            mRootView.fillConditionData(SearchResultPresenter.this.itemCategories);
                        }

                        // A fresh search replaces the results and a load-more appends: with 15
                        // rows shown, a load-more returning 10 gives 25, while a fresh search
                        // returning 10 leaves 10.
                        if (!isLoadMore) {
                            itemList.clear();
                        }
                        itemList.addAll(items);
                        // fillData is told whether rows were appended or replaced.
                        mRootView.fillData(isLoadMore);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed load-more ends its footer and asks for the same page next time.
                        if (isLoadMore) {
                            pageNum--;
                            mRootView.hideLoading();
                        }
                    }
                });
    }


    /**
     * 搜索结果
     */
    public DelegateAdapter.Adapter initItemAdapter() {
        // Builds the result sub-adapter from isGrid at call time: a two-column GridLayoutHelper
        // with 5dp gaps and the item_vertical layout, or a LinearLayoutHelper with
        // item_hot_recommend. It is given itemList.size() as it stands now as its count.
        BaseLayoutHelper layoutHelper;
        if (isGrid) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setHGap(SizeUtils.dp2px(5));
            gridLayoutHelper.setGap(SizeUtils.dp2px(5));
            layoutHelper = gridLayoutHelper;
        } else {
            layoutHelper = new LinearLayoutHelper();
        }


        BaseVLayoutAdapter vLayoutAdapter = new BaseVLayoutAdapter(layoutHelper, isGrid ? 2 : 1, isGrid ? R.layout.item_vertical : R.layout.item_hot_recommend, itemList.size(), mRootView.getActivity()) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {
                GoodsBean bean = itemList.get(position);

                // The picture loads into iv_pic, with the placeholder drawable shown until it
                // arrives.
                mImageLoader.loadImage(mRootView.getActivity(),
                        ImageConfigImpl.builder()
                                .url(bean.getPict_url())
                                .imageView(helper.getView(R.id.iv_pic))
                                .placeholder(R.drawable.placeholder_93_dp)
                                .build());

                // The coupon value comes from CommonUtils.getCouponValue, given whether
                // coupon_info is non-empty plus the reserve and final prices; volume is formatted
                // by CommonUtils.getFormatNum from its string form.
                helper.setText(R.id.tv_title, bean.getTitle())
                        .setText(R.id.tv_volume, String.format("销量 %s", CommonUtils.getFormatNum(bean.getVolume()+"")))
                        .setText(R.id.tv_reserve_price, CommonUtils.getStrikeThroughSpan(String.format("天猫价 %s",bean.getReserve_price())))
                        .setText(R.id.tv_final_price, bean.getZk_final_price())
                        .setText(R.id.tv_coupon_value, CommonUtils.getCouponValue(!TextUtils.isEmpty(bean.getCoupon_info()), bean.getReserve_price(), bean.getZk_final_price()))
                        .setGone(R.id.iv_tmall, bean.isTmall());

                // isGrid is read again at bind time: grid rows label the price as text in tv_is_zk
                // and set the fl_coupon background, list rows show an image in iv_is_zk; both pick
                // the coupon form when coupon_info is non-empty.
                if (isGrid) {
                    helper.setText(R.id.tv_is_zk, !TextUtils.isEmpty(bean.getCoupon_info()) ? "券后" : "折后");
                    helper.setBackgroundRes(R.id.fl_coupon, R.drawable.bg_counpon_vertical);
                } else {
                    helper.setImageResource(R.id.iv_is_zk, TextUtils.isEmpty(bean.getCoupon_info())?R.drawable.zk_price:R.drawable.qh_price);
                }

                // The listener is set again on every bind, so a recycled row opens the detail
                // screen for the bean it now shows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsDetailActivity.start(mRootView.getActivity(), bean);
                    }
                });
            }
        };

        return vLayoutAdapter;
    }


    /**
     * 条件筛选header
     */
    public DelegateAdapter.Adapter initConditionHeadAdapter(int type) {
        // One-row header; type is both the second constructor argument and the title switch, with
        // 1 giving the first title and any other value the second.
        BaseVLayoutAdapter vLayoutAdapter = new BaseVLayoutAdapter(new LinearLayoutHelper(), type, R.layout.item_head_title, 1, mRootView.getActivity()) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {
                helper.setText(R.id.tv_title, type == 1 ? "宝贝详情" : "折扣优惠");
            }
        };
        return vLayoutAdapter;
    }

    /**
     * 条件筛选
     */
    private List<GoodsBean> itemCategories;

    /**
     * Builds the category grid over the list passed in, which hides the field of the same name
     * here: three columns with 8dp gaps and side margins, and setAutoExpand(false) so a short last
     * row keeps its cell widths instead of stretching. sureClick and setUndo work on the
     * presenter's itemCategories, the list onNext hands to fillConditionData.
     */
    public DelegateAdapter.Adapter initConditionCategoryAdapter(List<GoodsBean> itemCategories) {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setGap(SizeUtils.dp2px(8));
        gridLayoutHelper.setHGap(SizeUtils.dp2px(8));
        gridLayoutHelper.setMarginLeft(SizeUtils.dp2px(8));
        gridLayoutHelper.setMarginRight(SizeUtils.dp2px(8));

        BaseVLayoutAdapter vLayoutAdapter = new BaseVLayoutAdapter(gridLayoutHelper, 2, R.layout.item_hot_keyword, itemCategories.size(), mRootView.getActivity()) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {
                super.onBindViewHolder(helper, position);
                GoodsBean item = itemCategories.get(position);
                helper.setText(R.id.tv_hot_keyword, item.getCategory_name());
                helper.setBackgroundRes(R.id.tv_hot_keyword, item.isSelected() ? R.drawable.bg_hot_keyword_select : R.drawable.bg_hot_keyword_unselect);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single choice: remember which entry was selected (the last one if
                        // several), clear every flag, then select the tapped entry unless it was
                        // that one. Example: with entry 2 selected, tapping 4 leaves only 4
                        // selected. Nothing is searched until sureClick.
                        int index =-1;
                        for (int i=0;i<itemCategories.size();i++){
                            GoodsBean bean = itemCategories.get(i);
                            if (bean.isSelected()){
                                index = i;
                            }
                        }
                        for (GoodsBean bean:itemCategories){
                            bean.setSelected(false);
                        }

                        // clicking the selected category again clears the selection
                        if (index!=position){
                            item.setSelected(true);
                        }

                        // Rebinds all rows so every background matches the new flags.
                        notifyDataSetChanged();
                    }
                });
            }
        };

        return vLayoutAdapter;
    }




    /**
     * 优惠信息
     */
    List<GoodsBean> couponList;
    /**
     * Builds the two filter toggles in a new couponList on every call, so earlier toggle states
     * are dropped; sureClick and setUndo read this list, so it must be built before either runs.
     * Grid settings match the category grid.
     */
    public DelegateAdapter.Adapter initCouponAdapter( ) {
        couponList = new ArrayList<>();

        // Category id "1" marks the coupon toggle and "2" the isTmall toggle; sureClick maps them
        // by these ids while the label is picked by position, so the list order must stay 1 then
        // 2.
        GoodsBean couponToggle = new GoodsBean();
        couponToggle.setCategory_id("1");
        couponList.add(couponToggle);

        GoodsBean tmallToggle = new GoodsBean();
        tmallToggle.setCategory_id("2");
        couponList.add(tmallToggle);


        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setGap(SizeUtils.dp2px(8));
        gridLayoutHelper.setHGap(SizeUtils.dp2px(8));
        gridLayoutHelper.setMarginLeft(SizeUtils.dp2px(8));
        gridLayoutHelper.setMarginRight(SizeUtils.dp2px(8));

        BaseVLayoutAdapter vLayoutAdapter = new BaseVLayoutAdapter(gridLayoutHelper, 4, R.layout.item_hot_keyword, couponList.size(), mRootView.getActivity()) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {
                GoodsBean item = couponList.get(position);
                if(position == 0){
                    helper.setText(R.id.tv_hot_keyword, "优惠券商品");
                }else{
                    helper.setText(R.id.tv_hot_keyword, "天猫商品");
                }


                helper.setBackgroundRes(R.id.tv_hot_keyword, item.isSelected() ? R.drawable.bg_hot_keyword_select : R.drawable.bg_hot_keyword_unselect);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike categories, each toggle flips on its own, so both can be on at
                        // once.
                        item.setSelected(!item.isSelected());
                        notifyDataSetChanged();
                    }
                });
            }
        };

        return vLayoutAdapter;
    }


    /**
     * Clears every selection flag in both lists but leaves cat, isHasCoupon and isTmall as they
     * are until the next sureClick. Before the first response itemCategories is null and the
     * method returns without doing anything, isUndo included.
     */
    public void setUndo(boolean undo){
        if (itemCategories==null){
            return;
        }
        isUndo = undo;
        for (GoodsBean bean:itemCategories){
            bean.setSelected(false);
        }

        for (GoodsBean bean:couponList){
            bean.setSelected(false);
        }
    }


    /**
     * Requires itemCategories and couponList to be set. If several categories are selected, the
     * last one wins. The category (none when none is selected) and the coupon and Tmall flags are
     * always rewritten to match the panel, then the current keyword is searched again from page 1.
     */
    public void sureClick(){
        cat = "";
        for (GoodsBean bean:itemCategories){
            if (bean.isSelected()){
                cat = bean.getCategory_id();
            }
        }

        for (GoodsBean bean:couponList){

            // Example: coupon toggle on and isTmall toggle off give isHasCoupon "1" and isTmall
            // "0".
            if (bean.getCategory_id().equals("1")){
                if (bean.isSelected()){
                    isHasCoupon = "1";
                }else {
                    isHasCoupon = "0";
                }
            }

            if (bean.getCategory_id().equals("2")){
                if (bean.isSelected()){
                    isTmall = "1";
                }else {
                    isTmall = "0";
                }
            }

        }


        getData(keyword,false);
    }


}
