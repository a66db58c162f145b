/*
 * Pairs FusionSource's requestFusion with the Disposable contract in one type.
 */
package fusion;

import app.disposables.Disposable;

public interface FusionHandler
        extends FusionSource, Disposable {
}
