/*
 * Lets one FileFilter class stand for four log-file checks. The mode fixed at construction picks
 * the plain or expired check of this package's LogFileUtils (0, 1) or btkit's (2 and every other
 * value), each given the stored prefix.
 */
package co.rendania.blemanager.dot;

import java.io.File;
import java.io.FileFilter;

/**
 * File filter that delegates to one of the log file checks, chosen by {@code mode}.
 */
public final class LogFileFilter implements FileFilter {
    public final int mode;
    public final String prefix;

    public LogFileFilter(String prefix, int mode) {
        this.mode = mode;
        this.prefix = prefix;
    }

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        switch (this.mode) {
            case 0:
                return LogFileUtils.isLogFile(file, this.prefix);
            case 1:
                return LogFileUtils.isExpiredLogFile(file, this.prefix);
            case 2:
                return co.rendania.btkit.dot.LogFileUtils.isLogFile(file, this.prefix);
            // Mode 3 and any value outside 0 to 2, such as -1, land here.
            default:
                return co.rendania.btkit.dot.LogFileUtils.isExpiredLogFile(file, this.prefix);
        }
    }
}
