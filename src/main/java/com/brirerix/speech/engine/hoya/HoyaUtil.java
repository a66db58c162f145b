/*
 * Wraps a speech synthesis engine in a lazily created singleton. loadResources unpacks bundled
 * voice data into the app's external files directory when a marker file is absent; init creates
 * the engine and either uses an existing license file or downloads one before calling load;
 * synthesize streams audio to a HoyaListener. A listener gets each audio chunk through onBuffering
 * and then onCompleted with null on success or an error message. load sets voicetext back to null
 * on failure, which synthesize reports as an initialisation error. One shared Options instance is
 * used, and each synthesize call overwrites its speed.
 */
package com.brirerix.speech.engine.hoya;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kr.co.evvitia.java.vtapi.EngineInfo;
import kr.co.evvitia.java.vtapi.Options;
import kr.co.evvitia.java.vtapi.SyncMarkInfo;
import kr.co.evvitia.java.vtapi.SyncWordInfo;
import kr.co.evvitia.java.vtapi.VoiceText;
import kr.co.evvitia.java.vtapi.VoiceTextListener;
import kr.co.evvitia.vtlicensemodule.LicenseDownloadListener;
import kr.co.evvitia.vtlicensemodule.VtLicenseSetting;

public class HoyaUtil {

  private static final String TAG = "HoyaUtil";

  public interface HoyaListener {

    void onBuffering(byte[] data, int size);

    void onCompleted(String errMsg);
  }

  /**
   * Created by the first getInstance call and reused for every later one.
   */
  private static HoyaUtil instance;

  public static HoyaUtil getInstance() {
    if (instance == null) {
      instance = new HoyaUtil();
    }
    return instance;
  }

  public static void loadResources(Context context) {
    // The presence of vtpath.ini under HoyaSpeech/D16 is taken to mean the archive was already
    // unpacked; only when it is missing is HoyaSpeech.zip extracted into the external files root.
    String hoyapath = context.getExternalFilesDir(null).getPath() + "/HoyaSpeech/D16/vtpath.ini";
    if (!fileIsExists(hoyapath)) {
      Log.e(TAG, "hoya 离线文件不存在, need to unzip files");
      try {
        ZipUtils.UnZipFolder(context.getAssets().open("HoyaSpeech.zip"),
          context.getExternalFilesDir(null).getPath());
      } catch (Exception e) {
        // Extraction errors are only printed; the method still returns normally.
        e.printStackTrace();
      }
    } else {
      Log.e(TAG, "hoya离线文件OK " + hoyapath);
    }
  }

  private VoiceText voicetext = null;
  private Options options = null;
  private String licenseKey = "YOUR_LICENSE_KEY";
  private VtLicenseSetting licenseModule = null;

  public void init(final Context context) {
    // Skips all work once an engine exists; because load clears voicetext on failure, a later init
    // call can try again.
    if (voicetext != null) {
      return;
    }
    Log.e(TAG, "Hoya 初始化");
    voicetext = new VoiceText();
    licenseModule = new VtLicenseSetting(context);

    final String licensePath = context.getExternalFilesDir(null).getPath() + "/HoyaSpeech/license/";
    // With verification.txt present the license is used directly and load runs synchronously;
    // otherwise load runs later from one of the download callbacks.
    if (fileIsExists(licensePath + "verification.txt")) {
      Log.e(TAG, "授权文件已存在!");
      voicetext.setLicensePath(licensePath);
      voicetext.usingLicensekey(true);
      load(context);
    } else {
      Log.e(TAG, "授权文件不存在!");
      licenseModule.resetLicenseFileDownload();
      licenseModule.vtLicenseDownload(licenseKey, licensePath, new LicenseDownloadListener() {
        @Override
        public void onSuccess() {
          Log.e(TAG, "licenseModule.vtLicenseDownload() --->z onSuccess");
          try {
            // After a successful download, resources are unpacked if still missing and license use
            // is switched on; load runs even if that step throws.
            loadResources(context);
            voicetext.setLicensePath(licensePath);
            voicetext.usingLicensekey(true);
          } catch (Exception e) {
            e.printStackTrace();
          }
          load(context);
        }

        @Override
        public void onFailure(String s) {
          Log.e(TAG, "licenseModule.vtLicenseDownload() ---> onFailure : " + s);
          // On failure or error the license path is set but usingLicensekey is not enabled before
          // load.
          voicetext.setLicensePath(licensePath);
          load(context);
        }

        @Override
        public void onError(String s) {
          Log.e(TAG, "licenseModule.vtLicenseDownload() ---> onError : " + s);
          voicetext.setLicensePath(licensePath);
          load(context);
        }
      });
    }
  }

