/*
 * Lists users through the framework's default adapter, which inflates the layout named here and
 * wraps each row in a user item holder that does the binding.
 */
package com.velvaro.masterwifikey.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.mvp.model.entity.User;
import com.velvaro.masterwifikey.mvp.ui.holder.UserItemHolder;

import java.util.List;

public class UserAdapter extends DefaultAdapter<User> {

    public UserAdapter(List<User> infos) {
        super(infos);
    }

    @NonNull
    @Override
    public BaseHolder<User> getHolder(@NonNull View v,
                                      int viewType) {
        return new UserItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every view type uses the same row layout.
        return R.layout.recycle_list;
    }
}
