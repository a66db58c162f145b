/*
 * Shared recording session that opens a timestamped PCM file, writes incoming audio bytes to it,
 * and forwards sample chunks to native wave views resolved from React view tags. Each start first
 * calls stop, which ends view drawing and closes the file. Closing starts a background thread that
 * turns the PCM into a WAV and deletes the PCM once the WAV exists. Between start and stop,
 * callers feed audio through write and sendData, and these do nothing when no file or view list is
 * set.
 */
package com.brirerix.speech.save;

import android.os.Environment;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;
import com.facebook.react.uimanager.UIManagerModule;
import com.utils.WaveHeader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RecordClient {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static RecordClient instance = null;

    /**
     * Views that receive audio chunks, indexed in the order their tags resolved. Null outside a
     * session.
     */
    protected ArrayList<RecordWaveTextureView> mRecordWaveViews;    // 声音波浪View
    private FileOutputStream mFileOutputStream;     // 文件
    private String mPcmFileName;        // PCM文件名
    private String mWavFileName;        // WAV文件名
    /**
     * Channel count written into the WAV header when the file is converted.
     */
    private int mChannels;

    public static RecordClient getInstance() {
        if (instance == null) {
            instance = new RecordClient();
        }
        return instance;
    }

    /**
     * 开启客户端相关功能
     * @param options
     */
    public synchronized String start(ReadableMap options, ReactApplicationContext reactContext) {
        // Resets the shared scale to 1 and closes any previous session, so that session's
        // conversion starts before the new file is opened.
        WaveScale.getInstance().clean();
        stop();
        // 如果没有存储文件，后面的逻辑也没必要执行了
        boolean _saveToFile = options.hasKey("saveToFile") ? options.getBoolean("saveToFile") : false;
        // Without saveToFile, no file is opened and no views are bound, so later write and
        // sendData calls are ignored and null is returned.
        if (!_saveToFile) {
            return null;
        }
        // 文件存储的路径
        String filePath = "ZeroRecorder";
        if (options.hasKey("dir")) {
            filePath = options.getString("dir");
        }
        mChannels = options.hasKey("channels") ? options.getInt("channels") : 1;

        // 找到 RN 传过来的view
        mRecordWaveViews = new ArrayList<>();
        if (options.hasKey("viewTags")) {
            final ReadableArray array = options.getArray("viewTags");
            Log.e("RecordClient","viewTags: " + array.size());
            UIManagerModule uiManager = reactContext.getNativeModule(UIManagerModule.class);
            // The block runs later on the UI thread, so views join the list after start has
            // returned. Tags that do not resolve are skipped, which shifts the index of every
            // later view.
            uiManager.addUIBlock(new UIBlock() {
                @Override
                public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                    for (int i = 0; i < array.size(); i++) {
                        RecordWaveTextureView view = (RecordWaveTextureView) nativeViewHierarchyManager.resolveView(array.getInt(i));
                        if (view != null) {
                            Log.e("RecordClient","找到 AudioWaveView");
                            addWaveView(view);
                            view.startView();//启动绘制线程
                        } else {
                            Log.e("RecordClient", "未找到 AudioWaveView");
                        }
                    }
                }
            });
        }
        // Returns the WAV path, although the WAV is only written after stop closes the PCM file.
        return open(filePath);
    }

    /**
     * 停止客户音相关功能
     */
    public synchronized void stop() {
        if (mRecordWaveViews != null) {
            // Stops each view's drawing thread, from the last view back to the first.
            for (int i = mRecordWaveViews.size() - 1; i >= 0; i--) {
                mRecordWaveViews.get(i).stopView();//结束绘制线程
            }
        }
        // A null list turns sendData and addWaveView into no-ops until the next start.
        mRecordWaveViews = null;
        close();
    }

    /**
     * 添加音波View
     *
     * @param view
     */
    private synchronized void addWaveView(RecordWaveTextureView view) {
        if (mRecordWaveViews == null) {
            return;
        }
        mRecordWaveViews.add(view);
    }

    /**
     * 在声音回调的地方，把数据片段传递过来
     *
     * @param index  列表中第几个音波VIEW
     * @param buffer 数据
     * @param read   数据量
     */
    public synchronized void sendData(int index, short[] buffer, int read) {
        if (mRecordWaveViews == null || mRecordWaveViews.size() == 0) {
            return;
        }
        // 如果只有一个音波VIEW, 直接取第一个，如果有多个，看当前拿的是第几个
        if (mRecordWaveViews.size() <= 1 || index < mRecordWaveViews.size()) {
            RecordWaveTextureView SVAbstract = mRecordWaveViews.get(mRecordWaveViews.size() <= 1 ? 0 : index);
            if (SVAbstract != null) {
                SVAbstract.setDataList(buffer, read);
            }
        }
    }

    private String open(String filePath) {
        // 目标文件名称为 yyyyMMddHHmmss.pcm
        Date date = new Date();
        // Names are precise to the second, and the PCM and WAV share the same base name.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String name_ = format.format(date);

        File file = new File(Environment.getExternalStorageDirectory(), filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        mPcmFileName = Environment.getExternalStorageDirectory() + "/" + filePath + "/" + name_ + ".pcm";
        mWavFileName = Environment.getExternalStorageDirectory() + "/" + filePath + "/" + name_ + ".wav";
        try {
            // On failure, open returns null, so start returns null and the stream stays null,
            // which makes write a no-op.
            mFileOutputStream = new FileOutputStream(mPcmFileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return mWavFileName;
    }

    public synchronized void write(byte[] bytes) {
        if (mFileOutputStream != null) {
            try {
                mFileOutputStream.write(bytes);
                // Flushes after every chunk so the bytes reach the file before close.
                mFileOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void write(byte[] bytes, int buf_begin, int buf_size) {
        if (mFileOutputStream != null) {
            try {
                mFileOutputStream.write(bytes, buf_begin, buf_size);
                mFileOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Root-mean-square volume: the mean of the squared samples, then the square root. For samples
     * 3 and -4, (9+16)/2 = 12.5, and sqrt truncates to 3. A readSize of 0 returns 0.
     */
    public int calculateRealVolume(short[] buffer, int readSize) {
        double sum = 0;
        for (int i = 0; i < readSize; i++) {
            sum += buffer[i] * buffer[i];
        }
        if (readSize > 0) {
            double amplitude = sum / readSize;
            return (int) Math.sqrt(amplitude);
        }
        return 0;
    }

    /**
     * 关闭流，并开个线程自己生成WAV数据
     */
    private void close() {
        try {
            if (mFileOutputStream != null) {
                mFileOutputStream.close();
                mFileOutputStream = null;
                // Copies the fields into locals so that a following start, which reassigns them,
                // cannot change what the conversion thread reads.
                final String pcmFileName = mPcmFileName;
                final String wavFileName = mWavFileName;
                final int channels = mChannels;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Conversion always assumes 16000 Hz and 16-bit samples, whatever was
                        // recorded.
                        convertWaveFile(pcmFileName, wavFileName, 16000, channels);
                        // The PCM is kept whenever no WAV was produced, or when the WAV was
                        // removed after a copy error.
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
     * 这里提供一种方法实现PCM转WAV
     * 此处针对16位
     *
     * @param inFilename
     * @param outFilename
     * @param longSampleRate
     * @param channels
     */
    private void convertWaveFile(String inFilename, String outFilename, int longSampleRate, int channels) {
        FileInputStream in = null;
        FileOutputStream out = null;
        long totalAudioLen = 0;
        byte[] data = new byte[3200];
        try {
            in = new FileInputStream(inFilename);
            out = new FileOutputStream(outFilename);
            // The data length in the header is the full PCM file size, cast to int.
            totalAudioLen = in.getChannel().size();
            WaveHeader waveHeader = new WaveHeader((short) 1, (short) channels, longSampleRate, (short) 16,
                    (int) totalAudioLen);
            waveHeader.write(out);
            int length;
            while ((length = in.read(data)) != -1) {
                // Copies the PCM bytes after the header in 3200-byte chunks.
                out.write(data, 0, length);
                out.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partial WAV, so close keeps the PCM.
            new File(outFilename).delete();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的文件名
     * @return 文件删除成功返回true, 否则返回false
     */
    private boolean deleteSingleFile(String filePath) {
        Log.e("RecordBase", "删除文件:" + filePath);

        File file = new File(filePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.e("RecordBase", "删除文件:" + filePath + " 成功");

                return true;
            } else {
                Log.e("RecordBase", "删除文件:" + filePath + " 失败");

                return false;
            }
        } else {
            Log.e("RecordBase", "删除文件:" + filePath + " 不存在");
            return false;
        }
    }
}
