/*
 * Creates the LogBackup folder under the app files directory and records two size limits: 32 ×
 * 1024 × 1024 per file and 1024 × 1024 × 1024 in total.
 */
package app.sort;

import android.app.Application;

import java.io.File;

public final class LogBackupConfig {
    public final File dumpFile;
    public final File logDir;
    public final int maxFileSize;
    public final int maxTotalSize;

    public LogBackupConfig(Application application, File file) {
        File dir = new File(application.getFilesDir(), "LogBackup");
        this.logDir = dir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
        this.dumpFile = file;
        this.maxFileSize = 33554432;
        this.maxTotalSize = 1073741824;
    }
}
