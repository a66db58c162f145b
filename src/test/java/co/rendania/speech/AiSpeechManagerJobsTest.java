package co.rendania.speech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.annotation.NonNull;

import co.rendania.speech.jni.TmkCustomTranslationJni;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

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
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    private final ShadowAudioTrack.OnAudioDataWrittenListener playback = (track, data, format) -> {
        synchronized (played) {
            played.write(data, 0, data.length);
        }
    };

    static final class Events implements AiSpeechManager.Listener {
        final List<String> log = new CopyOnWriteArrayList<>();
        volatile String finalText;
        volatile String translation;
        volatile boolean spoken;
        volatile String error;

        @Override public void onActivity(@NonNull AudioChannel channel, long session, float volume) { }
        @Override public void onVadBegin(@NonNull AudioChannel channel, long session) { log.add("vadBegin"); }
        @Override public void onVadEnd(@NonNull AudioChannel channel, long session) { log.add("vadEnd"); }
        @Override public void onSpeakStart(String chkey, long session, String text, String device, Object extDevice) { log.add("speakStart " + text); }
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
        @Override public void onError(String chkey, long session, int code, String text) { error = code + " " + text; log.add("error " + error); }
        @Override public void onFinished(String chkey, long session, int pipeLine, String finishEngines) { log.add("finished " + pipeLine); }
        @Override public void onSpeechTranslationResult(AudioChannel channel, SpeechSessionContext sc, SpeechResponse.ResponseMessage message) { }
    }

    @Before
    public void setUp() throws Exception {
        server = new SpeechServer();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioTrack.addAudioDataListener(playback);
        AiSpeechManager.HttpApiBaseUrl = "http://127.0.0.1:1";
        AiSpeechManager.shareInstance().create(app, "test", new EngineHost(server.host(), server.port()));
        AiSpeechManager.shareInstance().setListener(events);
    }

    @After
    public void tearDown() {
        AiSpeechManager.shareInstance().destroy();
        ShadowAudioTrack.removeAudioDataListener(playback);
        ShadowAudioRecord.clearSource();
        server.close();
    }

    @Test
    public void speechFromThePhoneMicrophoneIsRecognisedTranslatedAndSpoken() throws Exception {
        ShadowAudioRecord.setSource(new SpeechTestKit.WavMicrophone(SpeechTestKit.wavPcm("speech/hello_world.en-US.wav")));
        Map<String, Object> channel = new HashMap<>();
        channel.put("key", "me");
        channel.put("recorder", ISpeechConstant.RECORDER.PHONE.toString());
        channel.put("srcCode", "en-US");
        channel.put("dstCode", "zh-CN");
        channel.put("speakerType", ISpeechConstant.SPEAKER.PHONE.toString());
        AiSpeechManager.shareInstance().addChannel(channel);
        AiSpeechManager.shareInstance().startRecorder(ISpeechConstant.RECORDER.PHONE.toString(), new HashMap<>());

        SpeechTestKit.await(() -> events.spoken, 30000, "the translation to be spoken; events " + events.log);

        assertEquals("hello world", events.finalText);
        assertEquals("你好世界", events.translation);
        byte[] audio;
        synchronized (played) {
            audio = played.toByteArray();
        }
        short[] pcm = co.rendania.speech.utils.BytesTrans.getInstance().Bytes2Shorts(audio);
        assertEquals("你好世界", ToneVoice.hear(pcm, pcm.length));
    }
}
