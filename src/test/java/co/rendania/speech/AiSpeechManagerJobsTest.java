/*
 * Robolectric tests drive the shared AiSpeechManager end to end against a local SpeechServer.
 * setUp grants the microphone permission, hooks AudioTrack writes into a buffer and creates the
 * manager with the server's host; tearDown destroys the manager and closes the server so each test
 * starts from nothing. Audio goes in through a shadowed AudioRecord source (the phone recorder) or
 * as EventBus posts shaped like earbud microphone notifications. Results come back through the
 * Events listener, and spoken output is checked by decoding the captured PCM with ToneVoice.
 */
package co.rendania.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.annotation.NonNull;

import co.rendania.speech.jni.TmkCustomTranslationJni;
import co.rendania.speech.utils.BytesTrans;
import co.rendania.tmkengine.JsonResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import stubs.speech.SpeechServer;
import stubs.speech.ToneVoice;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AiSpeechManagerJobsTest {
    private SpeechServer server;
    private Application app;
    private final Events events = new Events();
    /**
     * Every PCM byte the app writes to any AudioTrack during a test. Writes lock on this stream
     * and pcmOf reads under the same lock, so a read never sees a half-appended buffer.
     */
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    /**
     * Registered with ShadowAudioTrack in setUp and removed in tearDown, because the shadow keeps
     * its listeners across tests.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener playback = (track, data, format) -> {
        synchronized (played) {
            played.write(data, 0, data.length);
        }
    };

    /**
     * Listener that logs each callback into log so the await messages can show what happened. Its
     * fields are volatile because the tests poll them from the test thread.
     */
    static final class Events implements AiSpeechManager.Listener {
        final List<String> log = new CopyOnWriteArrayList<>();
        /**
         * Holds only the last final recognition; partial results are only logged.
         */
        volatile String finalText;
        volatile String translation;
        volatile boolean spoken;
        volatile String error;

        @Override public void onActivity(@NonNull AudioChannel channel, long session, float volume) { }
        @Override public void onVadBegin(@NonNull AudioChannel channel, long session) { log.add("vadBegin"); }
        @Override public void onVadEnd(@NonNull AudioChannel channel, long session) { log.add("vadEnd"); }
        @Override public void onSpeakStart(String chkey, long session, String text, String device, Object extDevice) { log.add("speakStart " + text); }
        /**
         * The end-to-end tests wait on this flag as their last step, since speaking the
         * translation follows recognition and translation.
         */
        @Override public void onSpeakEnd(String chkey, long session, String text, String device, Object extDevice) { spoken = true; log.add("speakEnd " + text); }
        @Override public void onRecognizeResult(String chkey, long session, String srcCode, String dstCode, boolean isFinal, String text, String engine, TmkCustomTranslationJni.TmkCustomTranslationResult ctResult) {
            log.add("asr " + isFinal + " " + text);
            if (isFinal) finalText = text;
        }
        @Override public void onSynthesizeCompleted(String chkey, long ttsSession, byte[] data, String engine) { log.add("tts " + data.length); }
        @Override public void onTranslateResult(String chkey, long session, boolean isFinal, String text, String engine, String originalText, String correctedText, TmkCustomTranslationJni.TmkCustomTranslationResult ctResult) {
            log.add("mt " + isFinal + " " + text);
            if (isFinal) translation = text;
        }
        /**
         * Stored as "code text" so tests can check the prefix "<code> asr_err:" without depending
         * on the message that follows.
         */
        @Override public void onError(String chkey, long session, int code, String text) { error = code + " " + text; log.add("error " + error); }
        @Override public void onFinished(String chkey, long session, int pipeLine, String finishEngines) { log.add("finished " + pipeLine); }
        @Override public void onSpeechTranslationResult(AudioChannel channel, SpeechSessionContext sc, SpeechResponse.ResponseMessage message) { }
    }

    @Before
    public void setUp() throws Exception {
        server = new SpeechServer();
        app = RuntimeEnvironment.getApplication();
        // The phone recorder reads AudioRecord, which is shadowed here and fed by
        // ShadowAudioRecord.setSource in the phone tests.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioTrack.addAudioDataListener(playback);
        AiSpeechManager.HttpApiBaseUrl = "http://127.0.0.1:1";
        AiSpeechManager.shareInstance().create(app, "test", new EngineHost(server.host(), server.port()));
        // Set after create, on the instance create has just set up.
        AiSpeechManager.shareInstance().setListener(events);
    }

    @After
    public void tearDown() {
        AiSpeechManager.shareInstance().destroy();
        ShadowAudioTrack.removeAudioDataListener(playback);
        // Clears the WAV microphone so audio queued for one test cannot feed the next.
        ShadowAudioRecord.clearSource();
        server.close();
    }

    /** The earbud's side of the BLE link: what the app asks it to play, and the app's callbacks. */
    public static final class Earbud {
        /**
         * Every sound the app asked the earbud to play, appended in the order the play events
         * arrive.
         */
        final ByteArrayOutputStream heard = new ByteArrayOutputStream();

        /**
         * POSTING runs the handler on the poster's thread, so the begin callback, the write and
         * the end callback all finish before the post returns.
         */
        @Subscribe(threadMode = ThreadMode.POSTING)
        @SuppressWarnings("unchecked")
        public void onEvent(Map<String, Object> event) {
            // Other events on the bus, such as the microphone data this test posts, fall through
            // untouched.
            if ("BLE_EVENT_NAME_PLAY".equals(event.get("BLE_EVENT_NAME_KEY"))) {
                // The same task id goes back through both callbacks, so the manager can match the
                // start and end of each play task.
                long id = (Long) event.get("BLE_EVENT_PLAY_TASKID_KEY");
                byte[] sound = (byte[]) event.get("BLE_EVENT_PLAY_SOUND_KEY");
                ((Function<Long, Object>) event.get("BLE_EVENT_PLAY_BEGINCALLBACK_KEY")).apply(id);
                synchronized (heard) {
                    heard.write(sound, 0, sound.length);
                }
                ((Function<Long, Object>) event.get("BLE_EVENT_PLAY_ENDCALLBACK_KEY")).apply(id);
            }
        }
    }

    /**
     * Builds the map addChannel reads. A null dstCode makes a recognition-only channel, and a null
     * recorder gives a channel that only plays, as the tests below use it.
     */
    private static Map<String, Object> channel(String key, String recorder, String src, String dst, String speaker) {
        Map<String, Object> channel = new HashMap<>();
        channel.put("key", key);
        channel.put("recorder", recorder);
        channel.put("srcCode", src);
        channel.put("dstCode", dst);
        channel.put("speakerType", speaker);
        return channel;
    }

    /**
     * The PCM is 16-bit, so the bytes become shorts for ToneVoice and similarity.
     */
    private static short[] pcmOf(ByteArrayOutputStream audio) {
        synchronized (audio) {
            return BytesTrans.getInstance().Bytes2Shorts(audio.toByteArray());
        }
    }

    @Test
    public void speechFromTheEarbudIsRecognisedAndItsTranslationPlayedOnTheEarbud() throws Exception {
        // The address is both the channel key and the first element of every notification, which
        // ties the posted audio to this channel.
        String earbud = "11:22:33:44:55:66";
        Earbud device = new Earbud();
        EventBus.getDefault().register(device);
        try {
            AiSpeechManager.shareInstance().addChannel(channel(earbud, ISpeechConstant.RECORDER.BLE.toString(), "en-US", "es-ES", ISpeechConstant.SPEAKER.BLE.toString()));
            AiSpeechManager.shareInstance().startRecorder(ISpeechConstant.RECORDER.BLE.toString(), new HashMap<>());

            // The earbud sends its microphone as notifications: a 4-byte little-endian index, then
            // two 20 ms opus frames of 40 bytes.
            byte[] pcm = SpeechTestKit.wavPcm("speech/hello_world.en-US.wav");
            // 16 kHz mono. A 640-byte frame is 320 samples, or 20 ms, and each packet takes 1280
            // bytes, or 40 ms. One second of PCM (32000 bytes) gives 25 packets, and any tail
            // shorter than 1280 bytes is dropped.
            opus.OpusEncoder encoder = new opus.OpusEncoder(16000, 1);
            byte[] frame = new byte[640];
            for (int index = 0, at = 0; at + 1280 <= pcm.length; index++, at += 1280) {
                byte[] packet = new byte[4 + 80];
                // Only the low two bytes of the index are set; bytes 2 and 3 stay zero, so indexes
                // above 65535 would wrap.
                packet[0] = (byte) index;
                packet[1] = (byte) (index >> 8);
                for (int f = 0; f < 2; f++) {
                    System.arraycopy(pcm, at + f * 640, frame, 0, 640);
                    byte[] opus = new byte[40];
                    encoder.encode(frame, 320, opus);
                    // Each encoded frame goes into its fixed 40-byte slot after the 4-byte header:
                    // frame 0 at offset 4, frame 1 at offset 44.
                    System.arraycopy(opus, 0, packet, 4 + f * 40, 40);
                }
                Map<String, Object> info = new HashMap<>();
                info.put("name", "5566");
                // True only on the first packet, when the index starts at 0.
                info.put("needResetIndex", index == 0);
                info.put("type", "w4_pro");
                info.put("channel", 0);
                info.put("format", "opus");
                Map<String, Object> event = new HashMap<>();
                // The notification carries three elements: the earbud address, the packet and the
                // packet's description.
                event.put("BLEAudioRecordData", new Object[]{earbud, packet, info});
                EventBus.getDefault().post(event);
            }

            SpeechTestKit.await(() -> events.spoken, 30000, "the translation to be spoken; events " + events.log);
            assertEquals("hello world", events.finalText);
            assertEquals("hola mundo", events.translation);
            // The earbud received the translation as audio, not just as text, and it decodes back
            // to the words.
            short[] heard = pcmOf(device.heard);
            assertEquals("hola mundo", ToneVoice.hear(heard, heard.length));
        } finally {
            EventBus.getDefault().unregister(device);
        }
    }

    @Test
    public void typedTextIsTranslatedOnline() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        // The result callback returns null because the callback type expects a return value, which
        // the test does not use.
        AiSpeechManager.shareInstance().translate("good morning my friend", "en-US", "fr-FR", text -> {
            result.set(text);
            return null;
        });
        SpeechTestKit.await(() -> result.get() != null, 30000, "the translation");
        assertEquals("bonjour mon ami", result.get());
    }

    @Test
    public void offlinePackageTranslationIsRefusedWithoutTheLicence() throws Exception {
        // The en<->fr package is installed: every resource its config names is on disk.
        OfflineManager offline = OfflineManager.getInstance();
        offline.init(app);
        String root = app.getFilesDir() + "/ClientOffline3/tmk/";
        // These are the directories the en-fr package's resources live in. Their presence alone is
        // enough for openOffline to report the package valid.
        for (String dir : new String[]{"asr/en", "asr/fr", "mt/en2fr", "mt/fr2en", "tts/en", "tts/fr", "tts/espeak-ng-data"}) {
            new File(root + dir).mkdirs();
        }
        assertTrue(offline.openOffline("en-US", "fr-FR").vaild);
        // Forces the offline engine, so the refused licence decides the outcome. It is reset in
        // finally, and the package closed, even if the await fails.
        AiSpeechManager.shareInstance().setOnlyOffline(true);
        try {
            // The offline engine opens its model only with the key a valid licence gives; the
            // licence is refused here, so the caller gets no translation (null), its error case.
            AtomicBoolean answered = new AtomicBoolean();
            AtomicReference<String> result = new AtomicReference<>();
            AiSpeechManager.shareInstance().translate("good morning my friend", "en-US", "fr-FR", text -> {
                result.set(text);
                answered.set(true);
                return null;
            });
            SpeechTestKit.await(answered::get, 30000, "the offline translator's answer");
            assertNull(result.get());
            assertEquals("", offline.nativeGetModelKey());
        } finally {
            AiSpeechManager.shareInstance().setOnlyOffline(false);
            offline.closeOffline("en-US", "fr-FR");
        }
    }

    @Test
    public void engineErrorsReachTheListener() throws Exception {
        // The source is set before startRecorder, so recording begins on the WAV audio.
        ShadowAudioRecord.setSource(new SpeechTestKit.WavMicrophone(SpeechTestKit.wavPcm("speech/hello_world.en-US.wav")));
        // A language the speech server does not recognise: its refusal code comes through.
        AiSpeechManager.shareInstance().addChannel(channel("me", ISpeechConstant.RECORDER.PHONE.toString(), "ko-KR", "en-US", ISpeechConstant.SPEAKER.PHONE.toString()));
        AiSpeechManager.shareInstance().startRecorder(ISpeechConstant.RECORDER.PHONE.toString(), new HashMap<>());
        SpeechTestKit.await(() -> events.error != null, 30000, "the recognition error; events " + events.log);
        assertTrue(events.error, events.error.startsWith(JsonResponse.Status.UnsupportedRecognitionLanguage.getCode() + " asr_err:"));
        // Recording stops before the second case, so its error cannot come from the first channel.
        AiSpeechManager.shareInstance().stopAllRecorder();

        // A speech server that cannot be reached: the network error comes through.
        events.error = null;
        // Binding port 0 lets the OS pick a free port. The try block closes the socket again, so
        // normally nothing listens on the port afterwards.
        int closedPort;
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        // Redirects the engine to the closed port; the channel added next connects there.
        AiSpeechManager.shareInstance().setSpecificHost(new EngineHost("127.0.0.1", closedPort));
        // The first source has been read, so the second recording needs a fresh copy of the WAV.
        ShadowAudioRecord.setSource(new SpeechTestKit.WavMicrophone(SpeechTestKit.wavPcm("speech/hello_world.en-US.wav")));
        AiSpeechManager.shareInstance().addChannel(channel("me", ISpeechConstant.RECORDER.PHONE.toString(), "en-US", "zh-CN", ISpeechConstant.SPEAKER.PHONE.toString()));
        AiSpeechManager.shareInstance().startRecorder(ISpeechConstant.RECORDER.PHONE.toString(), new HashMap<>());
        SpeechTestKit.await(() -> events.error != null, 30000, "the network error; events " + events.log);
        assertTrue(events.error, events.error.startsWith(JsonResponse.Status.NetworkError.getCode() + " asr_err:"));
    }

    @Test
    public void translationIsSpokenInTheChosenVoice() throws Exception {
        AiSpeechManager.shareInstance().addChannel(channel("you", null, "es-ES", "en-US", ISpeechConstant.SPEAKER.PHONE.toString()));
        AudioChannel you = AiSpeechManager.shareInstance().getAudioChannel("you");
        // The voice name travels in the channel's engine options, and the test checks that the
        // synthesised voice follows it.
        you.optsForEngine.put(SpeechRequest.OptsKeyTtsVoiceName, "Male");
        AtomicBoolean done = new AtomicBoolean();
        AiSpeechManager.shareInstance().playText(you, "hola mundo", "es-ES", session -> {
            done.set(true);
            return null;
        });
        SpeechTestKit.await(done::get, 30000, "playback to end");

        short[] pcm = pcmOf(played);
        assertEquals("hola mundo", ToneVoice.hear(pcm, pcm.length));
        double male = similarity(pcm, ToneVoice.speak("hola mundo", "male"));
        double female = similarity(pcm, ToneVoice.speak("hola mundo", "female"));
        // The played audio must closely match the male rendering of the words and clearly differ
        // from the female one.
        assertTrue("male " + male + " female " + female, male > 0.9 && female < 0.5);
    }

    /** Normalised correlation of two signals over their common length. */
    private static double similarity(short[] a, short[] b) {
        // Correlation over the shorter signal, so extra samples in the longer one are ignored. The
        // +1 under the root keeps two silent signals from dividing by zero. If a equals b and both
        // are [1000, 1000], ab is 2e6 and the root is about 2e6, giving almost 1; unrelated
        // signals land near 0.
        double ab = 0, aa = 0, bb = 0;
        for (int i = 0; i < Math.min(a.length, b.length); i++) {
            ab += (double) a[i] * b[i];
            aa += (double) a[i] * a[i];
            bb += (double) b[i] * b[i];
        }
        return ab / Math.sqrt(aa * bb + 1);
    }

    @Test
    public void speechFromThePhoneMicrophoneIsTurnedIntoTextInTheChosenLanguage() throws Exception {
        // Without a target language the channel only recognises (RecognizeManager, not speech
        // translation).
        ShadowAudioRecord.setSource(new SpeechTestKit.WavMicrophone(SpeechTestKit.wavPcm("speech/hello_world.en-US.wav")));
        // With a null dstCode the channel only recognises the speech.
        AiSpeechManager.shareInstance().addChannel(channel("me", ISpeechConstant.RECORDER.PHONE.toString(), "en-US", null, ISpeechConstant.SPEAKER.PHONE.toString()));
        AiSpeechManager.shareInstance().startRecorder(ISpeechConstant.RECORDER.PHONE.toString(), new HashMap<>());

        SpeechTestKit.await(() -> events.finalText != null, 30000, "the recognised text; events " + events.log);
        assertEquals("hello world", events.finalText);
        // Without a target language no translation callback fires, so the field stays null.
        assertNull(events.translation);
    }

    @Test
    public void speechFromThePhoneMicrophoneIsRecognisedTranslatedAndSpoken() throws Exception {
        ShadowAudioRecord.setSource(new SpeechTestKit.WavMicrophone(SpeechTestKit.wavPcm("speech/hello_world.en-US.wav")));
        AiSpeechManager.shareInstance().addChannel(channel("me", ISpeechConstant.RECORDER.PHONE.toString(), "en-US", "zh-CN", ISpeechConstant.SPEAKER.PHONE.toString()));
        AiSpeechManager.shareInstance().startRecorder(ISpeechConstant.RECORDER.PHONE.toString(), new HashMap<>());

        SpeechTestKit.await(() -> events.spoken, 30000, "the translation to be spoken; events " + events.log);

        assertEquals("hello world", events.finalText);
        // The same recognised words, now translated into Chinese, in the simplified characters of
        // zh-CN.
        assertEquals("你好世界", events.translation);
        short[] pcm = pcmOf(played);
        assertEquals("你好世界", ToneVoice.hear(pcm, pcm.length));
    }
}
