/*
 * Mutable export settings: destination, format, quality, size and URIs.
 */
package app.image;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * 图片导出参数。
 */
public final class ExportOptions {
    public String path;
    public String name;
    public Bitmap.CompressFormat format;
    public int quality;
    public int width;
    public int height;
    public Uri sourceUri;
    public Uri outputUri;
}
