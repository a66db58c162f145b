/*
 * Forwards MediaPlayer errors, with both codes, to ScreenSlidePageFragment.onVideoError and
 * returns its result as the handled flag.
 */
package co.rendania.module_translate.ui.fragment.other;

import android.media.MediaPlayer;

public final class MediaPlayerErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        return ScreenSlidePageFragment.onVideoError(mediaPlayer, i, i2);
    }
}
