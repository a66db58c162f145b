/*
 * Relays MediaPlayer info events for an intro page video to onVideoInfo on one of two
 * ScreenSlidePageFragment classes. It passes the stored VideoView, page binding and player, plus
 * the event's what and extra codes, and returns that handler's boolean to MediaPlayer as the
 * handled flag.
 */
package co.rendania.module_translate.ui.activity;

import android.media.MediaPlayer;
import android.widget.VideoView;

import co.rendania.module_translate.databinding.LayoutPagerIntroduceBinding;

public final class MediaInfoListener implements MediaPlayer.OnInfoListener {
    public final int action;
    public final LayoutPagerIntroduceBinding binding;
    public final MediaPlayer player;
    public final VideoView video;

    public MediaInfoListener(VideoView videoView, LayoutPagerIntroduceBinding layoutPagerIntroduceBinding, MediaPlayer mediaPlayer, int i) {
        this.action = i;
        this.video = videoView;
        this.binding = layoutPagerIntroduceBinding;
        this.player = mediaPlayer;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int i, int i2) {
        // Code 0 uses the ScreenSlidePageFragment in this package; any other code uses the one in
        // ui.fragment.other.
        switch (this.action) {
            case 0:
                return ScreenSlidePageFragment.onVideoInfo(this.video, this.binding, this.player, mediaPlayer, i, i2);
            default:
                return co.rendania.module_translate.ui.fragment.other.ScreenSlidePageFragment.onVideoInfo(this.video, this.binding, this.player, mediaPlayer, i, i2);
        }
    }
}
