/*
 * Declares an empty interface with no methods, so implementing it adds no obligations.
 */
package co.rendania.w4.ui.ixlefen.subscription;

public interface SubscriptionCallback {}
