/*
 * Routes engine log messages to an optional session file and an optional callback. d and e each
 * append the message to the current FileLogger when one is enabled, then pass it to the registered
 * LogCallback with level 2 or 1. enableFileLogger builds a FileLogger under the app cache, trims
 * old logs there and opens one timestamped file; disableFileLogger drops it, so later messages
 * reach only the callback.
 */
package co.rendania.tmkengine.utils;

import app.log.Logger2;

import android.content.Context;

import co.rendania.speech.FileTimeFunction;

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

public class TmkLogger {


    public static void d(String logstr) {
        // Reading the static field once means a concurrent disableFileLogger between the null
        // check and the write cannot cause a null dereference.
        FileLogger logger = filelogger;
        if (logger != null)
            logger.writeLog(logstr);
        if (mCallback != null){
            mCallback.invoke(2,TAG,logstr);
        }
    }

    public static void e(String logstr) {
        FileLogger logger = filelogger;
        if (logger != null)
            logger.writeLog(logstr);
        if(mCallback != null){
            mCallback.invoke(1, TAG, logstr);
        }
    }

    public interface LogCallback{
        void invoke(int level, String tag, String msg);
    }

    private static final String TAG = "tmkengine";
    public static LogCallback mCallback;

    static FileLogger filelogger;

    public static void setLogCallback(LogCallback logCallback) {
        mCallback = logCallback;
    }

    public static synchronized void disableFileLogger(Context context){
        filelogger = null;
    }

    public static synchronized void enableFileLogger(Context context, boolean userlog){
        // The logger is stored before start runs, so if start throws, the error is only logged and
        // filelogger stays set; writeLog then warns and drops messages while logFile is still
        // null.
        filelogger = new FileLogger(context,userlog);
        try {
            filelogger.start(userlog);
        } catch (IOException e) {
            Logger2.error(TAG,"enableFileLogger",e);
        }
    }

    public static class FileLogger{
        private static final String TAG = "tmkengine_log";
        /** Number of newest log files kept when not caching all of them */
        private final static int max_days = 19;

        public FileLogger(Context context){
            this(context,false);
        }

        /**
         * Field initializers run before the constructor body, so dirNameTag is already set when
         * the constructor builds the path from it.
         */
        String dirNameTag = TAG;
        public FileLogger(Context context, boolean userlog){
            // With userlog the path is the external cache dir plus /userlog, otherwise the
            // internal cache dir plus /Log; either way dirPath ends in /tmkengine_log/.
            String sub = userlog?"/userlog":"/Log";
            String parentName = (userlog?context.getExternalCacheDir():context.getCacheDir()).getAbsolutePath();
            String parent = parentName + sub;
            String dirName = parent + "/"+dirNameTag+"/";
            dirPath = dirName;
        }

        String rootDirPath;
        String dirPath;
        File logFile = null;


        private void cleanOldFile(boolean userlog) {

            File file = new File(dirPath);
            ArrayList<File> filesHours = new ArrayList<>();

            File[] files1 = file.listFiles();
            if (files1!=null) {
                for (File file1 : files1) {
                    // Directories of at most 4096 bytes and zero-length files are deleted and not
                    // counted.
                    if((file1.isDirectory() && file1.length() <= 4096) || (file1.isFile() && file1.length() == 0)){
                        file1.delete();
                        continue;
                    }
                    // Only entries whose name contains dirNameTag, as the files made by start do,
                    // are candidates for trimming.
                    if (!file1.getName().contains(dirNameTag)) {
                        continue;
                    }
                    filesHours.add(file1);
                }
            }

            if (filesHours.isEmpty()) {
                return;
            }

            Logger2.info(TAG, "当前 enginelog 文件夹数量: "+filesHours.size());

            // Sorts descending by the long key FileTimeFunction(1) gives each file, so the highest
            // keys come first.
            filesHours.sort(Comparator.comparingLong( new FileTimeFunction(1)).reversed());

            Logger2.info(TAG, "缓存所有文件开关 "+userlog);

            if(userlog){
                return;
            }

            // With userlog false, every entry from index max_days on is deleted: 25 candidates
            // keep the first 19 and delete 6.
            for (int i = 0;i< filesHours.size();i++){
                if (i>=max_days){
                    File needDeleteFile = filesHours.get(i);
                    needDeleteFile.delete();
                }
            }

            Logger2.info(TAG, "清理后 enginelog 文件夹数量"+filesHours.size());
        }

        public void appendFile(File logFile, String str) {
            // Opens in append mode on each call, writes in the platform default charset, and
            // prints rather than throws any failure.
            try (OutputStream os = new FileOutputStream(logFile, true)) {
                os.write(str.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private final DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault());

        public void start(boolean userlog) throws IOException {
            // A second start on the same logger keeps the existing file.
            if (logFile!=null){
                Logger2.warn(TAG,"当前存在日志文件");
                return ;
            }
            File file = new File(dirPath);
            if (!file.exists()){
                file.mkdirs();
            }else{
                cleanOldFile(userlog);
            }

            String dirName = dirPath+"/";
            new File(dirName).mkdirs();

            Date now = new Date();
            String timeStr = dateFormat.format(now);
            // The name has the form yyyyMMdd-HHmmss-tmkengine_log.txt, so it contains dirNameTag
            // and a later cleanOldFile will count it.
            File logFile = new File(dirName+timeStr+"-"+dirNameTag+".txt");
            this.logFile = logFile;
            logFile.createNewFile();
            logFile.setLastModified(now.getTime());
        }


        public void writeLog(String logstr) {
            if (logFile == null) {
                Logger2.warn(TAG,"logFile 为空");
                return;
            }
            String timeStr;
            // SimpleDateFormat is not thread-safe, so calls from several threads are serialized on
            // the shared instance.
            synchronized (dateFormat) {
                timeStr = dateFormat.format(new Date());
            }
            appendFile(logFile,timeStr+" "+logstr+"\n");
        }
    }


}
