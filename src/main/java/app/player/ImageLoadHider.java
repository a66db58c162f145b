/*
 * Hides the given RelativeLayout by setting it to GONE whether a bitmap load succeeds or fails.
 * Both callbacks return false and ignore every argument, so the layout disappears as soon as the
 * load finishes either way.
 */
package app.player;

import app.request.ResourceListener;
import app.target.LoadTarget;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public final class ImageLoadHider implements ResourceListener<Bitmap> {
    public final RelativeLayout layout;

    public ImageLoadHider(RelativeLayout relativelayout) {
        layout = relativelayout;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object obj, LoadTarget Target,
                                boolean flag) {
        layout.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object obj, LoadTarget Target, DataSource dataSource,
                                   boolean flag) {
        layout.setVisibility(View.GONE);
        return false;
    }
}
