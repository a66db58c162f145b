/*
 * Wraps an Android MediaPlayer behind AccentCallback's playback methods and forwards each player
 * event as a task posted to the handler of CancelAccountClickListener's singleton. prepare builds
 * a fresh player, registers this object for every listener, sets the data source with the URL and
 * headers from onTimerTick, and starts asynchronous preparation. onPrepared then starts playback.
 * seekTo, setSurface, start and pause dereference player directly, so prepare must run first.
 * Events reach the handler as ChildClickListener codes 12 to 15, or as buffer, error and info
 * tasks tagged 1, 2 and 3.
 */
package app.media2;

import app.bluetooth.monitor.ChildClickListener;
import app.player.BufferProgressTask;
import app.player.InfoEventTask;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 媒体播放controller
 */
@SuppressWarnings("deprecation")
public final class MediaPlayerController extends AccentCallback implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Null until the first prepare call; getPosition and getDuration return 0 while it is null.
     */
    public MediaPlayer player;

    @Override
    public void seekTo(long time) {
        try {
            // The millisecond position is narrowed to int because MediaPlayer.seekTo takes an int.
            // A seek made in an invalid player state is only logged.
            player.seekTo((int)time);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void prepare() {
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setLooping(false);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setScreenOnWhilePlaying(true);
            player.setOnSeekCompleteListener(this);
            player.setOnErrorListener(this);
            player.setOnInfoListener(this);
            player.setOnVideoSizeChangedListener(this);
            // setDataSource(String, Map) is invoked reflectively to pass the request headers
            Class<?>[] parameterTypes = new Class<?>[]{String.class, Map.class};
            Method method = MediaPlayer.class.getDeclaredMethod("setDataSource",parameterTypes);
            // The headers must be a HashMap or the cast throws. Any failure here is reported as an
            // error event, and the player never reaches onPrepared.
            method.invoke(player,onTimerTick.getCurrentUrl().toString(),(HashMap) onTimerTick.headers);
            // Preparation is asynchronous: playback begins in onPrepared, and later failures
            // arrive through onError.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Setup failures go through the same onError path, so the handler receives an error
            // task with MEDIA_ERROR_UNKNOWN and extra 0.
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Forwards the percent with tag 1 to the handler; nothing is stored here.
        CancelAccountClickListener.getInstance().handler.post(new BufferProgressTask(percent, 1));
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        CancelAccountClickListener.getInstance().handler.post(new ChildClickListener(13));
    }


    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        CancelAccountClickListener.getInstance().handler.post(new InfoEventTask(what, extra, 2));
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        CancelAccountClickListener.getInstance().handler.post(new InfoEventTask(what, extra, 3));
        // Returning false leaves the info unhandled by this listener, though the event is still
        // posted with tag 3.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        // Only URLs containing mp3 or wav anywhere, compared in lower case, post event 12. For
        // example, a URL ending in .MP3 matches, but one ending in .mp4 does not.
        if (onTimerTick.getCurrentUrl().toString().toLowerCase().contains("mp3") ||
                onTimerTick.getCurrentUrl().toString().toLowerCase().contains("wav")) {
            CancelAccountClickListener.getInstance().handler.post(new ChildClickListener(12));
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        CancelAccountClickListener.getInstance().handler.post(new ChildClickListener(14));
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Width and height are stored on the singleton before event 15 is posted, so they are
        // already set when it runs.
        CancelAccountClickListener.getInstance().videoWidth = width;
        CancelAccountClickListener.getInstance().videoHeight = height;
        CancelAccountClickListener.getInstance().handler.post(new ChildClickListener(15));
    }
}
