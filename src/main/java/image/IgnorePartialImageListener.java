/*
 * Returning false for every partial-image error makes ImageDecoder abort the decode instead of
 * keeping an incomplete image.
 */
package image;

import android.graphics.ImageDecoder;

public final class IgnorePartialImageListener implements ImageDecoder.OnPartialImageListener {
    public final boolean onPartialImage(ImageDecoder.DecodeException decodeException) {
        return false;
    }
}
