/*
 * Mutable holder for crop bounds, clip bounds, rotation and scale.
 */
package app.image;

import android.graphics.RectF;

public final class CropRegion {
    public RectF bounds;
    public RectF clipBounds;
    public float rotation;
    public float scale;
}
