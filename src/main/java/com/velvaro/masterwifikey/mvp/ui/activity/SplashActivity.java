/*
 * Runs the app's launch screen: a Lottie animation plays, and when it ends the phone and storage
 * permissions are requested. Once they are granted, an IP location lookup runs. Whatever its
 * outcome, the device is registered over the socket library if it is not yet registered, the ad
 * library is set up and LoopService is started. The splash ad view sits in adContainer, and either
 * its dismissal or a return to the foreground while it was showing leads to startNext. On first
 * install startNext shows the three-page guide pager; otherwise it opens MainActivity and
 * finishes. A denial shows a dialog that exits, asks again, or opens the app settings, and asks
 * again on return.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velvaro.adlibrary.AdManager;
import com.velvaro.adlibrary.callback.SplashAdCallBack;
import com.velvaro.adlibrary.util.MD5Utils;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.service.LoopService;
import com.velvaro.masterwifikey.app.utils.CommonUtils;
import com.velvaro.masterwifikey.mvp.model.api.service.socket.Model.IPParseInfo;
import com.velvaro.masterwifikey.mvp.model.api.service.socket.Utils.IPParseUtils;
import com.velvaro.masterwifikey.mvp.ui.fragment.GuideOneFragment;
import com.velvaro.masterwifikey.mvp.ui.fragment.GuideThreeFragment;
import com.velvaro.masterwifikey.mvp.ui.fragment.GuideTwoFragment;
import com.velvaro.socket.CESocketLibrary;
import com.velvaro.socket.netty.callback.listener.CENettyRecvDataListener;
import com.velvaro.socket.netty.response.CENettyResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements CustomAdapt so AutoSize scales this screen using the values from isBaseOnWidth and
 * getSizeInDp.
 */
public class SplashActivity extends BaseActivity implements CustomAdapt {

  /**
   * Request code for the app settings screen; onActivityResult does not check it and asks for
   * permissions again on any result.
   */
  private static final int REQUEST_PERMISSION_CODE = 0x0100;

  @BindView(R.id.lottie_animation_view)
  LottieAnimationView lottieAnimationView;

  @BindView(R.id.view_pager)
  ViewPager viewPager;

  @BindView(R.id.indicator_1)
  ImageView indicator1;

  @BindView(R.id.indicator_2)
  ImageView indicator2;

  @BindView(R.id.indicator_3)
  ImageView indicator3;

  @BindView(R.id.guide_container)
  LinearLayout guideContainer;

  @BindView(R.id.ad_container)
  ViewGroup adContainer;

  /**
   * The three guide pages, filled once in initViewPager and served by index from MyPageAdapter, so
   * list order sets page order.
   */
  private List<Fragment> mFragments = new ArrayList<>();

  /**
   * Set on onStop while the splash ad is shown and cleared after use in onResume. Coming back
   * after the ad's page was fully hidden, as from its landing page, jumps straight to startNext.
   */
  private boolean mForceGoMain;

  /** Registration requests sent again after a failed one. */
  private int mRegisterRetries;

  @Override
  protected void onResume() {
    Timber.d("onResume");
    super.onResume();
    // 页面停止后再次回到前台时直接进入下一步
    if (mForceGoMain) {
      startNext();
      mForceGoMain = false;
    }
    // 页面手动埋点
    MobclickAgent.onPageStart("启动页");
  }

  @Override
  protected void onPause() {
    Timber.d("onPause");
    super.onPause();
    // 页面手动埋点
    MobclickAgent.onPageEnd("启动页");
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Read on every stop: any child in adContainer means the splash ad view is attached. startNext
    // empties the container on the guide branch, so stops after that leave the flag false.
    mForceGoMain = adContainer.getChildCount() > 0;
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {

  }

  /**
   * Full screen is set before the layout id is returned, so the splash fills the display without a
   * status bar.
   */
  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    // 隐藏状态栏
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    return R.layout.activity_splash;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // The permission chain starts only from onAnimationEnd; the other animator callbacks do
    // nothing.
    lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {

      }

      @Override
      public void onAnimationEnd(Animator animator) {
        startRequestPermission();
      }

      @Override
      public void onAnimationCancel(Animator animator) {

      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    });

