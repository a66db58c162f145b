/*
 * Static facade that forwards every call to the single engine returned by
 * TransEngine.getInstance(), so all callers share one engine and its state. Return values come
 * straight from the engine, and this class adds no checks of its own.
 */
package com.iflytek;

import android.content.Context;

import com.iflytek.itransParty.TransEngine;

public class VoiceTranslator {

    public static int initEngine(Context context, String params, TransListener transListener) {
        return TransEngine.getInstance().initEngine(context, params, transListener);
    }

    public static int loadRes() {
        return TransEngine.getInstance().loadRes();
    }

    public static int loadRes(String pkgName) {
        return TransEngine.getInstance().loadRes(pkgName);
    }

    public static int unloadRes() {
        return TransEngine.getInstance().unloadRes();
    }

    public static void startTrans(String text) {
        TransEngine.getInstance().startTrans(text);

    }

    public static void switchRes(String pkgName) {
        TransEngine.getInstance().switchRes(pkgName);
    }

    /**
     * Callers must use the spelling destory, and the call forwards to the engine's destroy().
     */
    public static void destory() {
        TransEngine.getInstance().destroy();
    }

    public static boolean setParam(String key, String value) {
        return TransEngine.getInstance().setParam(key, value);
    }

}
