package co.rendania.speech.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns a channel's raw recording (16 kHz, mono, 16-bit PCM, as AudioChannel's recorder writes it)
 * into a WAV file at the given path.
 */
public class SoundUtil {

    public static void Remix(String outPath, String pcmPath) throws IOException {
        try (FileInputStream in = new FileInputStream(pcmPath); FileOutputStream out = new FileOutputStream(outPath)) {
            new WaveHeader((short) 1, (short) 1, 16000, (short) 16, (int) in.getChannel().size()).write(out);
            byte[] buffer = new byte[3200];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
