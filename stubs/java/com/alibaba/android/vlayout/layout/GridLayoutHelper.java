/**
 * Stand-in for vlayout's GridLayoutHelper: the section's items in rows of spanCount equal cells.
 * With auto-expand (the default) the cells of a short last row share the whole width; without it
 * they keep the width of a full row's cells.
 */
package com.alibaba.android.vlayout.layout;

public class GridLayoutHelper extends BaseLayoutHelper {
    private int mSpanCount;
    private boolean mAutoExpand = true;

    public GridLayoutHelper(int spanCount) {
        mSpanCount = Math.max(1, spanCount);
    }

    /** Sets both the gap between rows and the gap between cells. */
    public void setGap(int gap) {
        mVGap = gap;
        mHGap = gap;
    }

    public void setHGap(int hGap) {
        mHGap = hGap;
    }

    public void setAutoExpand(boolean autoExpand) {
        mAutoExpand = autoExpand;
    }

    @Override
    protected int columns() {
        return mSpanCount;
    }

    @Override
    protected int rowSize(int index, int count) {
        int rowStart = index - index % mSpanCount;
        return mAutoExpand ? Math.min(mSpanCount, count - rowStart) : mSpanCount;
    }

    @Override
    protected boolean fillsRow(int index, int count) {
        return !mAutoExpand && index == count - 1 && count % mSpanCount != 0;
    }
}
