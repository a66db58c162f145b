/*
 * Passes each received pair of language strings unchanged to the activity's handleLanguageUpdate.
 */
package co.rendania.w4.ui.facetoface.dualearbud

private class DualEarbudsActivityInitObserve2(
    private val receiver: DualEarbudsActivity,
) : Function1<Pair<String, String>, Unit> {
    override fun invoke(languages: Pair<String, String>) {
        receiver.handleLanguageUpdate(languages)
    }
}
