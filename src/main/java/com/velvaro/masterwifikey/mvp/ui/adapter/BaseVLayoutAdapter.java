/*
 * Supplies a fixed-size block of identical, unbound rows to a multi-section layout. Every row
 * inflates the same layout resource, reports the same view type and is left as inflated, while the
 * layout helper given at construction decides how the block is arranged. The parent delegate
 * adapter asks for the helper, the count and the view type, then creates holders from the stored
 * resource.
 */
package com.velvaro.masterwifikey.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;

public class BaseVLayoutAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private LayoutHelper mLayoutHelper;

    private int mViewType;

    private int mLayoutRes;

    private int mSize;

    private Context context;
    private LayoutInflater mInflater;

    public BaseVLayoutAdapter(LayoutHelper layoutHelper, int viewType, int layoutRes, int size, Context context) {

        this.mLayoutHelper = layoutHelper;
        this.mViewType = viewType;
        this.mLayoutRes = layoutRes;
        this.mSize = size;
        this.context = context;

        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(mInflater.inflate(mLayoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The row count is the constructor's size and does not depend on any data; a size of zero
        // makes the block empty.
        return mSize;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }
}
