/*
 * Delivers each DualEarbudsUiState it receives unchanged to the activity's handleUiState.
 */
package co.rendania.w4.ui.facetoface.dualearbud

private class DualEarbudsActivityInitObserve4(
    private val receiver: DualEarbudsActivity,
) : Function1<DualEarbudsUiState, Unit> {
    override fun invoke(state: DualEarbudsUiState) {
        receiver.handleUiState(state)
    }
}
