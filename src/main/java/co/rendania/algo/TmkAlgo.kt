/*
 * Exposes the shared native library loader and the native version string.
 */
package co.rendania.algo

class TmkAlgo {
    companion object {
        @JvmStatic
        fun load() {
            NativeLoader.load()
        }

        @JvmStatic
        external fun version(): String
    }
}
