/*
 * Static bridge to the native library itrans: loadLibrary must succeed before any native method
 * here is called, and isLoaded reports the result of the most recent load attempt.
 */
package com.iflytek;

public class QTranslator {

    private static boolean loaded = false;

    public static boolean loadLibrary() {
        boolean result;
        try {
            System.loadLibrary("itrans");
            result = loaded = true;
        } catch (UnsatisfiedLinkError e) {
            result = loaded = false;
        }
        return result;
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static native int Init(String cfg_path, String params);

    public static native String GetVersion();

    public static native String Translate(String type, String in,
                                          int[] out_err);

    public static native int AddResource(String res);

    public static native int DeleteResource(String res);

    public static native int Fini();

}
