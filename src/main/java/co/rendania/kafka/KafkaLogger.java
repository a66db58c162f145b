/*
 * Writes text lines to a timestamped file in a log folder under a configured root, and later reads
 * every file in that folder back line by line, passing each line to a callback and then deleting
 * the file. The folder path is static and stays null until setRootDirPath is called, so that call
 * must come before any instance's start. On an instance, start creates the file, writeLog appends
 * to it, and stop detaches it so that a later start opens a new file. ReadTask runs the
 * read-and-delete pass on a new thread and can be cancelled between files; the static readKafkaMsg
 * runs the same pass on the caller's thread.
 */
package co.rendania.kafka;

import co.rendania.speech.utils.AiSpeechLogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

/**
 * 生成日志并缓存到指定目录
 */
public class KafkaLogger {
    // 存放kafka日志文件的文件夹名称
    private static final String dirNameTag = "KafkaLogFiles";
    private static String RootDirPath; // 根目录路径
    private static String LogDirPath; // 日志目录路径

    private static final String TAG = "KafkaLogger";

    public static void setRootDirPath(String rootPath) {
        RootDirPath = rootPath;
        // The path always ends in a slash. For example, root "/sdcard/app" gives
        // "/sdcard/app/KafkaLogFiles/".
        LogDirPath = RootDirPath + "/" + dirNameTag + "/";
    }

    /**
     * Per-instance formatter with an eight-digit day, a hyphen and a six-digit time, so file names
     * sort by creation second.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault());
    public File logFile = null;

    /**
     * If setRootDirPath was never called, LogDirPath is null and new File throws
     * NullPointerException.
     */
    public void start(String dirName) {
        // A second start is ignored until stop clears logFile, so one instance writes to only one
        // file at a time.
        if (logFile != null) return;

        File dir = new File(LogDirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String dirPath = LogDirPath + "/";
        Date date = new Date();
        String fileName = dateFormat.format(date);
        logFile = new File(dirPath + fileName + "-" + dirName + ".txt");
        try {
            // If creation fails, the error is only printed and logFile stays set, so writeLog
            // still tries to append to that path.
            logFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sets the modification time to the same instant that is encoded in the file name.
        logFile.setLastModified(date.getTime());
    }

    public void writeLog(String log) {
        if (logFile == null) return;
        appendFile(logFile, log + "\n");
    }

    private void appendFile(File f, String log) {
        // Opens in append mode and closes the stream after each call. getBytes uses the platform
        // default charset, and write errors are printed rather than thrown.
        try (OutputStream o = new FileOutputStream(f, true)) {
            o.write(log.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 清除旧的文件
    private void cleanOldFile() {
        File dir = new File(LogDirPath);
        List<File> files = new ArrayList<>();
        File[] files_ = dir.listFiles();
        if (files_ != null) {
            for (File f: files_) {
                // 删除不超过 4KB 的目录和空文件
                if ((f.isDirectory() && f.length() <= 4096) || (f.isFile() && f.length() == 0)) {
                    f.delete();
                } else if (f.getName().contains(dirNameTag)) {
                    files.add(f);
                }
            }
        }

        if (files.size() == 0) return;

        int old = files.size();

        // 按最后修改倒序
        files.sort(Comparator.comparingLong(File::lastModified).reversed());

        // 只保留 19 个文件
        for (int i = 0; i < files.size(); i++) {
            if (i >= 19) {
                files.get(i).delete();
            }
        }
    }


    public static class ReadTask {

        /**
         * Volatile because stop is called on the caller's thread while readFiles reads this flag
         * on the worker thread.
         */
        private volatile boolean cancelled = false;

        public void start(Function<String, Boolean> readKafkaMsg) {
            new Thread(() -> readFiles(readKafkaMsg)).start();
        }

        public void stop() {
            cancelled = true;
        }


        private void readFiles(Function<String, Boolean> readKafkaMsg) {
            // If no root has been set there is nothing to read, so the worker ends without
            // touching the disk.
            if (LogDirPath == null) return;

            File dir = new File(LogDirPath);
            if (!dir.exists()) return;

            File[] files = dir.listFiles();
            if (files == null) return;

            for (File file: files) {
                readKafkaMsg(file, readKafkaMsg);
                AiSpeechLogUtil.d(TAG, "start: 读取 kafka 日志文件 : " + file.getAbsolutePath());
                // The file is deleted even if reading it failed, because readKafkaMsg catches the
                // IOException itself.
                file.delete();
                // Cancellation is checked only after a file has been fully read and deleted, so
                // stop never interrupts a file partway through.
                if (cancelled) break;
            }
        }
    }

    public void stop() {
        // Leaves the file on disk for a later read pass. The next start creates a new file.
        logFile = null;
    }


    /**
     * Reads with FileReader in the default charset. A null callback still consumes the file, and
     * the Boolean each call returns is ignored.
     */
    public static void readKafkaMsg(File f, Function<String, Boolean> readKafkaMsg){
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(f))) {
            String line;
            while ((line = bufferedReader.readLine()) != null){
                if (readKafkaMsg != null) readKafkaMsg.apply(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 读取并删除所有 kafka msg 文件
     */
    public synchronized static void readKafkaMsg(Function<String, Boolean> readKafkaMsg) {

        File dir = new File(LogDirPath);
        if (!dir.exists()) return;

        File[] files = dir.listFiles();
        if (files == null) return;

        // Runs on the caller's thread with no cancel flag. Because the method is synchronized on
        // the class, two calls of this method never scan the folder at the same time.
        for (File file: files) {
            readKafkaMsg(file, readKafkaMsg);
            file.delete();
        }
    }

}
