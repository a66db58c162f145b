package stubs.lingcast;

import io.agora.rtm.RtmClient;

import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubs.speech.ToneVoice;
import stubs.speech.WordList;

/**
 * Stands in for the LingCast room service behind the app's simultaneous-interpretation modes (the
 * service's REST side is LingCastServer, its media side the Agora engine stand-in
 * ShadowRtcEngineImpl, its message side the RTM stand-in io.agora.rtm.RtmClient). All three meet
 * here, in the rooms of this process.
 *
 * A room has two channels, left and right, each with a language. Audio the app pushes into the
 * room is heard channel by channel as ToneVoice speech; an utterance ends after 600 ms of quiet.
 * For each utterance the room publishes the recognised text ("origin") and its translation into
 * the other channel's language ("translation") on the room's message channel, msgpack-encoded as
 * the app reads them, and, with TTS on for the channel, speaks the translation in the channel's
 * voice. A dialog room (two channels, or one heard and translated one way) speaks every translation
 * as the one TTS user the app subscribes to, the first of the room's translation list, in two
 * channels: the translation of what was heard on a side in that side's channel, silence in the
 * other. A mono room (the mono dialog) hears one stream, tells each utterance's language from its
 * words (the side whose language knows more of them spoke it) and speaks each translation, mono, as
 * the TTS user of its language. The time from the speaker's joining a room to its leaving is billed
 * to the user whose backend access token opened the room (BackendServer.roomUsed).
 */
