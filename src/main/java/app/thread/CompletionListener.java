/*
 * Callback with a single no-argument onComplete method that returns nothing.
 */
package app.thread;

public interface CompletionListener {
    void onComplete();
}
