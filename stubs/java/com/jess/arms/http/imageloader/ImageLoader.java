/** Stand-in for MVPArms (no registry here serves it): loads images with Glide. */
package com.jess.arms.http.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;

public class ImageLoader {

    /** Shows config's placeholder, if any, until the image from its URL is in its ImageView. */
    public void loadImage(Context context, ImageConfigImpl config) {
        RequestOptions options = new RequestOptions();
        if (config.getPlaceholder() != 0) {
            options = options.placeholder(config.getPlaceholder());
        }
        Glide.with(context).load(config.getUrl()).apply(options).into(config.getImageView());
    }
}
