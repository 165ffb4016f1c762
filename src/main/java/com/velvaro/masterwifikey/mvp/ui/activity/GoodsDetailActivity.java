/*
 * Shows one GoodsBean passed under the extra "key_goods". The screen has a sectioned list built by
 * the presenter, a three-tab strip that both follows and drives the list scroll, and a price bar
 * whose form depends on whether a coupon exists. It also has a collect toggle and a share card
 * saved as an image. initData fills the head section at once, then asks the presenter for details,
 * a kouling and a short url. The GoodsDetailContract.View callbacks showTaobaoDetail,
 * getTaokoulingSuccess and generateCode take those answers and rebuild the sections or fill the
 * share card.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.utils.CommonUtils;
import com.velvaro.masterwifikey.app.utils.StatusBarUtil;
import com.velvaro.masterwifikey.di.component.DaggerGoodsDetailComponent;
import com.velvaro.masterwifikey.mvp.contract.GoodsDetailContract;
import com.velvaro.masterwifikey.mvp.model.entity.GoodsBean;
import com.velvaro.masterwifikey.mvp.model.entity.HotRecommend;
import com.velvaro.masterwifikey.mvp.model.entity.Tab;
import com.velvaro.masterwifikey.mvp.model.entity.TaoBaoGoods;
import com.velvaro.masterwifikey.mvp.presenter.GoodsDetailPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter> implements GoodsDetailContract.View{
    @Inject
    ImageLoader mImageLoader;
    @BindView(R.id.common_tab_layout) CommonTabLayout commonTabLayout;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.tv_reserve_price) TextView tvReservePrice;
    @BindView(R.id.tv_coupon_price) TextView tvCouponPrice;
    @BindView(R.id.ll_coupon_container) LinearLayout llCouponContainer;
    @BindView(R.id.tv_discount_price) TextView tvDiscountPrice;
    @BindView(R.id.iv_back_top) ImageView ivBackTop;
    @BindView(R.id.rl_discount_container) RelativeLayout rlDiscountContainer;
    @BindView(R.id.tv_collect) TextView tvCollect;
    /**
     * Starts false on every opening, whatever the goods' own flag; onViewClicked flips it together
     * with goods.setCollect.
     */
    private boolean isCollect;
    private DelegateAdapter mAdapter;
    /**
     * Read from the intent in initData and dereferenced by most methods, so the launching intent
     * must carry it, as start does.
     */
    private GoodsBean goods;
    private String kouling;
    /**
     * Becomes true only after a successful save, after which share taps do nothing; a failed save
     * leaves it false, so the next tap tries again.
     */
    private boolean isSaveBitmap;
    /**
     * Target file for saveBitmap, fixed in generateSharePic from the goods' num_iid.
     */
    private String filePath;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.statusBarLightMode(this);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        return R.layout.activity_goods_detail;
    }

    /**
     * Order matters: changeCollectIcon needs goods, fillData needs the mAdapter from initAdapter,
     * and generateSharePic must set filePath before any share tap reaches saveBitmap.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        goods = (GoodsBean) getIntent().getSerializableExtra("key_goods");
        changeCollectIcon();
        mAdapter = mPresenter.initAdapter(recyclerView);
        fillData();
        mPresenter.getData(goods.getNum_iid()+"");
        initCommonTabLayout();
        addListener();
        setBottomStyle();
        generateSharePic();
        mPresenter.createShortUrl(goods);
    }

    /**
     * Picks one of two bottom bars by whether coupon_info is empty. With a coupon, the coupon bar
     * shows zk_final_price; without one, the discount bar shows it. Both cases put reserve_price
     * in the shared field, and only the chosen container is made visible.
     */
    private void setBottomStyle() {
        if(!TextUtils.isEmpty(goods.getCoupon_info())){
            llCouponContainer.setVisibility(View.VISIBLE);
            tvCouponPrice.setText(String.format("￥%s",goods.getZk_final_price()));
            tvReservePrice.setText(String.format("￥%s",goods.getReserve_price()));
        }else{
            rlDiscountContainer.setVisibility(View.VISIBLE);
            tvDiscountPrice.setText(String.format("￥%s",goods.getZk_final_price()));
            tvReservePrice.setText(String.format("￥%s", goods.getReserve_price()));

        }
    }

    private void addListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mAdapter = (DelegateAdapter) recyclerView.getAdapter();
                // Casts to VirtualLayoutManager, so the layout manager that initAdapter sets on
                // the list must be one.
                int position = ((VirtualLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Maps the first visible item to a tab. Items 0–2 select tab 0 and hide the
                // back-to-top button, 3–4 select tab 1 and show it, and 5–6 select tab 2 and leave
                // it as it was. From item 7 on nothing changes, so the last tab stays selected;
                // scrolling until item 4 tops the list selects tab 1.
                if(position==3 ||position == 4){
                    commonTabLayout.setCurrentTab(1);
                    ivBackTop.setVisibility(View.VISIBLE);
                }else if(position==5||position==6) {
                    commonTabLayout.setCurrentTab(2);
                }else if(position==0||position==1||position==2){
                    commonTabLayout.setCurrentTab(0);
                    ivBackTop.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Tab taps work the other way round: tab 0 scrolls to the top, while tab 1 puts item 3 and
        // tab 2 puts item 5 flush at the top (offset 0), the first positions onScrolled maps back
        // to those tabs.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                switch (position){
                    case 0:
                        recyclerView.scrollToPosition(0);
                        break;

                    case 1:
                        layoutManager.scrollToPositionWithOffset(3,0);
                        break;
                    case 2:
                        layoutManager.scrollToPositionWithOffset(5,0);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * The order of these three tabs must match the indices used in onScrolled and onTabSelect.
     */
    private void initCommonTabLayout() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new Tab("宝贝",0,0));
        tabEntities.add(new Tab("详情",0,0));
        tabEntities.add(new Tab("喜欢",0,0));
        commonTabLayout.setTabData(tabEntities);
    }

    /**
     * Adds the head section only when goods is set, then refreshes; showTaobaoDetail calls this
     * right after clear(), so the head comes first on every rebuild.
     */
    private void fillData() {
        if(goods!=null){
            DelegateAdapter.Adapter headAdapter = mPresenter.initHeadAdapter(goods);
            mAdapter.addAdapter(headAdapter);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerGoodsDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
    public void killMyself() {
        finish();
    }

    /**
     * initData reads the goods back with getSerializableExtra under the same key, so the key and
     * the Serializable route must stay matched.
     */
    public static void start(Context context, GoodsBean goodsBean){
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("key_goods",goodsBean);
        context.startActivity(intent);
    }

    @OnClick(R.id.fl_back)
    public void onViewClicked() {
        killMyself();
    }

    @OnClick(R.id.iv_back_top)
    public void onBackTopClicked(){
        recyclerView.scrollToPosition(0);
    }

    /**
     * fl_collect flips the collect state, fl_share saves the share card, and the three coupon or
     * discount areas open either the goods url or the coupon share url.
     */
    @OnClick({R.id.fl_collect, R.id.fl_share, R.id.ll_not_get_coupon, R.id.ll_get_coupon, R.id.rl_discount_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_collect:
                // Sets the goods' flag to the opposite of the old isCollect, so the two agree
                // again after the flip below.
                if(isCollect){
                    goods.setCollect(false);
                }else{
                    goods.setCollect(true);
                }
                isCollect = !isCollect;
                changeCollectIcon();
                break;
            case R.id.fl_share:
                if(isSaveBitmap) break;
                //保存图片
                saveBitmap();
                break;
            case R.id.ll_not_get_coupon:
                openTaobao(goods.getUrl());
                break;
            case R.id.ll_get_coupon:
                openTaobao(goods.getCoupon_share_url());
                break;
            case R.id.rl_discount_container:
                openTaobao(goods.getUrl());
                break;
        }
    }

    /**
     * Returns without doing anything when getLaunchAppIntent gives null for package
     * com.taobao.taobao. Otherwise the url is rewritten by CommonUtils.getTaobaoUri and sent as a
     * VIEW intent.
     */
    @Override
    public void openTaobao(String url) {
        if(IntentUtils.getLaunchAppIntent("com.taobao.taobao")==null)return;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        url = CommonUtils.getTaobaoUri(url);
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        startActivity(intent);
    }

    @Override
    public void getTaokoulingSuccess(String taokouling) {
        kouling = taokouling;
        ((TextView) findViewById(R.id.tv_share_kouling)).setText(kouling);
    }

    /**
     * Rebuilds every section from scratch. clear plus fillData restore the head, followed by
     * keyword rating (only when keywords exist), seller, the initHeadGoodsDetail(4) header, the
     * web detail, the initHeadGoodsDetail(6) header, and recommended items (only when hotRecommend
     * is non-null). A single refresh follows. The fixed tab positions 3 and 5 only line up with
     * these sections while the earlier ones keep their item counts.
     */
    @Override
    public void showTaobaoDetail(TaoBaoGoods taoBaoGoods, HotRecommend hotRecommend) {
        mAdapter.clear();
        fillData();
        // getData, getRate and getKeyWords are dereferenced directly, so the response must carry
        // them; an empty list only skips the section.
        List<TaoBaoGoods.KeyWord> keyWords = taoBaoGoods.getData().getRate().getKeyWords();
        if(!keyWords.isEmpty()){
            DelegateAdapter.Adapter evaluateAdapter = mPresenter.initEvaluateAdapter(keyWords);
            mAdapter.addAdapter(evaluateAdapter);
        }
        List<TaoBaoGoods.SellerEvaluate> evaluates = taoBaoGoods.getData().getSeller().getEvaluates();
        DelegateAdapter.Adapter sellerAdapter = mPresenter.initSellerAdapter(evaluates,goods);
        mAdapter.addAdapter(sellerAdapter);
        //商品详情提示
        DelegateAdapter.Adapter gDetailAdapter = mPresenter.initHeadGoodsDetail(4);
        mAdapter.addAdapter(gDetailAdapter);

       DelegateAdapter.Adapter webAdapter = mPresenter.initWebAdapter(goods);
       mAdapter.addAdapter(webAdapter);

        //猜你喜欢
        DelegateAdapter.Adapter headAdapter = mPresenter.initHeadGoodsDetail(6);
        mAdapter.addAdapter(headAdapter);

        if(hotRecommend!=null){
            DelegateAdapter.Adapter likeAdapter = mPresenter.initLikeAdapter(hotRecommend.getIndex_items().getItems());
            mAdapter.addAdapter(likeAdapter);
        }

        mAdapter.notifyDataSetChanged();

    }

    /**
     * The label and the top drawable both follow isCollect, so this must run after every change to
     * that field.
     */
    private void changeCollectIcon() {
        tvCollect.setText(isCollect ? R.string.detail_collected : R.string.detail_collect);
        tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, isCollect ? R.drawable.detail_collected : R.drawable.detail_collect, 0, 0);
    }

    @Override
    public void generateCode(String shortUrl) {
        // The short url as a black-on-white QR code, one pixel of the bitmap per pixel of the view.
        int size = SizeUtils.dp2px(120);
        try {
            // The matrix takes the requested width and height when they are large enough for the
            // code, and the loop fills size*size pixels row by row. For example, 120dp on a 2x
            // screen gives a size of 240, which means 57,600 pixels.
            BitMatrix matrix = new QRCodeWriter().encode(shortUrl, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // The index y*size+x lays rows out one after another, the order
                    // createBitmap(int[], width, height, config) reads them in.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            ((ImageView) findViewById(R.id.iv_share_code)).setImageBitmap(Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            // On an encoding failure, the QR view keeps whatever it had and only a stack trace is
            // printed.
            e.printStackTrace();
        }
    }

    /**
     * Page and session tracking through MobclickAgent; onPageStart here pairs with onPageEnd in
     * onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("商品详情");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("商品详情");
        MobclickAgent.onPause(this);
    }

    /**
     * The share picture (ll_share_pic, laid out unseen): the goods' image, title and price here;
     * the short url's QR code (generateCode) and the tao code under it (getTaokoulingSuccess) come
     * in as their two requests answer, in either order.
     */
    private void generateSharePic() {
        mImageLoader.loadImage(this, ImageConfigImpl.builder().url(goods.getPict_url()).imageView(findViewById(R.id.iv_share_pic)).build());
        ((TextView) findViewById(R.id.tv_share_title)).setText(goods.getTitle());
        ((TextView) findViewById(R.id.tv_share_price)).setText(String.format("￥%s", goods.getZk_final_price()));
        // For num_iid 12345 this gives <DCIM>/wifikey/goods_12345.png, so the same goods always
        // maps to the same file.
        filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/wifikey/goods_" + goods.getNum_iid() + ".png";
        mPresenter.getTaoKouLing(goods);
    }

    /**
     * Draws the card at its current laid-out size into a new bitmap and saves it as PNG. The card
     * must have been measured, since a zero width or height makes createBitmap throw.
     */
    private void saveBitmap() {
        View card = findViewById(R.id.ll_share_pic);
        Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));
        isSaveBitmap = ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.PNG);
        showMessage(getString(isSaveBitmap ? R.string.detail_share_saved : R.string.detail_share_failed, filePath));
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
