/*
 * Holds VITS text-to-speech settings: model and data directories, noise and length scales, and
 * whether synthesis streams.
 */
package co.rendania.tmkoffline

data class OfflineTtsVitsModelConfig(
    var modelDir: String = "",          // 设置语音模型目录路径
    var dataDir: String = "",           // 设置数据目录路径（可选）
    var noiseScale: Float = 0.667f, // 噪声缩放，默认 0.667
    var noiseScaleW: Float = 0.8f,  // 噪声宽度缩放，默认 0.8
    var lengthScale: Float = 1.0f,// 合成长度缩放，默认 1.0
    var stream: Boolean = true    // 是否启用流式合成
)
