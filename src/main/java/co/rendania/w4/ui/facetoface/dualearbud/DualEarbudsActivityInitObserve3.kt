/*
 * Relays each received readiness flag to the activity's handleLcReady, without filtering.
 */
package co.rendania.w4.ui.facetoface.dualearbud

private class DualEarbudsActivityInitObserve3(
    private val receiver: DualEarbudsActivity,
) : Function1<Boolean, Unit> {
    override fun invoke(ready: Boolean) {
        receiver.handleLcReady(ready)
    }
}
