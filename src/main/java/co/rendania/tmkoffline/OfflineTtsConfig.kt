/*
 * Pairs an OfflineTtsModelConfig with the maxNumSentences limit, which defaults to 1.
 */
package co.rendania.tmkoffline

data class OfflineTtsConfig(
    var model: OfflineTtsModelConfig,
    var maxNumSentences: Int = 1
)
