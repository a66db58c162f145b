/*
 * Writes the 44-byte RIFF/WAVE header of uncompressed audio: a RIFF chunk, a 16-byte fmt chunk and
 * the data chunk's size, with every number little-endian. The caller writes the samples after it,
 * and dataLength must be their byte count.
 */
package co.rendania.speech.utils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The 44-byte header of a PCM WAV file: format (1 for PCM), channels, sample rate, bits per sample
 * and the byte length of the samples that follow it.
 */
public class WaveHeader {
    private final short format;
    private final short channels;
    private final int sampleRate;
    private final short bitsPerSample;
    private final int dataLength;

    public WaveHeader(short format, short channels, int sampleRate, short bitsPerSample, int dataLength) {
        this.format = format;
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.bitsPerSample = bitsPerSample;
        this.dataLength = dataLength;
    }

    public void write(OutputStream out) throws IOException {
        // Bytes per frame: one channel of 16 bits gives 2, so at 16 kHz the byte rate is 32000.
        int blockAlign = channels * bitsPerSample / 8;
        out.write(new byte[]{'R', 'I', 'F', 'F'});
        // The RIFF size counts everything after its own 8 bytes: the 36 remaining header bytes
        // plus the data.
        writeInt(out, 36 + dataLength);
        out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        writeInt(out, 16);
        writeShort(out, format);
        writeShort(out, channels);
        writeInt(out, sampleRate);
        writeInt(out, sampleRate * blockAlign);
        writeShort(out, (short) blockAlign);
        writeShort(out, bitsPerSample);
        out.write(new byte[]{'d', 'a', 't', 'a'});
        writeInt(out, dataLength);
    }

    private static void writeInt(OutputStream out, int v) throws IOException {
        // write(int) keeps only the low 8 bits, so the shifts emit the value lowest byte first.
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeShort(OutputStream out, short v) throws IOException {
        out.write(v);
        out.write(v >> 8);
    }
}
