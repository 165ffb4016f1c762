/*
 * Builds the sections of a goods detail page and loads the data behind them. initAdapter attaches
 * one DelegateAdapter and a shared view pool to the RecyclerView, and each init*Adapter method
 * returns a section adapter keyed by a viewType. getData fetches the item detail, keeps it in
 * taoBaoGoods and gives it to the view with no recommendations. When the embedded web page
 * finishes loading, guessLike fetches recommendations and gives the view the same stored detail
 * together with them. getTaoKouLing and createShortUrl each make one request and pass a single
 * string result to the view.
 */
package com.velvaro.masterwifikey.mvp.presenter;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.utils.CommonUtils;
import com.velvaro.masterwifikey.app.utils.GlideImageLoader;
import com.velvaro.masterwifikey.app.utils.RxUtils;
import com.velvaro.masterwifikey.mvp.contract.GoodsDetailContract;
import com.velvaro.masterwifikey.mvp.model.entity.GoodsBean;
import com.velvaro.masterwifikey.mvp.model.entity.HotRecommend;
import com.velvaro.masterwifikey.mvp.model.entity.KouLing;
import com.velvaro.masterwifikey.mvp.model.entity.ShortUrl;
import com.velvaro.masterwifikey.mvp.model.entity.TaoBaoGoods;
import com.velvaro.masterwifikey.mvp.ui.activity.GoodsDetailActivity;
import com.velvaro.masterwifikey.mvp.ui.adapter.BaseVLayoutAdapter;
import com.velvaro.masterwifikey.mvp.ui.view.PreCacheLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import timber.log.Timber;

/**
 * 商品详情
 */
