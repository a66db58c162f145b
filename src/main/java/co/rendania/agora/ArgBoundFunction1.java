/*
 * Wraps one captured object as a Kotlin one-argument function, and the id fixed at construction
 * picks which static call receives the captured object and the argument.
 */
package co.rendania.agora;

import com.google.gson.r_2;

import io.agora.rtc2.RtcEngine;

import kotlin.jvm.functions.Function1;

/** Dispatches to one of several one-argument callbacks, chosen by {@code id}. */
public final class ArgBoundFunction1 implements Function1 {
    public final int id;
    public final Object captured;

    public ArgBoundFunction1(Object obj, int n) {
        this.id = n;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.id) {
            case 0: {
                return AgoraRemoteConfigParser.parseField((r_2)this.captured, (String)object);
            }
            // Any id other than 0 lands here, so captured must be an RtcEngine and the argument a
            // byte array, or the casts throw ClassCastException.
            default: {
                return SpeechManager.handleAudioFrameCallback((RtcEngine)this.captured, (byte[])object);
            }
        }
    }
}
