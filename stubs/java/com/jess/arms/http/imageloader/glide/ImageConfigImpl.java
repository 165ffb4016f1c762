/** Stand-in for MVPArms (no registry here serves it): what to load where, for ImageLoader. */
package com.jess.arms.http.imageloader.glide;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

public class ImageConfigImpl {
    private final String url;
    private final ImageView imageView;
    /**
     * MVPArms' config also holds an error drawable and cache and shape options. This stub keeps
     * only the URL, the view and the placeholder.
     */
    private final int placeholder;

    private ImageConfigImpl(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    /** A drawable id, 0 for none. */
    public int getPlaceholder() {
        return placeholder;
    }

    public static final class Builder {
        private String url;
        private ImageView imageView;
        private int placeholder;

        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder placeholder(@DrawableRes int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public ImageConfigImpl build() {
            return new ImageConfigImpl(this);
        }
    }
}
