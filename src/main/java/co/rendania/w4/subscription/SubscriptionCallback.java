/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package co.rendania.w4.subscription;

public interface SubscriptionCallback {}
