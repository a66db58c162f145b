/*
 * Builds the offline TTS configuration for a VITS model. modelDir and dataDir go into the VITS
 * config, which is wrapped with the CPU provider, debug off, and the model key fetched from
 * OfflineManager on each call.
 */
package co.rendania.speech.synthesizer.tmk

import co.rendania.speech.OfflineManager
import co.rendania.tmkoffline.OfflineTtsConfig
import co.rendania.tmkoffline.OfflineTtsModelConfig
import co.rendania.tmkoffline.OfflineTtsVitsModelConfig

class TmkTtsParams(
    val modelDir: String,
    val dataDir: String = ""
) {
    fun getConfig(): OfflineTtsConfig {
        val model = OfflineTtsVitsModelConfig(modelDir, dataDir)
        return OfflineTtsConfig(
            model = OfflineTtsModelConfig(
                vits = model,
                debug = false,
                provider = "cpu",
                key = OfflineManager.getInstance().nativeGetModelKey()
            )
        )
    }
}
