package co.rendania.blemanager.dot;

import kotlin.jvm.functions.Function1;

/**
 * Appends a line to the given builder, using the log utilities chosen by {@code mode}.
 */
public final class LogLineAppender implements Function1 {
    public final int mode;
    public final StringBuilder builder;

    public LogLineAppender(StringBuilder builder, int mode) {
        this.mode = mode;
        this.builder = builder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object line) {
        // Only mode 0 uses this package's appendLine, and every other value uses btkit's. The
        // argument must be a String, or the cast throws.
        switch (this.mode) {
            case 0:
                return LogFileUtils.appendLine(this.builder, (String)line);
            default:
                return co.rendania.btkit.dot.LogFileUtils.appendLine(this.builder, (String)line);
        }
    }
}
