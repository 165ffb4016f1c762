/**
 * Stand-in for RxCache (no registry here serves it). {@link #using} gives a proxy of a provider
 * interface whose methods take (Observable&lt;T&gt; loader[, DynamicKey][, EvictProvider]) and return
 * Observable&lt;Reply&lt;T&gt;&gt;: the loader's value is kept per method and key in memory and, as
 * JSON through Gson, in the persistence directory, for the method's {@link LifeCache} (forever
 * without one).
 */
package io.rx_cache2.internal;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;
import io.rx_cache2.Source;

public final class RxCache {
    private final File directory;
    private final Gson gson;
    private final Map<String, Object[]> memory = new ConcurrentHashMap<>();

    private RxCache(File directory, Gson gson) {
        this.directory = directory;
        this.gson = gson;
    }

    public static final class Builder {
        /** Data is kept as JSON files in cacheDirectory, written and read with gson. */
        public RxCache persistence(File cacheDirectory, Gson gson) {
            cacheDirectory.mkdirs();
            return new RxCache(cacheDirectory, gson);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class
                        ? method.invoke(this, args) : provide(method, args));
    }

    @SuppressWarnings("unchecked")
    private Observable<Reply<Object>> provide(Method method, Object[] args) {
        Observable<Object> loader = null;
        String prefix = method.getDeclaringClass().getSimpleName() + "." + method.getName() + "$";
        String key = prefix;
        boolean evict = false;
        for (Object arg : args == null ? new Object[0] : args) {
            if (arg instanceof Observable) {
                loader = (Observable<Object>) arg;
            } else if (arg instanceof DynamicKey) {
                key += ((DynamicKey) arg).getDynamicKey();
            } else if (arg instanceof EvictProvider) {
                evict = ((EvictProvider) arg).evict();
            }
        }
        LifeCache life = method.getAnnotation(LifeCache.class);
        long lifeMillis = life == null ? 0 : life.timeUnit().toMillis(life.duration());
        // Both casts assume the return type is Observable<Reply<T>>, so only such providers fit
        // here; RxCache also serves providers that return a plain Observable<T> without the Reply
        // wrapper.
        Type replyType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        Type dataType = ((ParameterizedType) replyType).getActualTypeArguments()[0];
        String cacheKey = key.replaceAll("[^A-Za-z0-9_$.-]", "_");
        boolean evictFirst = evict;
        Observable<Object> source = loader;
        return Observable.defer(() -> {
            if (evictFirst) {
                evictAll(prefix);
            }
            Reply<Object> cached = read(cacheKey, dataType, lifeMillis);
            if (cached != null) {
                return Observable.just(cached);
            }
            return source.map(data -> {
                write(cacheKey, data);
                return new Reply<>(data, Source.CLOUD, false);
            });
        });
    }

    private synchronized Reply<Object> read(String key, Type type, long lifeMillis) throws IOException {
        long now = System.currentTimeMillis();
        Object[] entry = memory.get(key);
        if (entry != null) {
            if (lifeMillis <= 0 || now - (Long) entry[1] <= lifeMillis) {
                return new Reply<>(entry[0], Source.MEMORY, false);
            }
            memory.remove(key);
        }
        File file = new File(directory, key);
        if (!file.isFile()) {
            return null;
        }
        JsonObject record;
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            record = new JsonParser().parse(in).getAsJsonObject();
        }
        long savedAt = record.get("savedAt").getAsLong();
        if (lifeMillis > 0 && now - savedAt > lifeMillis) {
            file.delete();
            return null;
        }
        Object data = gson.fromJson(record.get("data"), type);
        memory.put(key, new Object[]{data, savedAt});
        return new Reply<>(data, Source.PERSISTENCE, false);
    }

    private synchronized void write(String key, Object data) throws IOException {
        long now = System.currentTimeMillis();
        memory.put(key, new Object[]{data, now});
        JsonObject record = new JsonObject();
        record.addProperty("savedAt", now);
        record.add("data", gson.toJsonTree(data));
        try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(directory, key)), StandardCharsets.UTF_8)) {
            gson.toJson(record, out);
        }
    }

    private synchronized void evictAll(String prefix) {
        memory.keySet().removeIf(k -> k.startsWith(prefix));
        File[] files = directory.listFiles((dir, name) -> name.startsWith(prefix));
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
    }
}
