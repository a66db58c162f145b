/*
 * Turns GlideUrl models into loads fetched by HttpUrlFetcher, with the timeout taken from the
 * TIMEOUT option. When a cache holder is given, equal URLs are deduplicated, so later requests
 * reuse the first GlideUrl instance stored.
 */
package app.glide;

import app.load.Option;
import app.load.Options;

import app.load.model.GlideUrl;
import app.load.model.LoadData;
import app.load.model.ModelCache;
import app.load.model.ModelKey;
import app.load.model.ModelLoader;

import app.util.LruCache;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import app.log.MultiCallbackHolder;

import java.util.ArrayDeque;

public final class HttpStreamLoader implements ModelLoader {
    /**
     * The default of 2500 applies whenever the Options given to buildLoadData carry no explicit
     * value.
     */
    public static final Option TIMEOUT = Option.of(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    public final MultiCallbackHolder modelCache;

    public HttpStreamLoader(MultiCallbackHolder multiCallbackHolder) {
        this.modelCache = multiCallbackHolder;
    }

    @Override // app.load.model.ModelLoader
    public final boolean handles(Object obj) {
        GlideUrl url = (GlideUrl) obj;
        // Every GlideUrl is accepted, but the cast still throws for any other model type.
        return true;
    }

    @Override // app.load.model.ModelLoader
    public final LoadData buildLoadData(Object obj, int width, int height, Options options) {
        GlideUrl url = (GlideUrl) obj;
        MultiCallbackHolder multiCallbackHolder = this.modelCache;
        if (multiCallbackHolder != null) {
            // reuse an equal cached url, otherwise remember this one
            ModelKey key = ModelKey.get(url);
            LruCache cache = (ModelCache) multiCallbackHolder.delegate;
            Object cached = cache.get(key);
            ArrayDeque keyQueue = ModelKey.KEY_QUEUE;
            synchronized (keyQueue) {
                // The lookup key goes back onto the shared KEY_QUEUE under its lock right after
                // the get. For that reason the put below asks ModelKey.get for a fresh key instead
                // of reusing this one.
                keyQueue.offer(key);
            }
            GlideUrl cachedUrl = (GlideUrl) cached;
            if (cachedUrl == null) {
                cache.put(ModelKey.get(url), url);
            } else {
                url = cachedUrl;
            }
        }
        return new LoadData(url, new HttpUrlFetcher(url, ((Integer) options.get(TIMEOUT)).intValue()));
    }
}
