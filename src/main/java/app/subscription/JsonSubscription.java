/*
 * subscribe builds a two-stage deferred chain. An e_2 instance turns the payload into
 * processedPipeline, a MultiCallbackHandler passes its result through a PaywallDelegate converter
 * into handledPipeline, and handledPipeline's callback reaches the observer through an
 * AlertDialogBuilder wrapped in a second PaywallDelegate. handledPipeline takes processedPipeline
 * as parent before any callback is set. Neither constructor stores anything, so the JSON argument
 * has no effect.
 */
package app.subscription;

import app.chat.ui.Observer2;

import co.rendania.w4.ui.ixlefen.subscription.PaywallDelegate;

import com.rendania.upup.comm.utils.MultiCallbackAdapter;

import o0.AlertDialogBuilder;

import org.json.JSONObject;

import p3.Pipeline;

import r3.Deferred2;

import app.result.MultiCallbackHandler;

/**
 * 支持JSON内容的订阅实现
 */
public final class JsonSubscription implements Subscription {

    public JsonSubscription(JSONObject json) {}

    public JsonSubscription() {}

    /**
     * 执行订阅并绑定观察者
     *
     * @param payload  订阅内容数据
     * @param observer 绑定的观察者
     */
    @Override
    public final void subscribe(final Pipeline payload, final Observer2 observer) {
        final Deferred2 processedPipeline = new com.google.gson.internal.e_2(14).a(payload);
        final MultiCallbackAdapter multiCallbackAdapter = new MultiCallbackAdapter(10);
        final PaywallDelegate converter = new PaywallDelegate(multiCallbackAdapter, 17);
        final Deferred2 handledPipeline = new Deferred2();

        // 尚未完成时才挂接上游任务
        synchronized (handledPipeline) {
            if (!handledPipeline.done) {
                handledPipeline.parent = processedPipeline;
            }
        }
        processedPipeline.setCallback(null, new MultiCallbackHandler(handledPipeline, converter, 24));

        // 绑定观察者到处理后的管道
        handledPipeline.setCallback(null, new PaywallDelegate(new AlertDialogBuilder(this, observer, 20), 16));
    }

    @Override
    public final boolean isActive() {
        return true;
    }
}
