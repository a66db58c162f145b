/*
 * Turns text into raw audio bytes synchronously with the iFlytek cloud synthesizer. textToSpeech
 * sets the voice parameters and asks the SDK to synthesize into a randomly named .pcm file on
 * external storage. It then waits on mWaitObj until the listener's onCompleted reads that file
 * into mData, deletes it and sets mDone. The calling thread stays blocked for the whole synthesis,
 * and the instance holds one request's state at a time in mFilePath, mData and mDone.
 */
package com.brirerix.speech.engine.iflytek;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Random;

public class IflytekSynthesizer {
    private static final String TAG = "IflytekSynthesizer";
    private SpeechSynthesizer mTts;
    private SynthesizerListener mTtsListener;
    /**
     * Lock and flag for the handshake between the waiting textToSpeech call and onCompleted. mDone
     * is read and written only while holding mWaitObj.
     */
    private Object mWaitObj = new Object();
    private boolean mDone = false;
    private String mFilePath = "";
    private byte[] mData = null;
    public IflytekSynthesizer(Context context) {
        mTts = SpeechSynthesizer.createSynthesizer(context, null);

        mTtsListener = new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {

            }

            @Override
            public void onSpeakPaused() {

            }

            @Override
            public void onSpeakResumed() {

            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos, String infos) {
                Log.e(TAG, "语音合成数据完成: " + percent);
            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {

            }

            @Override
            public void onCompleted(SpeechError error) {
                Log.e(TAG, "语音合成数据完成");
                // The file is read before mDone is set, so mData is ready when the waiting caller
                // wakes. It stays null if the file cannot be read.
                mData = toByte(mFilePath);
                synchronized (mWaitObj) {
                    mDone = true;
                    mWaitObj.notify();
                }
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

            }
        };
    }

    private void setTtsParam(String voiceName) {
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        mTts.setParameter("engine_type", "cloud");
        // 设置在线合成发音人
        mTts.setParameter("voice_name", voiceName);
        //设置合成语速
        mTts.setParameter("speed", "50");
        //设置合成音调
        mTts.setParameter("pitch", "50");
        //设置合成音量
        mTts.setParameter("volume", "100");
        // 设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");

    }

    public byte[] textToSpeech(String text, String voiceName) {
        setTtsParam(voiceName);

        Log.e(TAG, "讯飞开始合成");
        // A 10-character random name keeps separate requests from sharing one file.
        mFilePath = Environment.getExternalStorageDirectory() + "/" + getRandomString(10) + "." + "pcm";
        // mData and mDone are reset so a previous request's result is not returned.
        mData = null;
        synchronized (mWaitObj) {
            mDone = false;
        }
        int code = mTts.synthesizeToUri(text, mFilePath, mTtsListener);
        // When the request is refused, null is returned at once without waiting for onCompleted.
        if (code != ErrorCode.SUCCESS) {
            Log.e(TAG, "合成数据失败: " + code);
            return null;
        }
        synchronized (mWaitObj) {
            try {
                // Blocks until onCompleted has run; an interrupt ends the wait and returns null.
                while (!mDone) {
                    mWaitObj.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return null;
            }
        }

        if (mData != null)
            Log.e(TAG, "合成数据: " + mData.length);
        else
            Log.e(TAG, "合成数据失败 ");

        return mData;
    }

    /**
     * Each of the length characters is picked at random from the 62 characters in str. nextInt(62)
     * yields indices 0 to 61, which covers that whole string.
     */
    private String getRandomString(int length){
        String str="zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
        Random random=new Random();
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<length;i++){
            int number=random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 将文件转成byte数组
     */

    public byte[] toByte(String filePath) {
        // Reads the whole file through a 1000-byte buffer, and data stays null if opening or
        // reading fails. The file is deleted in the finally block whether or not the read
        // succeeded.
        byte[] data = null;
        File file = new File(filePath);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream(1000);
            byte[] buffer = new byte[1000];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.close();
            data = baos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            file.delete();
        }
        return data;
    }

}
