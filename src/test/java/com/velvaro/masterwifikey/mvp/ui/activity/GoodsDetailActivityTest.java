/*
 * Drives GoodsDetailActivity against StandInServers with real goods. setUp fetches up to 100 of
 * them through the app's own Retrofit CommonService, and the tests pick one with or without a
 * coupon and open its detail the way a list tap does. The tests then check the detail's sections,
 * how tabs and scrolling follow each other, and the buy links that open Taobao. They also check
 * the collect toggle and the shared picture saved under DCIM, whose QR code is read back with
 * ZXing. The share test uses the PictureCanvas shadow so that bitmaps land at their on-screen
 * spots in the saved picture.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import com.velvaro.masterwifikey.Host;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.utils.CommonUtils;
import com.velvaro.masterwifikey.mvp.model.GoodsDetailModel;
import com.velvaro.masterwifikey.mvp.model.api.service.CommonService;
import com.velvaro.masterwifikey.mvp.model.entity.GoodsBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
    /**
     * The host's part: the legacy canvas copies a bitmap drawn at a point (as it draws a view's
     * BitmapDrawable) without the views' offsets. Here the offsets add up between save and
     * restore, and the bitmap goes where the real canvas puts it; the lines of text a
     * TextView draws are kept with the texts.
     */
    @Implements(Canvas.class)
    public static class PictureCanvas extends ShareActivityTest.TextCanvas {
        /**
         * One offset per open save, most recent on top.
         */
        private final Deque<PointF> saved = new ArrayDeque<>();
        /**
         * The total translation applied so far, relative to the canvas origin.
         */
        private final PointF offset = new PointF();

        @Implementation
        protected int save() {
            // Returns the depth before the push. For example: save returns 0, translate(10, 5),
            // save returns 1, translate(3, 4) gives an offset of (13, 9), and restoreToCount(1)
            // brings it back to (10, 5).
            saved.push(new PointF(offset.x, offset.y));
            return saved.size() - 1;
        }

        @Implementation
        protected void restore() {
            // Undoes only the latest save and must follow one; with nothing saved, pop throws on
            // the empty deque.
            restoreToCount(saved.size() - 1);
        }

        @Implementation
        protected void restoreToCount(int count) {
            // The last pop is the offset the count-th save stored, which is the state from just
            // before that save.
            while (saved.size() > count) {
                offset.set(saved.pop());
            }
        }

        @Implementation
        protected void translate(float x, float y) {
            // Translations add up; scale and rotation are not tracked, so only shifted drawing is
            // placed right.
            offset.offset(x, y);
        }

        @Implementation
        protected void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            // Shifts the bitmap by the offsets built up so far and passes it on to TextCanvas's
            // drawBitmap.
            super.drawBitmap(bitmap, left + offset.x, top + offset.y, paint);
        }

        @Implementation
        protected void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
            // Records only the drawn slice from start to end. TEXTS is shared by all instances and
            // is cleared by the share test before it draws.
            TEXTS.add(text.subSequence(start, end).toString());
            super.drawText(text, start, end, x, y, paint);
        }
    }

    /**
     * Taken from the app component so that the tests and the model use the same Retrofit setup.
     */
    private IRepositoryManager repository;
    private List<GoodsBean> all;

    @Before
    public void setUp() throws Exception {
        Host.playDevice(RuntimeEnvironment.getApplication());
        StandInServers.start(0);
        HashMap<String, String> q = new HashMap<>();
        q.put("pageNum", "0");
        q.put("pageSize", "100");
        repository = ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager();
        // blockingFirst waits for the first emission of the request, so the servers must already
        // be running. Page 0 with size 100 supplies the goods that withCoupon and the liked-goods
        // search pick from.
        all = repository.obtainRetrofitService(CommonService.class).guessLike(q).blockingFirst().getIndex_items().getItems();
    }

    @After
    public void tearDown() {
        StandInServers.stop();
    }

    /**
     * At most 500 turns of 20 ms, about ten seconds; the final assert fails if the condition never
     * held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void click(View view) {
        // performClick returns true only when a click listener handled the tap, so a view with no
        // handler fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private GoodsBean withCoupon(boolean coupon) {
        // true picks goods whose coupon_info is non-empty, false picks goods whose coupon_info is
        // empty; get() throws when no goods match.
        return all.stream().filter(g -> coupon != g.getCoupon_info().isEmpty()).findFirst().get();
    }

    /** As a list item tap does: GoodsDetailActivity.start, then the screen its intent names. */
    private static GoodsDetailActivity open(GoodsBean goods) throws InterruptedException {
        // A bare Activity stands as the caller. The intent it recorded starts the detail, so the
        // detail receives exactly the extras start put in.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsDetailActivity.start(list, goods);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Six rows are present before the liked goods arrive: head, tags, shop, the detail title,
        // the web page and the guess-like title.
        await(() -> detail.recyclerView.getAdapter().getItemCount() >= 6);
        return detail;
    }

    private static View at(GoodsDetailActivity a, int position) {
        // Returns null for positions that are not laid out, so callers scroll there first.
        return a.recyclerView.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int first(GoodsDetailActivity a) {
        // Idles first so pending scrolls and layout finish before the position is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((LinearLayoutManager) a.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    public void detailShowsTheGoodsItsSectionsAndTheGuessLikeGridWhoseItemsOpenDetails() throws Exception {
        GoodsBean goods = withCoupon(true);
        GoodsDetailActivity a = open(goods);
        View head = at(a, 0);
        CharSequence title = ((TextView) head.findViewById(R.id.tv_title)).getText();
        // Two leading spaces, with an ImageSpan over the first character, sit before the goods
        // title.
        assertEquals("  " + goods.getTitle(), title.toString());
        assertEquals(1, ((Spanned) title).getSpans(0, 1, ImageSpan.class).length);
        // The banner's first child is its ViewPager, with one page per small image.
        assertEquals(goods.getSmall_images().getString().size(), ((ViewPager) ((ViewGroup) head.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals(goods.getZk_final_price(), text(head, R.id.tv_final_price));
        assertEquals("去淘宝领券", text(head, R.id.tv_type_name));
        assertTrue(a.llCouponContainer.isShown());
        assertFalse(a.rlDiscountContainer.isShown());
        assertEquals("￥" + goods.getZk_final_price(), a.tvCouponPrice.getText().toString());
        // the detail of num_iid: tags, the seller's evaluations, the detail title and the web page
        TagFlowLayout tags = at(a, 1).findViewById(R.id.flow_layout);
        assertTrue(tags.getChildCount() > 0);
        // A tag reads as a word, two spaces and a number, for example "好评  12".
        assertTrue(((TextView) tags.getChildAt(0)).getText().toString().matches("\\S+  \\d+"));
        assertEquals(goods.getShop_title(), text(at(a, 2), R.id.tv_shop_name));
        assertEquals(3, ((GridView) at(a, 2).findViewById(R.id.gv_evaluate)).getAdapter().getCount());
        assertEquals("宝贝详情", ((TextView) at(a, 3)).getText().toString());
        WebView web = (WebView) at(a, 4);
        assertEquals(goods.getDetailUrl(), shadowOf(web).getLastLoadedUrl());
        assertEquals("猜您喜欢", ((TextView) at(a, 5)).getText().toString());
        // Before the page finishes loading, the guess-like grid has no goods.
        assertEquals(6, a.recyclerView.getAdapter().getItemCount());

        // the page finishing asks guessLike; its goods fill the grid
        shadowOf(web).getWebViewClient().onPageFinished(web, goods.getDetailUrl());
        // The count rises from 6 to 26, so the answer adds 20 goods rows after the fixed sections.
        await(() -> a.recyclerView.getAdapter().getItemCount() == 26);

        // the tabs follow the scroll ...
        a.recyclerView.scrollBy(0, at(a, 3).getTop());
        assertEquals(3, first(a));
        assertEquals(1, a.commonTabLayout.getCurrentTab());
        assertTrue(a.ivBackTop.isShown());
        a.recyclerView.scrollBy(0, at(a, 5).getTop());
        assertEquals(2, a.commonTabLayout.getCurrentTab());
        // ... back-to-top returns to the head ...
        click(a.ivBackTop);
        assertEquals(0, first(a));
        assertEquals(0, a.commonTabLayout.getCurrentTab());
        assertFalse(a.ivBackTop.isShown());
        // ... and the tabs jump to their sections
        click(a.commonTabLayout.getChildAt(2));
        assertEquals(5, first(a));
        click(a.commonTabLayout.getChildAt(1));
        assertEquals(3, first(a));
        click(a.commonTabLayout.getChildAt(0));
        assertEquals(0, first(a));

        // a liked goods without a coupon opens its own detail, with the discount bar
        int position = 6;
        GoodsBean liked = null;
        // Scrolls row by row from 6 until a row's title matches goods without a coupon. The loop's
        // increment runs once after the match, so the matching row is position - 1.
        for (; liked == null; position++) {
            a.recyclerView.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            String name = text(at(a, position), R.id.tv_title);
            liked = all.stream().filter(g -> g.getTitle().equals(name) && g.getCoupon_info().isEmpty()).findFirst().orElse(null);
        }
        assertEquals("折后", text(at(a, position - 1), R.id.tv_is_zk));
        click(at(a, position - 1));
        Intent next = shadowOf(a).getNextStartedActivity();
        // The extra is a deserialized copy, so goods are compared by num_iid rather than by
        // identity.
        assertEquals(liked.getNum_iid(), ((GoodsBean) next.getSerializableExtra("key_goods")).getNum_iid());
        GoodsDetailActivity b = open(liked);
        assertEquals("折扣购买", text(at(b, 0), R.id.tv_type_name));
        assertTrue(b.rlDiscountContainer.isShown());
        assertFalse(b.llCouponContainer.isShown());
        assertEquals("￥" + liked.getZk_final_price(), b.tvDiscountPrice.getText().toString());
    }

    @Test
    public void buyButtonsOpenTheLinkInTaobaoAndNothingWithoutIt() throws Exception {
        GoodsBean goods = withCoupon(true);
        GoodsDetailActivity a = open(goods);
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        // Installs a package with a MAIN/LAUNCHER activity under Taobao's package name so that the
        // app's check finds Taobao installed.
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        pm.installPackage(taobao);
        ComponentName launcher = new ComponentName("com.taobao.taobao", "com.taobao.tao.welcome.Welcome");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);

        click(a.findViewById(R.id.ll_get_coupon));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("taobao:" + goods.getCoupon_share_url().substring(6), intent.getDataString());
        click(a.findViewById(R.id.ll_not_get_coupon));
        assertEquals("taobao:" + goods.getUrl().substring(6), shadowOf(a).getNextStartedActivity().getDataString());
        click(at(a, 0).findViewById(R.id.rl_get_coupon));
        assertEquals("taobao:" + goods.getCoupon_share_url().substring(6), shadowOf(a).getNextStartedActivity().getDataString());

        // With the package removed, neither coupon tap starts anything, and the single null check
        // covers both taps.
        pm.deletePackage("com.taobao.taobao");
        click(a.findViewById(R.id.ll_get_coupon));
        click(at(a, 0).findViewById(R.id.rl_get_coupon));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    @Config(shadows = PictureCanvas.class)
    public void collectTogglesAndShareSavesOnePicture() throws Exception {
        GoodsBean goods = withCoupon(false);
        GoodsDetailActivity a = open(goods);
        assertEquals("收藏", a.tvCollect.getText().toString());
        // Index 1 is the top compound drawable; its constant state tells the off and on icons
        // apart.
        Object off = a.tvCollect.getCompoundDrawables()[1].getConstantState();
        click(a.findViewById(R.id.fl_collect));
        assertEquals("已收藏", a.tvCollect.getText().toString());
        assertNotEquals(off, a.tvCollect.getCompoundDrawables()[1].getConstantState());
        click(a.findViewById(R.id.fl_collect));
        assertEquals("收藏", a.tvCollect.getText().toString());

        View card = a.findViewById(R.id.ll_share_pic);
        ImageView code = card.findViewById(R.id.iv_share_code);
        // The picture is ready only when the QR code, the tao code text and the goods image have
        // all loaded.
        await(() -> code.getDrawable() != null && !text(card, R.id.tv_share_kouling).isEmpty()
                && ((ImageView) card.findViewById(R.id.iv_share_pic)).getDrawable() != null);
        assertEquals(goods.getTitle(), text(card, R.id.tv_share_title));
        assertEquals("￥" + goods.getZk_final_price(), text(card, R.id.tv_share_price));
        // The share writes DCIM/wifikey/goods_<num_iid>.png; the file must not exist beforehand so
        // that the share is what creates it.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "wifikey/goods_" + goods.getNum_iid() + ".png");
        assertFalse(file.exists());
        ShareActivityTest.TextCanvas.TEXTS.clear();
        click(a.findViewById(R.id.fl_share));
        byte[] png = Files.readAllBytes(file.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(card.getWidth(), saved.getWidth());
        assertEquals(card.getHeight(), saved.getHeight());
        // the goods' image is in the picture
        assertNotEquals(Color.WHITE, saved.getPixel(card.getWidth() / 2, card.getWidth() / 2));
        // the short url the stand-in gives for the goods, as a QR code, and its tao code under it
        GoodsDetailModel model = new GoodsDetailModel(repository);
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // Copies the code's area out of the saved picture at the code view's left and top. ZXing
        // decodes that area, and the result must equal the short url the model's own request
        // returns.
        saved.getPixels(pixels, 0, code.getWidth(), code.getLeft(), code.getTop(), code.getWidth(), code.getHeight());
        assertEquals(model.createShortUrl(goods).blockingFirst().get(0).getUrl_short(), new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());
        // Title, link and picture url are form-encoded as UTF-8, matching what the activity sends,
        // so the same tao code comes back.
        String kouling = model.getTaoKouLing(URLEncoder.encode(goods.getTitle(), "utf-8"), URLEncoder.encode(CommonUtils.getUrl(goods), "utf-8"),
                URLEncoder.encode(goods.getPict_url(), "utf-8")).blockingFirst().getKouling();
        assertTrue(ShareActivityTest.TextCanvas.TEXTS.contains(kouling));
        // The tao code text sits below the QR code, never overlapping it.
        assertTrue(card.findViewById(R.id.tv_share_kouling).getTop() >= code.getBottom());
        assertTrue(file.delete());
        // A second share tap leaves no file behind, so only the first tap writes the picture.
        click(a.findViewById(R.id.fl_share));
        assertFalse(file.exists());
    }
}