@ActivityScope
public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.Model, GoodsDetailContract.View> {
    /**
     * Dagger fills these four fields after construction, and onDestroy clears them.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    private int pageNum = 1;
    /**
     * Page size passed to every guessLike request.
     */
    private int pageSize = 20;
    /**
     * Holds the last detail delivered by getData so that guessLike can pass it to the view again.
     * It stays null until getData's request succeeds.
     */
    private TaoBaoGoods taoBaoGoods;

    @Inject
    public GoodsDetailPresenter(GoodsDetailContract.Model model, GoodsDetailContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Runs the base teardown first, then drops the injected references so this presenter no
        // longer keeps them reachable.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public DelegateAdapter initAdapter(RecyclerView recyclerView) {
        // The layout manager is built from the view's activity, so mRootView must still be set
        // when this runs.
        final PreCacheLayoutManager layoutManager = new PreCacheLayoutManager(mRootView.getActivity());
        DelegateAdapter adapter = new DelegateAdapter(layoutManager);
        // Pool sizes follow the viewTypes used in this class: 1, 2, 3 and 5 are the single-item
        // head, evaluate, seller and web sections. 4, or any other value passed to
        // initHeadGoodsDetail, is a heading. 7 is the like grid, which gets room for 4 spare cards
        // because it repeats one layout many times.
        RecyclerView.RecycledViewPool pools = new RecyclerView.RecycledViewPool();
        //为了方便理解，第一个参数是 viewType 的值
        pools.setMaxRecycledViews(1, 1);
        pools.setMaxRecycledViews(2, 1);
        pools.setMaxRecycledViews(3, 1);
        pools.setMaxRecycledViews(4, 1);
        pools.setMaxRecycledViews(5, 1);
        pools.setMaxRecycledViews(6, 1);
        pools.setMaxRecycledViews(7, 4);

        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setMeasurementCacheEnabled(true);
        layoutManager.setExtraSpace(2);

        // The returned DelegateAdapter is the same one attached here, so any sections later set on
        // it appear in this RecyclerView.
        recyclerView.setRecycledViewPool(pools);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return adapter;

    }

    /**
     * This flag is shared by every web adapter this presenter creates, so only the first bind of
     * any of them loads the page and installs the WebViewClient.
     */
    private boolean isFirstLoad = true;

    /**
     * 商品详情头布局
     *
     * @param goodsBean
     */
    public DelegateAdapter.Adapter initHeadAdapter(GoodsBean goodsBean) {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // BaseVLayoutAdapter takes the layout helper, viewType, layout resource, item count and
        // activity. Here that means a single item of viewType 1.
        return new BaseVLayoutAdapter(helper, 1, R.layout.item_goods_detail_head_layout, 1, mRootView.getActivity()) {

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

                HotRecommend.SmallImagesBean smallImagesBean = goodsBean.getSmall_images();
                initBanner(smallImagesBean, holder.getView(R.id.banner));
                // hasCoupon drives the icon, the coupon-period row and the button label. With an
                // empty coupon_info, the zk_price icon shows, setGone hides tv_time and the label
                // reads 折扣购买. With any coupon text, the qh_price icon, the period row and 去淘宝领券
                // show instead.
                boolean hasCoupon = !TextUtils.isEmpty(goodsBean.getCoupon_info());
                holder.setText(R.id.tv_title, CommonUtils.getTmallSpan(mRootView.getActivity(), goodsBean.getTitle()))
                        .setText(R.id.tv_volume, String.format("销量 %s", CommonUtils.getFormatNum(goodsBean.getVolume() + "")))
                        .setText(R.id.tv_reserve_price, CommonUtils.getStrikeThroughSpan(String.format("天猫价 %s", goodsBean.getReserve_price())))
                        .setImageResource(R.id.iv_is_zk, !hasCoupon ? R.drawable.zk_price : R.drawable.qh_price)
                        .setText(R.id.tv_final_price, goodsBean.getZk_final_price())
                        .setText(R.id.tv_coupon_value, CommonUtils.getCouponValue(!TextUtils.isEmpty(goodsBean.getCoupon_info()), goodsBean.getReserve_price(), goodsBean.getZk_final_price()))
                        .setText(R.id.tv_time, String.format("使用期限：%s - %s", goodsBean.getCoupon_start_time(), goodsBean.getCoupon_end_time()))
                        .setGone(R.id.tv_time, hasCoupon)
                        .setText(R.id.tv_type_name, TextUtils.isEmpty(goodsBean.getCoupon_info()) ? "折扣购买" : "去淘宝领券");
                holder.getView(R.id.rl_get_coupon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This is checked when the user taps, not at bind time. With no coupon it
                        // opens the plain item url, otherwise the coupon share url.
                        if (TextUtils.isEmpty(goodsBean.getCoupon_info())) {
                            mRootView.openTaobao(goodsBean.getUrl());
                        } else {
                            mRootView.openTaobao(goodsBean.getCoupon_share_url());
                        }
                    }
                });
            }
        };
    }

    /**
     * 商品轮播
     *
     * @param smallImages
     */
    private void initBanner(HotRecommend.SmallImagesBean smallImages, Banner banner) {
        // Shows every small image through GlideImageLoader with autoplay off; start() is called
        // only after the images and options are set.
        banner.setBannerStyle(2);
        banner.setImageLoader(new GlideImageLoader());
        ArrayList<String> imgs = new ArrayList<>(smallImages.getString());
        banner.setImages(imgs);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(false);
        banner.setIndicatorGravity(7);
        banner.start();
    }

    /**
     * web部分
     *
     * @param goodsBean
     */
    public DelegateAdapter.Adapter initWebAdapter(GoodsBean goodsBean) {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // viewType 5, one item. The WebView load happens at bind time, gated by isFirstLoad.
        return new BaseVLayoutAdapter(helper, 5, R.layout.item_goods_detail_web, 1, mRootView.getActivity()) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                if (isFirstLoad) {

                    WebView webView = holder.getView(R.id.web_view);
                    WebSettings webSettings = webView.getSettings();
                    // JavaScript, file access, automatic image loading and DOM storage are all
                    // enabled before the page is loaded.
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setAllowFileAccess(true);
                    webView.getSettings().setLoadsImagesAutomatically(true);
                    webView.getSettings().setDomStorageEnabled(true);
                    webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放

                    webSettings.setLoadWithOverviewMode(true);            //缩放至屏幕的大小
                    String url = goodsBean.getDetailUrl();
                    webView.loadUrl(url);
                    // The flag is cleared right after loadUrl. A later bind then skips this block
                    // and does not start another load that would end in another guessLike call.
                    isFirstLoad = false;
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            // guessLike dereferences mModel, so if no model is set when the page
                            // finishes, the request is skipped.
                            if (mModel == null){
                                return;
                            }
                                    // A finished page load is what triggers the recommendation
                                    // request, and each onPageFinished callback from this WebView
                                    // calls it once.
                                    guessLike();
                        }
                    });
                }
            }
        };
    }

    public void getData(String id) {
        // The item id is spliced into two places in a query string that is already
        // percent-encoded, and it goes in as is.
        String url = "https://h5api.m.taobao.com/h5/mtop.taobao.detail.getdetail/6.0/?" +
                "&t=1543981393136&data=%7B%22itemNumId%22%3A%22" + id + "%22%2C%22exParams%22%3A%22%7B%5C%22spm%5C%22%3A%5C%22a219t" +
                ".7900221%2F10.1998910419.d30ccd691.40a475a5lBCDS5%5C%22%2C%5C%22id%5C%22%3A%5C%22" + id + "%5C%22%7D%22%2C%22" +
                "detail_v%22%3A%223.1.1%22%2C%22ttid%22%3A%222018%40taobao_iphone_9.9.9%22%2C%22utdid%22%3A%22123123123123123%22%7D";
        mModel.getTaobaoGoodsDetail(url)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<TaoBaoGoods>(mErrorHandler) {
                    @Override
                    public void onNext(TaoBaoGoods taoBaoGoods) {
                        // The detail is stored before the view is notified so a later guessLike
                        // can pass the same object, and recommendations are null on this first
                        // call. A failed request goes to mErrorHandler and leaves taoBaoGoods
                        // unchanged.
                        GoodsDetailPresenter.this.taoBaoGoods = taoBaoGoods;
                        Timber.e(taoBaoGoods.toString());
                        mRootView.showTaobaoDetail(taoBaoGoods, null);
                    }
                });
    }

    /**
     * 评价等级
     *
     * @param keyWords 关键字
     */
    public DelegateAdapter.Adapter initEvaluateAdapter(List<TaoBaoGoods.KeyWord> keyWords) {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setMarginTop(10);
        // viewType 2, with a top margin of 10 and one item holding the tag layout.
        return new BaseVLayoutAdapter(helper, 2, R.layout.item_goods_detail_evaluate_tag, 1, mRootView.getActivity()) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                TagFlowLayout flowLayout = holder.getView(R.id.flow_layout);

                // A new TagAdapter is set on every bind, built over the keyWords list captured
                // when this section was created.
                flowLayout.setAdapter(new TagAdapter<TaoBaoGoods.KeyWord>(keyWords) {
                    @Override
                    public View getView(FlowLayout parent, int position, TaoBaoGoods.KeyWord word) {
                        // The tag is inflated against flowLayout without attaching, so it gets
                        // layout params from that parent while TagFlowLayout adds it itself. Its
                        // text is the word and the count joined by two spaces, e.g. fast and 12
                        // give "fast  12".
                        TextView textView = (TextView) LayoutInflater.from(mRootView.getActivity()).inflate(R.layout.goods_detail_tag_layout,
                                flowLayout, false);
                        textView.setText(word.getWord() + "  " + word.getCount());
                        return textView;
                    }
                });

            }
        };
    }

    /**
     * 卖家信息
     *
     * @param sellerEvaluates 卖家评价
     * @param goodsBean       商品信息
     */
    public DelegateAdapter.Adapter initSellerAdapter(List<TaoBaoGoods.SellerEvaluate> sellerEvaluates, GoodsBean goodsBean) {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setMarginTop(10);
        return new BaseVLayoutAdapter(helper, 3, R.layout.item_goods_detail_shop_info, 1, mRootView.getActivity()) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                // The shop picture comes from white_image, with a placeholder shown while it
                // loads. iv_tmall uses setVisible, so for non-Tmall items it is hidden but keeps
                // its space.
                mImageLoader.loadImage(mRootView.getActivity(), ImageConfigImpl
                        .builder()
                        .url(goodsBean.getWhite_image())
                        .placeholder(R.drawable.placeholder_93_dp)
                        .imageView(holder.getView(R.id.iv_shop_pic))
                        .build());
                holder.setText(R.id.tv_shop_name, goodsBean.getShop_title())
                        .setVisible(R.id.iv_tmall, goodsBean.isTmall());
                GridView gridView = holder.getView(R.id.gv_evaluate);
                // A fresh EvaluateAdapter on each bind picks up the current sellerEvaluates.
                EvaluateAdapter adapter = new EvaluateAdapter(sellerEvaluates);
                gridView.setAdapter(adapter);
            }
        };
    }

    /**
     * 评价信息
     */

    class EvaluateAdapter extends BaseAdapter {
        /**
         * Holds whatever list the constructor received, possibly null. getCount treats null as
         * empty, so GridView asks for no rows in that case.
         */
        private List<TaoBaoGoods.SellerEvaluate> evaluates;

        public EvaluateAdapter(List<TaoBaoGoods.SellerEvaluate> evaluates) {
            this.evaluates = evaluates;
        }

        @Override
        public int getCount() {
            return evaluates == null ? 0 : evaluates.size();
        }

        @Override
        public Object getItem(int position) {
            return evaluates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when GridView offers one and inflates only otherwise. The two
            // text views are looked up on every call because no holder is kept.
            if (convertView == null) {
                convertView = LayoutInflater.from(mRootView.getActivity()).inflate(
                        R.layout.item_goods_detail_shop_evaluate, parent, false);
            }

            TextView tvTitle = convertView.findViewById(R.id.tv_title);
            RoundTextView tvGoodsDesc = convertView.findViewById(R.id.tv_goods_desc);
            TaoBaoGoods.SellerEvaluate evaluate = evaluates.get(position);

            tvTitle.setText(evaluate.getTitle());
            // The badge background colour follows the level through getColor, and its text is the
            // evaluation's level text.
            tvGoodsDesc.getDelegate().setBackgroundColor(getColor(evaluate.getLevel()));
            tvGoodsDesc.setText(evaluate.getLevelText());
            return convertView;
        }

        /**
         * Maps level codes to colours using mApplication: "1" gives colorPrimary, "0" gives
         * color_blue, and anything else, e.g. "2", gives color_light_blue.
         */
        private int getColor(String level) {
            switch (level) {
                case "1":
                    return ContextCompat.getColor(mApplication, R.color.colorPrimary);
                case "0":
                    return ContextCompat.getColor(mApplication, R.color.color_blue);
                default:
                    return ContextCompat.getColor(mApplication, R.color.color_light_blue);
            }
        }
    }

    /**
     * 头部布局
     */
    public DelegateAdapter.Adapter initHeadGoodsDetail(int viewType) {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setMarginTop(10);
        // viewType is both the section type and the title switch: 4 shows 宝贝详情 and any other value
        // shows 猜您喜欢.
        return new BaseVLayoutAdapter(helper, viewType, R.layout.item_head_title_center, 1, mRootView.getActivity()) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                holder.setText(R.id.tv_title, viewType == 4 ? "宝贝详情" : "猜您喜欢");
            }
        };
    }

    /**
     * 猜你喜欢
     */
    public void guessLike() {
        // The first argument is a random int from 0 to 19, so repeated calls may ask for different
        // results, and pageSize of 20 is the second. The response goes to the view together with
        // taoBaoGoods, which is still null if getData has not succeeded yet.
        mModel.guessLike(new Random().nextInt(20), pageSize)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<HotRecommend>(mErrorHandler) {
                    @Override
                    public void onNext(HotRecommend recommend) {
                        mRootView.showTaobaoDetail(GoodsDetailPresenter.this.taoBaoGoods, recommend);

                    }
                });
    }


    public DelegateAdapter.Adapter initLikeAdapter(List<GoodsBean> list) {
        // Two-column grid with 5dp horizontal and vertical gaps, viewType 7 and one card per list
        // entry. The list must be non-null, because its size is read here and its entries are read
        // by position on bind.
        GridLayoutHelper helper = new GridLayoutHelper(2);
        helper.setHGap(SizeUtils.dp2px(5));
        helper.setGap(SizeUtils.dp2px(5));
        return new BaseVLayoutAdapter(helper, 7, R.layout.item_vertical, list.size(), mRootView.getActivity()) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {
                GoodsBean item = list.get(position);
                mImageLoader.loadImage(mRootView.getActivity(), ImageConfigImpl
                        .builder()
                        .url(item.getPict_url())
                        .imageView(helper.getView(R.id.iv_pic))
                        .placeholder(R.drawable.placeholder_93_dp)
                        .build());
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_volume, String.format("销量 %s", CommonUtils.getFormatNum(item.getVolume() + "")))
                        .setText(R.id.tv_reserve_price, CommonUtils.getStrikeThroughSpan(String.format("天猫价 %s", item.getReserve_price())))
                        .setText(R.id.tv_final_price, item.getZk_final_price())
                        .setText(R.id.tv_coupon_value, CommonUtils.getCouponValue(!TextUtils.isEmpty(item.getCoupon_info()), item.getReserve_price(), item.getZk_final_price()))
                        .setGone(R.id.iv_tmall, item.isTmall());
                // With coupon text the price label reads 券后, otherwise 折后. The setGone call above
                // hides iv_tmall unless the item is Tmall.
                helper.setText(R.id.tv_is_zk, !TextUtils.isEmpty(item.getCoupon_info()) ? "券后" : "折后");
                helper.setBackgroundRes(R.id.fl_coupon, R.drawable.bg_counpon_vertical);

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a card opens another detail screen for that item through
                        // GoodsDetailActivity.start.
                        GoodsDetailActivity.start(mRootView.getActivity(), item);
                    }
                });
            }
        };
    }

    /**
     * 获取淘口令
     *
     * @param goodsBean
     */
    public void getTaoKouLing(GoodsBean goodsBean) {
        try {
            // The title, the item url from CommonUtils.getUrl and the picture url are each
            // URL-encoded as UTF-8 before the request. If encoding throws, the trace is printed
            // and no request is made.
            mModel.getTaoKouLing(
                    URLEncoder.encode(goodsBean.getTitle(), "utf-8"),
                    URLEncoder.encode(CommonUtils.getUrl(goodsBean), "utf-8"),
                    URLEncoder.encode(goodsBean.getPict_url(), "utf-8"))
                    .compose(RxUtils.applySchedulers(mRootView))
                    .subscribe(new ErrorHandleSubscriber<KouLing>(mErrorHandler) {

                        @Override
                        public void onNext(KouLing kouLing) {
                            // Only the kouling string reaches the view; request errors go to
                            // mErrorHandler.
                            mRootView.getTaokoulingSuccess(kouLing.getKouling());
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成二维码
     *
     * @param goodsBean
     */
    public void createShortUrl(GoodsBean goodsBean) {
        mModel.createShortUrl(goodsBean)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<ShortUrl>>(mErrorHandler) {
                    @Override
                    public void onNext(List<ShortUrl> shortUrls) {
                        // Only the first short url is used, and a null or empty list leaves the
                        // view untouched.
                        if (shortUrls != null && shortUrls.size() > 0) {
                            mRootView.generateCode(shortUrls.get(0).getUrl_short());
                        }
                    }
                });

    }
}
