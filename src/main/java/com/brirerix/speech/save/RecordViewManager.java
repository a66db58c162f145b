/*
 * Exposes RecordWaveTextureView to React Native under the name "RecordWaveView" and maps each
 * JavaScript prop to a setter on the view. Color props go through Color.parseColor, which throws
 * IllegalArgumentException for strings it does not recognise. RecordClient casts each view
 * resolved from its viewTags to RecordWaveTextureView, so those tags must belong to this
 * component.
 */
package com.brirerix.speech.save;

import android.graphics.Color;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class RecordViewManager extends SimpleViewManager<RecordWaveTextureView> {
    @Override
    protected RecordWaveTextureView createViewInstance(ThemedReactContext reactContext) {
        return new RecordWaveTextureView(reactContext);
    }

    @ReactProp(name = "color")
    public void setColor(RecordWaveTextureView waveView, String color) {
        waveView.setWaveColor(Color.parseColor(color));
    }

    @ReactProp(name = "backgroundColor")
    public void setBackgroundColor(RecordWaveTextureView waveView, String color) {
        waveView.setColorBack(Color.parseColor(color));
    }

    // 设置最大单位
    @ReactProp(name = "maxSize")
    public void setMaxSize(RecordWaveTextureView waveView, int maxSize) {
        waveView.setMaxSize(maxSize);
    }
    // 设置速度
    @ReactProp(name = "speed")
    public void setSpeed(RecordWaveTextureView waveView, int speed) {
        waveView.setWaveSpeed(speed);
    }

    // 设置波浪数量
    @ReactProp(name = "count")
    public void setCount(RecordWaveTextureView waveView, int count) {
        waveView.setWaveCount(count);
    }

    @Override
    public String getName() {
        return "RecordWaveView";
    }
}
