/*
 * Animates a collapsed view open by growing its layout height from 0 to a fixed target over 300
 * ms.
 */
package com.velvaro.masterwifikey.app.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 把收起（隐藏或高度为 0）的容器展开到给定高度。
 */
public class HiddenAnimationUtils {

    private final int mHeight;

    private HiddenAnimationUtils(int heightDp) {
        // Converts once from dp to pixels on the current screen; for example, 100 dp is 300 px at
        // density 3.0.
        mHeight = SizeUtils.dp2px(heightDp);
    }

    public static HiddenAnimationUtils newInstance(int heightDp) {
        return new HiddenAnimationUtils(heightDp);
    }

    public void openAnim(View view) {
        view.setVisibility(View.VISIBLE);
        // Starts from 0 regardless of the current height, so an already open view snaps shut and
        // grows again.
        ValueAnimator animator = ValueAnimator.ofInt(0, mHeight);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Writing the height back through setLayoutParams triggers a new layout pass on each
            // frame.
            params.height = (int) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });
        animator.start();
    }
}
