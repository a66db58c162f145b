/*
 * Loads Uri models on API 29 and later, but only those Q_2.g accepts. Each load goes to a
 * ContentUriFetcher that carries both delegate loaders, the size, the options and the target data
 * class.
 */
package app.glide;

import app.load.Options;

import app.load.model.LoadData;
import app.load.model.ModelLoader;

import app.signature.ObjectKey;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.sun.jna.Q_2;

public final class ContentUriLoader implements ModelLoader {
    public final Context context;
    public final ModelLoader fileLoader;
    public final ModelLoader uriLoader;
    public final Class dataClass;

    public ContentUriLoader(Context context, ModelLoader fileLoader, ModelLoader uriLoader, Class dataClass) {
        // The application context is stored rather than the context passed in, so the loader never
        // holds a shorter-lived context.
        this.context = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.dataClass = dataClass;
    }

    @Override // app.load.model.ModelLoader
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Q_2.g(uri);
    }

    @Override // app.load.model.ModelLoader
    public final LoadData buildLoadData(Object obj, int width, int height, Options options) {
        Uri uri = (Uri) obj;
        // The cache key is the Uri alone, so width, height and options never change it.
        return new LoadData(new ObjectKey(uri), new ContentUriFetcher(this.context, this.fileLoader, this.uriLoader, uri, width, height, options, this.dataClass));
    }
}
