/*
 * Stand-in for libpag's PAGFile (com.tencent.tav:libpag). The real library decodes PAG animations
 * natively and cannot load on the JVM. This one loads the file's bytes from the assets or a path,
 * and gives null when there is nothing to load, as the real Load does; the stand-in views play it
 * for a nominal length and draw a plain shape.
 */
package org.libpag;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PAGFile {
    /** Length of one play of any file in the stand-in views: the PAG timeline isn't decoded. */
    static final long DURATION_MS = 1000L;

    private final byte[] data;

    private PAGFile(byte[] data) {
        this.data = data;
    }

    public static PAGFile Load(AssetManager manager, String fileName) {
        if (manager == null || fileName == null) {
            return null;
        }
        try (InputStream in = manager.open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.size() == 0 ? null : new PAGFile(out.toByteArray());
        } catch (IOException e) {
            return null;
        }
    }

    long duration() {
        return data.length == 0 ? 0L : DURATION_MS;
    }
}
