/*
 * Runnable that passes a string captured at construction to W4PlusSubscriptionManagerActivity,
 * calling showText for type 0 and updateText for any other type.
 */
package co.rendania.w4.subscription;

public final class SubscriptionTaskRunnable implements Runnable {
    /**
     * Captured once, so every run passes this same string, including null if null was given.
     */
    public final String value;
    public final W4PlusSubscriptionManagerActivity activity;
    public final int type;

    public SubscriptionTaskRunnable(W4PlusSubscriptionManagerActivity w4PlusSubscriptionManagerActivity, String str, int i) {
        this.type = i;
        this.activity = w4PlusSubscriptionManagerActivity;
        this.value = str;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                W4PlusSubscriptionManagerActivity.showText(this.activity, this.value);
                return;
            default:
                W4PlusSubscriptionManagerActivity.updateText(this.activity, this.value);
                return;
        }
    }
}
