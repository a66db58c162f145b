/*
 * Contract implemented by HeaderSubscription and JsonSubscription that links a Pipeline to an
 * Observer2.
 */
package app.subscription;

import app.chat.ui.Observer2;

import p3.Pipeline;

public interface Subscription {
    void subscribe(Pipeline pipeline, Observer2 observer);
    boolean isActive();
}
