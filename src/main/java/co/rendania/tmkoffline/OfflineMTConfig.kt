/*
 * Settings OfflineMT hands to native code when creating its translator, including model directory
 * and thread counts.
 */
package co.rendania.tmkoffline

data class OfflineMTConfig(
    var modelDir: String = "",
    var intraNumThreads: Int = -1,
    var interNumThreads: Int = -1,
    var executionMode: Int = -1,
    var provider: String = "cpu",
    var debug: Boolean = false,
    var key: String = ""
)
