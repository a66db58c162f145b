/*
 * Sends each chronometer tick to TransFragmentZeroMeeting's static timer handler.
 */
package co.rendania.module_translate.ui.fragment;

import android.widget.Chronometer;

public final class ZeroMeetingChronometerListener implements Chronometer.OnChronometerTickListener {

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        TransFragmentZeroMeeting.access$onTimerTick(chronometer);
    }
}
