/*
 * Extends the standard video player so that holding a finger still on the video surface sends a
 * local "DOWNLOAD_VIDEO" broadcast with the video's URL and file name. onTouch follows one gesture
 * from down to up or cancel, using the two flags and the recorded down position. Touches on other
 * views, and gestures that never become a long press, go to the parent's handling.
 */
package com.github.dormetix.chat.otherui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.echat.jzvd.JZVideoPlayerStandard;
import com.echat.jzvd.R;

import app.media2.SurfaceHolder2;

import java.util.LinkedHashMap;

public class CustomVideoPlayerStandard extends JZVideoPlayerStandard {
    /**
     * True once the current gesture qualifies as a long press. It is reset on up or cancel.
     */
    public boolean longPressed;
    /**
     * Makes sure the haptic feedback and the broadcast fire at most once per gesture.
     */
    public boolean longPressTriggered;
    public float touchDownX;
    public float touchDownY;

    public CustomVideoPlayerStandard(Context context) {
        super(context);
        this.longPressed = false;
        this.longPressTriggered = false;
    }

    public CustomVideoPlayerStandard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.longPressed = false;
        this.longPressTriggered = false;
    }

    // A long press on the video surface requests a download of the current video.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() != R.id.surface_container) {
            super.onTouch(view, motionEvent);
        } else if (motionEvent.getAction() == 0) {
            this.touchDownX = motionEvent.getX();
            this.touchDownY = motionEvent.getY();
            super.onTouch(view, motionEvent);
        } else if (motionEvent.getAction() == 1) {
            if (!this.longPressed) {
                super.onTouch(view, motionEvent);
            } else {
                this.longPressed = false;
                this.longPressTriggered = false;
            }
        } else if (motionEvent.getAction() == 2) {
            if (!this.longPressed) {
                float f = this.touchDownX;
                float f2 = this.touchDownY;
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                long downTime = motionEvent.getDownTime();
                long eventTime = motionEvent.getEventTime();
                // A long press needs at most 10 px of movement on each axis and at least 500 ms
                // since down. For example, down at (100,100) and a move to (105,108) after 600 ms
                // qualifies, while the same move after 300 ms does not.
                boolean z = Math.abs(x - f) <= 10.0f && Math.abs(y - f2) <= 10.0f && eventTime - downTime >= 500;
                this.longPressed = z;
                if (z && !this.longPressTriggered) {
                    this.longPressTriggered = true;
                    view.performHapticFeedback(0, 2);
                    view.playSoundEffect(0);
                    if (this.a == 3) {
                        SurfaceHolder2.getInstance().player.pause();
                        t();
                    }
                    Intent intent = new Intent("com.echat.chat.action.DOWNLOAD_VIDEO");
                    try {
                        // If either extra cannot be read, the exception is dropped and the
                        // broadcast is still sent with whatever extras were set.
                        intent.putExtra("extra_video_url", String.valueOf(((LinkedHashMap) this.l.b).get("URL_KEY_DEFAULT")));
                        intent.putExtra("extra_video_file_name", String.valueOf(((Object[]) this.l.e)[0]));
                    } catch (Exception unused) {
                    }
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    // This is the only path that reports the event as consumed. Every other branch
                    // returns false.
                    return true;
                } else if (!this.longPressTriggered) {
                    super.onTouch(view, motionEvent);
                }
            }
        } else {
            // ACTION_CANCEL clears both flags, just as ACTION_UP does.
            if (motionEvent.getAction() == 3) {
                this.longPressed = false;
                this.longPressTriggered = false;
            }
            super.onTouch(view, motionEvent);
        }
        return false;
    }
}
