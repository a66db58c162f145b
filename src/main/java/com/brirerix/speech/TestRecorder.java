/*
 * Writes raw PCM bytes to a .pcm file in a folder under external storage. Every method returns at
 * once when mCanRecord is false, which is the default the one-argument constructor keeps, so that
 * constructor opens no file. The file name comes from the given fileName or else from a
 * yyyyMMddHHmmss timestamp.
 */
package com.brirerix.speech;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TestRecorder {

  private String mFileName = "";
  private FileOutputStream os;
  private boolean mCanRecord = false;

  public TestRecorder(String folderName) {
    open(folderName);
  }

  public TestRecorder(String folderName, String fileName, boolean canRecord) {
    this.mCanRecord = canRecord;
    this.mFileName = fileName;
    open(folderName);
  }

  public TestRecorder(String folderName, boolean canRecord) {
    this.mCanRecord = canRecord;
    open(folderName);
  }

  private void open(String folderName) {
    if (!mCanRecord) return;

    //文件名
    Date now = new Date();
    // The timestamp name is used unless a non-empty file name was passed to the constructor.
    String path = new SimpleDateFormat("yyyyMMddHHmmss").format(now);

    File sampleDir = new File(Environment.getExternalStorageDirectory(), folderName);
    if (!sampleDir.exists()) {
      // mkdir creates only the last directory level; it is not created if parent folders are
      // missing.
      sampleDir.mkdir();
    }
    if (!mFileName.isEmpty()) {
      path = mFileName;
    }

    String filepath = Environment.getExternalStorageDirectory() + "/" + folderName + "/" + path + ".pcm";

    //数据流
    try {
      this.os = new FileOutputStream(filepath);
      Log.e("TestRecorder", "open: 创建文件成功: " + filepath);
    } catch (FileNotFoundException e) {
      // If opening fails, os stays null, so write and close do nothing.
      e.printStackTrace();
    }
  }

  public void write(byte[] data) {
    if (!mCanRecord) return;

    if (this.os != null) {
      try {
        this.os.write(data);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  public void close() {
    if (!mCanRecord) return;

    if (this.os == null) return;

    try {
      this.os.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

}
