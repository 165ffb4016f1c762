package com.velvaro.masterwifikey.mvp.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;

/**
 * VirtualLayoutManager that lays out items beyond the visible area ahead of the scroll, so long
 * sections (the detail web page, the like grid) are ready before they come in.
 */
public class PreCacheLayoutManager extends VirtualLayoutManager {
    private final int screenHeight;
    /**
     * Extra layout space in screen heights; 0 keeps the default.
     */
    private int mExtraSpace;

    public PreCacheLayoutManager(Context context) {
        super(context);
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    public void setExtraSpace(int extraSpace) {
        this.mExtraSpace = extraSpace;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return mExtraSpace > 0 ? mExtraSpace * screenHeight : super.getExtraLayoutSpace(state);
    }
}
