/*
 * Runs a timed six-step speed-up sequence on screen, then plays a completion animation, collapses
 * the top and content containers, and lets the user expand a popup under the ad header. initData
 * starts a main-thread Handler chain in which each message finishes one step and schedules the
 * next one a second later. The last step shows a randomly chosen percentage and starts the Lottie
 * animation, whose end callback starts the collapse. Feed ads load on every resume into the
 * RecyclerView, and the popup is built on the first header click and reused after that.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.velvaro.adlibrary.AdManager;
import com.velvaro.adlibrary.callback.FeedAdCallBack;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.app.utils.CommonUtils;
import com.velvaro.masterwifikey.mvp.ui.adapter.NativeAdAdapter;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Random;

import me.jessyan.autosize.internal.CustomAdapt;

import timber.log.Timber;

public class SpeedUpActivity extends BaseActivity implements CustomAdapt {
	//原生广告
	private NativeAdAdapter mAdAdapter;

	/**
	 * Message n marks step n done (shows iv_n, hides pb_n), starts the spinner of step n+1 and
	 * posts message n+1 after 1000 ms; initData posts message 1 after a second, so message 6
	 * arrives about six seconds after initData. The main looper lets the views be changed
	 * directly.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case 1:
					iv1.setVisibility(View.VISIBLE);
					pb1.setVisibility(View.GONE);
					pb2.setVisibility(View.VISIBLE);
					mHandler.sendEmptyMessageDelayed(2, 1000);
					break;
				case 2:
					iv2.setVisibility(View.VISIBLE);
					pb2.setVisibility(View.GONE);
					pb3.setVisibility(View.VISIBLE);
					mHandler.sendEmptyMessageDelayed(3, 1000);
					break;
				case 3:
					iv3.setVisibility(View.VISIBLE);
					pb3.setVisibility(View.GONE);
					pb4.setVisibility(View.VISIBLE);
					mHandler.sendEmptyMessageDelayed(4, 1000);
					break;
				case 4:
					iv4.setVisibility(View.VISIBLE);
					pb4.setVisibility(View.GONE);
					pb5.setVisibility(View.VISIBLE);
					mHandler.sendEmptyMessageDelayed(5, 1000);
					break;
				case 5:
					iv5.setVisibility(View.VISIBLE);
					pb5.setVisibility(View.GONE);
					pb6.setVisibility(View.VISIBLE);
					mHandler.sendEmptyMessageDelayed(6, 1000);
					break;
				case 6:
					iv6.setVisibility(View.VISIBLE);
					pb6.setVisibility(View.GONE);
					// Last step: no further message is posted, which ends the chain.
					startCompleteAnim();
					speedNumTv.setText(getSpeedResult());
					// Reads back speedNumTv, so it must come after the setText above; for example
					// "提速5%" becomes "成功提速5%".
					adPageName.setText(String.format("成功%s", speedNumTv.getText().toString()));
					adPageName.setTextColor(CommonUtils.getColor(R.color.colorPrimary));
			}
		}
	};

	/**
	 * nextInt(7) returns 0 to 6, so number is 2 to 8; a draw of 3 gives "提速5%". Each call draws a
	 * new value.
	 */
	private String getSpeedResult() {
		Random random = new Random();
		int number = random.nextInt(7) + 2;
		return "提速" + number + "%";
	}

	@BindView(R.id.toolbar_back)
	RelativeLayout toolbarBack;
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.lottie_animation_view)
	LottieAnimationView lottieAnimationView;
	@BindView(R.id.wifi_name_tv)
	TextView wifiNameTv;
	@BindView(R.id.speed_num_tv)
	TextView speedNumTv;
	@BindView(R.id.iv_1)
	ImageView iv1;
	@BindView(R.id.pb_1)
	ProgressBar pb1;
	@BindView(R.id.iv_2)
	ImageView iv2;
	@BindView(R.id.pb_2)
	ProgressBar pb2;
	@BindView(R.id.iv_3)
	ImageView iv3;
	@BindView(R.id.pb_3)
	ProgressBar pb3;
	@BindView(R.id.iv_4)
	ImageView iv4;
	@BindView(R.id.pb_4)
	ProgressBar pb4;
	@BindView(R.id.iv_5)
	ImageView iv5;
	@BindView(R.id.pb_5)
	ProgressBar pb5;
	@BindView(R.id.iv_6)
	ImageView iv6;
	@BindView(R.id.pb_6)
	ProgressBar pb6;
	@BindView(R.id.right_btn)
	Button rightBtn;
	@BindView(R.id.top_container)
	FrameLayout topContainer;
	@BindView(R.id.content_container)
	LinearLayout contentContainer;
	@BindView(R.id.ad_wifi_name)
	TextView adWifiName;
	@BindView(R.id.ad_page_name)
	TextView adPageName;
	@BindView(R.id.native_ad_top_container)
	RelativeLayout nativeAdTopContainer;
	@BindView(R.id.native_ad_rv)
	RecyclerView nativeAdRv;
	/**
	 * Null until the first header click; after that the same window is shown and dismissed again
	 * and again.
	 */
	private PopupWindow popupWindow;

	@Override
	public int initView(@Nullable Bundle savedInstanceState) {
		// Layout id for this screen; every @BindView id above must exist in it, or the required
		// lookups during binding throw.
		return R.layout.activity_speed_up;
	}

	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {

	}

	/**
	 * Resets the Lottie view and plays completion.json once, loading its images from the complete
	 * assets folder. Cancelling and zeroing the progress first makes playback start from the first
	 * frame even if another animation was running.
	 */
	private void startCompleteAnim() {
		lottieAnimationView.setRenderMode(RenderMode.SOFTWARE);
		lottieAnimationView.cancelAnimation();
		lottieAnimationView.setProgress(0f);
		lottieAnimationView.setAnimation("completion.json");
		lottieAnimationView.setImageAssetsFolder("complete");
		// Zero repeats means a single play, so onAnimationEnd fires once for this run.
		lottieAnimationView.setRepeatCount(0);
		lottieAnimationView.playAnimation();
		// The listener is added after playAnimation, but the end event comes only after the
		// play-through, so startAdShowAnimation still runs when it finishes.
		lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				startAdShowAnimation();
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
	}

	/**
	 * Shrinks topContainer and contentContainer linearly to zero height over 500 ms. Their heights
	 * are measured once before the start; each frame sets height = start × (1 − fraction), so a
	 * 600 px container is 450 px at fraction 0.25 and 0 at the end.
	 */
	private void startAdShowAnimation() {
		Timber.tag("adanimation").e("startAdShowAnimation");
		int topContainerHeight = SizeUtils.getMeasuredHeight(topContainer);
		int contentContainerHeight = SizeUtils.getMeasuredHeight(contentContainer);
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(500);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(animation -> {
			float animatedValue = animation.getAnimatedFraction();

			ViewGroup.LayoutParams layoutParams = topContainer.getLayoutParams();
			// The int cast truncates, so heights round down on each frame.
			layoutParams.height = (int) (topContainerHeight * (1 - animatedValue));
			topContainer.setLayoutParams(layoutParams);

			ViewGroup.LayoutParams contentLayoutParams = contentContainer.getLayoutParams();
			contentLayoutParams.height = (int) (contentContainerHeight * (1 - animatedValue));
			contentContainer.setLayoutParams(contentLayoutParams);
		});
		animator.start();
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		// Starts the Handler chain; step 1 completes one second from here.
		mHandler.sendEmptyMessageDelayed(1, 1000);
		// The same Wi-Fi name appears in both the progress header and the ad header.
		wifiNameTv.setText(CommonUtils.getCurrentWifiName());
		adWifiName.setText(CommonUtils.getCurrentWifiName());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause, so each time the screen is visible counts as one page
		// visit under this name.
		MobclickAgent.onPageStart("一键加速");
		//加载信息流
		AdManager.loadFeedAd(new FeedAdCallBack() {
			@Override
			public void onTikTokAdLoaded(List<TTFeedAd> list) {
				//布局类型
				mAdAdapter = new NativeAdAdapter(list, AdManager.NativeAdType.SPEED_UP);
				nativeAdRv.setAdapter(mAdAdapter);
				nativeAdRv.setLayoutManager(new LinearLayoutManager(SpeedUpActivity.this));
				mAdAdapter.notifyDataSetChanged();
			}

			@Override
			public void onTencentAdLoaded(List<NativeExpressADView> list) {

			}

			@Override
			public void onError() {

			}
		}, AdManager.NativeAdType.SPEED_UP);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("一键加速");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			// Dropping all pending messages stops the step chain, so no step touches the views
			// after the activity is destroyed.
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	@OnClick(R.id.native_ad_top_container)
	public void onClick() {
		showOrDismissPopuWindow();
	}

	/**
	 * 打开展开布局
	 */
	private void showOrDismissPopuWindow() {
		// The height below is computed only here, from where the header sits on screen at the
		// first click.
		if (popupWindow == null) {
			//位置
			int[] location = new int[2];
			nativeAdTopContainer.getLocationOnScreen(location);
			//初始化popupWindow
			int popupHeight = ScreenUtils.getScreenHeight() - location[1] - SizeUtils.getMeasuredHeight(nativeAdTopContainer) - BarUtils.getNavBarHeight();
			View popuView = LayoutInflater.from(this).inflate(R.layout.popu_speed_up, null, false);
			popupWindow = new PopupWindow(popuView, ScreenUtils.getScreenWidth(), popupHeight);
			// Outside touches do not dismiss the popup, so only a tap inside it, a second header
			// click or back closes it.
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(false);
			// Restores the collapsed arrow icon, whichever path closed the popup.
			popupWindow.setOnDismissListener(() -> {
				adPageName.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawble(R.drawable.detailed_information), null);
			});

			//按空白区域,关闭
			popuView.setOnClickListener(v -> {
				popupWindow.dismiss();
			});
		}

		// Toggle: a second header click closes the popup; opening it logs the click event and
		// switches to the expanded icon before showing it under the header.
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			MobclickAgent.onEvent(activity, "SU_Unfold_Click");
			//显示
			adPageName.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawble(R.drawable.gather_details), null);
			popupWindow.showAsDropDown(nativeAdTopContainer);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open popup and leaves the screen only when no popup is showing.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * With isBaseOnWidth false, AutoSize scales layouts as if the screen height were 667 dp.
	 */
	@Override
	public float getSizeInDp() {
		return 667f;
	}

	@Override
	public boolean isBaseOnWidth() {
		return false;
	}
}
