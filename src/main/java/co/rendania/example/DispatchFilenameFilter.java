/*
 * Wraps five file-name checks as one FilenameFilter, picked by the selector. Selector 0 goes to
 * TranslateExampleActivity, selectors 1 to 3 go to InstrumentUtility's b, c and a in that order,
 * and any other value goes to ErrorReportHandler.b.
 */
package co.rendania.example;

import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.io.File;
import java.io.FilenameFilter;

public final class DispatchFilenameFilter implements FilenameFilter {
    // Chooses which file name filter this instance forwards to.
    public final int selector;

    public DispatchFilenameFilter(int selector) {
        this.selector = selector;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        // The directory and the bare name reach the chosen check unchanged.
        switch (this.selector) {
            case 0:
                return TranslateExampleActivity.isRawRecordFile(file, name);
            case 1:
                return InstrumentUtility.b(file, name);
            case 2:
                return InstrumentUtility.c(file, name);
            case 3:
                return InstrumentUtility.a(file, name);
            default:
                return ErrorReportHandler.b(file, name);
        }
    }
}
