/*
 * Callback notified through onSoundPlayCompleted.
 */
package com.brirerix.speech;

public interface SpeechListener {
    void onSoundPlayCompleted();
}
