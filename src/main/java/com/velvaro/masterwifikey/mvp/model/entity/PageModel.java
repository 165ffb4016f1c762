/*
 * Supplies one cell for PageGridView: a label and an icon loaded from a URL. The constructor takes
 * the app-wide ImageLoader from the Arms app component. setIcon hands that loader the URL, a
 * placeholder drawable and the target view, so the placeholder shows until the image is put in.
 */
package com.velvaro.masterwifikey.mvp.model.entity;

import android.content.Context;
import android.widget.ImageView;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.mvp.ui.view.PageGridView;

public class PageModel extends PageGridView.ItemModel {

    private String name;
    private String url;
    private ImageLoader mImageLoader;

    public PageModel(Context context, String name, String url) {
        this.name = name;
        this.url = url;
        // Looked up through the application context, so the stored loader holds no reference to
        // the context passed in.
        mImageLoader = ArmsUtils.obtainAppComponentFromContext(context.getApplicationContext()).imageLoader();
    }

    @Override
    protected String getItemName() {
        return name;
    }

    @Override
    protected void setIcon(ImageView iconIv) {

        mImageLoader.loadImage(iconIv.getContext(), ImageConfigImpl
                .builder()
                .url(url)
                .placeholder(R.drawable.placeholder_93_dp)
                .imageView(iconIv)
                .build());

    }
}
