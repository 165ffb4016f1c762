/*
 * Shows a network's mini program code and lets the user save it as a composed picture or share the
 * mini program to a WeChat chat. When CommonUtils reports registration success, initData passes
 * the cached current WiFiBean to getLittleProgramImg. That method takes the code URL and scene
 * from HotspotQuery or asks the server for them, and displayMiniCode then loads the bitmap with
 * Glide into littleIv and mBitmap. A nonzero server result swaps the host's frame_container to
 * ShareNoPswFragment. Saving composes and writes the image on a worker thread and reports on the
 * UI thread. Sharing puts scene into the mini program path.
 */
package com.velvaro.masterwifikey.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.cache.IntelligentCache;
import com.jess.arms.utils.ArmsUtils;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.utils.CommonUtils;
import com.velvaro.masterwifikey.app.utils.HotspotQuery;
import com.velvaro.masterwifikey.mvp.model.entity.ConfigBean;
import com.velvaro.masterwifikey.mvp.model.entity.MiniShareBean;
import com.velvaro.masterwifikey.mvp.model.entity.WiFiBean;
import com.velvaro.masterwifikey.mvp.ui.dialog.ModifyNameDialog;
import com.velvaro.socket.CESocketLibrary;
import com.velvaro.socket.netty.callback.listener.CENettyRecvDataListener;
import com.velvaro.socket.netty.response.CENettyResponse;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.jessyan.autosize.internal.CustomAdapt;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import timber.log.Timber;

public class SharePswLittleFragment extends BaseFragment implements CustomAdapt {

    @BindView(R.id.wifi_signal_iv)
    ImageView wifiSignalIv;
    @BindView(R.id.wifi_name_tv)
    TextView wifiNameTv;
    @BindView(R.id.little_iv)
    ImageView littleIv;
    @BindView(R.id.root_container)
    View rootContainer;
    @BindView(R.id.rl_save_container)
    RelativeLayout rlSaveContainer;
    private IWXAPI iwxapi;
    /**
     * Holds the uuid for the current bssid, taken from the HotspotQuery cache or the server reply.
     * It stays null until getLittleProgramImg assigns it, and shareToWx reads it.
     */
    private String scene;
    private LoadingDailog loadingDialog;
    /**
     * Set only when Glide delivers the code image; the save button does nothing while this is
     * null.
     */
    private Bitmap mBitmap;
    private ModifyNameDialog modifyNameDialog;
    /**
     * Time in milliseconds of the last click that was accepted, used to drop quick repeats.
     */
    private long clickTime;
    private LoadingDailog saveImgDialog;
    /**
     * The code image URL that displayMiniCode loads, from the cache or from the server reply.
     */
    private String mUrl;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_share_psw_little, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing entry gives null, and getLittleProgramImg then returns before showing any
        // dialog.
        WiFiBean currentWifiBean = (WiFiBean) ArmsUtils
                .obtainAppComponentFromContext(mContext).extras()
                .get(IntelligentCache.getKeyOfKeep("key_current_wifi"));
        // When this check fails, no code is loaded, so mBitmap and scene stay null and
        // rootContainer's visibility is never changed here.
        if (CommonUtils.isRegisterSuccess()) {
            getLittleProgramImg(currentWifiBean);
        }

        wifiSignalIv.setImageResource(R.drawable.icon_wifi_con);
        wifiNameTv.setText(CommonUtils.getCurrentWifiName());

        iwxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");

    }

    private void getLittleProgramImg(WiFiBean wiFiBean) {
        if (wiFiBean == null) {
            return;
        }
        showLoading();
        String bssid = wiFiBean.getBssid();
        String url = HotspotQuery.getMiniCodeUrl(bssid);
        scene = HotspotQuery.getWxUuidName(bssid);
        // Both cached values are needed, and if either is empty a server request is made for the
        // pair.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(scene)) {
            JSONObject params = new JSONObject();
            try {
                params.put("bssid", bssid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CESocketLibrary.getInstance().asyncSendData("/wifi/getWeChatMiniCode",params,new CENettyRecvDataListener() {
                @Override
                public void onReceived(CENettyResponse response) {
                    Timber.tag("CElibrary").d("/wifi/getWeChatMiniCode------>%d",response.getBaseResponse().getRet());
                    // A ret of 0 means the reply carries a wifi map with the code URL and uuid.
                    if(response.getBaseResponse().getRet() == 0 ){
                        HashMap<String, Object> wifi = (HashMap<String, Object>) response.get("wifi");
                        String wechatMiniCodeUrl = (String) wifi.get("wechatMiniCodeUrl");
                        scene = (String) wifi.get("uuid");
                        // The uuid is cached for this bssid even when no URL comes back, so a
                        // later visit with a cached URL reuses it.
                        HotspotQuery.saveWxUUID(wiFiBean.getBssid(), scene);
                        // An empty URL is neither cached nor assigned, so displayMiniCode still
                        // runs but with whatever mUrl held before.
                        if(!TextUtils.isEmpty(wechatMiniCodeUrl)){
                            HotspotQuery.saveMiniCodeUrl(wiFiBean.getBssid(), wechatMiniCodeUrl);
                            mUrl = wechatMiniCodeUrl;
                        }
                        displayMiniCode();
                    } else {
                        if (loadingDialog != null) loadingDialog.dismiss();
                        // This relies on the host being a FragmentActivity whose layout has
                        // frame_container, where the no-password page replaces the current one.
                        FragmentActivity activity = (FragmentActivity) mContext;
                        activity.getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.frame_container, new ShareNoPswFragment())
                                .commit();
                    }
                }
            });

        } else {
            // Cache hit: both values are known, so no request is sent and the stored URL is loaded
            // directly.
            mUrl = url;
            displayMiniCode();
        }
    }

    private void displayMiniCode() {
        // asBitmap makes Glide deliver a Bitmap, which saveImage later draws onto the background
        // picture.
        Glide.with(mContext).asBitmap().load(mUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                littleIv.setImageBitmap(resource);
                mBitmap = resource;
                // The container is made visible only once a code image has arrived.
                rootContainer.setVisibility(View.VISIBLE);
                if (loadingDialog != null) loadingDialog.dismiss();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // On failure only the dialog closes, so mBitmap stays null and saving remains a
                // no-op.
                if (loadingDialog != null) loadingDialog.dismiss();
            }
        });
    }

    private void showLoading() {
        // The dialog is built once and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDailog.Builder(mContext)
                    .setCancelable(true)
                    .setMessage(CommonUtils.getString(R.string.loading))
                    .create();
        }
        loadingDialog.show();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @OnClick({R.id.modify_name_click_region, R.id.save_pic_btn, R.id.weixin_btn})
    public void onViewClicked(View view) {
        // Only accepted clicks update clickTime: clicks at 1000, 1300 and 1600 ms are accepted,
        // dropped and accepted, since 1600 minus 1000 is 600.
        if (System.currentTimeMillis() - clickTime < 500) return;
        clickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.modify_name_click_region:
                showModifyNameDialog();
                break;
            case R.id.save_pic_btn:
                // Before the code image loads, the save button has no effect.
                if (mBitmap != null) {
                    saveImage(mBitmap);
                }
                break;
            case R.id.weixin_btn:
                MobclickAgent.onEvent(mContext, "Share_WeChat_Click");
                shareToWx();
                break;
        }
    }

    private void showModifyNameDialog() {
        // The dialog and its listener are created once; later clicks show the same instance.
        if (modifyNameDialog == null) {
            modifyNameDialog = new ModifyNameDialog(mContext);
            modifyNameDialog.setListener(new ModifyNameDialog.OnInputPswListener() {
                @Override
                public void cancel() {

                }

                @Override
                public void sure(String newName) {
                    // The new name changes only the shown text, which saveImage reads when it
                    // draws the picture.
                    wifiNameTv.setText(newName);
                }
            });
        }
        modifyNameDialog.show();
    }

    @Override
    public void onResume() {
        // The page start is recorded on resume and closed in onPause under the same page name, so
        // each visible period is timed.
        MobclickAgent.onPageStart("分享小程序");
        super.onResume();

    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("分享小程序");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void saveImage(Bitmap codeBitmap) {

        // Built once and kept; the worker thread below closes it when done.
        if (saveImgDialog == null) {
            saveImgDialog = new LoadingDailog.Builder(mContext)
                    .setCancelable(true)
                    .setMessage("图片生成中...")
                    .create();
        }
        saveImgDialog.show();
        // Decoding, drawing and file writing run on a new thread, and only the toast and dialog
        // dismissal go back to the UI thread.
        new Thread(() -> {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
            //定义画笔
            Paint textPaint = new Paint();
            textPaint.setColor(getResources().getColor(R.color.colorPrimary));
            textPaint.setTextSize(SizeUtils.sp2px(20));//字号
            textPaint.setTypeface(Typeface.DEFAULT);

            // The background image sets the output size, and every position below is a fraction of
            // a 375 by 563 reference layout, so the layout scales with the image.
            Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_qr_code);//背景


            Bitmap itemBitmap = Bitmap.createBitmap(bgBitmap.getWidth(), bgBitmap.getHeight(), bgBitmap.getConfig());
            Bitmap wifiIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_wifi_con);
            Canvas canvas = new Canvas(itemBitmap);
            Timber.d("screenWidth---------->" + ScreenUtils.getScreenWidth());
            Timber.d("screenHeight---------->" + ScreenUtils.getScreenHeight());

            Timber.d("canvas width ----------->" + canvas.getWidth());
            Timber.d("canvas height ----------->" + canvas.getHeight());
            Timber.d("bg width ----------->" + bgBitmap.getWidth());
            Timber.d("bg height ----------->" + bgBitmap.getHeight());
            //绘制背景图片
            canvas.drawBitmap(bgBitmap, new Matrix(), paint); //绘制原图
            // The code is centered horizontally at its own pixel size, not scaled; on a 750 px
            // wide background, a 400 px code starts at 175.
            float codeLeft = (itemBitmap.getWidth() - codeBitmap.getWidth()) / 2f;

            // The code's top sits at 246/563 of the height; on an image 1126 px tall that is 492.
            float codeTop = 246 * itemBitmap.getHeight() / 563f;
            // 绘制小程序码
            canvas.drawBitmap(codeBitmap, codeLeft, codeTop, paint);

            String wifiName = wifiNameTv.getText().toString();

            Rect bounds = new Rect();
            textPaint.getTextBounds(wifiName, 0, wifiName.length(), bounds);

            //图标、间距与文字的总宽度
            float rowWidth = wifiIconBitmap.getWidth() + itemBitmap.getWidth() * 6 / 375f + bounds.width();
            //整体水平居中时图标的左边距
            float iconLeft = (itemBitmap.getWidth() - rowWidth) / 2f;
            // The text starts at 28/375 of the width right of the icon's left edge: continuing the
            // example, iconLeft is (750 - 252) / 2 = 249 and textLeft is 56 + 249 = 305.
            float textLeft = itemBitmap.getWidth() * 28 / 375f + iconLeft;

            // The icon's top is at 391/563 of the height, and the text baseline is at 407/563,
            // since drawText takes a baseline y.
            canvas.drawBitmap(wifiIconBitmap, iconLeft, itemBitmap.getHeight() * 391 / 563f, paint);
            canvas.drawText(wifiName, textLeft, itemBitmap.getHeight() * 407 / 563f, textPaint);

            //最后通过判断文件是否存在，若不存在则创建文件夹
            boolean success = true;
            String cameraImgName = "PNG_" + System.currentTimeMillis() + ".png";
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/wifikey");
            if (!file.exists()) {
                // If the folder can't be created, success stays false and the toast reports
                // failure without writing anything.
                success = file.mkdirs();
            }
            // Writing and gallery registration run only when the folder exists or was just created;
            // the toast tells whether the picture was written.
            if (success) {
                File imageFile = new File(file, cameraImgName);
                String imgPath = imageFile.getAbsolutePath();

                try {
                    FileOutputStream fout = new FileOutputStream(imageFile);
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    itemBitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                    fout.close();
                    // Any exception from writing or from gallery registration marks the save as
                    // failed, though galleryAddPic handles a missing file itself.
                    galleryAddPic(imgPath, cameraImgName);
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                }
            }
            // A final copy is needed because the lambda below can't capture success, which is
            // reassigned above.
            boolean saved = success;
            ((Activity) mContext).runOnUiThread(() -> {
                Toast.makeText(mContext, saved ? "保存成功" : "保存失败", Toast.LENGTH_LONG).show();
                // The dialog is cancelable, so the user may already have closed it, and it is
                // dismissed only if still showing.
                if (saveImgDialog != null && saveImgDialog.isShowing())
                    saveImgDialog.dismiss();
            });
        }).start();
    }

    /**
     * 通知系统相册刷新
     */
    private void galleryAddPic(String imgPath, String cameraImgName) {
        try {
            // Adds the written image to the media store under cameraImgName as its title; a
            // FileNotFoundException is only logged.
            MediaStore.Images.Media.insertImage(mContext.getContentResolver(), imgPath, cameraImgName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The broadcast also asks the media scanner to index the file at its own path.
        Intent scannerIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri uri = Uri.fromFile(new File(imgPath));
        scannerIntent.setData(uri);
        mContext.sendBroadcast(scannerIntent);
    }


    private void shareToWx() {
        // The eager flag loads the associated shares with the newest config, and sharing quietly
        // stops if there is no config or it has no shares.
        ConfigBean configBean = LitePal.findLast(ConfigBean.class, true);
        if (configBean == null) return;
        List<MiniShareBean> shares = configBean.getShares();
        if (shares == null || shares.isEmpty()) return;
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = configBean.getQrCodeContent();
        miniProgram.miniprogramType = 0;
        //随机选取一个分享配置
        MiniShareBean miniShareBean = shares.get(new Random().nextInt(shares.size()));
        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";
        // scene is the uuid set by getLittleProgramImg, and the mini program receives it as a
        // query parameter.
        miniProgram.path = miniShareBean.getMiniPath() + "?scene=" + scene;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = miniShareBean.getName();                    // 小程序消息title
        msg.description = miniShareBean.getDescription();               // 小程序消息desc
        msg.thumbData = miniShareBean.getHighImgBytes();               // 小程序消息封面图片
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 会话
        // Sending goes through the WeChat API object created in initData.
        iwxapi.sendReq(req);
    }

}
