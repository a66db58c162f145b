/*
 * Combines FusionSource's fusion request with StreamControl in one type.
 */
package fusion;

import streams.StreamControl;

public interface FusionController
        extends FusionSource, StreamControl {
}
