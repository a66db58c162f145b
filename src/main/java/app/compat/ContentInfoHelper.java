/*
 * Static helpers that build and fill android.view.ContentInfo.Builder objects and cast an untyped
 * callback to OutcomeReceiver. Each one forwards straight to the platform call with no checks of
 * its own.
 */
package app.compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.os.OutcomeReceiver;
import android.view.ContentInfo;

public abstract class ContentInfoHelper {

    /**
     * This is an unchecked cast. A callback that is not an OutcomeReceiver throws
     * ClassCastException here, and null passes through unchanged.
     */
    public static OutcomeReceiver toOutcomeReceiver(Object callback) {
        return (OutcomeReceiver) callback;
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static ContentInfo.Builder newContentInfoBuilderFrom(ContentInfo payload) {
        return new ContentInfo.Builder(payload);
    }

    public static void setBuilderSource(ContentInfo.Builder builder, int source) {
        builder.setSource(source);
    }

    public static void setBuilderClip(ContentInfo.Builder builder, ClipData clip) {
        builder.setClip(clip);
    }

    public static void setBuilderLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setBuilderExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setBuilderFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    /**
     * Does nothing and is not called by the other helpers here.
     */
    public static void noop() {}
}
