/*
 * Single-method callback that hands one untyped Object value to its receiver.
 */
package callback2;

public interface ValueCallback2 {
    void onValue(Object value);
}
