/*
 * Stand-in for ijkplayer's player interface (tv.danmaku.ijk.media.player, not served; the real
 * player is FFmpeg in native code): the members the new-user tutorial's video calls.
 */
package tv.danmaku.ijk.media.player;

import android.view.SurfaceHolder;

import java.io.IOException;

public interface IMediaPlayer {
    void setDisplay(SurfaceHolder holder);

    void setDataSource(String path) throws IOException;

    void prepareAsync() throws IllegalStateException;

    void reset();

    void release();

    void setVolume(float left, float right);

    void setLooping(boolean looping);

    boolean isLooping();
}
