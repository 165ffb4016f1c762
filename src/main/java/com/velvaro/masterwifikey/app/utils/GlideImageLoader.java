/*
 * Adapts the banner library's ImageLoader to the app component's image loader, so each banner slot
 * loads its path as a URL with a placeholder.
 */
package com.velvaro.masterwifikey.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.velvaro.masterwifikey.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path object is cast to String, so paths of any other type throw ClassCastException.
        // The application context is used only to reach the component, and the caller's context
        // goes to loadImage.
        ArmsUtils.obtainAppComponentFromContext(context.getApplicationContext()).imageLoader()
                .loadImage(context,
                        ImageConfigImpl
                                .builder()
                                .url((String) path)
                                .placeholder(R.drawable.placeholder_93_dp)
                                .imageView(imageView)
                                .build());
    }
}
