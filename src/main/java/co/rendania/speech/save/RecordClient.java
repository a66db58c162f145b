/*
 * Runs one recording session at a time through a shared instance. start first ends any earlier
 * session, then creates one wave view per channel and, if asked, opens a PCM file in the app's
 * external files directory. write appends raw bytes to that file, sendData passes samples to a
 * view, and calculateRealVolume gives an RMS level. stop halts the views and closes the file, and
 * a background thread then wraps the PCM in a 16 kHz, 16-bit WAV, deleting the PCM only once the
 * WAV exists.
 */
package co.rendania.speech.save;

import android.content.Context;
import android.graphics.Color;

import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.speech.utils.WaveHeader;

import com.brirerix.speech.save.WaveScale;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 客户端管理类
 */
public class RecordClient {
    /**
     * Created on the first getInstance call, with no locking.
     */
    private static RecordClient     instance;
    private        FileOutputStream mFileOutputStream;
    private        String           mPcmFileName;
    private        String           mWavFileName;
    private        String           dirPath;
    private        int              mChannels;
    /**
     * Set to null by stop and rebuilt by start.
     */
    protected ArrayList<RecordWaveTextureView> mRecordWaveViews = new ArrayList<>();

    /**
     * Does nothing when no file is open. Each write is flushed, and IO errors are printed and
     * swallowed.
     */
    public void write(byte[] data) {
        try {
            if (mFileOutputStream != null) {
                mFileOutputStream.write(data);
                mFileOutputStream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void write(byte[] data, int offset, int length) {
        try {
            if (mFileOutputStream != null) {
                mFileOutputStream.write(data, offset, length);
                mFileOutputStream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The names and channel count are copied into locals before the thread starts, so a new start
     * that reopens the fields cannot change the conversion in progress.
     */
    private void close() {
        try {
            if (mFileOutputStream != null) {
                mFileOutputStream.close();
                mFileOutputStream = null;
                String pcmFileName = mPcmFileName;
                String wavFileName = mWavFileName;
                int channels = mChannels;

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The rate is fixed at 16000 Hz. A failed conversion keeps the PCM file.
                        convertWaveFile(pcmFileName, wavFileName, 16000, channels);
                        if (new File(wavFileName).exists()) {
                            deleteSingleFile(pcmFileName);
                        }
                    }
                }).start();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * The header size comes from the PCM file length, and 1 is the WAV PCM format code. Data is
     * copied in 3200-byte blocks, which at 16 kHz mono 16-bit is 100 ms. If the input is missing,
     * the output is never opened. An IO error during the copy deletes the partial WAV, so close
     * keeps the PCM.
     */
    private void convertWaveFile(String inFilename, String outFilename, int sampleRate, int mChannels) {

        long totalAudioLen;
        int channels = mChannels;
        byte[] data = new byte[3200];

        // Both streams are closed on every path.
        try (FileInputStream in = new FileInputStream(inFilename);
             FileOutputStream out = new FileOutputStream(outFilename)) {
            totalAudioLen = in.getChannel().size();


            WaveHeader header = new WaveHeader((short) 1,
                    (short) channels, sampleRate, (short) 16, (int) totalAudioLen);
            header.write(out);

            int read;
            while ((read = in.read(data)) != -1) {
                out.write(data, 0, read);
                out.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            new File(outFilename).delete();
        }
    }

    /**
     * Returns true only when an existing regular file is deleted; otherwise it logs the reason and
     * returns false.
     */
    private boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                return true;
            } else {
                AiSpeechLogUtil.e("RecordBase", "删除文件:" + filePath + " 失败");
                return false;
            }
        } else {
            AiSpeechLogUtil.e("RecordBase", "删除文件:" + filePath + " 不存在");
            return false;
        }
    }

    // 单例, 全局抓一份
    public static RecordClient getInstance() {
        if (instance == null) {
            instance = new RecordClient();
        }
        return instance;
    }

    /**
     * Returns the WAV path, or null when the context or directory is unavailable or the stream
     * cannot open. An existing PCM with the same role name is truncated. start ignores the result.
     */
    private String open(String roleName, Context context) {
        try {
            if (context == null) {
                AiSpeechLogUtil.e("RecordClient", "Context is null, cannot create recording directory");
                return null;
            }
            
            // 使用应用私有目录
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir == null) {
                AiSpeechLogUtil.e("RecordClient", "External files directory is not available");
                return null;
            }
            
            dirPath = externalFilesDir.getAbsolutePath() + "/ZeroRecordFiles";
            File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        mPcmFileName = dirPath + "/" + roleName + ".pcm";
        mWavFileName = dirPath + "/" + roleName + ".wav";

            mFileOutputStream = new FileOutputStream(mPcmFileName);
            return mWavFileName;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Root mean square of the first readSize samples, e.g. {3, -4}: (9 + 16) / 2 = 12.5, sqrt
     * gives 3.53, truncated to 3. Each square fits in an int, and readSize must not exceed the
     * buffer length.
     */
    public int calculateRealVolume(short[] buffer, int readSize) {
        double v = 0;
        // 将 buffer 内容取出，进行平方和运算
        for (int i = 0; i < readSize; i++) {
            v += buffer[i] * buffer[i];
        }
        if (readSize <= 0) {
            return 0;
        }
        // 平方和除以数据总长度，得到音量大小。
        int tmpVol = (int) Math.sqrt(v / readSize);
        return tmpVol;
    }

    /**
     * Built from the dirPath of the last open; before any open, the concatenation starts with
     * "null/".
     */
    public String getRecordFilePath(String roleName) {
        return dirPath + "/" + roleName + ".wav";
    }

    /**
     * Returns the first view, or null when there are none or after stop.
     */
    public RecordWaveTextureView getWaveView() {
        if (mRecordWaveViews != null && mRecordWaveViews.size() > 0) {
            return mRecordWaveViews.get(0);
        } else {
            return null;
        }
    }

    public void sendData(int index, short[] samples, int length) {
        // Together with the inner check, data is forwarded only when index is below the view
        // count, e.g. with one view, index 1 passes this test but returns below.
        if (null != mRecordWaveViews && mRecordWaveViews.size() != 0 && (mRecordWaveViews.size() <= 1 ||index < mRecordWaveViews.size())) {
            if (index >= mRecordWaveViews.size()) {
                return;
            }
            RecordWaveTextureView view = mRecordWaveViews.get(index);
            if (view != null) {
                view.setDataList(samples, length);
            }
        }
    }


    public void start(Context context, String roleName, int mChannels, boolean needSave) {
        WaveScale.getInstance().clean();
        // Stopping first closes the previous file and starts its WAV conversion before any state
        // is replaced.
        stop(); //先停止再说

        this.mChannels = mChannels;
        if (mRecordWaveViews == null) {
            mRecordWaveViews = new ArrayList<>();
        }

        // Views are named roleName-0, roleName-1 and so on, one for each channel.
        for (int i = 0; i < mChannels; i++) {
            RecordWaveTextureView view = new RecordWaveTextureView(context, roleName + "-" + i);
            view.setWaveColor(Color.parseColor("#0A85FF"));//波形线的颜色
            view.setColorBack(Color.WHITE);//波形所在view背景色
            mRecordWaveViews.add(view);
            view.startView();
        }
        // Without needSave no file is opened, so write calls do nothing.
        if (needSave) {
            open(roleName, context);
        }
    }

    public void stop() {
        if (null != mRecordWaveViews) {
            for (RecordWaveTextureView view : mRecordWaveViews) {
                view.stopView();
            }
        }
        // Dropping the list makes sendData and getWaveView ignore or return null until the next
        // start.
        mRecordWaveViews = null;
        close();
    }
}
