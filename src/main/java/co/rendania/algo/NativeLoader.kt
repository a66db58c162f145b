/*
 * Loads the tmk_algo native library at most once per process for FocusMeJni and TmkAlgo.
 */
package co.rendania.algo

internal object NativeLoader {
    @Volatile
    private var loaded = false

    @JvmStatic
    fun load() {
        // The volatile flag skips the lock after the first success; if loadLibrary throws, the
        // flag stays false and the next call retries.
        if (loaded) return
        synchronized(this) {
            if (!loaded) {
                System.loadLibrary("tmk_algo")
                loaded = true
            }
        }
    }
}
