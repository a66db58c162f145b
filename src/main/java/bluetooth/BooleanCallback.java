/*
 * Receives a single Boolean result, used here for the LED reply.
 */
package bluetooth;

public interface BooleanCallback {

    void onResult(Boolean success);
}
