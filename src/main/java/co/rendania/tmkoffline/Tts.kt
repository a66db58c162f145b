package co.rendania.tmkoffline

/**
 * Builds a TTS config from a model directory, data directory, key and debug flag; the VITS scales
 * and stream flag keep their defaults.
 */
fun getOfflineTtsConfig(modelDir: String, dataDir: String, key: String, debug: Boolean): OfflineTtsConfig {
    return OfflineTtsConfig(
        model = OfflineTtsModelConfig(
            // 设置语音模型的文件路径
            vits = OfflineTtsVitsModelConfig(
                modelDir = modelDir,
                dataDir = dataDir
            ),
            key = key,
            debug = debug // 是否启用调试模式
        )
    )
}
