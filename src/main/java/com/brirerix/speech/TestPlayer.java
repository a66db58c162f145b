/*
 * Streams 16 kHz mono 16-bit PCM to the music stream through one lazily created shared AudioTrack.
 * start stops and releases any existing track, sets the music volume to its maximum minus 5 and
 * begins playback. write forwards bytes only while a track exists, and stop releases the track and
 * clears it.
 */
package com.brirerix.speech;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

public class TestPlayer {

  private static TestPlayer instance;
  AudioTrack audioTrack = null;

  public static TestPlayer getInstance() {
    if (instance == null) {
      instance = new TestPlayer();
    }
    return instance;
  }

  public TestPlayer() {
    audioTrack = null;
  }

  void start(Context context) {
    if (audioTrack != null) {
      audioTrack.stop();
      audioTrack.release();
      audioTrack = null;
    }

    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    // With a maximum of 15, the volume becomes 10.
    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 5, 0);
    audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 16000, AudioFormat.CHANNEL_OUT_MONO
            , AudioFormat.ENCODING_PCM_16BIT, AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT), AudioTrack.MODE_STREAM);
    audioTrack.play();

    Log.e("TestPlayer", "开始测试播放");
  }

  void write(byte[] data) {
    if (audioTrack != null) {
      audioTrack.write(data, 0, data.length);
    }
  }

  void stop() {
    if (audioTrack != null) {
      Log.e("TestPlayer", "停止测试播放");
      audioTrack.stop();
      audioTrack.release();
      audioTrack = null;
    }
  }
}
