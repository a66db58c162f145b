/*
 * Wraps an OfflineTtsVitsModelConfig with thread counts, execution mode, debug flag, provider (cpu
 * by default) and key.
 */
package co.rendania.tmkoffline

data class OfflineTtsModelConfig(
    var vits: OfflineTtsVitsModelConfig,
    var intraNumThreads: Int = -1,
    var interNumThreads: Int = -1,
    var executionMode: Int = -1,
    var debug: Boolean = false,
    var provider: String = "cpu",
    var key: String = ""
)