  /**
   * Any exception while checking the path, such as a security error, counts as the file not
   * existing.
   */
  public static boolean fileIsExists(String path) {
    try {
      File f = new File(path);
      if (!f.exists()) {
        return false;
      }
    }
    catch (Exception e) {
      return false;
    }
    return true;
  }

  private void load(Context context) {
    try {
      String license_path = context.getExternalFilesDir(null).getPath() + "/HoyaSpeech/D16/license/";
      String d16_path = context.getExternalFilesDir(null).getPath() + "/HoyaSpeech/D16/";
      Log.e(TAG, "license_path: " + license_path);
      Log.e(TAG, "d16_path: " + d16_path);
      voicetext.load(d16_path);
      Map.Entry<String, EngineInfo> engine;
      // Each engine's license check result is only logged; a nonzero return does not stop loading.
      Iterator<Map.Entry<String, EngineInfo>> iterator = voicetext.getEngineInfo().entrySet().iterator();
      while (iterator.hasNext()) {
        engine = iterator.next();
        int rtn = voicetext.checkLicenseFile(engine.getValue(), license_path + "verification.txt");
        Log.e(TAG, "[" + engine.getValue().getSpeaker() + "]" + "CheckLicenseFile RTN ---------------> " + rtn);
      }

      // Pitch, speed and volume start at 100; synthesize replaces speed per speaker.
      options = new Options();
      options.setPitch(100);
      options.setSpeed(100);
      options.setVolume(100);
    } catch (Exception e) {
      Log.e(TAG, "load: " + e.getLocalizedMessage());
      // Clearing voicetext makes later synthesize calls report failure through onCompleted.
      voicetext = null;
      e.printStackTrace();
    }
  }

  public void synthesize(final String text, String language, final HoyaListener listener) {
    if (voicetext == null) {
      listener.onCompleted("初始化失败");
      return;
    }
    // language here is the voice key passed in by the caller, looked up in the engine map; a
    // missing key ends the call at once with an error.
    final EngineInfo info = (EngineInfo) voicetext.getEngineInfo().get(language);
    if (info == null) {
      listener.onCompleted("未找到相关引擎");
      return;
    }
    try {
      String speaker = info.getSpeaker();
      Log.d(TAG, "Speaker=" + speaker);
      // Speakers hong, roxane and elisa are set to 120 percent speed and all others to 100,
      // written into the shared options just before the call.
      if (speaker.equals("hong") || speaker.equals("roxane") || speaker.equals("elisa")) {
        options.setSpeed(120);
      } else {
        options.setSpeed(100);
      }
      Log.d(TAG, "Hoya set speed to " + options.getSpeed() + "%");

      voicetext.textToBuffer(text, false, false, 0, speaker, info.getSampling(), info.getType(), options, 0, new VoiceTextListener() {
        @Override
        public void onReadBuffer(byte[] bytes, int size) {
          Log.e(TAG, "onReadBuffer: " + size);
          // A positive size delivers a chunk of audio; a size of zero or below marks the end and
          // completes with null.
          if (size > 0)
            listener.onBuffering(bytes, size);
          else
            listener.onCompleted(null);
        }

        // Mark and word timing callbacks are ignored; only plain buffers reach the listener.
        @Override
        public void onReadBufferWithMarkInfo(byte[] bytes, int i, List<SyncMarkInfo> list) {

        }

        @Override
        public void onReadBufferWithWordInfo(byte[] bytes, int i, List<SyncWordInfo> list) {

        }

        @Override
        public void onError(String s) {
          Log.e(TAG, "onError: " + s);
          listener.onCompleted(s);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      // Exceptions thrown by textToBuffer go through the same onCompleted path, so a waiting
      // caller is released.
      listener.onCompleted(e.getLocalizedMessage());
    }
  }
}
