/**
 * Stand-in for RoundView's RoundViewDelegate (no registry here serves it): keeps the view's
 * background a solid shape with corners rounded to half the view's height.
 */
package com.flyco.roundview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RoundViewDelegate {
    private final View mView;
    private final GradientDrawable mBackground = new GradientDrawable();

    RoundViewDelegate(View view) {
        mView = view;
        mBackground.setColor(0);
        view.setBackground(mBackground);
    }

    public void setBackgroundColor(int backgroundColor) {
        mBackground.setColor(backgroundColor);
        mView.invalidate();
    }

    void setHeight(int height) {
        mBackground.setCornerRadius(height / 2f);
    }
}
