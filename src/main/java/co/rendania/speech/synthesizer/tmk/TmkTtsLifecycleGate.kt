package co.rendania.speech.synthesizer.tmk

/**
 * TMK TTS lifecycle gate
 *
 * Generation and release run under the same lock, so they never overlap.
 */
class TmkTtsLifecycleGate {

    /**
     * One shared monitor, so two generation calls also wait for each other, not only generation
     * and release.
     */
    private val lock = Any()

    fun <T> runGeneration(block: () -> T): T = synchronized(lock) { block() }

    fun <T> runRelease(block: () -> T): T = synchronized(lock) { block() }
}
