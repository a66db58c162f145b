/*
 * Handles MediaPlayer prepared events for three screens using two untyped slots whose meaning
 * depends on the action code. Codes 0 and 1 expect a VideoView and an intro page binding for the
 * two ScreenSlidePageFragment classes, while other codes expect a MediaPlayer and a
 * TranslateHistoryDetailActivity.
 */
package co.rendania.module_translate.ui.activity;

import android.media.MediaPlayer;
import android.widget.VideoView;

import co.rendania.module_translate.databinding.LayoutPagerIntroduceBinding;
import co.rendania.app.ui.activity.TranslateHistoryDetailActivity;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int action;
    public final Object first;
    public final Object second;

    public MediaPreparedListener(Object obj, Object obj2, int i) {
        this.action = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // The slots are only cast here, so objects passed in the wrong order or with a mismatched
        // code fail with ClassCastException only when playback becomes prepared.
        switch (this.action) {
            case 0:
                ScreenSlidePageFragment.onVideoPrepared((VideoView) this.first, (LayoutPagerIntroduceBinding) this.second, mediaPlayer);
                return;
            case 1:
                co.rendania.module_translate.ui.fragment.other.ScreenSlidePageFragment.onVideoPrepared((VideoView) this.first, (LayoutPagerIntroduceBinding) this.second, mediaPlayer);
                return;
            default:
                TranslateHistoryDetailActivity.onMediaPrepared((MediaPlayer) this.first, (TranslateHistoryDetailActivity) this.second, mediaPlayer);
                return;
        }
    }
}
