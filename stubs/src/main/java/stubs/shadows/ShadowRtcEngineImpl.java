package stubs.shadows;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IAgoraEventHandler;
import io.agora.rtc2.IAudioFrameObserver;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.LeaveChannelOptions;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.DataStreamConfig;
import io.agora.rtc2.audio.AudioTrackConfig;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.lingcast.LingCastRooms;

/**
 * Stands in for the native part of the Agora RTC engine (io.agora.rtc:full-sdk is served, but its
 * libraries are Android builds that the JVM cannot load): a Robolectric shadow of RtcEngineImpl
 * that joins the local LingCast rooms (stubs.lingcast) instead of Agora's network. Audio pushed
 * into the app's custom tracks goes to the room. The room's TTS users come back as remote audio,
 * mono or two-channel as the room speaks, for the users the subscription allowlist lets through and
 * that are not muted: in 20 ms frames to the audio frame observer at the positions it asks for, and
 * played, either into the external sink that the app pulls from (pullPlaybackAudioFrame), laid out
 * for the sink's channels, each of which plays its own speech in turn, or, as the SDK plays remote
 * audio, mixed down on a mono AudioTrack at the playback signal volume. Engine events reach the
 * handlers in order on a thread of their own, as the SDK's do.
 */
@Implements(className = "io.agora.rtc2.internal.RtcEngineImpl", isInAndroidSdk = false)
public class ShadowRtcEngineImpl implements LingCastRooms.Media {
    private final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    private volatile IAudioFrameObserver observer;
    private volatile String channel;
    private int uid;
    private int nextTrack = 1;
    private Set<Integer> allowlist;
    private final Set<Integer> muted = new HashSet<>();
    private boolean sinkEnabled;
    private int playbackVolume = 100;
    private int nextStream = 1;
    /** Each channel of the external sink: the remote audio still to be pulled on it. */
    private final List<ArrayDeque<Short>> sink = new ArrayList<>(List.of(new ArrayDeque<>()));
    private final ExecutorService events = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "agora-standin-event");
        t.setDaemon(true);
        return t;
    });

    @Implementation
    protected static boolean initializeNativeLibs() {
        return true;
    }

    @Implementation
    protected static boolean initializeNativeLibs(String path) {
        return true;
    }

    @Implementation
    protected static String nativeGetErrorDescription(int error) {
        return "error " + error;
    }

    @Implementation
    protected void __constructor__(RtcEngineConfig config) {
        reinitialize(config);
    }

    @Implementation
    protected void reinitialize(RtcEngineConfig config) {
        if (config.mEventHandler instanceof IRtcEngineEventHandler) {
            handlers.add((IRtcEngineEventHandler) config.mEventHandler);
        }
    }

    @Implementation
    protected void doDestroy() {
        leaveChannel();
        handlers.clear();
    }

    @Implementation
    protected void addHandler(IAgoraEventHandler handler) {
        if (handler instanceof IRtcEngineEventHandler) {
            handlers.add((IRtcEngineEventHandler) handler);
        }
    }

    @Implementation
    protected void removeHandler(IAgoraEventHandler handler) {
        handlers.remove(handler);
    }

    @Implementation
    protected int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        if (!LingCastRooms.get().join(channelId, uid, token, this)) {
            return Constants.ERR_INVALID_TOKEN < 0 ? Constants.ERR_INVALID_TOKEN : -Constants.ERR_INVALID_TOKEN;
        }
        this.channel = channelId;
        this.uid = uid;
        event(h -> h.onJoinChannelSuccess(channelId, uid, 0));
        return Constants.ERR_OK;
    }

    @Implementation
    protected int leaveChannel() {
        if (channel != null) {
            LingCastRooms.get().leave(this);
            channel = null;
            event(h -> h.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        }
        return Constants.ERR_OK;
    }

    @Implementation
    protected int leaveChannel(LeaveChannelOptions options) {
        return leaveChannel();
    }

    @Implementation
    protected int createCustomAudioTrack(Constants.AudioTrackType type, AudioTrackConfig config) {
        return nextTrack++;
    }

    @Implementation
    protected int destroyCustomAudioTrack(int trackId) {
        return Constants.ERR_OK;
    }

    @Implementation
    protected int pushExternalAudioFrame(byte[] data, long timestamp, int sampleRate, int channels,
                                         Constants.BytesPerSample bytesPerSample, int trackId) {
        String room = channel;
        if (room == null) {
            return Constants.ERR_NOT_READY < 0 ? Constants.ERR_NOT_READY : -Constants.ERR_NOT_READY;
        }
        LingCastRooms.get().hear(room, data, sampleRate, channels);
        return Constants.ERR_OK;
    }

    @Implementation
    protected int registerAudioFrameObserver(IAudioFrameObserver observer) {
        this.observer = observer;
        return Constants.ERR_OK;
    }

    @Implementation
    protected synchronized int setSubscribeAudioAllowlist(int[] uids) {
        allowlist = new HashSet<>();
        for (int u : uids) {
            allowlist.add(u);
        }
        return Constants.ERR_OK;
    }

    @Implementation
    protected synchronized int muteRemoteAudioStream(int uid, boolean mute) {
        if (mute) {
            muted.add(uid);
        } else {
            muted.remove(uid);
        }
        return Constants.ERR_OK;
    }

    @Implementation
    protected synchronized int setExternalAudioSink(boolean enabled, int sampleRate, int channels) {
        sinkEnabled = enabled;
        sink.clear();
        for (int c = 0; c < Math.max(1, channels); c++) {
            sink.add(new ArrayDeque<>());
        }
        return Constants.ERR_OK;
    }

    /** The remote audio in the sink, its channels interleaved, then silence. */
    @Implementation
    protected synchronized int pullPlaybackAudioFrame(byte[] data, int lengthInByte) {
        for (int i = 0; i + 1 < lengthInByte && i + 1 < data.length; i += 2) {
            Short v = sink.get(i / 2 % sink.size()).poll();
            short sample = v == null ? 0 : v;
            data[i] = (byte) sample;
            data[i + 1] = (byte) (sample >> 8);
        }
        return Constants.ERR_OK;
    }

    @Implementation
    protected int setParameters(String parameters) {
        return Constants.ERR_OK;
    }

    @Implementation
    protected int setClientRole(int role) {
        return Constants.ERR_OK;
    }

    @Implementation
    protected int setClientRole(int role, ClientRoleOptions options) {
        return Constants.ERR_OK;
    }

    @Implementation
    protected int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return Constants.ERR_OK;
    }

    @Implementation
    protected int setAudioScenario(int scenario) {
        return Constants.ERR_OK;
    }

    @Implementation
    protected int setAudioProfile(int profile, int scenario) {
        return Constants.ERR_OK;
    }

    @Implementation
    protected int setAudioProfile(int profile) {
        return Constants.ERR_OK;
    }

    @Implementation
    protected int setRecordingAudioFrameParameters(int sampleRate, int channels, int mode, int samplesPerCall) {
        return Constants.ERR_OK;
    }

    @Implementation
    protected int setPlaybackAudioFrameParameters(int sampleRate, int channels, int mode, int samplesPerCall) {
        return Constants.ERR_OK;
    }

    @Implementation
    protected int setPlaybackAudioFrameBeforeMixingParameters(int sampleRate, int channels) {
        return Constants.ERR_OK;
    }

    @Implementation
    protected int enableCustomAudioLocalPlayback(int trackId, boolean enabled) {
        return Constants.ERR_OK;
    }

    @Implementation
    protected synchronized int adjustPlaybackSignalVolume(int volume) {
        playbackVolume = volume;
        return Constants.ERR_OK;
    }

    @Implementation
    protected synchronized int createDataStream(DataStreamConfig config) {
        return nextStream++;
    }

    /** The room keeps no data streams: a message sent on an open stream is accepted. */
    @Implementation
    protected synchronized int sendStreamMessage(int streamId, byte[] message) {
        return streamId > 0 && streamId < nextStream && channel != null ? Constants.ERR_OK : Constants.ERR_NOT_READY < 0 ? Constants.ERR_NOT_READY : -Constants.ERR_NOT_READY;
    }

    // --- the room's side ---

    @Override
    public void onUserJoined(int remoteUid) {
        event(h -> h.onUserJoined(remoteUid, 0));
    }

    @Override
    public void onRemoteAudio(String room, int remoteUid, short[] pcm, int sampleRate, int channels) {
        boolean toSink;
        int volume;
        synchronized (this) {
            if ((allowlist != null && !allowlist.contains(remoteUid)) || muted.contains(remoteUid)) {
                return;
            }
            toSink = sinkEnabled;
            volume = playbackVolume;
        }
        IAudioFrameObserver o = observer;
        int positions = o == null ? 0 : o.getObservedAudioFramePosition();
        int frames = pcm.length / channels;
        int frame = sampleRate / 50;
        for (int at = 0; at < frames; at += frame) {
            int n = Math.min(frame, frames - at);
            byte[] bytes = bytes(pcm, at * channels, n * channels);
            if ((positions & Constants.POSITION_BEFORE_MIXING) != 0) {
                o.onPlaybackAudioFrameBeforeMixing(room, remoteUid, 0, n, 2, channels, sampleRate, ByteBuffer.wrap(bytes.clone()), 0L, 0);
            }
            if ((positions & Constants.POSITION_PLAYBACK) != 0) {
                o.onPlaybackAudioFrame(room, 0, n, 2, channels, sampleRate, ByteBuffer.wrap(bytes.clone()), 0L, 0);
            }
        }
        if (toSink) {
            synchronized (this) {
                // Each sink channel plays what it carries in turn; a channel the audio is silent on
                // keeps its place, so the speech on one channel doesn't wait for the other's
                short[] out = layout(pcm, channels, sink.size());
                for (int c = 0; c < sink.size(); c++) {
                    boolean sound = false;
                    for (int i = c; i < out.length && !sound; i += sink.size()) {
                        sound = out[i] != 0;
                    }
                    for (int i = c; i < out.length && sound; i += sink.size()) {
                        sink.get(c).add(out[i]);
                    }
                }
            }
        } else if (volume > 0) {
            play(bytes(layout(pcm, channels, 1), 0, frames), sampleRate, volume);
        }
    }

    /**
     * Interleaved audio of one channel count laid out for another, as the SDK's mixer renders it:
     * mono on every channel, more channels mixed down to their mean for mono.
     */
    private static short[] layout(short[] pcm, int from, int to) {
        if (from == to) {
            return pcm;
        }
        int frames = pcm.length / from;
        short[] out = new short[frames * to];
        for (int f = 0; f < frames; f++) {
            int sum = 0;
            for (int c = 0; c < from; c++) {
                sum += pcm[f * from + c];
            }
            for (int c = 0; c < to; c++) {
                out[f * to + c] = (short) (to == 1 ? sum / from : pcm[f * from + Math.min(c, from - 1)]);
            }
        }
        return out;
    }

    /** count samples of pcm from at, as 16-bit little-endian bytes. */
    private static byte[] bytes(short[] pcm, int at, int count) {
        byte[] out = new byte[count * 2];
        for (int i = 0; i < count; i++) {
            out[2 * i] = (byte) pcm[at + i];
            out[2 * i + 1] = (byte) (pcm[at + i] >> 8);
        }
        return out;
    }

    private static void play(byte[] pcm, int sampleRate, int volume) {
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(pcm.length, 2), AudioTrack.MODE_STREAM);
        track.setVolume(Math.min(1f, volume / 100f));
        track.play();
        track.write(pcm, 0, pcm.length);
        track.stop();
        track.release();
    }

    private interface Event {
        void fire(IRtcEngineEventHandler h);
    }

    private void event(Event e) {
        events.execute(() -> {
            for (IRtcEngineEventHandler h : handlers) {
                e.fire(h);
            }
        });
    }
}
