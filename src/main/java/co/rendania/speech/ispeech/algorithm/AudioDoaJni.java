/*
 * Wraps a native direction estimator: each call hands a block of samples to native code, which
 * writes a tag into a one-element array, and the tag is mapped to First, Second or None.
 */
package co.rendania.speech.ispeech.algorithm;

import java.util.ArrayList;
import java.util.List;

public class AudioDoaJni {
    private final long doa = createDoa(0.01f);
    List<Integer> tags = new ArrayList();

    public enum Channel {
        First,
        Second,
        None
    }

    public native long createDoa(float value);

    public native void destoryDoa(long handle);

    public native void processDoa(long handle, short[] data, int[] tag);

    static {
        System.loadLibrary("tmk_doa");
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        long handle = this.doa;
        if (handle != 0) {
            destoryDoa(handle);
        }
    }

    public Channel processDoa(short[] data) {
        int[] tag = new int[]{0};
        processDoa(this.doa, data, tag);
        // Removing before adding caps the history at 16 entries, dropping the oldest first.
        if (this.tags.size() > 15) {
            this.tags.remove(0);
        }
        this.tags.add(tag[0]);
        // Tag -1 maps to First, 1 to Second, and any other value, including the initial 0 if
        // native code writes nothing, to None.
        if (tag[0] == -1) {
            return Channel.First;
        }
        if (tag[0] == 1) {
            return Channel.Second;
        }
        return Channel.None;
    }
}
