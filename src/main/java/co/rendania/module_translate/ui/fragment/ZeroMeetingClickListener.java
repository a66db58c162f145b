/*
 * Click listener that sends a view click to one of five TransFragmentZeroMeeting handlers for the
 * stored fragment, picked once by switchPrinter.
 */
package co.rendania.module_translate.ui.fragment;

import android.view.View;

// Routes clicks to TransFragmentZeroMeeting's click handlers, chosen by switchPrinter.
public final class ZeroMeetingClickListener implements View.OnClickListener {
    public final int switchPrinter;
    public final TransFragmentZeroMeeting meeting;

    public ZeroMeetingClickListener(TransFragmentZeroMeeting meeting, int i) {
        switchPrinter = i;
        this.meeting = meeting;
    }

    @Override
    public final void onClick(View view) {
        // 0 save, 1 back, 2 pause, 3 font; any other value, such as 4 or -1, opens the TTS speed
        // handler.
        switch (switchPrinter) {
            case 0:
                TransFragmentZeroMeeting.access$onSaveClick(meeting, view);
                return;
            case 1:
                TransFragmentZeroMeeting.access$onBackClick(meeting, view);
                return;
            case 2:
                TransFragmentZeroMeeting.access$onPauseClick(meeting, view);
                return;
            case 3:
                TransFragmentZeroMeeting.access$onFontClick(meeting, view);
                return;
            default:
                TransFragmentZeroMeeting.access$onTtsSpeedClick(meeting, view);
                return;
        }
    }
}
