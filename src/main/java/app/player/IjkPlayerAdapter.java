/*
 * Adapts IjkMediaPlayer to MediaPlayerBase. prepare() creates and configures a new player,
 * registers this object for every player callback, and starts asynchronous preparation of the data
 * source's current URL. The control methods forward straight to that player, so only release()
 * tolerates being called before prepare(). Each callback posts a Runnable (BufferProgressTask,
 * InfoEventTask or ChildClickListener with an integer code) onto SurfaceHolder2's shared handler,
 * so the follow-up work runs on that handler's thread.
 */
package app.player;

import app.bluetooth.monitor.ChildClickListener;
import app.media2.MediaPlayerBase;
import app.media2.SurfaceHolder2;

import android.media.AudioManager;
import android.view.Surface;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

public final class IjkPlayerAdapter extends MediaPlayerBase implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnTimedTextListener {
    public IjkPlayerAdapter() {
    }

    @Override
    public void prepare() {
        // Replaces any earlier player without releasing it; release() reaches only the current
        // one.
        mediaPlayer = new IjkMediaPlayer();
        // mediacodec=1 turns on hardware decoding, opensles=0 keeps audio off OpenSL ES,
        // framedrop=1 lets frames drop when video lags, and start-on-prepared=0 leaves starting to
        // onPrepared.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", 842225234L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48L);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnTimedTextListener(this);
        try {
            // dataSource is inherited; its current URL is read once here and again in onPrepared.
            mediaPlayer.setDataSource(dataSource.getCurrentUrl().toString());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // A failure while setting the source is routed through onError with
            // MEDIA_ERROR_UNKNOWN and MEDIA_ERROR_IO, so it reaches the handler the same way a
            // player error does.
            onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, IMediaPlayer.MEDIA_ERROR_IO);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public void release() {
        // The null check lets release run even when prepare() was never called.
        if (mediaPlayer != null)
            mediaPlayer.release();
    }

    @Override
    public void seekTo(long time) {
        mediaPlayer.seekTo(time);
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer imediaplayer, int i) {
        // i is the buffered percentage; type 0 makes the task forward it as buffer progress.
        SurfaceHolder2.getInstance().handler.post(new BufferProgressTask(i, 0));
    }

    @Override
    public void onCompletion(IMediaPlayer imediaplayer) {
        SurfaceHolder2.getInstance().handler.post(new ChildClickListener(4));
    }

    @Override
    public boolean onError(IMediaPlayer imediaplayer, int i, int j) {
        SurfaceHolder2.getInstance().handler.post(new InfoEventTask(i, j, 0));
        // Returning true marks the error handled, so the player does not follow it with a
        // completion callback.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer imediaplayer, int i, int j) {
        // Type 1 makes the task apply rotation changes and report rendering start; returning false
        // leaves the event unconsumed.
        SurfaceHolder2.getInstance().handler.post(new InfoEventTask(i, j, 1));
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mediaplayer) {
        // Playback starts here because start-on-prepared was set to 0. A URL containing "mp3"
        // anywhere, ignoring case, such as one ending in "song.MP3", also posts code 2.
        mediaPlayer.start();
        String s = dataSource.getCurrentUrl().toString();
        if (s.toLowerCase().contains("mp3"))
            SurfaceHolder2.getInstance().handler.post(new ChildClickListener(2));
    }

    @Override
    public void onSeekComplete(IMediaPlayer imediaplayer) {
        SurfaceHolder2.getInstance().handler.post(new ChildClickListener(5));
    }

    @Override
    public void onTimedText(IMediaPlayer imediaplayer, IjkTimedText ijktimedtext) {
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer imediaplayer, int i, int j, int subNum,
                                   int subDen) {
        // Dimensions are read from the player and stored before code 3 is posted, so the posted
        // task sees the new size; the i and j arguments are not used.
        SurfaceHolder2.getInstance().videoWidth = imediaplayer.getVideoWidth();
        SurfaceHolder2.getInstance().videoHeight = imediaplayer.getVideoHeight();
        SurfaceHolder2.getInstance().handler.post(new ChildClickListener(3));
    }

    public IjkMediaPlayer mediaPlayer;
}
