/** Stand-in for MVPArms (no registry here serves it): a RecyclerView holder whose views ButterKnife binds. */
package com.jess.arms.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /** Shows the item at this position. */
    public abstract void setData(@NonNull T data, int position);
}
