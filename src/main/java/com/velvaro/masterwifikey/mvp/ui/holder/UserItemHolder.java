/*
 * Binds one User to a list row by showing the user's name and loading the avatar image from its
 * URL.
 */
package com.velvaro.masterwifikey.mvp.ui.holder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jess.arms.base.BaseHolder;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.mvp.model.entity.User;

/**
 * A recycle_list row: the user's avatar and name.
 */
public class UserItemHolder extends BaseHolder<User> {

    /**
     * The views are looked up once per row view and reused each time the holder is bound to
     * another user.
     */
    private final ImageView mAvatar;
    private final TextView mName;

    public UserItemHolder(View itemView) {
        super(itemView);
        mAvatar = itemView.findViewById(R.id.iv_avatar);
        mName = itemView.findViewById(R.id.tv_name);
    }

    @Override
    public void setData(@NonNull User data, int position) {
        mName.setText(data.getName());
        // Glide is tied to the image view, and loading into the same view replaces any earlier
        // request for it. A recycled row therefore shows the newest avatar.
        Glide.with(mAvatar).load(data.getAvatarUrl()).into(mAvatar);
    }
}
