/** Stand-in for MVPArms (no registry here serves it): a small key-value cache. */
package com.jess.arms.integration.cache;

import android.support.annotation.Nullable;

public interface Cache<K, V> {

    int size();

    @Nullable
    V get(K key);

    /** Returns the value the key had before, or null. */
    @Nullable
    V put(K key, V value);

    @Nullable
    V remove(K key);

    boolean containsKey(K key);

    void clear();
}
