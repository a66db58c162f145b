/*
 * Callback with two outcomes: a result carrying an ArrayList, or a cancellation.
 */
package callback2;

import java.util.ArrayList;

public interface ResultListener {
    void onResult(ArrayList uriList);
    void onCancel();
}
