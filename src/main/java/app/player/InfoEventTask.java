/*
 * Runnable carrying a player event code, its extra value and a type that selects how the event
 * goes to the result of com.bumptech.glide.d.h(); nothing happens when that result is null. Types
 * 0 and 2 report an error. Type 1 applies rotation changes to JZVideoPlayer's texture view and
 * reports rendering start. Any other type reports rendering start only when the target's state is
 * 1 or 2. Codes without a case are logged.
 */
package app.player;

import app.log.Logger2;

import com.echat.jzvd.JZVideoPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class InfoEventTask implements Runnable {
    public InfoEventTask(int i, int j, int infoType) {
        type = infoType;
        what = i;
        extra = j;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                if (com.bumptech.glide.d.h() != null)
                    com.bumptech.glide.d.h().onError(what, extra);
                break;
            case 1:
                if (com.bumptech.glide.d.h() != null) {
                // Rotation is applied before the switch, so a rotation event also falls to the
                // logging default; for example extra 90 rotates the texture and then logs "extra -
                // 90".
                if(what == IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED) {
                    // 配置视频角度
                    JZVideoPlayer.setTextureViewRotation(extra);
                }
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:// 视频开始渲染
                        com.bumptech.glide.d.h().onRenderingStart();
                        break;
                    default:
                        Logger2.d("JiaoZiVideoPlayer", "onInfo what - " + what + " extra - " + extra);
                        break;
                }

            }
                break;
            case 2:
                if (com.bumptech.glide.d.h() != null)
                    com.bumptech.glide.d.h().onError(what, extra);
                break;
            default:
                if (com.bumptech.glide.d.h() != null) {
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:// 视频开始渲染
                        // In any other state the rendering-start event is dropped without logging.
                        if(com.bumptech.glide.d.h().state==1||com.bumptech.glide.d.h().state==2){
                            com.bumptech.glide.d.h().onRenderingStart();
                        }
                        break;
                    default:
                        Logger2.d("JiaoZiVideoPlayer", "onInfo what - " + what + " extra - " + extra);
                        break;
                }

            }
                break;
        }
    }

    /**
     * what is matched against IMediaPlayer constants; extra is passed on unchanged.
     */
    public final int what;
    public final int extra;
    // which player callback posted this task
    public final int type;
}
