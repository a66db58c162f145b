package stubs.speech;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The "speech" of the speech stand-ins: text spoken as tones and heard back from them. Each UTF-8
 * byte becomes two 4-bit symbols, each a 50 ms tone at one of 16 pitches (1720 to 3520 Hz), with a
 * separator tone (1600 Hz) before every symbol, at 16 kHz mono. The synthesizers speak this way and
 * the recognisers listen for it, so what one says the other hears, through opus or not.
 *
 * A voice sets the register: the male voice speaks every tone 1% lower than the female voice,
 * close enough for the same symbols to be heard.
 */
public final class ToneVoice {
    public static final int SAMPLE_RATE = 16000;
    static final int SYMBOL = 800;          // 50 ms
    static final int WINDOW = 400;          // 25 ms analysis window
    static final int HOP = 160;             // 10 ms
    static final double SEP_HZ = 1600;
    static final double BASE_HZ = 1720;
    static final double STEP_HZ = 120;
    static final double AMPLITUDE = 9000;
    static final double MALE_REGISTER = 0.99;
    /** Mean absolute amplitude under which a window is silence. */
    static final double SILENCE = 600;

    private ToneVoice() {
    }

    static double pitch(int symbol) {
        return symbol < 0 ? SEP_HZ : BASE_HZ + STEP_HZ * symbol;
    }

    /** The text as speech in the given voice ("male" or anything else for female). */
    public static short[] speak(String text, String voice) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        boolean male = voice != null && voice.toLowerCase().startsWith("m");
        short[] pcm = new short[(bytes.length * 4 + 1) * SYMBOL];
        int at = 0;
        for (byte b : bytes) {
            at = tone(pcm, at, -1, male);
            at = tone(pcm, at, (b >> 4) & 0xf, male);
            at = tone(pcm, at, -1, male);
            at = tone(pcm, at, b & 0xf, male);
        }
        tone(pcm, at, -1, male);
        return pcm;
    }

    private static int tone(short[] pcm, int at, int symbol, boolean male) {
        double f = pitch(symbol) * (male ? MALE_REGISTER : 1.0);
        int fade = SYMBOL / 10;
        for (int i = 0; i < SYMBOL; i++) {
            double t = (double) i / SAMPLE_RATE;
            double v = Math.sin(2 * Math.PI * f * t);
            double env = Math.min(1.0, Math.min(i, SYMBOL - 1 - i) / (double) fade);
            pcm[at + i] = (short) Math.round(AMPLITUDE * env * v);
        }
        return at + SYMBOL;
    }

    /** The voice the samples were spoken in: "male" where the male register's pitches carry more power. */
    public static String voice(short[] pcm, int length) {
        double male = 0, female = 0;
        for (int start = 0; start + WINDOW <= length; start += WINDOW) {
            for (int s = -1; s < 16; s++) {
                female += power(pcm, start, pitch(s));
                male += power(pcm, start, pitch(s) * MALE_REGISTER);
            }
        }
        return male > female ? "male" : "female";
    }

    /** What was said in the samples: the text of every complete byte heard, in order. */
    public static String hear(short[] pcm, int length) {
        List<Integer> runs = symbols(pcm, length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int high = -1;
        for (int s : runs) {
            if (high < 0) {
                high = s;
            } else {
                out.write((high << 4) | s);
                high = -1;
            }
        }
        return decodeUtf8(out.toByteArray());
    }

    /** Drops a trailing incomplete character rather than showing a replacement mark. */
    private static String decodeUtf8(byte[] bytes) {
        int end = bytes.length;
        for (int back = 1; back <= 3 && end - back >= 0; back++) {
            int b = bytes[end - back] & 0xff;
            if ((b & 0xc0) == 0xc0) {
                int need = b >= 0xf0 ? 4 : b >= 0xe0 ? 3 : 2;
                if (back < need) {
                    end -= back;
                }
                break;
            }
            if ((b & 0x80) == 0) {
                break;
            }
        }
        return new String(bytes, 0, end, StandardCharsets.UTF_8);
    }

    /**
     * The data symbols heard: windows are classified by their strongest pitch, runs of at least
     * two equal windows count, and each data run between separators gives one symbol.
     */
    static List<Integer> symbols(short[] pcm, int length) {
        List<Integer> out = new ArrayList<>();
        int prev = Integer.MIN_VALUE;
        int run = 0;
        int lastCounted = Integer.MIN_VALUE;
        for (int start = 0; start + WINDOW <= length; start += HOP) {
            int s = classify(pcm, start);
            if (s == prev) {
                run++;
            } else {
                prev = s;
                run = 1;
            }
            if (run == 2 && s != lastCounted) {
                if (s >= 0 && s < 16 && lastCounted == -1) {
                    out.add(s);
                }
                if (s != Integer.MAX_VALUE) {
                    lastCounted = s;
                }
            }
        }
        return out;
    }

    /** -1 for the separator, 0..15 for a data pitch, MAX_VALUE for silence. */
    private static int classify(short[] pcm, int start) {
        double level = 0;
        for (int i = 0; i < WINDOW; i++) {
            level += Math.abs(pcm[start + i]);
        }
        if (level / WINDOW < SILENCE) {
            return Integer.MAX_VALUE;
        }
        int best = Integer.MAX_VALUE;
        double bestPower = 0;
        for (int s = -1; s < 16; s++) {
            double p = power(pcm, start, pitch(s));
            if (p > bestPower) {
                bestPower = p;
                best = s;
            }
        }
        return best;
    }

    /** Goertzel power of one frequency over a Hann-windowed window. */
    private static double power(short[] pcm, int start, double f) {
        double w = 2 * Math.cos(2 * Math.PI * f / SAMPLE_RATE);
        double s1 = 0, s2 = 0;
        for (int i = 0; i < WINDOW; i++) {
            double hann = 0.5 - 0.5 * Math.cos(2 * Math.PI * i / (WINDOW - 1));
            double s0 = pcm[start + i] * hann + w * s1 - s2;
            s2 = s1;
            s1 = s0;
        }
        return s1 * s1 + s2 * s2 - w * s1 * s2;
    }
}
