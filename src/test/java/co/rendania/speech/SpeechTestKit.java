package co.rendania.speech;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAudioRecord;

/** What the speech tests share: audio from a file in place of the microphone, and waiting. */
public final class SpeechTestKit {
    private SpeechTestKit() {
    }

    /** The 16-bit PCM of a WAV file in the test resources. */
    public static byte[] wavPcm(String resource) throws IOException {
        try (InputStream in = SpeechTestKit.class.getClassLoader().getResourceAsStream(resource)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            byte[] wav = out.toByteArray();
            byte[] pcm = new byte[wav.length - 44];
            System.arraycopy(wav, 44, pcm, 0, pcm.length);
            return pcm;
        }
    }

    /** The microphone hears the file, then quiet, in real time (16 kHz 16-bit mono) as a microphone does. */
    public static final class WavMicrophone implements ShadowAudioRecord.AudioRecordSource {
        private final byte[] pcm;
        private int at;
        private long delivered;
        private long startNanos;

        public WavMicrophone(byte[] pcm) {
            this.pcm = pcm;
        }

        @Override
        public synchronized int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
            int n = Math.max(0, Math.min(sizeInBytes, pcm.length - at));
            System.arraycopy(pcm, at, audioData, offsetInBytes, n);
            java.util.Arrays.fill(audioData, offsetInBytes + n, offsetInBytes + sizeInBytes, (byte) 0);
            at += n;
            if (delivered == 0) {
                startNanos = System.nanoTime();
            }
            delivered += sizeInBytes;
            long due = startNanos + delivered * 1_000_000_000L / 32000;
            long wait = due - System.nanoTime();
            if (wait > 0) {
                try {
                    Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return sizeInBytes;
        }
    }

    /** Runs the main looper until the condition holds; fails after timeoutMs. */
    public static void await(BooleanSupplier condition, long timeoutMs, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