public final class LingCastRooms {
    private static final LingCastRooms INSTANCE = new LingCastRooms();
    private static final int QUIET_MS = 600;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Room> rooms = new ConcurrentHashMap<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "lingcast-room");
        t.setDaemon(true);
        return t;
    });

    /** The media side of a client that has joined a room. */
    public interface Media {
        void onUserJoined(int uid);

        /** Remote audio of uid: 16-bit PCM, its channels interleaved. */
        void onRemoteAudio(String channel, int uid, short[] pcm, int sampleRate, int channels);
    }

    /** One side of a room: its language, TTS switch and voice, and the speech being heard. */
    static final class Side {
        final String name;
        String locale;
        boolean ttsOn = true;
        String gender = "female";
        int ttsUid;
        short[] pcm = new short[0];
        int samples;
        int quiet;
        boolean speaking;

        Side(String name, String locale) {
            this.name = name;
            this.locale = locale;
        }
    }

    static final class Room {
        final String roomNo;
        final int speakerUid;
        final Side left;
        final Side right;
        final List<RtmClient> subscribers = new CopyOnWriteArrayList<>();
        final List<Media> media = new CopyOnWriteArrayList<>();
        int bubble;
        boolean mono;
        /** The access token of the user who opened the room, billed for the time the speaker is in it. */
        String user;
        long joined;

        Room(String roomNo, int speakerUid, Side left, Side right) {
            this.roomNo = roomNo;
            this.speakerUid = speakerUid;
            this.left = left;
            this.right = right;
        }

        Side other(Side s) {
            return s == left ? right : left;
        }

        Side side(String channel) {
            return "right".equals(channel) ? right : "left".equals(channel) ? left : null;
        }
    }

    public static LingCastRooms get() {
        return INSTANCE;
    }

    private LingCastRooms() {
    }

    String newToken(String uid) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(uid, token);
        return token;
    }

    public boolean tokenValid(String uid, String token) {
        return token != null && token.equals(tokens.get(uid));
    }

    /** A new room for two languages; null when the word list lacks one of them. */
    Room open(String leftLocale, String rightLocale) {
        if (!WordList.get().supports(leftLocale) || !WordList.get().supports(rightLocale)) {
            return null;
        }
        String roomNo = String.valueOf(100000 + random.nextInt(900000));
        Room room = new Room(roomNo, 1000 + random.nextInt(9000), new Side("left", leftLocale), new Side("right", rightLocale));
        room.left.ttsUid = 20000 + random.nextInt(10000);
        room.right.ttsUid = room.left.ttsUid + 1;
        rooms.put(roomNo, room);
        return room;
    }

    Room room(String roomNo) {
        return rooms.get(roomNo);
    }

    void close(String roomNo) {
        Room room = rooms.remove(roomNo);
        if (room != null) {
            bill(room);
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("event", "notification");
            msg.put("kind", "close_room");
            msg.put("data", roomNo);
            publish(room, msg);
        }
    }

    // --- message side ---

    public boolean subscribe(String channel, RtmClient client) {
        Room room = rooms.get(channel);
        if (room == null) {
            return false;
        }
        room.subscribers.add(client);
        return true;
    }

    public void unsubscribe(String channel, RtmClient client) {
        Room room = rooms.get(channel);
        if (room != null) {
            room.subscribers.remove(client);
        }
    }

    public void unsubscribeAll(RtmClient client) {
        for (Room room : rooms.values()) {
            room.subscribers.remove(client);
        }
    }

    private void publish(Room room, Map<String, Object> message) {
        byte[] data = pack(message);
        for (RtmClient c : room.subscribers) {
            c.deliver(room.roomNo, "lingcast", data);
        }
    }

    // --- media side ---

    /** Joins the room's channel with the token the room gave uid; false when they don't match. */
    public boolean join(String channel, int uid, String token, Media media) {
        Room room = rooms.get(channel);
        if (room == null || uid != room.speakerUid || !tokenValid(String.valueOf(uid), token)) {
            return false;
        }
        room.media.add(media);
        room.joined = System.currentTimeMillis();
        worker.execute(() -> {
            media.onUserJoined(room.left.ttsUid);
            media.onUserJoined(room.right.ttsUid);
        });
        return true;
    }

    public void leave(Media media) {
        for (Room room : rooms.values()) {
            if (room.media.remove(media)) {
                bill(room);
            }
        }
    }

    /** The time since the speaker joined, billed to the user who opened the room. */
    private static void bill(Room room) {
        if (room.user != null && room.joined > 0) {
            stubs.backend.BackendServer.roomUsed(room.user, room.joined, System.currentTimeMillis());
        }
        room.joined = 0;
    }

    /**
     * Audio the client publishes: 16-bit little-endian PCM, interleaved when stereo, whose left
     * channel is the room's left side. Mono audio is the left side's.
     */
    public void hear(String channel, byte[] pcm, int sampleRate, int channels) {
        Room room = rooms.get(channel);
        if (room == null || sampleRate != ToneVoice.SAMPLE_RATE) {
            return;
        }
        byte[] copy = pcm.clone();
        worker.execute(() -> {
            int frames = copy.length / 2 / channels;
            for (int c = 0; c < Math.min(channels, 2); c++) {
                short[] s = new short[frames];
                for (int i = 0; i < frames; i++) {
                    int at = 2 * (i * channels + c);
                    s[i] = (short) ((copy[at] & 0xff) | (copy[at + 1] << 8));
                }
                listen(room, c == 0 ? room.left : room.right, s);
            }
        });
    }

    private void listen(Room room, Side side, short[] s) {
        long level = 0;
        for (short v : s) {
            level += Math.abs(v);
        }
        boolean loud = s.length > 0 && level / s.length > 300;
        if (loud) {
            side.speaking = true;
            side.quiet = 0;
        } else if (side.speaking) {
            side.quiet += s.length * 1000 / ToneVoice.SAMPLE_RATE;
        }
        if (!side.speaking) {
            return;
        }
        if (side.samples + s.length > side.pcm.length) {
            side.pcm = Arrays.copyOf(side.pcm, Math.max(side.pcm.length * 2, side.samples + s.length + 16000));
        }
        System.arraycopy(s, 0, side.pcm, side.samples, s.length);
        side.samples += s.length;
        if (side.quiet >= QUIET_MS) {
            String text = ToneVoice.hear(side.pcm, side.samples);
            side.samples = 0;
            side.speaking = false;
            side.quiet = 0;
            if (!text.isEmpty()) {
                utterance(room, side, text);
            }
        }
    }

    private void utterance(Room room, Side heard, String text) {
        Side side = !room.mono ? heard
                : WordList.get().known(text, room.right.locale) > WordList.get().known(text, room.left.locale) ? room.right : room.left;
        Side to = room.other(side);
        String translation = WordList.get().translate(text, side.locale, to.locale);
        String bubble = String.valueOf(++room.bubble);
        publish(room, speech("origin", room, side, bubble, text, to.locale, translation));
        publish(room, speech("translation", room, side, bubble, text, to.locale, translation));
        if (to.ttsOn) {
            speak(room, to, translation, side.gender);
        }
    }

    /**
     * Speaks text in a side's language: in a mono room as that language's TTS user; in a dialog
     * room as the user the app subscribes to (the left side's, listed first), in the channel of the
     * side whose speech is translated into that language.
     */
    void speak(Room room, Side as, String text, String gender) {
        short[] voice = ToneVoice.speak(text, gender);
        short[] pcm = voice;
        if (!room.mono) {
            pcm = new short[voice.length * 2];
            int channel = room.other(as) == room.left ? 0 : 1;
            for (int i = 0; i < voice.length; i++) {
                pcm[2 * i + channel] = voice[i];
            }
        }
        for (Media m : room.media) {
            m.onRemoteAudio(room.roomNo, room.mono ? as.ttsUid : room.left.ttsUid, pcm, ToneVoice.SAMPLE_RATE, room.mono ? 1 : 2);
        }
    }

    void speakLater(Room room, Side as, String text) {
        worker.execute(() -> speak(room, as, text, as.gender));
    }

    private static Map<String, Object> speech(String kind, Room room, Side side, String bubble, String text, String toLocale, String translation) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("session_id", room.roomNo + "-" + bubble);
        data.put("bubble_id", bubble);
        data.put("chunk_id", "0");
        // A closed sentence; a refined rewrite ("final") is not made
        data.put("state", "completed");
        data.put("locale", side.locale);
        data.put("text", text);
        data.put("channel", side.name);
        data.put("is_end", true);
        Map<String, Object> t = new LinkedHashMap<>();
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("text", translation);
        t.put(toLocale, one);
        data.put("translations", t);
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("event", "translate_speech_to_speech");
        msg.put("kind", kind);
        msg.put("trace_id", room.roomNo + bubble);
        msg.put("data", data);
        return msg;
    }

    private static byte[] pack(Map<String, Object> map) {
        try (MessageBufferPacker p = MessagePack.newDefaultBufferPacker()) {
            packValue(p, map);
            return p.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void packValue(MessageBufferPacker p, Object v) throws IOException {
        if (v == null) {
            p.packNil();
        } else if (v instanceof String) {
            p.packString((String) v);
        } else if (v instanceof Boolean) {
            p.packBoolean((Boolean) v);
        } else if (v instanceof Number) {
            p.packLong(((Number) v).longValue());
        } else if (v instanceof Map) {
            Map<String, Object> m = (Map<String, Object>) v;
            p.packMapHeader(m.size());
            for (Map.Entry<String, Object> e : m.entrySet()) {
                p.packString(e.getKey());
                packValue(p, e.getValue());
            }
        } else {
            throw new IllegalArgumentException(String.valueOf(v));
        }
    }
}
