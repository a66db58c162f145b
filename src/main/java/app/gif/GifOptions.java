/*
 * Declares two load options, a decode format defaulting to DecodeFormat.DEFAULT and a
 * disable-animation flag defaulting to false, each keyed by a fixed string.
 */
package app.gif;

import app.load.Option;

import com.bumptech.glide.load.DecodeFormat;

public abstract class GifOptions {
  public static final Option DECODE_FORMAT =
      Option.of(DecodeFormat.DEFAULT, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");

  public static final Option DISABLE_ANIMATION =
      Option.of(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
