/*
 * Java binding to the native "SelviTia" library, loaded when the class initializes. LoadModel
 * turns license, model and two vocabulary paths into a long handle, which Translate then uses and
 * UnLoadModel finally releases.
 */
package com.selvitia.translator;

import android.content.Context;

public class Translator {
    /**
     * Starts at 0 until a caller stores a handle returned by LoadModel.
     */
    public long modelHandle = 0L;
    static {
        System.loadLibrary("SelviTia");
    }
    public static native String GetAuthInformation(Context context);
    public static native long LoadModel(Context context, String licensePath, String modelPath, String encodeVocabPath, String decodeVocabPath);
    public static native String Translate(long modelHandle, String sourceText);
    public static native void UnLoadModel(long modelHandle);

    public static native String CheckLoad(Context context, String licensePath, String modelPath, String encodeVocabPath,String decodeVocabPath);
    public static native  String OnlyAuthsforSkh(Context context, String licensePath, String modelPath, String encodeVocabPath,String decodeVocabPath);
}
