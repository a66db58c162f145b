/*
 * Returns every resource unchanged and writes nothing into the cache key digest; one shared
 * instance is exposed as IDENTITY.
 */
package image;

import imageload.Transformation;

import engine.Resource;

import com.bumptech.glide.f;

import java.security.MessageDigest;

public final class IdentityTransformation implements Transformation {
    public static final IdentityTransformation IDENTITY = new IdentityTransformation();

    public final Resource transform(f context, Resource resource, int width, int height) {
        return resource;
    }

    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
