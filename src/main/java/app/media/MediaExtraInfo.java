/*
 * Mutable holder for a media item's width, height, duration and orientation. Its toString always
 * prints videoThumbnail as 'null' and wraps the orientation in quotes.
 */
package app.media;

import MessageFormats.StringFormatter;

public final class MediaExtraInfo {
    public long duration;
    public int height;
    public String orientation;
    public int width;

    @Override
    public final String toString() {
        return StringFormatter.build(new StringBuilder("MediaExtraInfo{videoThumbnail='null', width=").append(this.width).append(", height=")
                .append(this.height).append(", duration=").append(this.duration).append(", orientation='"), this.orientation, "'}");
    }
}
