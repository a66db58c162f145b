/*
 * Passes each audio focus change code from AudioManager unchanged to
 * SoundUtil.dispatchFocusChange, keeping no state of its own.
 */
package com.rendania.upup.comm.utils;

import android.media.AudioManager;

public final class AudioFocusForwarder implements AudioManager.OnAudioFocusChangeListener {
    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int focusChange) {
        SoundUtil.dispatchFocusChange(focusChange);
    }
}
