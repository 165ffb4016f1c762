/*
 * Binds each category item to a row of a popup: it loads the item's image into the picture view
 * through the app-wide image loader and sets the title text.
 */
package com.velvaro.masterwifikey.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.mvp.model.entity.IndexCategory;

import java.util.List;

public class AllCategoryAdapter extends BaseQuickAdapter<IndexCategory.Item, BaseViewHolder> {
    private ImageLoader mImageLoader;
    private Context context;

    public AllCategoryAdapter(@Nullable List<IndexCategory.Item> data, Context context) {
        super(R.layout.item_popup_all_category, data);
        this.context = context;
        // The image loader is fetched once from the application component, reached through the
        // application context, and is reused for every row.
        mImageLoader = ArmsUtils.obtainAppComponentFromContext(context.getApplicationContext()).imageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexCategory.Item item) {
        // The placeholder drawable stays in the picture view while the item's image loads.
        mImageLoader.loadImage(context, ImageConfigImpl.builder()
                .url(item.getImageUrl())
                .placeholder(R.drawable.placeholder_93_dp)
                .imageView(helper.getView(R.id.iv_pic))
                .build());
        helper.setText(R.id.tv_title, item.getTitle());
    }

}
