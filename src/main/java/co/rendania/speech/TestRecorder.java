/*
 * Writes raw bytes to a file in a subfolder of the app's external cache directory, for test
 * recordings. Every constructor opens the file immediately. When recording is disabled or the
 * context is null, no file is opened and write and close do nothing. The file name is the given
 * name or the current date string, a dash, then the ssid or a random dashless UUID, with colons
 * replaced by underscores and a .txt or .pcm ending.
 */
package co.rendania.speech;

import android.content.Context;

import app.log.Logger2;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.speech.utils.DateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 测试录音，写入外部缓存目录
 */
public class TestRecorder {
    final String TAG = "TestRecorder";

    private String mFilePath;
    private boolean mCanRecord = false;
    private String mFileName = "";
    private FileOutputStream os;
    private String sssid = "";

    private Context context = null;
    private String dir = "";
    private boolean isTxt = false;

    /**
     * Records by default, with no name and a random ssid.
     */
    public TestRecorder(Context ctx, String dir) {
        this(ctx, dir, true);
    }

    public TestRecorder(Context ctx, String dir, boolean canRecord) {
        this(ctx, dir, null, canRecord);
    }

    public TestRecorder(Context ctx, String dir, String name, boolean canRecord) {
        this(ctx, dir, name, null, canRecord);
    }

    public TestRecorder(Context ctx, String dir, String name, String ssid, boolean canRecord) {
        // A missing or empty ssid becomes a random 32-character hex id, so two recorders with the
        // same name still write different files.
        this.sssid = ssid != null && !ssid.isEmpty() ? ssid.replace(":", "_") : getUUID();
        this.mFileName = (name != null && !name.isEmpty()) ? name.replace(":", "_") : "";
        this.mCanRecord = canRecord;
        this.context = ctx;
        this.dir = dir;
        open();
    }

    public TestRecorder(Context ctx, String dir, String name, String ssid, boolean canRecord, boolean isTxt) {
        this.sssid = ssid != null && !ssid.isEmpty() ? ssid.replace(":", "_") : getUUID();
        this.mFileName = (name != null && !name.isEmpty()) ? name.replace(":", "_") : "";
        this.mCanRecord = canRecord;
        this.context = ctx;
        this.dir = dir;
        this.isTxt = isTxt;
        open();
    }

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Does nothing when recording is disabled; after a successful close, isOpen returns false.
     */
    public void close() {
        if (!mCanRecord) {
            return;
        }
        if (os != null) {
            try {
                os.close();
                os = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isOpen() {
        return os != null;
    }

    public void open() {
        // Either condition leaves os null, which isOpen reports and write treats as nothing to do.
        if (!mCanRecord || context == null) {
            Logger2.log(TAG, "open: mCanRecord = " + mCanRecord + ", context = " + context);
            return;
        }

        try {
            String name = DateUtil.getCurrentDateString();
            File f = new File(context.getExternalCacheDir(), dir);
            if (!f.exists()) {
                // mkdir creates only the final path element, not any missing parents.
                f.mkdir();
            }

            name = mFileName.isEmpty() ? name : mFileName;
            f = new File(f, name + "-" + sssid + (isTxt ? ".txt" : ".pcm"));
            // FileOutputStream truncates any existing file with the same name.
            os = new FileOutputStream(f);

            mFilePath = f.getAbsolutePath();
            AiSpeechLogUtil.d(TAG, "本地录音创建成功: " + f.getAbsolutePath());
        } catch (Exception e) {
            AiSpeechLogUtil.e(TAG, "open error : ", e);
        }
    }

    /**
     * Null until a file has been opened.
     */
    public String path() {
        return mFilePath;
    }

    /***
     * 写数据
     * */
    public void write(byte[] bytes) {
        if (!mCanRecord) {
            return;
        }
        if (os != null) {
            try {
                // A write failure is logged and the stream stays open for later writes.
                os.write(bytes);
             
            } catch (IOException e) {
                AiSpeechLogUtil.e(TAG, "write: 写入数据失败 ========");
                e.printStackTrace();
            }
        }
    }
}
