/*
 * Shared wave scale that RecordClient.start resets to 1 at each session. During a session it only
 * grows.
 */
package com.brirerix.speech.save;

public class WaveScale {
    private static WaveScale instance = null;

    private int mScale = 1;

    public static WaveScale getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new WaveScale();
        return instance;
    }

    public void clean() {
        mScale = 1;
    }
    public void set(int scale) {
        // Only raises the value. For example, set(5) followed by set(3) leaves 5.
        if (scale > mScale) {
            mScale = scale == 0 ? 1 : scale;
        }
    }

    public int get() {
        return mScale;
    }
    
}
