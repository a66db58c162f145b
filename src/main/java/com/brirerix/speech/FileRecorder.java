/*
 * Replays a WAV file as if it were live input. Once the header is read and the requested channel
 * is confirmed to exist, a background thread reads fixed blocks and extracts that channel from the
 * interleaved 16-bit samples. It cuts them into 256-sample frames and passes each VAD decision to
 * processAuto on channel 0. When the file ends or stop clears the working flag, it feeds
 * getMaxNoneVoiceCount() silent frames to close the last utterance. It then closes the stream,
 * clears the flag and calls cleanScene.
 */
package com.brirerix.speech;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.facebook.react.bridge.ReadableMap;
import com.utils.BytesTransUtil;
import com.utils.WaveHeader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

public class FileRecorder extends BaseRecorder {
  public final static String TAG = "FileRecorder";

  /**
   * Samples per channel in one frame; the constructor also sets this as the VAD frame size.
   */
  final static int frameSize = 256;

  private RnnVad mRnnVad;

  public FileRecorder(Context context) {
    super(context, "file");

    //每次VAD最多缓存的包数量,如果缓存大于此数量还没有认定为静音，则强制最多缓存此包数量
    setMaxHeadCacheCount(40);

    //判定为静音的最小包数量
    setMaxNoneVoiceCount(100);

    mRnnVad = new RnnVad();
    mRnnVad.setFrameSizeInShort(FileRecorder.frameSize);
    mRnnVad.setDefaultPowLow(100000000);
  }

  @Override
  public String start(ReadableMap options, RecordListener listener) {
    if (isWorking() || isEmpty()) {
      Log.e(TAG, "开始失败");
      return null;
    }

    super.start(options, listener);

    // Used only when options have no "uri" key.
    String uri = Environment.getExternalStorageDirectory() + "/ZeroRecorder/20190308113344.wav";
    if (options.hasKey("uri")) {
      uri = options.getString("uri");
    }

    final int targetChannel = options.hasKey("targetChannel") ? options.getInt("targetChannel") : 0;

    FileInputStream fileInputStream = null;
    File file = new File(uri);
    // A missing file returns without starting any thread, though super.start has already run.
    if (!file.exists()) {
      return null;
    }
    try {
      fileInputStream = new FileInputStream(file);
      WaveHeader waveHeader = new WaveHeader();
      waveHeader.read(fileInputStream);

      Log.e(TAG,"NumChannels: " + waveHeader.getNumChannels());
      Log.e(TAG,"SampleRate: " + waveHeader.getSampleRate());
      Log.e(TAG,"BitsPerSample: " + waveHeader.getBitsPerSample());
      Log.e(TAG,"NumBytes: " + waveHeader.getNumBytes());
      Log.e(TAG,"Format: " + waveHeader.getFormat());

      Log.e(TAG, "文件通道数:" + waveHeader.getNumChannels() + " target:" + targetChannel);

      // The channel index must be below the file's channel count: a stereo file accepts 0 or 1.
      if (targetChannel >= waveHeader.getNumChannels()) {
        fileInputStream.close();
        return null;
      }

      final FileInputStream input = fileInputStream;
      final short channelCount = waveHeader.getNumChannels();
      // For stereo, frameBytes = 256*2*2 = 1024 and readSize = 2048 bytes, which is 512 sample
      // pairs. cacheSize reduces to 256*2 = 512 shorts, so each read fills frame with exactly two
      // 256-sample frames of the target channel.
      final int frameBytes = frameSize * channelCount * 2;
      final int readSize = frameBytes * 2;
      final int cacheSize = frameSize * channelCount / channelCount * 2;

      initVad();
      cleanAllChannel();
      setWorkingFlag(true);

      Runnable readRunnable = new Runnable() {
        @Override
        public void run() {
          byte[] buffer = new byte[readSize];
          short[] frame = new short[cacheSize];
          while (isWorking()) {
            try {
              int readCount = input.read(buffer);
              if (readCount == -1) {
                break;
              }
              // The buffer is reused between reads, so a short final read is zero-padded instead
              // of leaving bytes from the previous block.
              if (readCount < readSize) {
                Arrays.fill(buffer, readCount, readSize, (byte) 0);
              }

              // 从交错的多通道数据中取出目标通道
              short[] data = BytesTransUtil.getInstance().Bytes2Shorts(buffer);
              // Sample i of the target is data[i*channelCount+targetChannel]. For stereo with
              // target 1, that is data[1], data[3], and so on.
              for (int i = 0; i < data.length / channelCount; i++) {
                short num = data[i * channelCount + targetChannel];
                frame[i] = num;
              }

              Channel channel = getChannel(0);

              byte[] pcm = BytesTransUtil.getInstance().Shorts2Bytes(frame);
              // 1024/2 = 512 bytes per mono frame, so the 1024-byte pcm yields two VAD frames per
              // read.
              int realFrameSize = frameBytes / channelCount;
              for (int i = 0; i < pcm.length / realFrameSize; i++) {
                byte[] f = new byte[realFrameSize];
                System.arraycopy(pcm, i * realFrameSize, f, 0, realFrameSize);

                int isVoice = mRnnVad.isVoice(0, f, null);
                if (isVoice != -1) {
                  processAuto(channel, f, isVoice == 1);
                }
              }
            } catch (IOException e) {
              e.printStackTrace();
            }
          }

          // 补充静音帧，结束最后一段语音
          for (int i = 0; i < getMaxNoneVoiceCount(); i++) {
            Channel channel = getChannel(0);
            byte[] rawData = new byte[frameBytes / channelCount];
            processAuto(channel, rawData, false);
          }

          try {
            input.close();
          } catch (IOException e) {
            e.printStackTrace();
          }

          setWorkingFlag(false);
          cleanScene();

          Log.e(TAG, "文件识别结束。");
        }
      };

      Thread readThread = new Thread(readRunnable);
      readThread.start();
    } catch (IOException e) {
      e.printStackTrace();
      if (fileInputStream != null) {
        try {
          fileInputStream.close();
        } catch (IOException ignored) {
        }
      }
    }
    return null;
  }

  @Override
  public void stop() {
    setWorkingFlag(false);
  }

  /**
   * Clears the VAD state and adds one VAD channel per recorder channel, so a new run does not
   * carry state from the last one.
   */
  void initVad() {
    mRnnVad.release();

    for (int i = 0; i < getAllChannels().size(); i++) {
      mRnnVad.addChannel(i);
    }
  }
}
