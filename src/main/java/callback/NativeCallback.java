package callback;

import com.sun.jna.Callback;

/**
 * Base type for native -&gt; Java callbacks.
 */
public interface NativeCallback extends Callback {
}
