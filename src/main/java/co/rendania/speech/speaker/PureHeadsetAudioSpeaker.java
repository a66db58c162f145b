package co.rendania.speech.speaker;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import co.rendania.speech.ISpeechConstant;
import co.rendania.speech.utils.AiSpeechLogUtil;

/**
 * Plays 16 kHz mono PCM on a headset over A2DP: the music stream, whatever the SCO state, so
 * that playback never takes the headset's call channel.
 */
public class PureHeadsetAudioSpeaker extends AudioSpeakerBase {
    private final static String TAG = "PureHeadsetAudioSpeaker";

    public PureHeadsetAudioSpeaker(String speakerType, Context context) {
        super(ISpeechConstant.SPEAKER.A2DP_HEADSET.toString(), speakerType, context);
    }

    @Override
    public void doPlay(Task<Long> task) {
        if (listener != null) {
            task.moduleName = name;
            task.speakerType = type;
            listener.onSpeakStart(task);
        }
        byte[] sound = task.sound;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(false);
        AiSpeechLogUtil.d(TAG, "doPlay: A2DP 播放数据长度: " + sound.length);
        int bufferSize = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 16000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.play();
            // A stream-mode write returns once the last byte is queued; stop() then lets the
            // queued audio play out.
            audioTrack.write(sound, 0, sound.length);
            audioTrack.stop();
        }
        audioTrack.release();
        if (listener != null) {
            task.moduleName = name;
            task.speakerType = type;
            listener.onSpeakEnd(task);
        }
    }
}
