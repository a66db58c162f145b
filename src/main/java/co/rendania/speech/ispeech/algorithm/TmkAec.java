/*
 * Wraps AudioAecJni to soften the start and end of an echo-cancelled stream: process stores raw
 * microphone blocks, then cross-fades them into the first cancelled block and holds each later
 * block for one call, process_end fades the held block into a final one, and reset restarts the
 * sequence.
 */
package co.rendania.speech.ispeech.algorithm;

public class TmkAec {
    static final boolean DEBUG_MODE = false;
    AudioAecJni aecjni = new AudioAecJni();
    short[] debug_data;
    short[] empty = new short[0];
    int offset = 0;
    /**
     * Sized to six blocks, 768 samples at the default block size, on first use; it is filled with
     * raw tx, not cancelled audio.
     */
    short[] prefix_smooth = null;
    short[] suffix_smooth = null;

    public static int getSizePerRoutine() {
        return AudioAecJni.SamplesInMode;
    }

    // Buffers the first blocks, cross-fades at the boundary, then returns output one block behind.
    public short[] process(short[] tx, short[] rx) {
        short[] ret;
        short[] processed = this.aecjni.process(tx, rx);
        if (this.prefix_smooth == null) {
            this.prefix_smooth = new short[(AudioAecJni.SamplesInMode * 6)];
        }
        int currentOffset = this.offset;
        short[] prefix = this.prefix_smooth;
        // With 128-sample blocks, calls one to six fill the prefix at offsets 0 to 640 and return
        // nothing; the seventh arrives at 768 and cross-fades. offset must land exactly on the
        // prefix length, so the block size must divide it.
        if (currentOffset < prefix.length) {
            ret = this.empty;
            System.arraycopy(tx, 0, prefix, currentOffset, tx.length);
        } else if (currentOffset == prefix.length) {
            int i = 0;
            while (i < processed.length) {
                short[] prefixSmooth = this.prefix_smooth;
                // Fade-out weight (n - i - 1) / n: for n = 128, slot 0 keeps 127/128 and slot 127
                // drops to 0; only the first n prefix samples enter the mix.
                prefixSmooth[i] = (short) ((int) ((((float) (processed.length - i)) - 1.0f) / ((float) processed.length) * ((float) prefixSmooth[i])));
                i++;
            }
            int j = 0;
            while (j < processed.length) {
                // Fade-in weight (j + 1) / n rises from 1/128 to 1, so at each index the two
                // weights sum to one.
                processed[j] = (short) ((int) (((float) (j + 1)) / ((float) processed.length) * ((float) processed[j])));
                j++;
            }
            int k = 0;
            while (k < processed.length) {
                processed[k] = (short) (processed[k] + this.prefix_smooth[k]);
                k++;
            }
            this.suffix_smooth = processed;
            ret = this.empty;
        } else {
            // The caller gets the array kept on the previous call, while the current block stays
            // held for the next call or for process_end.
            ret = this.suffix_smooth;
            this.suffix_smooth = processed;
        }
        this.offset += processed.length;
        return ret;
    }

    public short[] process_end(short[] tx, short[] rx) {
        // ret is the caller's tx array itself, so the faded result overwrites tx in place. It
        // needs suffix_smooth from a seventh or later process call, holding at least tx.length
        // samples, or it throws.
        short[] ret = tx;
        this.offset += tx.length;
        int i = 0;
        while (i < tx.length) {
            short[] suffix = this.suffix_smooth;
            suffix[i] = (short) ((int) ((((float) (tx.length - i)) - 1.0f) / ((float) tx.length) * ((float) suffix[i])));
            i++;
        }
        int j = 0;
        while (j < tx.length) {
            ret[j] = (short) ((int) (((float) (j + 1)) / ((float) tx.length) * ((float) ret[j])));
            j++;
        }
        int k = 0;
        while (k < tx.length) {
            ret[k] = (short) (ret[k] + this.suffix_smooth[k]);
            k++;
        }
        return ret;
    }

    public void reset() {
        this.aecjni.reset();
        // Clearing both buffers and offset makes the next process call begin a fresh prefix phase.
        this.prefix_smooth = null;
        this.suffix_smooth = null;
        this.offset = 0;
    }
}
