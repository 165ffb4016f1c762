/*
 * Tests the share screen, which shows the WeChat mini program code for the connected WiFi, saves
 * that code drawn on a background picture, and shares it as a mini program message.
 * registeredAtHome sets up a registered device on Home, with servers from StandInServers.
 * received() limits the recorded socket traffic to the current test. The two nested shadows let
 * LEGACY graphics decode files and record the text drawn on a canvas, so the saved picture can be
 * checked.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.integration.cache.IntelligentCache;
import com.jess.arms.utils.ArmsUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.velvaro.masterwifikey.Host;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.service.LoopService;
import com.velvaro.masterwifikey.app.utils.HotspotQuery;
import com.velvaro.masterwifikey.mvp.model.entity.ConfigBean;
import com.velvaro.masterwifikey.mvp.model.entity.MiniShareBean;
import com.velvaro.masterwifikey.mvp.model.entity.WiFiBean;
import com.velvaro.socket.CESocketLibrary;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import standin.ServerSetting;
import standin.StandInServers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs with Robolectric's LEGACY graphics, with FileDecoder and TextCanvas replacing
 * ImageDecoder's file entry and Canvas.drawText for every test here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = {ShareActivityTest.FileDecoder.class, ShareActivityTest.TextCanvas.class})
public class ShareActivityTest {
    /** The host's part: Robolectric's legacy ImageDecoder lacks SDK 35's file entry (MediaStore.insertImage uses it). */
    @Implements(ImageDecoder.class)
    public static class FileDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean animated, ImageDecoder.Source src) throws IOException {
            // Reads the descriptor through a FileInputStream and hands it, with a 16384-byte
            // buffer, to the stream-based nCreate, so files decode the way streams do.
            return nCreate(new FileInputStream(fd), new byte[16384], animated, src);
        }
    }

    /** The legacy canvas draws no glyphs: keep the texts drawn. */
    @Implements(Canvas.class)
    public static class TextCanvas extends ShadowLegacyCanvas {
        /**
         * Static, so the test can read what any canvas drew. CopyOnWriteArrayList lets a drawing
         * thread append while the test reads the list. setUp clears it before each test.
         */
        static final List<String> TEXTS = new CopyOnWriteArrayList<>();

        @Implementation
        protected void drawText(String text, float x, float y, Paint paint) {
            // The text is recorded first, then the legacy canvas draws as usual.
            TEXTS.add(text);
            super.drawText(text, x, y, paint);
        }
    }

    // The size of the received list when setUp ran; received() skips that many entries.
    private static int seen;
    private Application app;
    private String base;

    /** A registered device connected to Home; returns the stand-in's base URL. */
    public static String registeredAtHome(Application app) throws Exception {
        // The value StandInServers.start returns is used as the port of the base URL.
        String base = "http://127.0.0.1:" + StandInServers.start(0);
        ServerSetting.install();
        Host.playDevice(app);
        FileIOUtils.writeFileFromString(marker(), "register"); // as SplashActivity writes it on registration
        WiFiBean home = new WiFiBean(); // the connected WiFi as HomePresenter keeps it
        home.setSsid(Host.HOME_SSID);
        home.setBssid(Host.HOME_BSSID);
        home.setSignal(-55);
        // The Home WiFiBean goes into the app component's extras under IntelligentCache's keep key
        // for key_current_wifi.
        ArmsUtils.obtainAppComponentFromContext(app).extras().put(IntelligentCache.getKeyOfKeep("key_current_wifi"), home);
        SPUtils.getInstance("hotspot").clear(); // utilcode keeps its SPUtils across the tests' apps
        // Counted last, so nothing received during this setup appears in received().
        seen = StandInServers.received().size();
        return base;
    }

    /** What the socket stand-in received in this test. */
    public static List<Map<String, Object>> received() {
        List<Map<String, Object>> all = StandInServers.received();
        // Returns the entries from index seen onward whose server field is "socket".
        return all.subList(seen, all.size()).stream().filter(m -> "socket".equals(m.get("server"))).collect(Collectors.toList());
    }

    private static File marker() {
        return new File(Environment.getExternalStorageDirectory(), "register-wifi.txt");
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 10 s of wall-clock time. Each round sleeps 20 ms and then runs the main
        // looper's due tasks; unlike waitUntil, it does not advance the looper's clock by a fixed
        // step.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        base = registeredAtHome(app);
        TextCanvas.TEXTS.clear();
    }

    @After
    public void tearDown() {
        StandInServers.stop();
    }

    private ShareActivity openWithCode() throws InterruptedException {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // The root container becomes visible once the code is shown.
        await(() -> activity.findViewById(R.id.root_container).getVisibility() == View.VISIBLE);
        return activity;
    }

    private void click(ShareActivity activity, int id) throws InterruptedException {
        Thread.sleep(510); // past the fragment's 500 ms click guard (wall clock)
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap code(ShareActivity activity) {
        // The code as little_iv shows it; the casts require a BitmapDrawable there.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.little_iv)).getDrawable()).getBitmap();
    }

    private void cacheCode(String uuid) {
        // Caches, for Home's BSSID, a code URL on the local server together with its uuid, for
        // tests that start from a known code.
        HotspotQuery.saveMiniCodeUrl(Host.HOME_BSSID, base + "/wxcode/" + uuid + ".png");
        HotspotQuery.saveWxUUID(Host.HOME_BSSID, uuid);
    }

    @Test
    public void showsTheCodeOfTheConnectedWifiUnderAWhiteToolbar() throws Exception {
        // another phone shared the password of Home before
        HashMap<?, ?>[] shared = new HashMap<?, ?>[1];
        // The postWiFi answer carries the wifi record with the uuid the code is named after, and
        // the callback stores that record.
        CESocketLibrary.getInstance().asyncSendData("/wifi/postWiFi", new JSONObject().put("ssid", "Home")
                .put("bssid", Host.HOME_BSSID.toUpperCase()).put("password", "homepass1"), r -> shared[0] = (HashMap<?, ?>) r.get("wifi"));
        await(() -> shared[0] != null);

        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals(Color.WHITE, ((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getColor());
        TextView scene = activity.findViewById(R.id.right_btn);
        assertTrue(scene.isShown());
        assertEquals("场景", scene.getText().toString());
        // The first dialog shown is the loading dialog, displayed while the code is fetched.
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        assertTrue(loading instanceof LoadingDailog);

        await(() -> activity.findViewById(R.id.root_container).getVisibility() == View.VISIBLE);
        assertFalse(loading.isShowing());
        // Index 0 is the postWiFi this test sent; index 1 is the screen's request for the code.
        assertEquals("/wifi/getWeChatMiniCode", received().get(1).get("path"));
        String uuid = (String) shared[0].get("uuid");
        // The uuid from the earlier share is saved for Home's BSSID, and the saved code URL is
        // built from it.
        assertEquals(uuid, HotspotQuery.getWxUuidName(Host.HOME_BSSID));
        String url = base + "/wxcode/" + uuid + ".png";
        assertEquals(url, HotspotQuery.getMiniCodeUrl(Host.HOME_BSSID));
        Bitmap served = BitmapFactory.decodeStream(new URL(url).openStream());
        // Both bitmaps are read over 330 × 330 pixels from the top left; a bitmap smaller than
        // that makes getPixels throw.
        int[] shown = new int[330 * 330], expected = new int[330 * 330];
        code(activity).getPixels(shown, 0, 330, 0, 0, 330, 330);
        served.getPixels(expected, 0, 330, 0, 0, 330, 330);
        assertArrayEquals(expected, shown);
        assertEquals("Home", ((TextView) activity.findViewById(R.id.wifi_name_tv)).getText().toString());

        scene.performClick();
        // The scene button opens a WebViewActivity.
        assertEquals(WebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unregisteredDeviceAsksForNoCodeAndSavesNothing() throws Exception {
        cacheCode("c0de");
        // Without the register marker, the screen shows no code even though one is cached.
        assertTrue(marker().delete());
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // Gives background work real time to start, then the looper runs whatever is due.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.root_container).getVisibility());
        // No socket request at all has been made since setUp.
        assertTrue(received().isEmpty());
        assertEquals("Home", ((TextView) activity.findViewById(R.id.wifi_name_tv)).getText().toString());
        click(activity, R.id.save_pic_btn); // no code: nothing to save
        assertNull(ShadowDialog.getLatestDialog());
        // No wifikey folder is created under DCIM.
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "wifikey").exists());
    }

    @Test
    public void renamedWifiIsShownAndDrawnOnThePicture() throws Exception {
        cacheCode("c0de");
        ShareActivity activity = openWithCode();
        click(activity, R.id.modify_name_click_region);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming with an empty name shows the toast and keeps the dialog open.
        dialog.findViewById(R.id.sure_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入wifi名字", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.psw_et)).setText("客厅 WiFi");
        // A nonempty name closes the dialog and replaces the name shown.
        dialog.findViewById(R.id.sure_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("客厅 WiFi", ((TextView) activity.findViewById(R.id.wifi_name_tv)).getText().toString());

        click(activity, R.id.save_pic_btn);
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one text is drawn on the saved picture: the new name.
        assertEquals(List.of("客厅 WiFi"), TextCanvas.TEXTS);
    }

    @Test
    public void savesCodeOnTheBackgroundToTheGallery() throws Exception {
        cacheCode("5a7e");
        ShareActivity activity = openWithCode();
        // Taken before the tap, so the timestamp in the file name can be bounded from below.
        long before = System.currentTimeMillis();
        click(activity, R.id.save_pic_btn);
        Dialog saving = ShadowDialog.getLatestDialog();
        assertTrue(saving.isShowing());
        // The saving dialog stays up until the success toast appears.
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(saving.isShowing());

        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "wifikey").listFiles();
        assertEquals(1, saved.length);
        // The name is PNG_, then digits, then .png; read as a long, the digits must be at least
        // the time taken before the tap.
        Matcher name = Pattern.compile("PNG_(\\d+)\\.png").matcher(saved[0].getName());
        assertTrue(name.matches());
        assertTrue(Long.parseLong(name.group(1)) >= before);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        Bitmap bg = BitmapFactory.decodeResource(app.getResources(), R.drawable.bg_qr_code);
        // The picture keeps the size of bg_qr_code.
        assertEquals(bg.getWidth(), picture.getWidth());
        assertEquals(bg.getHeight(), picture.getHeight());
        // the code, centred, from 246/563 of the height down (its upper rows, above the name)
        Bitmap code = code(activity);
        // The multiplication comes before the division, since 246 / 563 alone is 0 in int
        // arithmetic. With a 750 × 1126 background and a 330-pixel code, left = (750 − 330) / 2 =
        // 210 and top = 246 × 1126 / 563 = 492.
        int left = (bg.getWidth() - code.getWidth()) / 2, top = 246 * bg.getHeight() / 563;
        // Compares every 7th pixel in the code's first 100 rows, y = 0, 7, …, 98, against the same
        // offset in the picture.
        for (int y = 0; y < 100; y += 7) {
            for (int x = 0; x < code.getWidth(); x += 7) {
                assertEquals(code.getPixel(x, y), picture.getPixel(left + x, top + y));
            }
        }
        // The MediaStore insert carries the file's name as _display_name.
        assertEquals(saved[0].getName(), shadowOf(app.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString("_display_name"));
        // A media scanner broadcast follows, carrying the saved file's URI.
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
    }

    @Test
    public void aPictureThatCannotBeWrittenIsReportedUnsaved() throws Exception {
        cacheCode("5a7e");
        ShareActivity activity = openWithCode();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File folder = new File(dcim, "wifikey");
        // the folder is a file: the picture can't be written into it
        dcim.mkdirs();
        assertTrue(folder.createNewFile());
        click(activity, R.id.save_pic_btn);
        Dialog saving = ShadowDialog.getLatestDialog();
        await(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        // The saving dialog is dismissed on failure as well, and nothing is inserted into
        // MediaStore.
        assertFalse(saving.isShowing());
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());

        // a link to nothing stands in the folder's place: it can't be made
        ShadowToast.reset();
        assertTrue(folder.delete());
        // A dangling symbolic link stands in the folder's place.
        Files.createSymbolicLink(folder.toPath(), new File(dcim, "gone").toPath());
        click(activity, R.id.save_pic_btn);
        await(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(saving.isShowing());
    }

    @Test
    public void sharesARandomMiniProgramMessageWithTheCodesScene() throws Exception {
        cacheCode("5ce9e");
        ShareActivity activity = openWithCode();
        ShadowLog.clear();
        click(activity, R.id.weixin_btn); // no config saved yet: nothing
        // A sendReq log line would mean the SDK was asked to send.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().noneMatch(l -> l.msg.startsWith("sendReq")));

        Robolectric.buildService(LoopService.class).create(); // fetches and saves the app config
        // Waits until LoopService has saved the config; findLast with true loads it eagerly,
        // together with its associated shares.
        await(() -> LitePal.findLast(ConfigBean.class, true) != null);
        ConfigBean config = LitePal.findLast(ConfigBean.class, true);
        click(activity, R.id.weixin_btn); // no WeChat on the phone: the SDK says so
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.equals("sendReq failed for wechat app signature check failed")));
        // The failed signature check starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        // WeChat installed, signed with the certificate the SDK checks for, of this SDK's version
        String sdk = new String(ConvertUtils.inputStream2Bytes(getClass().getClassLoader()
                .getResourceAsStream("com/tencent/mm/opensdk/openapi/WXApiImplComm.class")), "ISO-8859-1");
        // The first hex run beginning with this prefix is taken as the signature.
        Matcher cert = Pattern.compile("308202eb[0-9a-f]+").matcher(sdk);
        assertTrue(cert.find());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(cert.group())};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        // The metadata gives the installed app the SDK's own version number.
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        shadowOf(app.getPackageManager()).installPackage(weChat);
        click(activity, R.id.weixin_btn);
        // With the signature matching, the click starts WeChat's activity with the request in its
        // extras.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(sent.getExtras());
        // The message goes to a single chat session.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        WXMiniProgramObject mini = (WXMiniProgramObject) req.message.mediaObject;
        assertEquals(config.getQrCodeContent(), mini.webpageUrl);
        assertTrue(mini.userName.startsWith("YOUR_MINI_PROGRAM_ID")); // the SDK adds "@app"
        // The message is one of the config's shares, so it is looked up by its title; if no share
        // matches, get() throws.
        MiniShareBean share = config.getShares().stream().filter(s -> s.getName().equals(req.message.title)).findFirst().get();
        // With the cached uuid 5ce9e, the path is the share's page followed by
        // ".html?scene=5ce9e".
        assertEquals(share.getMiniPath() + ".html?scene=5ce9e", mini.path); // the SDK sends "<page>.html?<query>"
        assertEquals(share.getDescription(), req.message.description);
        // The thumbnail bytes are the share's high-resolution image bytes.
        assertArrayEquals(share.getHighImgBytes(), req.message.thumbData);
    }
}
