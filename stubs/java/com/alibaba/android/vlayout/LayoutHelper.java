/**
 * Stand-in for vlayout's LayoutHelper (no registry here serves vlayout): says how the items of one
 * DelegateAdapter section are placed. The DelegateAdapter turns this into grid spans and item
 * offsets of its VirtualLayoutManager.
 */
package com.alibaba.android.vlayout;

import android.graphics.Rect;

public abstract class LayoutHelper {

    /** Items per full row; the span count is made divisible by every row size up to it. */
    protected abstract int columns();

    /** Items sharing the row of the item at index (of count items in the section). */
    protected abstract int rowSize(int index, int count);

    /** Whether the item at index fills the rest of its row (a short last row that keeps cell widths). */
    protected abstract boolean fillsRow(int index, int count);

    /** Space around the item at index; width is the width the rows are laid out in. */
    protected abstract void getItemOffsets(Rect outRect, int index, int count, int width);
}
