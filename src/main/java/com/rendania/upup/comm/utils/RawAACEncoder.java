/*
 * Encodes PCM chunks to AAC with MediaCodec and writes them to a file as ADTS frames, each with a
 * 7-byte header. encode() holds chunks in timeSliceQueue until one second of audio has gathered,
 * then moves them to encodeQueue. An encode thread feeds them to the codec and pushes the output
 * to writeQueue, and a write thread adds headers and writes to the file. Callers must run init
 * first, then encode repeatedly, then finish. One lock serializes all codec calls and file writes
 * across these threads and finish().
 */
package com.rendania.upup.comm.utils;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class RawAACEncoder {
    /**
     * Packets written per burst before writeLoop sleeps for THROTTLE_PAUSE_MS.
     */
    private static final int BATCH_SIZE = 32;
    private static final long THROTTLE_PAUSE_MS = 300;
    /**
     * One second in microseconds; encode() hands held PCM to the encoder only once this much audio
     * has gathered.
     */
    private static final long TIME_SLICE_DURATION_US = 1000000;
    private byte[] aacSpecificConfig;
    private int bitRate;
    private int channelCount;
    private MediaCodec codec;
    private ExecutorService encodeExecutor;
    private ExecutorService ioExecutor;
    private FileOutputStream outputStream;
    private int sampleRate;
    private boolean isEncoding = false;
    /**
     * Start time of the next PCM chunk, advanced by each chunk's computed duration; finish()
     * stamps the end-of-stream buffer with it.
     */
    private long presentationTimeUs = 0;
    /**
     * Guards codec calls and output stream writes, so encoding, writing and finish() never use
     * them at the same time.
     */
    private final Object lock = new Object();
    private final BlockingQueue<PCMData> encodeQueue = new LinkedBlockingQueue();
    private final BlockingQueue<EncodedData> writeQueue = new LinkedBlockingQueue();
    /**
     * Volatile so threads calling isThrottling() see the write thread's pause state.
     */
    private volatile boolean isThrottling = false;
    /**
     * Chunks of the current, still incomplete slice; they move to encodeQueue when
     * accumulatedTimeUs reaches one second, or in finish().
     */
    private final BlockingQueue<PCMData> timeSliceQueue = new LinkedBlockingQueue();
    /**
     * Audio time held beyond the last full slice, kept as the remainder after each drain.
     */
    private long accumulatedTimeUs = 0;

    public static class EncodedData {
        final byte[] data;
        final MediaCodec.BufferInfo info;
        final boolean isConfig;
        final int size;

        public EncodedData(byte[] data, int size, boolean isConfig, MediaCodec.BufferInfo info) {
            this.data = data;
            this.size = size;
            this.isConfig = isConfig;
            this.info = info;
        }
    }

    public static class PCMData {
        final byte[] data;
        final int size;
        final long timestamp;

        public PCMData(byte[] data, int size, long timestamp) {
            this.data = data;
            this.size = size;
            this.timestamp = timestamp;
        }
    }

    // Prepends a 7-byte ADTS header (AAC LC) to a raw AAC frame.
    private byte[] addADTStoPacket(byte[] packet, int packetSize) {
        // length counts the 7 header bytes plus the payload and is split across bytes 3 to 5.
        // Example: packetSize 371 gives length 378, so byte 3 gets 0 from the length, byte 4 gets
        // 378 >> 3 = 47, and byte 5 gets (2 << 5) + 31 = 95.
        int length = packetSize + 7;
        int sampleRateIndex = getSampleRateIndex(this.sampleRate);
        int channels = this.channelCount;
        byte[] header = new byte[7];
        header[0] = -1;
        header[1] = -7;
        // Packs the sample-rate index and bit 2 of the channel count; 44100 Hz stereo gives (4 <<
        // 2) + 64 + 0 = 80.
        header[2] = (byte) ((sampleRateIndex << 2) + 64 + (channels >> 2));
        header[3] = (byte) (((channels & 3) << 6) + (length >> 11));
        header[4] = (byte) ((length & 2047) >> 3);
        header[5] = (byte) (((length & 7) << 5) + 31);
        header[6] = -4;
        byte[] result = new byte[length];
        System.arraycopy(header, 0, result, 0, 7);
        System.arraycopy(packet, 0, result, 7, packetSize);
        return result;
    }

    private byte[] getAudioSpecificConfig() {
        int sampleRateIndex = getSampleRateIndex(this.sampleRate);
        return new byte[]{(byte) ((sampleRateIndex >> 1) | 8), (byte) (((sampleRateIndex & 1) << 7) | (this.channelCount << 3))};
    }

    /**
     * Maps a sample rate to the index packed into the ADTS header; any rate not listed, such as
     * 16000, returns 8.
     */
    private int getSampleRateIndex(int sampleRate) {
        switch (sampleRate) {
            case 7350:
                return 12;
            case 8000:
                return 11;
            case 11025:
                return 10;
            case 12000:
                return 9;
            case 22050:
                return 7;
            case 24000:
                return 6;
            case 32000:
                return 5;
            case 44100:
                return 4;
            case 48000:
                return 3;
            case 64000:
                return 2;
            case 88200:
                return 1;
            case 96000:
                return 0;
            default:
                return 8;
        }
    }

    /**
     * Drains every output buffer that is ready without waiting (timeout 0), copying non-empty ones
     * into writeQueue for the write thread. It stops on end of stream, INFO_TRY_AGAIN_LATER or a
     * format change, and loops again on any other negative code. Runs with lock held, called from
     * encodeInternal.
     */
    private void processOutput() {
        boolean done = false;
        while (true) {
            if (done) {
                return;
            }
            try {
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                int dequeueOutputBuffer = this.codec.dequeueOutputBuffer(bufferInfo, 0L);
                if (dequeueOutputBuffer >= 0) {
                    ByteBuffer outputBuffer = this.codec.getOutputBuffer(dequeueOutputBuffer);
                    boolean isConfig = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                    if (bufferInfo.size != 0 && outputBuffer != null) {
                        byte[] encoded = new byte[bufferInfo.size];
                        // The bytes must be copied out before releaseOutputBuffer, which hands the
                        // buffer back to the codec.
                        outputBuffer.get(encoded);
                        this.writeQueue.offer(new EncodedData(encoded, bufferInfo.size, isConfig, bufferInfo));
                    }
                    this.codec.releaseOutputBuffer(dequeueOutputBuffer, false);
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        done = true;
                    }
                } else if (dequeueOutputBuffer == MediaCodec.INFO_TRY_AGAIN_LATER || dequeueOutputBuffer == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    done = true;
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Clears isEncoding first, so writeInternal and encodeInternal stop acting and both loops exit
     * once their queues are empty. shutdown does not interrupt the running loops. codec and
     * outputStream are nulled in finally even when stop or close fails, and the null checks let
     * init call this before the executors exist.
     */
    private void release() {
        this.isEncoding = false;
        ExecutorService encodeExecutor = this.encodeExecutor;
        if (encodeExecutor != null) {
            encodeExecutor.shutdown();
        }
        ExecutorService ioExecutor = this.ioExecutor;
        if (ioExecutor != null) {
            ioExecutor.shutdown();
        }
        MediaCodec mediaCodec = this.codec;
        if (mediaCodec != null) {
            try {
                mediaCodec.stop();
                this.codec.release();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                this.codec = null;
            }
        }
        if (this.outputStream != null) {
            try {
                this.outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                this.outputStream = null;
            }
        }
    }

    private void startEncodeThread() {
        this.encodeExecutor.submit(new EncodeThreadTask(this, 0));
    }

    private void startWriteThread() {
        this.ioExecutor.submit(new EncodeThreadTask(this, 1));
    }

    // PCM chunks are held back and handed to the encoder in one-second slices.
    public void encode(byte[] pcm, int size) {
        // Chunks passed before init or after finish are dropped without notice.
        if (!this.isEncoding) {
            return;
        }
        try {
            // The array is cloned because the chunk may wait in the queues after the caller reuses
            // its buffer; the timestamp is this chunk's start time.
            PCMData pcmData = new PCMData(pcm.clone(), size, this.presentationTimeUs);
            this.timeSliceQueue.offer(pcmData);
            // Duration assumes two bytes per sample per channel. Example: 4096 bytes of 44100 Hz
            // stereo is 1024 frames, 23219 µs after truncation. The 44th such chunk lifts the
            // total to 1021636 µs, all 44 chunks move to encodeQueue, and 21636 µs carries over.
            long durationUs = (long) (((size / (this.channelCount * 2.0d)) * 1000000.0d) / this.sampleRate);
            this.accumulatedTimeUs += durationUs;
            if (this.accumulatedTimeUs >= TIME_SLICE_DURATION_US) {
                this.timeSliceQueue.drainTo(this.encodeQueue);
                this.accumulatedTimeUs %= TIME_SLICE_DURATION_US;
            }
            this.presentationTimeUs += durationUs;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Flushes the partial slice and waits in 10 ms steps until both queues are empty. Then, under
     * lock, it sends an empty end-of-stream buffer and drains the remaining output straight to the
     * file before releasing everything. Blocks the calling thread, and does nothing unless
     * encoding is active.
     */
    public void finish() {
        if (!this.isEncoding) {
            return;
        }
        this.timeSliceQueue.drainTo(this.encodeQueue);
        try {
            while (!this.encodeQueue.isEmpty() || !this.writeQueue.isEmpty()) {
                Thread.sleep(10L);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        synchronized (this.lock) {
            try {
                // If no input buffer frees up within 10 ms, no end-of-stream buffer is sent, and
                // the drain below ends at the first INFO_TRY_AGAIN_LATER.
                int dequeueInputBuffer = this.codec.dequeueInputBuffer(10000L);
                if (dequeueInputBuffer >= 0) {
                    this.codec.queueInputBuffer(dequeueInputBuffer, 0, 0, this.presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
                boolean done = false;
                while (!done) {
                    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                    int dequeueOutputBuffer = this.codec.dequeueOutputBuffer(bufferInfo, 10000L);
                    if (dequeueOutputBuffer >= 0) {
                        ByteBuffer outputBuffer = this.codec.getOutputBuffer(dequeueOutputBuffer);
                        boolean isConfig = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                        if (bufferInfo.size != 0 && outputBuffer != null) {
                            byte[] encoded = new byte[bufferInfo.size];
                            outputBuffer.get(encoded);
                            // Output of the final drain is written here on the calling thread
                            // rather than queued; isEncoding is still true, so writeInternal
                            // accepts it.
                            writeInternal(new EncodedData(encoded, bufferInfo.size, isConfig, bufferInfo));
                        }
                        this.codec.releaseOutputBuffer(dequeueOutputBuffer, false);
                        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            done = true;
                        }
                    } else if (dequeueOutputBuffer == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        done = true;
                    }
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            // Runs after the drain whether or not it failed, stopping the codec and closing the
            // file.
            release();
        }
    }

    /**
     * Configures and starts an AAC LC encoder, opens the output file, then starts one encode
     * thread and one write thread. A format or codec failure throws before the file is opened; a
     * file failure releases the started codec and rethrows.
     */
    public void init(String path, int sampleRate, int channelCount, int bitRate) throws IOException {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.bitRate = bitRate;
        MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", sampleRate, channelCount);
        format.setInteger("aac-profile", MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger("bitrate", bitRate);
        // Input size hint of sampleRate * 2 bytes, e.g. 88200 at 44100 Hz; each PCM chunk has to
        // fit the codec's input buffer.
        format.setInteger("max-input-size", sampleRate * 2);
        this.codec = MediaCodec.createEncoderByType("audio/mp4a-latm");
        this.codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        this.codec.start();
        try {
            this.outputStream = new FileOutputStream(path);
        } catch (IOException e) {
            release();
            throw e;
        }
        // Must be set before the threads start, because each loop exits at once when isEncoding is
        // false and its queue is empty.
        this.isEncoding = true;
        this.encodeExecutor = Executors.newSingleThreadExecutor();
        this.ioExecutor = Executors.newSingleThreadExecutor();
        startEncodeThread();
        startWriteThread();
    }

    /**
     * True while the write thread is inside its 300 ms pause.
     */
    public boolean isThrottling() {
        return this.isThrottling;
    }

    /**
     * Static entry points that EncodeThreadTask uses to run the private loops on the executor
     * threads.
     */
    public static void runWriteLoop(RawAACEncoder encoder) {
        encoder.writeLoop();
    }

    public static void runEncodeLoop(RawAACEncoder encoder) {
        encoder.encodeLoop();
    }

    /**
     * Holds lock for the whole call, retrying dequeueInputBuffer with 10 ms waits until the chunk
     * is queued, then drains ready output. An IllegalStateException ends the retry and the chunk
     * is dropped; after release the chunk is ignored because isEncoding is false.
     */
    private void encodeInternal(PCMData pcmData) {
        synchronized (this.lock) {
            if (this.isEncoding) {
                boolean queued = false;
                while (!queued) {
                    try {
                        int inputIndex = this.codec.dequeueInputBuffer(10000L);
                        if (inputIndex >= 0) {
                            ByteBuffer inputBuffer = this.codec.getInputBuffer(inputIndex);
                            if (inputBuffer != null) {
                                ((Buffer) inputBuffer).clear();
                                inputBuffer.put(pcmData.data, 0, pcmData.size);
                                this.codec.queueInputBuffer(inputIndex, 0, pcmData.size, pcmData.timestamp, 0);
                                queued = true;
                            }
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        queued = true;
                    }
                }
                processOutput();
            }
        }
    }

    /**
     * Config buffers are kept in aacSpecificConfig and are not written; every other buffer gets an
     * ADTS header and is flushed to the file at once. A write error is logged and that packet is
     * lost.
     */
    private void writeInternal(EncodedData encodedData) {
        synchronized (this.lock) {
            if (this.isEncoding) {
                try {
                    if (encodedData.isConfig) {
                        this.aacSpecificConfig = new byte[encodedData.size];
                        System.arraycopy(encodedData.data, 0, this.aacSpecificConfig, 0, encodedData.size);
                    } else {
                        byte[] packet = addADTStoPacket(encodedData.data, encodedData.size);
                        this.outputStream.write(packet);
                        this.outputStream.flush();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Pauses after every 32 written packets and reports that through isThrottling().
    private void writeLoop() {
        // Packets written since the last pause; reset to 0 after each sleep.
        int i = 0;
        while (this.isEncoding || !this.writeQueue.isEmpty()) {
            if (i >= BATCH_SIZE) {
                try {
                    this.isThrottling = true;
                    Thread.sleep(THROTTLE_PAUSE_MS);
                    i = 0;
                    this.isThrottling = false;
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    // An interrupt ends the loop and restores the thread's interrupt flag.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
            }
            try {
                // The 100 ms timeout lets the loop recheck isEncoding even when no frames arrive.
                EncodedData encodedData = this.writeQueue.poll(100L, TimeUnit.MILLISECONDS);
                if (encodedData != null) {
                    writeInternal(encodedData);
                    i++;
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like writeLoop but without throttling: each polled chunk goes to the codec through
     * encodeInternal, and exceptions other than interrupts are logged while the loop goes on.
     */
    private void encodeLoop() {
        while (this.isEncoding || !this.encodeQueue.isEmpty()) {
            try {
                PCMData pcmData = this.encodeQueue.poll(100L, TimeUnit.MILLISECONDS);
                if (pcmData != null) {
                    encodeInternal(pcmData);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
