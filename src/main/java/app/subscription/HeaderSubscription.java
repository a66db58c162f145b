/*
 * Each subscribe creates a new Response2, fills it through a CompleteAction listener on the
 * pipeline, and sets an ArrayCache end callback that gets this subscription, that buffer and the
 * observer. isActive is constantly true.
 */
package app.subscription;

import app.chat.ui.Observer2;

import com.koushikdutta.async.http.Multimap;

import p3.Pipeline;
import p3.Response2;

import q6.ArrayCache;

/**
 * 把管道数据收进缓冲，结束时交给 ArrayCache 处理
 */
public final class HeaderSubscription implements Subscription {
    public Multimap headers;

    @Override
    public final void subscribe(final Pipeline bodyDeferred, final Observer2 observer) {
        final Response2 replacementDeferred2 = new Response2();
        bodyDeferred.setListener(new CompleteAction(replacementDeferred2, 0));
        bodyDeferred.endCallback = new ArrayCache(this, replacementDeferred2, observer, 15, false);
    }

    @Override
    public final boolean isActive() {
        return true;
    }
}
