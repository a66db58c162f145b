/*
 * Offline text-to-speech client that maps a language tag to a voice key and turns text into audio
 * bytes through the shared HoyaUtil singleton. enable() must run first: it fills the
 * language-to-voice table and starts engine initialisation. textToSpeech blocks the caller while a
 * worker thread gathers buffered audio, and uses mWaitObj with the mWorking flag so one synthesis
 * runs at a time; a concurrent caller gets null instead of waiting. Text-to-text is not offered by
 * this client.
 */
package com.brirerix.speech.engine.hoya;

import android.content.Context;
import android.util.Log;

import com.brirerix.speech.engine.base.ClientBase;
import com.brirerix.speech.engine.utils.ByteArray;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HoyaClient extends ClientBase {

  private static final String TAG = "HoyaClient";

  private Context mContext;
  private Map<String, String> mVoices;
  /**
   * True while a synthesis is in progress; read and written only while holding mWaitObj.
   */
  private boolean mWorking = false;
  private Object mWaitObj = new Object();

  public HoyaClient(Context context, JSONObject config) {
    super("hoya", config);
    this.isOffline = true;
    this.mContext = context;
  }

  public static void loadResources(Context context) {
    HoyaUtil.getInstance().loadResources(context);
  }

  @Override
  public void enable() {
    super.enable();
    Log.e(TAG, " enable ");
    // Rebuilt on every enable(); zh-CN and zh-TW share the same voice key.
    mVoices = new HashMap<>();
    mVoices.put("es-ES", "lola-16000-d16");
    mVoices.put("ja-JP", "risa-16000-d16");
    mVoices.put("it-IT", "elisa-16000-d16");
    mVoices.put("zh-CN", "hong-16000-d16");
    mVoices.put("pt-PT", "carolina-16000-d16");
    mVoices.put("fr-FR", "roxane-16000-d16");
    mVoices.put("en-US", "ashley-16000-d16");
    mVoices.put("zh-TW", "hong-16000-d16");

    // HoyaUtil.init returns at once if its engine already exists, so repeated enable() calls do
    // not reload it.
    HoyaUtil.getInstance().init(mContext);
  }

  @Override
  public boolean isSupportLanguageTextToSpeech(String language) {
    Log.e(TAG, "isSupportLanguageTextToSpeech: " + (!disabled && mVoices != null && mVoices.containsKey(language)));
    // Before enable() has run mVoices is null, so every language reports unsupported.
    if (disabled || mVoices == null) {
      return false;
    }
    return mVoices.containsKey(language);
  }

  @Override
  public String textToText(String text, String country, String language) {
    return null;
  }

  @Override
  public boolean isSupportLanguageTextToText(String country, String language) {
    return false;
  }

  @Override
  public byte[] textToSpeech(final String text, String language, int speed) {
    synchronized (mWaitObj) {
      if (mWorking) {
        Log.e(TAG, "Hoya 正在合成中，当前合成取消");
        return null;
      }
      // An unsupported language yields an empty array rather than null, and mWorking stays false.
      if (!mVoices.containsKey(language)) {
        return new byte[0];
      }
      mWorking = true;
    }
    final String key = mVoices.get(language);
    Log.e(TAG, "当前语言: " + language + " " + key);

    final ByteArray data = new ByteArray();
    // Set once synthesis has completed, so a notify that comes before wait is not lost
    final boolean[] done = {false};
    new Thread(new Runnable() {
      @Override
      public void run() {
        HoyaUtil.getInstance().synthesize(text, key, new HoyaUtil.HoyaListener() {
          @Override
          public void onBuffering(byte[] buffer, int size) {
            data.cat(buffer);
          }

          @Override
          public void onCompleted(String errMsg) {
            // The waiter is released after disable() and after mWorking is cleared.
            if (errMsg != null) {
              // An engine error disables the client, so later isSupportLanguageTextToSpeech calls
              // return false.
              disable();
            }
            synchronized (mWaitObj) {
              mWorking = false;
              done[0] = true;
              mWaitObj.notify();
            }
            Log.e(TAG, "合成完成:" + errMsg);
          }
        });
      }
    }).start();

    // Waiting in a loop on done[0] keeps a spurious wakeup from returning before synthesis ends.
    synchronized (mWaitObj) {
      try {
        while (!done[0]) {
          mWaitObj.wait();
        }
      } catch (InterruptedException e) {
        e.printStackTrace();
        // The interrupt flag is restored and null returned; the worker keeps running and still
        // clears mWorking when it completes.
        Thread.currentThread().interrupt();
        return null;
      }
    }

    Log.e(TAG, "data: " + data.getArray().length);
    // Holds every chunk appended by onBuffering, including a partial result when synthesis ended
    // with an error.
    return data.getArray();
  }
}
