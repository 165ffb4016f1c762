/**
 * Stand-in for vlayout's BaseLayoutHelper: margins and gaps for one section, laid out as rows of
 * equal cells (one cell per row unless a subclass says otherwise).
 */
package com.alibaba.android.vlayout.layout;

import android.graphics.Rect;

import com.alibaba.android.vlayout.LayoutHelper;

public abstract class BaseLayoutHelper extends LayoutHelper {
    protected int mMarginLeft, mMarginTop, mMarginRight;
    /** Space between cells of a row, and between rows. */
    protected int mHGap, mVGap;

    public void setMarginLeft(int margin) {
        mMarginLeft = margin;
    }

    public void setMarginTop(int margin) {
        mMarginTop = margin;
    }

    public void setMarginRight(int margin) {
        mMarginRight = margin;
    }

    @Override
    protected int columns() {
        return 1;
    }

    @Override
    protected int rowSize(int index, int count) {
        return 1;
    }

    @Override
    protected boolean fillsRow(int index, int count) {
        return false;
    }

    /**
     * The layout manager cuts the width into rowSize equal cells; the offsets shift each item so the
     * contents get equal widths, with the gap between them and the margins at both ends. An item
     * that fills the rest of its row keeps the width of one cell. The top margin goes above the
     * first row, the vertical gap above the others.
     */
    @Override
    protected void getItemOffsets(Rect outRect, int index, int count, int width) {
        int cols = columns();
        int n = rowSize(index, count);
        int col = index % cols;
        float extra = mMarginLeft + mMarginRight + (n - 1) * mHGap;
        int cells = fillsRow(index, count) ? n - col : 1;
        outRect.left = Math.round(mMarginLeft + col * mHGap - col * extra / n);
        outRect.right = Math.round((cells - 1) * (float) width / n + (col + 1) * extra / n - mMarginLeft - col * mHGap);
        outRect.top = index < cols ? mMarginTop : mVGap;
        outRect.bottom = 0;
    }
}
