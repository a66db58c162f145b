package co.rendania.speech.speaker;

import android.content.Context;

import co.rendania.speech.ISpeechConstant;

/**
 * The T1's phone output: the phone's loudspeaker, as MicAudioSpeaker plays it, registered under
 * its own name so that T1 channels can route to it.
 */
public class T1PhoneAudioSpeaker extends MicAudioSpeaker {

    public T1PhoneAudioSpeaker(String speakerType, Context context) {
        super(speakerType, context);
        this.name = ISpeechConstant.SPEAKER.T1PHONE.toString();
    }
}
