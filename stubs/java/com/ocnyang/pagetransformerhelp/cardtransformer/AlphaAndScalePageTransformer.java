/**
 * Stand-in for pagetransformerhelp's AlphaAndScalePageTransformer (no registry here serves it):
 * the centred page is full size and opaque; pages shrink and fade toward 85% size and half opacity
 * as they move one page away.
 */
package com.ocnyang.pagetransformerhelp.cardtransformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class AlphaAndScalePageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f, MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
