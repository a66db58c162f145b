package opus;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusDecoder;
import org.concentus.OpusException;

/**
 * Stand-in for the app's opus codec wrapper (encoder and decoder of one mono or stereo stream, the
 * class the speech client and the earbud audio path call OpusEncoder). It hands the work to the
 * served Concentus codec.
 *
 * The encoder runs at a constant bitrate of 16 kbps for every 20 ms at 16 kHz, so each frame takes
 * the 40 bytes that the speech client reserves for it; frames of other rates and sizes scale the
 * same way.
 */
public class OpusEncoder {
    private final int sampleRate;
    private final int channels;
    private io.github.jaredmdobson.concentus.OpusEncoder encoder;
    private OpusDecoder decoder;

    public OpusEncoder(int sampleRate, int channels) throws OpusException {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    /**
     * Encodes frameSize samples per channel of 16-bit little-endian PCM into out and returns the
     * number of bytes written.
     */
    public int encode(byte[] pcm, int frameSize, byte[] out) throws OpusException {
        try {
            if (encoder == null) {
                encoder = new io.github.jaredmdobson.concentus.OpusEncoder(sampleRate, channels, OpusApplication.OPUS_APPLICATION_VOIP);
                encoder.setBitrate(sampleRate);
                encoder.setUseVBR(false);
            }
            return encoder.encode(pcm, 0, frameSize, out, 0, out.length);
        } catch (io.github.jaredmdobson.concentus.OpusException e) {
            throw new OpusException(e);
        }
    }

    /**
     * Decodes one opus frame into frameSize samples per channel of 16-bit little-endian PCM in pcm
     * and returns the number of samples decoded.
     */
    public int decode(byte[] opus, byte[] pcm, int frameSize) throws OpusException {
        try {
            if (decoder == null) {
                decoder = new OpusDecoder(sampleRate, channels);
            }
            return decoder.decode(opus, 0, opus.length, pcm, 0, frameSize, false);
        } catch (io.github.jaredmdobson.concentus.OpusException e) {
            throw new OpusException(e);
        }
    }
}
