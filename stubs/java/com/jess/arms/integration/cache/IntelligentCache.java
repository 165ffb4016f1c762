/**
 * Stand-in for MVPArms (no registry here serves it): keys made by {@link #getKeyOfKeep} are kept
 * until removed, all others live in an LRU part of at most maxSize entries.
 */
package com.jess.arms.integration.cache;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class IntelligentCache<V> implements Cache<String, V> {
    private static final String KEY_KEEP = "Keep=";

    private final Map<String, V> mKept = new HashMap<>();
    private final Map<String, V> mLru;

    public IntelligentCache(final int maxSize) {
        mLru = new LinkedHashMap<String, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    public static String getKeyOfKeep(String key) {
        // MVPArms throws a NullPointerException for a null key here. This stub instead returns a
        // kept key ending in null.
        return KEY_KEEP + key;
    }

    private Map<String, V> mapOf(String key) {
        return key != null && key.startsWith(KEY_KEEP) ? mKept : mLru;
    }

    @Override
    public synchronized int size() {
        return mKept.size() + mLru.size();
    }

    @Override
    public synchronized V get(String key) {
        return mapOf(key).get(key);
    }

    @Override
    public synchronized V put(String key, V value) {
        return mapOf(key).put(key, value);
    }

    @Override
    public synchronized V remove(String key) {
        return mapOf(key).remove(key);
    }

    @Override
    public synchronized boolean containsKey(String key) {
        return mapOf(key).containsKey(key);
    }

    @Override
    public synchronized void clear() {
        mKept.clear();
        mLru.clear();
    }
}
