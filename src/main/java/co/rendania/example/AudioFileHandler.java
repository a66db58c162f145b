/*
 * Creates a new .pcm file under a directory and keeps one output stream open to it for the
 * object's lifetime. Callers append raw bytes with writeAndFlush and finish with close.
 */
package co.rendania.example;

import co.rendania.tmkengine.utils.TmkLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioFileHandler {
    private final FileOutputStream fos;
    String filePath;

    public AudioFileHandler(String name, String dir) throws IOException {
        // Example: name "mic", dir "/data/rec" and a clock reading of 123456 give
        // "/data/rec/mic-123456.pcm".
        this.filePath = dir + "/" + name + "-" + System.currentTimeMillis() + ".pcm";
        File file = new File(dir);
        // A failed mkdirs is only logged; creating the file below then throws IOException out of
        // the constructor.
        if (!file.exists() && !file.mkdirs()) {
            TmkLogger.d("创建目录失败: " + dir);
        }
        File pcmFile = new File(this.filePath);
        if (!pcmFile.exists() && !pcmFile.createNewFile()) {
            TmkLogger.d("创建文件失败: " + this.filePath);
        }
        this.fos = new FileOutputStream(pcmFile);
    }

    public String getFilePath() {
        return this.filePath;
    }

    /**
     * Any IOException from flush or close is printed, not thrown.
     */
    public void close() {
        try {
            FileOutputStream fileOutputStream = this.fos;
            if (fileOutputStream != null) {
                fileOutputStream.flush();
                this.fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each chunk is written and flushed at once. An IOException is printed and swallowed, so
     * callers never see a failed write.
     */
    public void writeAndFlush(byte[] data) {
        FileOutputStream fileOutputStream = this.fos;
        if (fileOutputStream != null) {
            try {
                fileOutputStream.write(data);
                this.fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
