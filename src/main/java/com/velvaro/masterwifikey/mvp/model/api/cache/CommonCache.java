/*
 * RxCache provider for user lists; entries are stored per DynamicKey, and passing an EvictProvider
 * that evicts forces a fresh fetch instead of the cached reply.
 */
package com.velvaro.masterwifikey.mvp.model.api.cache;

import com.velvaro.masterwifikey.mvp.model.entity.User;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;

import java.util.List;
import java.util.concurrent.TimeUnit;

public interface CommonCache {

    /**
     * lifeCache updated every 2 minute
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES)
    Observable<Reply<List<User>>> getUsers(Observable<List<User>> users, DynamicKey idLastUserQueried, EvictProvider evictProvider);
}
