/*
 * Records 16 kHz 16-bit stereo from the microphone on a background thread. Each 640-byte stereo
 * frame is split into two 320-byte mono frames: left goes to channel 0 and right to channel 1.
 * Each mono frame goes through the VAD to processAuto, or to processManual in mode 1. A generation
 * counter lets a newer start retire an older read loop, and each thread releases its own
 * AudioRecord when its loop ends.
 */
package com.brirerix.speech;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.facebook.react.bridge.ReadableMap;
import com.utils.MyLog;

public class RnnRecorder extends BaseRecorder {
  public static final String TAG = "RnnRecorder";

  private static int defaultChannelConfig = AudioFormat.CHANNEL_IN_STEREO;//音频输入通道
  private static int defaultAudioSource = MediaRecorder.AudioSource.MIC;//音频源
  private static int defaultSampleRateInHz = 16000;//音频采样率
  private static int defaultAudioFormat = AudioFormat.ENCODING_PCM_16BIT;//音频格式（16位）

  /**
   * Incremented by every start; a read loop exits once this differs from the value it captured.
   */
  private volatile int mGeneration = 0;

  private int monoFrameLen = 320; // frame size for one channel, in bytes
  private int stereoFrameLen = monoFrameLen * 2; // stereo frame size, in bytes
  private int sampleRateInHz = 16000;
  private RnnVad mRnnVad;

  public RnnRecorder(Context context) {
    super(context, "mic");

    //每次VAD最多缓存的包数量,如果缓存大于此数量还没有认定为静音，则强制最多缓存此包数量
    setMaxHeadCacheCount(50);

    //判定为静音的最小包数量
    setMaxNoneVoiceCount(100);

    mRnnVad = new RnnVad();
  }

  @Override
  public String start(ReadableMap options, RecordListener listener) {
    if (isWorking() || isEmpty()) {
      return null;
    }

    super.start(options, listener);

// 之前的录音由其读取线程自行释放
    final int generation = ++mGeneration;

    if (getMode() == 0 || getMode() == 2) {
      initVad();
    }

    cleanAllChannel();

    new Thread(new Runnable() {
      @Override
      public void run() {
        // number of stereo frames per read
        final int bufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, defaultChannelConfig, defaultAudioFormat) / stereoFrameLen + 1;
        final int stereoBufferSize = bufferSize * stereoFrameLen;

        Log.e(TAG, "bufferSize: " + stereoBufferSize + "  frames:" + bufferSize);

        byte[] buffer = new byte[stereoBufferSize];
        byte[] channel1 = new byte[monoFrameLen];
        byte[] channel2 = new byte[monoFrameLen];
        byte[] stereoBuf = new byte[stereoFrameLen];

        final AudioRecord record = new AudioRecord(defaultAudioSource, defaultSampleRateInHz, defaultChannelConfig, defaultAudioFormat, stereoBufferSize);
        record.startRecording();
        setWorkingFlag(true);

        while (isWorking() && generation == mGeneration) {
          int bufferReadResult = record.read(buffer, 0, stereoBufferSize);
          // Partial reads and reads while paused are discarded, and the loop sleeps 10 ms before
          // trying again.
          if (isPause() || bufferReadResult != stereoBufferSize) {
            try {
              Thread.sleep(10);
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
            continue;
          }

          Channel leftChannel = getChannel(0);
          Channel rightChannel = getChannel(1);

          for (int i = 0; i < bufferSize; i++) {
            System.arraycopy(buffer, stereoFrameLen * i, stereoBuf, 0, stereoFrameLen);

            //从byte数组中取出左右声道的音频byte
            for (int j = 0; j < stereoFrameLen / 4; j++) {
              channel1[j * 2 + 0] = stereoBuf[j * 4 + 0];
              channel1[j * 2 + 1] = stereoBuf[j * 4 + 1];
              channel2[j * 2 + 0] = stereoBuf[j * 4 + 2];
              channel2[j * 2 + 1] = stereoBuf[j * 4 + 3];
            }

            dealWithChannel(0, leftChannel, channel1);
            dealWithChannel(1, rightChannel, channel2);
          }
        }

        record.release();
        MyLog.e(TAG, "录音已停止");
      }
    }).start();

    // Set here as well, so isWorking reports true as soon as start returns, before the thread sets
    // it.
    setWorkingFlag(true);
    return null;
  }

  @Override
  public void stop() {
    setWorkingFlag(false);
    // Clearing the flag ends the read loop, which then releases the AudioRecord on its own thread.
    removeAllChannel();
  }

  private void dealWithChannel(int index, Channel channel, byte[] pcm) {
    // Missing channels, and channels whose key is not activated, are skipped.
    if (channel == null || !isProcessActivated(channel.key)) {
      return;
    }
    if (getMode() == 0 || getMode() == 2) {
      int isVoice = mRnnVad.isVoice(index, pcm, null);
      if (isVoice != -1) {
        processAuto(channel, pcm, isVoice == 1);
      }
    } else if (getMode() == 1) {
      processManual(pcm);
    }
  }

  void initVad() {
    for (int i = 0; i < getAllChannels().size(); i++) {
      mRnnVad.addChannel(i);
    }
  }
}
