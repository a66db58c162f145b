/*
 * Concrete loader factory built only from a context and a model class.
 */
package app.glide;

import android.content.Context;

public final class AttemptResultCallback extends BaseLoaderFactory {
    public AttemptResultCallback(Context context, Class cls) {
        super(context, cls);
    }
}
