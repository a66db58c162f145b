/*
 * Routes log messages by level to an optional log file, then to either the public mCallback or
 * Logger2, and relays TmkLogger output into the same path once a positive level is set. File
 * logging needs enableFileLogger to record the root directory before startFileLogger builds a
 * FileLogger, which prunes old files and opens a new timestamped text file; stopFileLogger drops
 * it again. All settings live in static fields shared by every caller.
 */
package co.rendania.speech.utils;

import app.log.Logger2;

import android.content.Context;

import co.rendania.speech.FileTimeFunction;
import co.rendania.tmkengine.utils.TmkLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class AiSpeechLogUtil {
    static boolean EnableFileLogger = false;
    static FileLogger filelogger = null;
    /**
     * Filter threshold: errors pass at 1 or above and debug messages at 2 or above, while 0
     * silences everything, the file log included.
     */
    static int logLevel = 0;
    /**
     * Set by enableFileLogger; while null, startFileLogger refuses to start.
     */
    static String RootDirPath = null;
    private static boolean cacheAll = false;

    /**
     * When non-null, it receives every message that passes the level filter in place of Logger2,
     * and the file log is written either way.
     */
    public static SpeechLogCallback mCallback = null;

    public static class FileLogger {
        private static final String TAG = "library-speech";
        private final DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault());
        File logFile = null;
        String dirPath = null;
        String dirNameTag = "library-speech";

        public FileLogger(String rootDirPath) {
            // Files go in a library-speech subfolder under the given root, so the root /x/Log
            // gives /x/Log/library-speech/.
            this.dirPath = rootDirPath + "/" + this.dirNameTag + "/";
            this.logFile = null;
        }

        public FileLogger(Context context) {
            this(context, false);
        }

        public FileLogger(Context context, boolean cacheAll) {
            // cacheAll picks the external cache with /userlog, otherwise the internal cache with
            // /Log, the same choice enableFileLogger makes.
            String dirPath = cacheAll ? "/userlog" : "/Log";
            String rootDirPath = (cacheAll ? context.getExternalCacheDir() : context.getCacheDir()).getAbsolutePath() + dirPath;
            AiSpeechLogUtil.d(TAG, "FileLogger: rootDirPath = " + rootDirPath);
            this.dirPath = rootDirPath + "/" + this.dirNameTag + "/";
            this.logFile = null;
        }

        public void appendFile(File file, String content) {
            // Each call opens and closes its own append stream, so no handle stays open between
            // writes; write errors are printed and dropped.
            try (OutputStream outputStream = new FileOutputStream(file, true)) {
                outputStream.write(content.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public synchronized void start(boolean cacheAll) throws IOException {
            // A second start on the same instance keeps the current file instead of opening
            // another.
            if (this.logFile != null) {
                Logger2.error(TAG, "当前存在日志文件");
                return;
            }
            File dir = new File(this.dirPath);
            if (dir.exists()) {
                // Pruning runs only when the folder already existed and before the new file is
                // created, so the new file never counts against the limit.
                cleanOldFile(cacheAll);
            } else {
                dir.mkdirs();
            }
            String dir2 = this.dirPath + "/";
            new File(dir2).mkdirs();
            Date now = new Date();
            String strTime = this.dateFormat.format(now);
            // The name follows the pattern yyyyMMdd-HHmmss-library-speech.txt, formatted in the
            // default locale.
            File file = new File((dir2 + strTime + "-") + this.dirNameTag + ".txt");
            this.logFile = file;
            file.createNewFile();
            this.logFile.setLastModified(now.getTime());
        }

        // Removes empty entries and, unless everything is cached, all but the newest 19 log files.
        private void cleanOldFile(boolean cacheAll) {
            File file = new File(this.dirPath);
            ArrayList<File> folderNameList = new ArrayList<>();
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    // Directories whose length() reports at most 4096 bytes and zero-byte files
                    // are removed; only the remaining entries whose name contains the tag are
                    // counted.
                    if ((f.isDirectory() && f.length() <= 4096) || (f.isFile() && f.length() == 0)) {
                        f.delete();
                    } else if (f.getName().contains(this.dirNameTag)) {
                        folderNameList.add(f);
                    }
                }
            }
            if (folderNameList.isEmpty()) {
                return;
            }
            Logger2.debug(TAG, "当前 enginelog 文件夹数量: " + folderNameList.size());
            // Sorted in descending order of the long key that FileTimeFunction(1) supplies, so
            // index 0 is the first kept.
            folderNameList.sort(Comparator.comparingLong(new FileTimeFunction(1)).reversed());
            Logger2.debug(TAG, "缓存所有文件开关 " + cacheAll);
            if (cacheAll) {
                return;
            }
            for (int i = 0; i < folderNameList.size(); i++) {
                // Indices 0 to 18 survive, so with 25 entries the six at indices 19 through 24 are
                // deleted.
                if (i >= 19) {
                    folderNameList.get(i).delete();
                }
            }
            Logger2.debug(TAG, "清理后 enginelog 文件夹数量" + folderNameList.size());
        }

        public void stop() {
            this.logFile = null;
        }

        public synchronized void writeLog(String log) {
            File file = this.logFile;
            if (file == null) {
                Logger2.error(TAG, "logFile 为空");
            } else {
                // Each line gets a timestamp prefix and a trailing newline.
                appendFile(file, this.dateFormat.format(new Date()) + " " + log + "\n");
            }
        }
    }

    public static int d(String tag, String message) {
        // Returns 0 when the message is filtered or when the callback takes it; otherwise it
        // returns what Logger2 gives back.
        if (logLevel < 2) {
            return 0;
        }
        FileLogger fileLogger = filelogger;
        if (fileLogger != null) {
            fileLogger.writeLog(tag + " " + message);
        }
        SpeechLogCallback callback = mCallback;
        if (callback != null) {
            callback.invoke(2, tag, message, null);
            return 0;
        }
        return Logger2.debug(tag, message);
    }

    public static int e(String tag, String message) {
        // Errors need only level 1, so at level 1 errors are kept and debug messages are dropped.
        if (logLevel < 1) {
            return 0;
        }
        FileLogger fileLogger = filelogger;
        if (fileLogger != null) {
            fileLogger.writeLog(tag + " " + message);
        }
        SpeechLogCallback callback = mCallback;
        if (callback != null) {
            callback.invoke(1, tag, message, null);
            return 0;
        }
        return Logger2.error(tag, message);
    }

    public static int d(String tag, String message, Throwable tr) {
        if (logLevel < 2) {
            return 0;
        }
        FileLogger fileLogger = filelogger;
        if (fileLogger != null) {
            fileLogger.writeLog(tag + " " + message);
        }
        SpeechLogCallback callback = mCallback;
        if (callback != null) {
            callback.invoke(2, tag, message, tr);
            return 0;
        }
        return Logger2.debug(tag, message, tr);
    }

    public static int e(String tag, String message, Throwable tr) {
        if (logLevel < 1) {
            return 0;
        }
        FileLogger fileLogger = filelogger;
        if (fileLogger != null) {
            fileLogger.writeLog(tag + " " + message);
        }
        SpeechLogCallback callback = mCallback;
        if (callback != null) {
            callback.invoke(1, tag, message, tr);
            return 0;
        }
        return Logger2.error(tag, message, tr);
    }

    public static synchronized void enableFileLogger(Context context, boolean cacheAll) {
        String dirPath = cacheAll ? "/userlog" : "/Log";
        // Only records the directory and the mode; no file is opened until startFileLogger runs.
        AiSpeechLogUtil.cacheAll = cacheAll;
        String rootDirPath = (cacheAll ? context.getExternalCacheDir() : context.getCacheDir()).getAbsolutePath() + dirPath;
        RootDirPath = rootDirPath;
        d("library-speech", "FileLogger: rootDirPath = " + RootDirPath);
        EnableFileLogger = true;
    }

    public static synchronized void disableFileLogger() {
        // A running FileLogger keeps writing until stopFileLogger is called; this only blocks
        // later starts.
        RootDirPath = null;
        EnableFileLogger = false;
    }

    /**
     * The body is empty, so calling it leaves mCallback as it was.
     */
    @Deprecated
    public static void setLogCallback(SpeechLogCallback callback) {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
        // A positive level routes TmkLogger output through dispatchLog, and zero or less detaches
        // it.
        if (logLevel > 0) {
            TmkLogger.setLogCallback(AiSpeechLogUtil::dispatchLog);
        } else {
            TmkLogger.setLogCallback(null);
        }
    }

    private static void dispatchToLevel(int level, String tag, String message) {
        // Levels other than 1 and 2 are dropped.
        if (level == 1) {
            e(tag, message);
        } else if (level == 2) {
            d(tag, message);
        }
    }

    public static void dispatchLog(int level, String tag, String message) {
        dispatchToLevel(level, tag, message);
    }

    public static synchronized void startFileLogger() {
        if (RootDirPath == null) {
            e("AiSpeechLogUtil", "异常: 日志根目录为空!");
            return;
        }
        // Each call builds a fresh FileLogger and replaces any current one, so every start opens a
        // new file.
        FileLogger fileLogger = new FileLogger(RootDirPath);
        filelogger = fileLogger;
        try {
            fileLogger.start(cacheAll);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the reference is cleared, so later messages skip the file.
            filelogger = null;
        }
    }

    public static synchronized void stopFileLogger() {
        // Writes open their own streams, so dropping the reference is all it takes to end file
        // logging.
        filelogger = null;
    }

    public interface SpeechLogCallback {
        void invoke(int level, String tag, String message, Throwable throwable);
    }
}
