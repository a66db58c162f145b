package opus;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusException;
import io.github.jaredmdobson.concentus.OpusSignal;

/**
 * The app's Opus codec for earbud audio: 16-bit little-endian PCM in and out, one 20 ms frame a
 * call, coded by the served Concentus codec. The encoder is constant-bitrate at two bits a
 * sample, so 20 ms at 16 kHz gives 80 bytes, the frame size that the earbud protocol splits on.
 */
public class OpusEncoder {

    /** Encoder choices, read at the next encode: control.mode 1 audio, 2 voice over IP, 3 low
     * delay; settings.format 1 music, 2 voice; 0 leaves the codec's default. */
    public final Config config = new Config();

    private final int sampleRate;
    private final int channels;
    private io.github.jaredmdobson.concentus.OpusEncoder encoder;
    private OpusDecoder decoder;
    private int appliedMode = -1;
    private int appliedFormat = -1;

    public OpusEncoder(int sampleRate, int channels) throws OpusException {
        this.sampleRate = sampleRate;
        this.channels = channels;
        encoder = new io.github.jaredmdobson.concentus.OpusEncoder(sampleRate, channels, OpusApplication.OPUS_APPLICATION_VOIP);
        encoder.setBitrate(sampleRate * 2 * channels);
        encoder.setUseVBR(false);
    }

    /**
     * Encodes frameSize samples a channel from pcm into out; returns the encoded length.
     */
    public int encode(byte[] pcm, int frameSize, byte[] out) throws OpusException {
        if (config.control.mode != appliedMode) {
            appliedMode = config.control.mode;
            if (appliedMode >= 1 && appliedMode <= 3) {
                encoder.setApplication(appliedMode == 1 ? OpusApplication.OPUS_APPLICATION_AUDIO
                        : appliedMode == 2 ? OpusApplication.OPUS_APPLICATION_VOIP
                        : OpusApplication.OPUS_APPLICATION_RESTRICTED_LOWDELAY);
            }
        }
        if (config.settings.format != appliedFormat) {
            appliedFormat = config.settings.format;
            encoder.setSignalType(appliedFormat == 1 ? OpusSignal.OPUS_SIGNAL_MUSIC
                    : appliedFormat == 2 ? OpusSignal.OPUS_SIGNAL_VOICE : OpusSignal.OPUS_SIGNAL_AUTO);
        }
        return encoder.encode(pcm, 0, frameSize, out, 0, out.length);
    }

    /**
     * Decodes one packet into pcm; returns the samples a channel, at most frameSize.
     */
    public int decode(byte[] packet, byte[] pcm, int frameSize) throws OpusException {
        if (decoder == null) {
            decoder = new OpusDecoder(sampleRate, channels);
        }
        return decoder.decode(packet, 0, packet.length, pcm, 0, frameSize, false);
    }

    public static class Config {
        public final Control control = new Control();
        public final Settings settings = new Settings();
    }

    public static class Control {
        public int mode;
    }

    public static class Settings {
        public int format;
    }
}
