/** Stand-in for MVPArms (no registry here serves it): the options a ConfigModule sets for the app. */
package com.jess.arms.di.module;

import android.support.annotation.Nullable;

import okhttp3.HttpUrl;

public final class GlobalConfigModule {
    private final HttpUrl mBaseUrl;

    private GlobalConfigModule(Builder builder) {
        this.mBaseUrl = builder.baseUrl;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The base URL of the Retrofit services, null when no ConfigModule set one. */
    @Nullable
    public HttpUrl baseUrl() {
        return mBaseUrl;
    }

    public static final class Builder {
        private HttpUrl baseUrl;

        private Builder() {
        }

        public Builder baseurl(String baseUrl) {
            this.baseUrl = HttpUrl.get(baseUrl);
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
