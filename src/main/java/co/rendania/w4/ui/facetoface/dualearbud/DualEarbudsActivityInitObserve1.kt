/*
 * Passes each DisplayMode value it receives to the handleModeChange method of the activity it
 * holds.
 */
package co.rendania.w4.ui.facetoface.dualearbud

import co.rendania.w4.ui.facetoface.model.DisplayMode

private class DualEarbudsActivityInitObserve1(
    private val receiver: DualEarbudsActivity,
) : Function1<DisplayMode, Unit> {
    override fun invoke(mode: DisplayMode) {
        receiver.handleModeChange(mode)
    }
}