    // 初始化Fragments
    initViewPager();

  }

  /**
   * With isBaseOnWidth false, AutoSize treats 667 dp as the full screen height for this activity.
   */
  @Override
  public boolean isBaseOnWidth() {
    return false;
  }

  @Override
  public float getSizeInDp() {
    return 667f;
  }

  /**
   * Asks for the PHONE and STORAGE groups together; onGranted runs only when all are granted,
   * otherwise onDenied receives both denied lists.
   */
  private void startRequestPermission() {
    PermissionUtils.permission(PermissionConstants.PHONE, PermissionConstants.STORAGE)
        .callback(new PermissionUtils.FullCallback() {
          @Override
          public void onGranted(List<String> permissionsGranted) {
            // The location lookup only feeds IPParseUtils; registration follows on both success
            // and error, so a failed lookup never blocks start-up.
            Timber.d("onGranted");
            // 请求IP地理位置信息
            OkGo.<String>get("http://ip.taobao.com/service/getIpInfo.php?ip=myip")
                .headers("User-Agent",
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_13_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/75.0.3770.100 Safari/537.36")
                .execute(new StringCallback() {
                  @Override
                  public void onSuccess(Response<String> response) {
                    try {
                      // A body that is not JSON throws JSONException, which is printed and
                      // skipped; registerPhoneToServer still runs below.
                      JSONObject json = new JSONObject(response.body());
                      LogUtils.dTag("City Json", json.toString());
                      // Only code 0 stores anything: the data field is read as a JSON string into
                      // IPParseInfo. Any other code leaves IPParseUtils unchanged.
                      if (json.optInt("code") == 0) {
                        IPParseInfo parseInfo = new Gson().fromJson(
                            json.optString("data"),
                            IPParseInfo.class);

                        IPParseUtils.getInstance().setParseInfo(parseInfo);
                      }
                    } catch (JSONException e) {
                      e.printStackTrace();
                    }

                    registerPhoneToServer();
                  }

                  @Override
                  public void onError(Response<String> response) {
                    super.onError(response);
                    registerPhoneToServer();
                  }
                });
          }

          @Override
          public void onDenied(List<String> permissionsDeniedForever,
              List<String> permissionsDenied) {
            // The flag is true when some permission was denied forever.
            showDeniedPermissionDialog(permissionsDeniedForever != null && !permissionsDeniedForever.isEmpty());
          }
        })
        .request();
  }

  /**
   * The registration request is sent only when CommonUtils reports no earlier success, but ad
   * setup and the LoopService start run on every call.
   */
  @SuppressLint("MissingPermission")
  private void registerPhoneToServer() {
    // 当前注册未成功，尝试注册
    if (!CommonUtils.isRegisterSuccess()) {
      httpRegister();
    }

    // 初始化广告库
    initAd();

    // 启动轮询服务
    Intent intent = new Intent(this, LoopService.class);
    startService(intent);
  }

  /**
   * 注册到服务器
   */
  private void httpRegister() {
    // Builds the body from an MD5 of the device id as uuid and a fixed os value, then sends it
    // asynchronously to /device/register; the reply arrives in the listener.
    JSONObject object = new JSONObject();
    try {
      object.put("uuid", MD5Utils.MD5Encode(PhoneUtils.getDeviceId(), "utf-8"));
      object.put("os", "android");

      Timber.tag("CELIBRARY").d(object.toString());
      CESocketLibrary.getInstance().asyncSendData("/device/register", object,
          new CENettyRecvDataListener() {
            // On ret 0 a marker file is written to external storage. Any other ret sends the same
            // request again, at most three times; the next start tries again.
            @Override
            public void onReceived(CENettyResponse response) {
              // 注册成功写入到外部文件
              if (response.getBaseResponse().getRet() == 0) {
                // The marker file is written at the root of external storage, which relies on the
                // STORAGE permission granted earlier in the chain.
                FileIOUtils.writeFileFromString(
                    Environment.getExternalStorageDirectory() + "/register-wifi.txt",
                    "register");
              } else if (mRegisterRetries++ < 3) {
                // 注册失败，重新注册
                httpRegister();
              }
            }
          });
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Ad library init must come before getAdInfo. The splash ad is requested only inside the
   * getAdInfo callback, which hides the animation first.
   */
  private void initAd() {
    AdManager.init(getApplicationContext());
    AdManager.getAdInfo(() ->
    {
        lottieAnimationView.setVisibility(View.INVISIBLE);
        // Only onAdDismiss moves on through startNext; the other callbacks record analytics
        // events, and onAdLoaded also puts the ad view into adContainer.
        AdManager.loadSplashAd(this, new SplashAdCallBack() {
          @Override
          public void onAdDismiss() {
            startNext();
          }

          @Override
          public void onAdLoaded(TTSplashAd ttSplashAd) {
            MobclickAgent.onEvent(activity, "Splash_AD_LoadSuccess");
            lottieAnimationView.setVisibility(View.INVISIBLE);
            View splashView = ttSplashAd.getSplashView();

            // Clearing first keeps at most one splash view in the container, whose child count
            // onStop reads.
            adContainer.removeAllViews();
            adContainer.addView(splashView);
          }

          @Override
          public void onAdClick() {
            MobclickAgent.onEvent(activity, "Splash_AD_Click");
          }

          @Override
          public void onAdSkip() {
            MobclickAgent.onEvent(activity, "Splash_AD_Jump_Click");
          }

          @Override
          public void onAdError() {
            MobclickAgent.onEvent(activity, "Splash_AD_LoadFailed");
          }

          @Override
          public void onAdShow() {
            MobclickAgent.onEvent(activity, "Splash_AD_Show");
          }
        });
      }
    );
  }

  /**
   * isPermanentDenied picks both the message and the second button: a permanent denial opens this
   * app's details settings page, otherwise the permissions are requested again directly.
   */
  private void showDeniedPermissionDialog(boolean isPermanentDenied) {
    new AlertDialog.Builder(SplashActivity.this)
        .setMessage(isPermanentDenied ?
            CommonUtils.getString(R.string.permission_permanent_denied_tips) :
            CommonUtils.getString(R.string.permission_denied_tips))
        .setPositiveButton(
            R.string.exit,
            (dialog, which) -> {
              finish();
            })
        .setNegativeButton(
            isPermanentDenied ? R.string.go_to_open : R.string.go_to_agree,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                if (isPermanentDenied) {
                  Intent intent = new Intent();
                  intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                  intent.setData(Uri.fromParts("package", getPackageName(), null));
                  // Returning from settings reaches onActivityResult, which asks again, so this
                  // dialog comes back until the permissions are granted or the user exits.
                  startActivityForResult(intent, REQUEST_PERMISSION_CODE);
                } else {
                  startRequestPermission();
                }
              }
            })
        .show();
  }

  final void startNext() {
    // Once the app has moved on to MainActivity, a later call (the ad dismissed after its landing
    // page) opens it no second time.
    if (isFinishing()) {
      return;
    }
    // 判断是否第一次安装
    if (CommonUtils.isFirstInstall()) {
      // First install keeps this activity open. The animation is hidden, the guide pager is shown
      // and the ad view is removed so it no longer covers the guide.
      lottieAnimationView.setVisibility(View.INVISIBLE);
      guideContainer.setVisibility(View.VISIBLE);
      adContainer.removeAllViews();
    } else {
      // 进入主页面
      ActivityUtils.startActivity(MainActivity.class);
      // finish makes any later startNext call return at the isFinishing check.
      finish();
    }
  }

  /**
   * Each guide fragment is created once here, and the adapter returns these same instances, so
   * positions 0 to 2 map to GuideOne, GuideTwo and GuideThree.
   */
  private void initViewPager() {
    // 初始化
    mFragments.add(new GuideOneFragment());
    mFragments.add(new GuideTwoFragment());
    mFragments.add(new GuideThreeFragment());

    // With three pages, a limit of 2 keeps every page attached whichever one is shown.
    viewPager.setOffscreenPageLimit(2);
    viewPager.setAdapter(new MyPageAdapter(getSupportFragmentManager()));
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // All three dots are reset first, then only the dot for the new page is marked selected.
        resetIndicator();
        switch (position) {
          case 0:
            indicator1.setImageResource(R.drawable.indicator_sel);
            break;
          case 1:
            indicator2.setImageResource(R.drawable.indicator_sel);
            break;
          case 2:
            indicator3.setImageResource(R.drawable.indicator_sel);
            break;
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  private void resetIndicator() {
    indicator1.setImageResource(R.drawable.indicator_unsel);
    indicator2.setImageResource(R.drawable.indicator_unsel);
    indicator3.setImageResource(R.drawable.indicator_unsel);
  }

  /**
   * Any result, whatever its request code, restarts the permission request.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    startRequestPermission();
  }

  /**
   * An inner class, so getItem and getCount read the activity's mFragments list directly.
   */
  class MyPageAdapter extends FragmentStatePagerAdapter {

    public MyPageAdapter(@NonNull FragmentManager fm) {
      super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
      return mFragments.get(position);
    }

    @Override
    public int getCount() {
      return mFragments.size();
    }
  }
}
