/*
 * Groups two frame decoders with an eight-entry array cache; the read index, write index and frame
 * count start at zero, and the constructor fills both decoder slots.
 */
package speech.codec;

public final class DecoderChannelSet {
    public final SpeechFrameDecoder channels[];
    public final app.cache.ArrayCache cache;
    public int readIndex;
    public int writeIndex;
    public int frameCount;

    public DecoderChannelSet() {
        channels = new SpeechFrameDecoder[2];
        cache = new app.cache.ArrayCache(8);
        readIndex = 0;
        writeIndex = 0;
        frameCount = 0;
        for (int i = 0; i < 2; i++)
            channels[i] = new SpeechFrameDecoder();

    }
}
