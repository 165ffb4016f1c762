/** Stand-in for MVPArms (no registry here serves it): Retrofit services, one per interface. */
package com.jess.arms.integration;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.jess.arms.utils.Preconditions;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RepositoryManager implements IRepositoryManager {
    private final OkHttpClient mClient;
    private final Gson mGson;
    private final HttpUrl mBaseUrl;
    /**
     * MVPArms keeps services in an LRU cache that can evict them. This map keeps every service for
     * the manager's whole lifetime.
     */
    private final Map<Class<?>, Object> mServices = new HashMap<>();
    private Retrofit mRetrofit;

    public RepositoryManager(OkHttpClient client, Gson gson, HttpUrl baseUrl) {
        this.mClient = client;
        this.mGson = gson;
        this.mBaseUrl = baseUrl;
    }

    @NonNull
    @Override
    public synchronized <T> T obtainRetrofitService(@NonNull Class<T> service) {
        Object instance = mServices.get(service);
        if (instance == null) {
            if (mRetrofit == null) {
                mRetrofit = new Retrofit.Builder()
                        .baseUrl(Preconditions.checkNotNull(mBaseUrl, "No base URL: set one with GlobalConfigModule.Builder.baseurl"))
                        .client(mClient)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(mGson))
                        .build();
            }
            instance = mRetrofit.create(service);
            mServices.put(service, instance);
        }
        return service.cast(instance);
    }
}
