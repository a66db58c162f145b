/*
 * Records per-device loss statistics for one session at a time as text files under a bleloss
 * folder in the internal cache. start prunes old session folders and creates a folder for the new
 * session holding a loss log, a per-device error log and optional per-device ASR logs; it also
 * appends a header to a shared all-records file. getDesc turns a ServiceQualityResult into a loss
 * line and keeps per-device Perip state between reports. stop writes a legend and ends the session
 * by clearing the file references.
 */
package co.rendania.speech.utils;

import android.content.Context;

import co.rendania.speech.ServiceQualityResult;
import co.rendania.speech.FileTimeFunction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BleLossStatistics {
    private static final String TAG = "BleLossStatistics";
    String dirName;
    String dirPath;
    String locDirPath;
    /**
     * Non-null while a session is running; start checks it to reject a second start.
     */
    File blelossFile = null;
    /**
     * Keyed by the device keys passed to start, and null outside a session.
     */
    Map<String, File> asrFiles = null;
    Map<String, File> asrErrorFiles = null;
    /**
     * Per-device state keyed like the file maps; getDesc reads it, so start must set it first, and
     * stop leaves it in place.
     */
    Map<String, Perip> keyAndPerips = null;
    /**
     * Shared across sessions, and stop does not clear it.
     */
    File allStatisFile = null;
    Integer asrReqCount = 0;
    Integer asrReqErrCount = 0;
    /**
     * ASR log files are created and written only when this is true.
     */
    Boolean enableAsrRecord = false;
    Integer count = 0;
    DateFormat dateFormat;

    public BleLossStatistics(Context context, boolean cacheAll) {
        this.dirName = "bleloss";
        String dirPath = cacheAll ? "/userlog" : "/Log";
        // This always uses the internal cache; cacheAll only chooses between /userlog and /Log.
        this.locDirPath = context.getCacheDir().getAbsolutePath() + dirPath;
        this.dirPath = this.locDirPath + "/" + this.dirName + "/";
        this.blelossFile = null;
        this.asrFiles = null;
        this.asrErrorFiles = null;
        this.keyAndPerips = null;
        this.allStatisFile = null;
        this.asrReqCount = 0;
        this.asrReqErrCount = 0;
        this.enableAsrRecord = false;
        this.dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault());
    }

    public static boolean DeleteDirectory(File files) {
        File[] listFiles;
        // Deletes only direct children; a child that is itself a non-empty directory fails to
        // delete and stops the walk, leaving the rest in place.
        if (files.isDirectory() && (listFiles = files.listFiles()) != null) {
            for (File f : listFiles) {
                if (!f.delete()) {
                    return false;
                }
            }
        }
        return files.delete();
    }

    public void appendFile(File file, String content) {
        try (OutputStream outputStream = new FileOutputStream(file, true)) {
            outputStream.write(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Unless everything is cached, keeps the newest 20 session folders.
    public void cleanOldFile(boolean cacheAll) {
        File folder = new File(this.dirPath);
        ArrayList<File> fileNameList = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File f : files) {
                // Only directories count, so the shared all-records file at this level is never
                // pruned.
                if (f.isDirectory()) {
                    fileNameList.add(f);
                }
            }
        }
        if (fileNameList.size() == 0) {
            return;
        }
        AiSpeechLogUtil.d(TAG, "当前 bleloss 文件夹数量: " + fileNameList.size());
        fileNameList.sort(Comparator.comparingLong(new FileTimeFunction(1)).reversed());
        AiSpeechLogUtil.d(TAG, "bleloss 缓存所有文件开关 " + cacheAll);
        if (cacheAll) {
            return;
        }
        for (int i = 0; i < fileNameList.size(); i++) {
            // Indices 0 to 19 are kept; because start prunes before making the new folder, up to
            // 21 folders can exist afterwards.
            if (i > 19) {
                DeleteDirectory(fileNameList.get(i));
            }
        }
        AiSpeechLogUtil.d(TAG, "清理后 bleloss 文件夹数量" + fileNameList.size());
    }

    public String getDesc(ServiceQualityResult result) {
        // A report that is neither final nor a disconnect counts as ongoing and takes the first
        // branch below.
        boolean isFirst = (result.isDisconnect || result.isFinal) ? false : true;
        boolean isLast = !result.isDisconnect && result.isFinal;
        // Unknown keys skip the Perip bookkeeping, and the result is formatted as it arrived.
        Perip perip = this.keyAndPerips.get(result.chkey);
        if (perip != null) {
            if (isFirst) {
                perip.name = result.name;
                perip.firmwareVersion = result.firmwareVersion;
                perip.electric = result.electric;
            } else {
                result.name = perip.name;
                result.firmwareVersion = perip.firmwareVersion;
                // Averages the ongoing samples with integer division, so a sum of -151 over 3
                // gives -50, and no samples give an empty string.
                result.rssi = perip.rssiCount.intValue() == 0 ? "" : String.valueOf(perip.rssis.intValue() / perip.rssiCount.intValue());
                result.electric = perip.electric;
            }
            if (isFirst) {
                // The rssi text must parse as an integer; otherwise NumberFormatException escapes.
                perip.rssis = perip.rssis + Integer.parseInt(result.rssi);
                perip.rssiCount = perip.rssiCount + 1;
            }
        }
        String base = String.format(Locale.getDefault(), "%s(%s) rssi:%s electric:%s recv:%d total:%d v:%.1f", result.name, result.firmwareVersion, result.rssi, result.electric, result.recv, result.total, result.velocity);
        String playTag = "";
        String msg = "";
        if (isFirst) {
            Locale locale = Locale.getDefault();
            Long loss = result.loss;
            // Losses from 1 to 9 are tagged (play), while 0, negatives and 10 or more are not.
            if (result.loss <= 0 || result.loss >= 10) {
                playTag = "";
            } else {
                playTag = "(play)";
            }
            msg = String.format(locale, "%s loss:%d%s tloss:%d", base, loss, playTag, result.totalLoss);
        } else {
            // Duration in whole seconds, found by dividing the time difference by 1000, so 125000
            // gives 125, printed as 2m5s.
            long totalTime = (result.destroyTime - result.createTime) / 1000;
            String timeStr = String.format(Locale.getDefault(), "%dm%ds", totalTime / 60, totalTime % 60);
            // Loss percentage over all packets, so 30 of 1000 gives 3.0; a zero total yields
            // Infinity or NaN from the double division rather than an exception.
            float loss = (float) ((((result.totalLoss - 0) * 1.0d) / result.total) * 100.0d);
            msg = String.format(Locale.getDefault(), "%s tloss:%d(%d) interval:%s loss%%:%.1f <-----", base, result.totalLoss, 0, timeStr, loss);
        }
        return msg;
    }

    public void start(String[] keys, String[] playnames, String phoneName, boolean cacheAll) {
        try {
            if (this.blelossFile != null) {
                AiSpeechLogUtil.e("BleLossStatistics", "当前已在统计中");
                return;
            }
            File dir = new File(this.dirPath);
            if (dir.exists()) {
                cleanOldFile(cacheAll);
            } else {
                dir.mkdirs();
            }
            Date now = new Date();
            String strTime = this.dateFormat.format(now);
            // Replacing the slash keeps the phone name a single path segment.
            String phoneNameFix = phoneName.replace("/", "&");
            String subDirPath = this.dirPath + "/" + strTime + "-" + phoneNameFix + "/";
            new File(subDirPath).mkdirs();
            File file = new File((subDirPath + strTime) + "-bleloss.txt");
            this.blelossFile = file;
            file.createNewFile();
            this.blelossFile.setLastModified(now.getTime());
            // The all-records file sits beside the session folders; it is created once and then
            // appended to by every session.
            File allRecordsFile = new File(this.dirPath + "all-records-bleloss.txt");
            this.allStatisFile = allRecordsFile;
            if (!allRecordsFile.exists()) {
                this.allStatisFile.createNewFile();
                this.allStatisFile.setLastModified(now.getTime());
            }
            appendFile(this.allStatisFile, "\n" + strTime + "-" + phoneNameFix + " 此时开始(结束时下方会出现本次会话每个设备的统计)\n");
            this.asrFiles = new HashMap<>();
            this.asrErrorFiles = new HashMap<>();
            this.keyAndPerips = new HashMap<>();
            for (int i = 0; i < keys.length; i++) {
                // playnames must be at least as long as keys; a shorter array throws, and the
                // catch below ends the start.
                String name = playnames[i];
                String key = keys[i];
                if (this.enableAsrRecord) {
                    String asrPath = subDirPath + strTime + "-" + name + ".txt";
                    File fileAsr = new File(asrPath);
                    this.asrFiles.put(key, fileAsr);
                    fileAsr.createNewFile();
                    fileAsr.setLastModified(now.getTime());
                    appendFile(fileAsr, "");
                }
                // Error log files are made for every device, whatever enableAsrRecord says.
                String asrErrorPath = subDirPath + strTime + "-" + name + "-err.txt";
                File fileAsrErr = new File(asrErrorPath);
                this.asrErrorFiles.put(key, fileAsrErr);
                fileAsrErr.createNewFile();
                fileAsrErr.setLastModified(now.getTime());
                appendFile(fileAsrErr, "");
                this.keyAndPerips.put(keys[i], new Perip(keys[i], name));
            }
            this.asrReqCount = 0;
            this.asrReqErrCount = 0;
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the file lets a later start retry, and a non-null map keeps getDesc from
            // failing on its lookup.
            this.blelossFile = null;
            if (this.keyAndPerips == null) {
                this.keyAndPerips = new HashMap<>();
            }
        }
    }

    public void stop() {
        Integer num = this.asrReqCount;
        if (num.intValue() > 0) {
            float verror = ((this.asrReqErrCount.intValue() * 1.0f) / this.asrReqCount.intValue()) * 100.0f;
        }
        // The legend goes into the session loss log before the reference is cleared, and
        // keyAndPerips and allStatisFile stay set.
        writeLossLog("rssi:信号强度 electric:设备电量 v:实际速率(KB/s) loss:实时丢包数量(20ms/包)(play指播放导致) tloss:累积丢包数量(20ms/包)(播放导致丢包数) recv:实收数据 total:录音总包数 interval:测试时长 loss%:丢包率");
        this.blelossFile = null;
        this.asrFiles = null;
        this.asrErrorFiles = null;
        this.asrReqCount = 0;
        this.asrReqErrCount = 0;
    }

    public void updateAsrReqCount() {
        this.asrReqCount = this.asrReqCount + 1;
    }

    public void updateAsrReqErrCount() {
        this.asrReqErrCount = this.asrReqErrCount + 1;
    }

    public void writeAllLossLog(String log) {
        if (this.allStatisFile == null) {
            AiSpeechLogUtil.e("BleLossStatistics", "allStatisFile 为空");
        } else {
            // Works as long as any session has started, since stop does not clear this file.
            appendFile(this.allStatisFile, this.dateFormat.format(new Date()) + " " + log + "\n");
        }
    }

    public void writeAsrErrLog(String usid, String log) {
        Map<String, File> map = this.asrErrorFiles;
        if (map == null) {
            AiSpeechLogUtil.e("BleLossStatistics", "asrErrorFiles 为空");
            return;
        }
        // Keys that were not passed to start are ignored silently.
        File file = map.get(usid);
        if (file != null) {
            appendFile(file, log + "\n");
        }
    }

    public void writeAsrLog(String usid, String log) {
        // Off by default, so nothing is written unless enableAsrRecord is true.
        if (!this.enableAsrRecord) {
            return;
        }
        Map<String, File> map = this.asrFiles;
        if (map == null) {
            AiSpeechLogUtil.e("BleLossStatistics", "asrFiles 为空");
            return;
        }
        File file = map.get(usid);
        if (file != null) {
            appendFile(file, log + "\n");
        }
    }

    public void writeLossLog(String log) {
        if (this.blelossFile == null) {
            AiSpeechLogUtil.e("BleLossStatistics", "blelossFile 为空");
        } else {
            // Lines are stamped the same way as the all-records file, with the time and then the
            // text.
            appendFile(this.blelossFile, this.dateFormat.format(new Date()) + " " + log + "\n");
        }
    }
}
