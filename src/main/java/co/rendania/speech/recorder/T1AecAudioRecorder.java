/*
 * Captures the microphone and the device's own playback (through the remote-submix source) as two
 * stereo streams, each read on its own high-priority thread, and removes playback echo from the
 * mic signal before writing it to two output audio channels. The speaker thread marks each stretch
 * of playback as an AecEvent keyed by its start time and queues its packets. The mic thread tags
 * its packets with the newest event once they line up with it, and picks a direction, using the
 * DOA engine when no event fixes one. A third thread pairs each tagged mic packet with a speaker
 * packet of the same event, runs TmkAec in fixed-size blocks and routes the result to one channel.
 * start must run before the process methods, since it creates the queues they fill, and stop waits
 * for the mic thread to release its recorder.
 */
package co.rendania.speech.recorder;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.core.content.ContextCompat;

import co.rendania.speech.ISpeechConstant;
import co.rendania.speech.TestRecorder;
import co.rendania.speech.ispeech.algorithm.AudioDoaJni;
import co.rendania.speech.ispeech.algorithm.TmkAec;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.speech.utils.BytesTrans;
import co.rendania.speech.utils.ShortRingBuffer;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class T1AecAudioRecorder extends AudioRecorderBase {
    private static final String TAG = "T1AecAudioRecorder";
    /**
     * Created in start just before recording begins. The mic thread releases it once its
     * AudioRecord is freed, and stop and stop2 acquire it to wait for that.
     */
    private Semaphore stopSema = null;
    private Thread aecProcessThread = null;

    /**
     * all_buffer0 collects mic samples and all_buffer1 speaker reference samples until a whole
     * TmkAec block is present in both. out_buffer collects AEC or pass-through output until a full
     * channel packet is ready. Each holds ten routine blocks and is rebuilt on every start, so
     * samples from an earlier session never carry over.
     */
    public ShortRingBuffer all_buffer0 = new ShortRingBuffer(TmkAec.getSizePerRoutine() * 10);
    public ShortRingBuffer all_buffer1 = new ShortRingBuffer(TmkAec.getSizePerRoutine() * 10);
    public ShortRingBuffer out_buffer = new ShortRingBuffer(TmkAec.getSizePerRoutine() * 10);

    /**
     * Receives one mono output packet from out_buffer for each write to the channels.
     */
    public short[] channelPacket = new short[ISpeechConstant.DefaultSamplesPerPacketInMono];

    /**
     * Zero-filled packet written to whichever channel is not the active direction.
     */
    public short[] empty = new short[ISpeechConstant.DefaultSamplesPerPacketInMono];

    /**
     * Scratch blocks of exactly one TmkAec routine, filled by peek before each process call.
     */
    public short[] buffer0 = new short[TmkAec.getSizePerRoutine()];
    public short[] buffer1 = new short[TmkAec.getSizePerRoutine()];

    /**
     * Debug file writers, created only when writeToFile is set, and every write is skipped while
     * they are null. The mic, speaker and aec writers are reopened at each event start.
     */
    public TestRecorder speakerSourceHandle = null;
    public TestRecorder micSourceHandle = null;

    public TestRecorder speakerHandle = null;
    public TestRecorder micHandle = null;

    public TestRecorder aecHandle = null;

    public TestRecorder doaHandle = null;

    /**
     * Mic packets reach the synchronize thread through packetQueue, and speaker packets of
     * playback events through speakerPacketQueue. Both queues are created only in start.
     */
    public LinkedBlockingQueue<RecordPacket> packetQueue;
    public LinkedBlockingQueue<RecordPacket> speakerPacketQueue;

    /**
     * Open playback events keyed by start time in ms, so lastEntry returns the newest one. The
     * synchronize thread removes an entry when it reaches that event's end packet.
     */
    public ConcurrentSkipListMap<Long, AecEvent> aecEvents = new ConcurrentSkipListMap<>();

    private AudioDoaJni doa = new AudioDoaJni();
    /**
     * Samples per channel in one read. A stereo read holds twice that, so nSizeInBuffer is 1024
     * shorts, which is 32 ms per channel at 16 kHz.
     */
    public int nSampleDoaInPerChannel = 512;
    public int nSampleDoaInPerPacket = nSampleDoaInPerChannel * 2;
    public int nSizeInBuffer = nSampleDoaInPerPacket;
    public int nSizeInPipe = nSampleDoaInPerChannel / 2;

    /**
     * micIsRecording and speakerIsRecording gate both read loops: neither processes data until
     * both recorders have delivered a full read. speakerIsPlaying is true from an event's first
     * speaker packet until its end packet.
     */
    public boolean micIsRecording = false;
    public boolean speakerIsRecording = false;
    public boolean speakerIsPlaying = false;

    /**
     * Keeps echo-cancellation state across blocks and is reset at the start of each event.
     */
    public TmkAec aecProcessor = new TmkAec();

    public T1AecAudioRecorder(Context context) {
        super(context, ISpeechConstant.RECORDER.T1PHONEAEC.toString());
    }


    @Override
    public void setDropSampleCount() {
        dropSampleCount = 5;
    }

    @Override
    public void start(Map<String, Object> cfg) {
        super.start(cfg);

        // A call made while already working returns here, after the base start, without touching
        // any state.
        if (isWorking) {
            return;
        }
        isWorking = true;
        paused = false;
        micIsRecording = false;
        speakerIsRecording = false;
        speakerIsPlaying = false;
        // Clearing events and rebuilding buffers and queues drops anything left from a previous
        // session.
        aecEvents.clear();
        all_buffer0 = new ShortRingBuffer(TmkAec.getSizePerRoutine() * 10);
        all_buffer1 = new ShortRingBuffer(TmkAec.getSizePerRoutine() * 10);
        out_buffer = new ShortRingBuffer(TmkAec.getSizePerRoutine() * 10);
        channelPacket = new short[ISpeechConstant.DefaultSamplesPerPacketInMono];
        buffer0 = new short[TmkAec.getSizePerRoutine()];
        buffer1 = new short[TmkAec.getSizePerRoutine()];
        packetQueue = new LinkedBlockingQueue<>();
        speakerPacketQueue = new LinkedBlockingQueue<>();
        if (writeToFile) {
            speakerSourceHandle = new TestRecorder(context, "TK_Record", null, "source-speaker-all", true);
            micSourceHandle = new TestRecorder(context, "TK_Record", null, "source-mic-all", true);
            doaHandle = new TestRecorder(context, "TK_Record", null, "source-doa", true, true);
        }

        // The synchronize thread starts before either recorder is checked. On a failed init it is
        // interrupted so its blocking take ends, and with isWorking false its loop exits.
        Thread aecProcess = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronizeLoop();
            }
        });
        aecProcess.setName("Tmk-T1AecAudioRecorder-AecSynchronize");
        aecProcess.start();
        aecProcessThread = aecProcess;

        final int nSizeInBuffer = this.nSizeInBuffer;
        short[] bufferShort = new short[nSizeInBuffer];
        final short[] bufferDoaShort = new short[nSampleDoaInPerChannel];
        final short[] bufferDoaShort1 = new short[nSampleDoaInPerChannel];

        // The buffer size is given in bytes: nSizeInBuffer*2 = 2048 bytes, the size of one read of
        // 1024 16-bit shorts.
        final AudioRecord record = new AudioRecord(defaultAudioSource, defaultSampleRateInHz, StereoChannel, defaultAudioFormat, nSizeInBuffer * 2);
        // Missing RECORD_AUDIO permission or a failed init aborts start. The recorder is freed and
        // isWorking cleared so no read loop runs.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || record.getState() != AudioRecord.STATE_INITIALIZED) {
            AiSpeechLogUtil.e(TAG, "mic Record 初始化失败");
            record.release();
            isWorking = false;
            aecProcess.interrupt();
            return;
        }

        Thread readMic = new Thread(() -> {
            // stop waits on this semaphore, so it returns only after the AudioRecord below is
            // released. The semaphore is created before this thread starts.
            while (isWorking) {
                // A short count or a negative error code ends the loop, which still frees the
                // recorder and releases the semaphore.
                int bufferReadSize = record.read(bufferShort, 0, bufferShort.length);
                if (bufferReadSize < bufferShort.length) {
                    AiSpeechLogUtil.e(TAG, "读取大小错误: " + bufferReadSize);
                    break;
                }
                if (!micIsRecording) {
                    AiSpeechLogUtil.d(TAG, "mic 开始录音11 处理数据: " + bufferReadSize);
                    micIsRecording = true;
                }
                // Reads are dropped until the speaker thread has also produced data, so both
                // streams begin feeding their queues together.
                if (!(micIsRecording && speakerIsRecording)) {
                    continue;
                }
                // writed_count counts mic reads once both streams run, paused ones included. The
                // speaker thread only reads it to log every 100th paused read.
                ++writed_count;
                if (paused) {
                    if (writed_count % 100 == 0) {
                        AiSpeechLogUtil.d(TAG, "暂停中 " + writed_count * nSizeInBuffer / 16000.0 * 1000.0 + " ms");
                    }
                    continue;
                }
                processMicRecordData(bufferShort);
            }

            record.release();
            AiSpeechLogUtil.e(TAG, name + " 录音已停止");
            if (stopSema != null) {
                stopSema.release();
            }
        });

        final int nSizeInBufferSpeaker = nSizeInBuffer;
        short[] speakerBuffer = new short[nSizeInBufferSpeaker];
        // REMOTE_SUBMIX captures what the device is playing, which serves as the echo reference.
        final AudioRecord speakerRecord = new AudioRecord(MediaRecorder.AudioSource.REMOTE_SUBMIX, defaultSampleRateInHz, StereoChannel, defaultAudioFormat, nSizeInBufferSpeaker * 2);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || speakerRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            AiSpeechLogUtil.e(TAG, "speaker Record 初始化失败");
            speakerRecord.release();
            record.release();
            isWorking = false;
            aecProcess.interrupt();
            return;
        }
        // Created only after both recorders have initialised, so a stop after a failed start finds
        // it null and does not wait.
        stopSema = new Semaphore(0);
        // Both recorders start before either read thread, the speaker first.
        speakerRecord.startRecording();
        record.startRecording();
        Thread readSpeaker = new Thread(() -> {
            while (isWorking) {
                int bufferReadSize = speakerRecord.read(speakerBuffer, 0, speakerBuffer.length);
                if (bufferReadSize < speakerBuffer.length) {
                    AiSpeechLogUtil.e(TAG, "读取大小错误: " + bufferReadSize);
                    break;
                }
                if (!speakerIsRecording) {
                    AiSpeechLogUtil.d(TAG, "speaker 开始录音11 处理数据: " + bufferReadSize);
                    speakerIsRecording = true;
                }
                if (!(micIsRecording && speakerIsRecording)) {
                    continue;
                }
                // Paused reads are still taken from the recorder and then discarded.
                if (paused) {
                    if (writed_count % 100 == 0) {
                        AiSpeechLogUtil.d(TAG, "暂停中 " + writed_count * nSizeInBufferSpeaker / 16000.0 * 1000.0 + " ms");
                    }
                    continue;
                }
                processSpeakerRecordData(speakerBuffer);
            }
            // The speaker thread frees its recorder without signalling stopSema, so stop waits
            // only for the mic side.
            speakerRecord.release();
        });
        readSpeaker.setPriority(Thread.MAX_PRIORITY);
        readSpeaker.setName("Tmk-T1AecAudioRecorder-Speaker");
        readSpeaker.start();
        readMic.setPriority(Thread.MAX_PRIORITY);
        readMic.setName("Tmk-T1AecAudioRecorder");
        readMic.start();
    }

    /**
     * Runs on the mic thread for each 1024-short stereo read, or from the test driver, and needs
     * packetQueue from start. It writes the raw read to the debug file and wraps it in a
     * RecordPacket. It then ties the packet to the newest event when the two line up, chooses an
     * output direction and queues the packet.
     */
    public void processMicRecordData(short[] bufferShort) {
        if (micSourceHandle != null) {
            micSourceHandle.write(BytesTrans.getInstance().Shorts2Bytes(bufferShort));
        }
        final RecordPacket packet = new RecordPacket(bufferShort);
        final Map.Entry<Long, AecEvent> entry = aecEvents.lastEntry();
        if (entry != null) {
            final AecEvent aecEvent = entry.getValue();
            if (aecEvent != null) {
                // elapsed time in ms since the speaker event started
                double offset = aecEvent.offset * packet.buffer.length / 2.0 / 16000.0 * 1000.0;
                boolean isAligned = false;
                // A packet joins the event once an earlier one has joined, or once 175 ms have
                // passed since the event began, or sooner if the mic channel matching the
                // speaker's active channel has average energy above 32. For example, with
                // 1024-short packets each step is 1024/2/16000*1000 = 32 ms, so offset 6 gives 192
                // ms.
                if (aecEvent.micPacketLen.get() > 0 || (offset >= 175 || (offset >= 0 && offset < 175 && RecordPacket.GetAverageEnergy(aecEvent.ch == ActiveDir.DOWN ? packet.bufferInChannel2 : packet.bufferInChannel1) > 32))) {
                    isAligned = true;
                }
                if (isAligned) {
                    // Tagged packets carry the event id. The first gets state 0 and later ones
                    // state 1, and index counts tagged mic packets from 1.
                    packet.id = aecEvent.id.get();
                    if (aecEvent.micPacketLen.get() == 0) {
                        packet.state = 0;
                    } else {
                        packet.state = 1;
                    }
                    aecEvent.micPacketLen.set(aecEvent.micPacketLen.get() + 1);
                    packet.index = aecEvent.micPacketLen.get();
                }
                // offset counts every mic packet seen since the event began, tagged or not.
                aecEvent.offset++;
            }
            // While the event is open, the direction is forced to the side opposite the speaker's
            // active channel, which skips the DOA step below.
            if (aecEvent != null && !aecEvent.align.get()) {
                if (doaHandle != null) doaHandle.write((aecEvent.ch == ActiveDir.DOWN ? "4" : "3").getBytes());
                packet.ch = aecEvent.ch == ActiveDir.DOWN ? ActiveDir.UP : ActiveDir.DOWN;
                // marker samples in the debug recording
                if (micSourceHandle != null)
                    micSourceHandle.write(BytesTrans.getInstance().Shorts2Bytes(packet.ch == ActiveDir.DOWN ? new short[]{0x5FFD, 0x0000} : new short[]{0x0000, (short) 0xA000}));
            }
        }
        // When no open event has set a direction, the DOA engine picks one: First maps to DOWN and
        // anything else to UP.
        if (packet.ch == ActiveDir.NONE) {
            final AudioDoaJni.Channel channel = doa.processDoa(bufferShort);
            final AudioDoaJni.Channel first = AudioDoaJni.Channel.None;
            if (doaHandle != null) doaHandle.write((channel == AudioDoaJni.Channel.First ? "1" : "2").getBytes());
            packet.ch = channel == AudioDoaJni.Channel.First ? ActiveDir.DOWN : ActiveDir.UP;
            if (micSourceHandle != null)
                micSourceHandle.write(BytesTrans.getInstance().Shorts2Bytes(packet.ch == ActiveDir.DOWN ? new short[]{0x3FFF, 0x0000} : new short[]{0x0000, (short) 0xC000}));
        }
        packetQueue.add(packet);
    }

    /**
     * Runs on the speaker thread for each read and turns playback into events. Silence outside an
     * event is dropped. The first voiced packet with average energy above 16 on either channel
     * opens an event (state 0), further voiced packets continue it (state 1) and the first
     * unvoiced packet closes it (state 2). Only event packets are queued, each stamped with the
     * event id, state, running count and channel.
     */
    public void processSpeakerRecordData(short[] bufferShort) {
        if (speakerSourceHandle != null) {
            speakerSourceHandle.write(BytesTrans.getInstance().Shorts2Bytes(bufferShort));
        }
        final RecordPacket packet = RecordPacket.Speaker(bufferShort);

        AecEvent aecEvent = null;
        if (packet.isVoiceCh1 || packet.isVoiceCh2) {
            if (!speakerIsPlaying) {
                if (!(packet.averageEnergyCh1 > 16 || packet.averageEnergyCh2 > 16)) {
                    return;
                }
                speakerIsPlaying = true;
                // The id is wall-clock ms, so ids rise over time and the map's last entry is the
                // current event.
                aecEvent = new AecEvent(System.currentTimeMillis());
                aecEvents.put(aecEvent.id.get(), aecEvent);
                aecEvent.state.set(0);
                aecEvent.packetLen.set(1);
                // Channel 1 wins when both exceed 16, giving UP.
                aecEvent.ch = packet.averageEnergyCh1 > 16 ? ActiveDir.UP : ActiveDir.DOWN;
            } else {
                // speakerIsPlaying is only set after an event was put, so lastEntry is that event.
                aecEvent = aecEvents.lastEntry().getValue();
                aecEvent.state.set(1);
                aecEvent.packetLen.set(aecEvent.packetLen.get() + 1);
            }
        } else {
            if (!speakerIsPlaying) {
                return;
            }
            speakerIsPlaying = false;
            aecEvent = aecEvents.lastEntry().getValue();
            aecEvent.state.set(2);
            aecEvent.packetLen.set(aecEvent.packetLen.get() + 1);
        }
        packet.id = aecEvent.id.get();
        packet.state = aecEvent.state.get();
        packet.index = aecEvent.packetLen.get();
        packet.ch = aecEvent.ch;
        speakerPacketQueue.add(packet);
    }


    /**
     * Loops until isWorking is false. An interrupt only ends the current blocking take, after
     * which the flag is checked again.
     */
    private void synchronizeLoop() {
        while (isWorking) {
            synchronizeProcess();
        }
    }

    /**
     * Handles one mic packet per call. Packets of a closed or unknown event pass straight through,
     * while packets of an open event are paired with speaker packets and echo-cancelled.
     */
    public void synchronizeProcess() {
        try {
            final RecordPacket peek = packetQueue.take();
            final AecEvent aecEvent = aecEvents.get(peek.id);
            if (aecEvent == null || aecEvent.align.get()) {
                // Without an open event, the mic's first channel passes through with no echo
                // cancellation.
                sendData(peek.ch, peek.bufferInChannel1);
                return;
            }
            // Each mic packet of an open event consumes exactly one speaker packet of that event and
            // blocks until one exists. Both queues must stay in step packet for packet.
            RecordPacket packet = speakerPacketQueue.take();
            // Speaker packets left from an older event are dropped; its end packet closes it.
            while (packet.id < peek.id) {
                if (packet.state == 2) {
                    final AecEvent stale = aecEvents.remove(packet.id);
                    // Marking the removed event aligned makes its mic packets still queued pass
                    // through at the check above.
                    if (stale != null) stale.align.set(true);
                }
                packet = speakerPacketQueue.take();
            }
            // The speaker's end packet closes the event, so later mic packets of it pass through,
            // and the mic packet is marked as an end for the marker below.
            if (packet.state == 2) {
                aecEvent.align.set(true);
                aecEvents.remove(aecEvent.id.get());
                peek.state = 2;
            }
            // Marker pairs go into the mic debug file at event start (state 0) and end (state 2).
            if (peek.state == 0) {
                short[] data = {0x7FFF, 0x7FFF};
                if (micSourceHandle != null)
                    micSourceHandle.write(BytesTrans.getInstance().Shorts2Bytes(data));
            } else if (peek.state == 2) {
                short[] data = {(short) 0x8000, (short) 0x8000};
                if (micSourceHandle != null)
                    micSourceHandle.write(BytesTrans.getInstance().Shorts2Bytes(data));
            }
            ProcessAec(peek, packet);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * Both signals use the channel the speaker event is active on: channel 2 for DOWN, channel 1
     * otherwise. Samples collect in the ring buffers, and each full routine block present in both
     * is cancelled, so a remainder waits for the next packet.
     */
    private void ProcessAec(RecordPacket peek, RecordPacket packet) {
        final short[] buffer0 = packet.ch == ActiveDir.DOWN ? peek.bufferInChannel2 : peek.bufferInChannel1;
        final short[] buffer1 = packet.ch == ActiveDir.DOWN ? packet.bufferInChannel2 : packet.bufferInChannel1;

        // The event's first speaker packet resets the AEC state and, when writing to file, opens
        // fresh per-event debug files.
        if (packet.state == 0) {
            if (writeToFile) {
                micHandle = new TestRecorder(context, "TK_Record", null, "source-mic", true);
                speakerHandle = new TestRecorder(context, "TK_Record", null, "source-speaker", true);
                aecHandle = new TestRecorder(context, "TK_Record", null, "source-aec", true);
            }
            aecProcessor.reset();
        }
        if (micHandle != null) micHandle.write(BytesTrans.getInstance().Shorts2Bytes(buffer0));
        if (speakerHandle != null)
            speakerHandle.write(BytesTrans.getInstance().Shorts2Bytes(buffer1));
        all_buffer0.write(buffer0);
        all_buffer1.write(buffer1);
        while (TmkAec.getSizePerRoutine() <= all_buffer0.readable() && TmkAec.getSizePerRoutine() <= all_buffer1.readable()) {
            // peek copies a block without consuming it, and the read calls below advance both
            // buffers only after processing.
            all_buffer0.peek(this.buffer0);
            all_buffer1.peek(this.buffer1);
            short[] dest;
            // On the end packet, process_end is used only when exactly one block remains in the
            // mic buffer.
            if (packet.state == 2 && TmkAec.getSizePerRoutine() == all_buffer0.readable()) {
                dest = aecProcessor.process_end(this.buffer0, this.buffer1);
            } else {
                dest = aecProcessor.process(this.buffer0, this.buffer1);
            }
            all_buffer0.read(this.buffer0, 0, TmkAec.getSizePerRoutine(), false);
            all_buffer1.read(this.buffer1, 0, TmkAec.getSizePerRoutine(), false);
            if (aecHandle != null) aecHandle.write(BytesTrans.getInstance().Shorts2Bytes(dest));
            // Output goes in the mic packet's direction.
            sendData(peek.ch, dest);
        }
    }

    /**
     * Static hooks that run the synchronize loop or the asset test on the caller's thread. The
     * test needs the queues from start and a running synchronize loop to produce output.
     */
    public static void runSynchronize(final T1AecAudioRecorder recorder) {
        recorder.synchronizeLoop();
    }

    public static void runUnittest(final T1AecAudioRecorder recorder) {
        recorder.runUnittestBody();
    }

    /**
     * Runs the same test body on a new thread.
     */
    public void unittest() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                runUnittestBody();
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Feeds two PCM assets through the speaker and mic paths in 512-sample steps about every 20
     * ms, ignoring any tail shorter than a step. Speaker samples fill the even slots of a stereo
     * frame with the odd slots left at 0. Mic samples fill the odd slots, with the even slots set
     * to 1. Assets of 1024 bytes or less end the test at once.
     */
    private void runUnittestBody() {
        try (InputStream in0 = context.getAssets().open("audio_samples/aectest-source-mic.pcm");
             InputStream in1 = context.getAssets().open("audio_samples/aectest-source-speaker.pcm")) {
            if (in0.available() <= 1024 || in1.available() <= 1024) {
                return;
            }
            byte[] b0 = new byte[in0.available()];
            in0.read(b0);
            byte[] b1 = new byte[in1.available()];
            in1.read(b1);
            short[] s0 = Bytes2Shorts(b0);
            short[] s1 = Bytes2Shorts(b1);
            final int nSizeInBuffer = 512;
            short[] buffer0 = new short[nSizeInBuffer];
            short[] buffer1 = new short[nSizeInBuffer];
            short[] stereoShorts0 = new short[nSizeInBuffer * 2];
            short[] stereoShorts1 = new short[nSizeInBuffer * 2];
            for (int offset = 0; offset + nSizeInBuffer <= s0.length && offset + nSizeInBuffer <= s1.length; offset += nSizeInBuffer) {
                System.arraycopy(s0, offset, buffer0, 0, nSizeInBuffer);
                System.arraycopy(s1, offset, buffer1, 0, nSizeInBuffer);
                for (int i = 0; i < nSizeInBuffer; i++) {
                    stereoShorts0[i * 2 + 1] = buffer0[i];
                    stereoShorts0[i * 2] = (short) 0x0001;
                    stereoShorts1[i * 2] = buffer1[i];
                }
                // Speaker goes first so the event exists before the matching mic packet is tagged.
                processSpeakerRecordData(stereoShorts1);
                processMicRecordData(stereoShorts0);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        // Interrupts the synchronize thread, then blocks until the mic thread has freed its
        // recorder, then removes the channels.
        super.stop();
        if (aecProcessThread != null) {
            aecProcessThread.interrupt();
        }
        AiSpeechLogUtil.e(TAG, "stop");
        try {
            if (stopSema != null) {
                stopSema.acquire();
            }
            // Cleared so a later stop does not wait on a semaphore that no thread will release.
            stopSema = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        removeAllChannel();
    }

    @Override
    public void stop2() {
        // Same as stop but keeps the output channels.
        super.stop2();
        if (aecProcessThread != null) {
            aecProcessThread.interrupt();
        }
        AiSpeechLogUtil.e(TAG, "stop");
        try {
            if (stopSema != null) {
                stopSema.acquire();
            }
            stopSema = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    // 把 byte[] 使用小端法转化 short[]
    public short[] Bytes2Shorts(byte[] bytes) {
        // For example, bytes {0x34, 0x12} give 0x1234, and an odd trailing byte is ignored.
        final int len = bytes.length / 2;
        short[] shorts = new short[len];
        short tmp = 0;
        for (int i = 0; i < len; i++) {
            tmp = 0;
            for (int j = 0; j < 2; j++) {
                // Masking with 0xFF prevents sign extension, which would otherwise set the high
                // bits for bytes of 0x80 and above.
                int tmpInt = (int)(bytes[i*2+j] & 0x00FF);
                tmpInt <<= (8 * j);
                tmp = (short) (tmp | tmpInt);
            }
            shorts[i] = tmp;
        }
        return shorts;
    }


    /**
     * Buffers output and writes each full mono packet to two channels: the audio goes to channel 0
     * for DOWN and channel 1 for UP, with silence on the other. NONE sends silence to both. With
     * fewer than two channels the packet is consumed and dropped.
     */
    private void sendData(ActiveDir ch, short[] data) {
        out_buffer.write(data);
        while (channelPacket.length <= out_buffer.readable()) {
            out_buffer.read(channelPacket);
            // Locking audioChannel keeps the size check and both writes on the same list.
            synchronized (audioChannel) {
                if (audioChannel.size() >= 2) {
                    writeAudioToChannel(audioChannel.get(0), ch == ActiveDir.DOWN ? channelPacket : empty);
                    writeAudioToChannel(audioChannel.get(1), ch == ActiveDir.UP ? channelPacket : empty);
                }
            }
        }
    }

    /**
     * One stretch of playback. state moves from -1 to 0, 1 and then 2. offset counts mic packets
     * since the start, packetLen counts speaker packets, micPacketLen counts tagged mic packets,
     * ch is the speaker's active channel and align turns true once the event is closed.
     */
    public class AecEvent {
        public AtomicLong id = new AtomicLong(0);
        public AtomicInteger state = new AtomicInteger(-1);
        public Integer offset = 0;
        public AtomicLong packetLen = new AtomicLong(0);
        public AtomicLong micPacketLen = new AtomicLong(0);
        public ActiveDir ch = ActiveDir.DOWN;
        public AtomicBoolean align = new AtomicBoolean(false);

        public AecEvent(Long id) {
            this.id.set(id);
        }
    }
}
