/*
 * Kotlin no-argument action that runs one of three TransFragmentZeroMeeting actions and returns
 * the handler's result.
 */
package co.rendania.module_translate.ui.fragment;

import kotlin.jvm.functions.Function0;

// Runs one of TransFragmentZeroMeeting's actions, chosen by switchPrinter.
public final class ZeroMeetingSupplier implements Function0 {
    public final int switchPrinter;
    public final TransFragmentZeroMeeting meeting;

    public ZeroMeetingSupplier(TransFragmentZeroMeeting meeting, int i) {
        switchPrinter = i;
        this.meeting = meeting;
    }

    @Override
    public final Object invoke() {
        // 0 scrolls to the bottom now, 1 scrolls after the list updates; any other value runs the
        // dialog-closed handler.
        switch (switchPrinter) {
            case 0:
                return TransFragmentZeroMeeting$processMsgList$1.access$scrollToBottomNow(meeting);
            case 1:
                return TransFragmentZeroMeeting$processMsgList$1.access$scrollToBottomAfterUpdate(meeting);
            default:
                return TransFragmentZeroMeeting.access$onDialogClosed(meeting);
        }
    }
}
