package co.rendania.speech;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The channel's VAD: when an utterance begins and ends, and what it carries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioChannelVadTest {
    private final List<String> events = new ArrayList<>();
    private int activitySamples;

    private AudioChannel channel() {
        AudioChannel ch = new AudioChannel(RuntimeEnvironment.getApplication(), "ch", 16000, false, false);
        ch.setListener(new AudioChannel.Listener() {
            @Override
            public void onVadBegin(AudioChannel c, long session) {
                events.add("begin");
            }

            @Override
            public void onVadEnd(AudioChannel c, long session) {
                events.add("end");
            }

            @Override
            public void onActivity(AudioChannel c, long session, short[] data, float volume) {
                activitySamples += data.length;
            }
        });
        return ch;
    }

    private static short[] packet(int amplitude) {
        short[] p = new short[256];
        for (int i = 0; i < p.length; i++) {
            p[i] = (short) (i % 2 == 0 ? amplitude : -amplitude);
        }
        return p;
    }

    private static void write(AudioChannel ch, int amplitude, int packets) {
        for (int i = 0; i < packets; i++) {
            ch.write(packet(amplitude));
        }
    }

    @Test
    public void speechBeginsAfterFifteenLoudPacketsAndEndsAfterSixtyQuietOnes() {
        AudioChannel ch = channel();
        write(ch, 0, 40);
        write(ch, 2000, 14);
        assertEquals(List.of(), events);
        write(ch, 2000, 1);
        assertEquals(List.of("begin"), events);
        write(ch, 0, 59);
        assertEquals(List.of("begin"), events);
        write(ch, 0, 1);
        assertEquals(Arrays.asList("begin", "end"), events);
    }

    @Test
    public void theUtteranceCarriesItsPreRollOfAtMost32Packets() {
        AudioChannel ch = channel();
        write(ch, 0, 40);
        write(ch, 2000, 15);
        // On begin the head cache is replayed: the 15 loud packets and the quiet ones before them,
        // 32 packets in all. Activity goes out in groups of three, each once a fourth is waiting.
        assertEquals(30 * 256, activitySamples);
        write(ch, 2000, 2);
        assertEquals(33 * 256, activitySamples);
    }

    @Test
    public void quietButVoicedPacketsDoNotBeginAnUtterance() {
        AudioChannel ch = channel();
        // Loud enough to count as voice, but under the channel's minimum VAD energy per packet.
        write(ch, 350, 30);
        assertEquals(List.of(), events);
        ch.setMinVadEnergy(350L * 256 - 1);
        write(ch, 350, 15);
        assertEquals(List.of("begin"), events);
    }
}
