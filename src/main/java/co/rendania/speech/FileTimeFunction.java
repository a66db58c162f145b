/*
 * Extracts a long key from its input: variant 0 reads an EngineHost's connect_cost, any other
 * variant returns a File's last-modified time.
 */
package co.rendania.speech;

import java.io.File;
import java.util.function.ToLongFunction;

public final class FileTimeFunction implements ToLongFunction {
    public final int variant;

    public FileTimeFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final long applyAsLong(Object input) {
        switch (this.variant) {
            case 0:
                return ((EngineHost) input).connect_cost;
            default:
                // File.lastModified returns 0 when the file is missing or cannot be read.
                return ((File) input).lastModified();
        }
    }
}
