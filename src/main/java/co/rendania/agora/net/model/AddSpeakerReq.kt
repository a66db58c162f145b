package co.rendania.agora.net.model

/**
 * 添加说话人请求
 */
data class AddSpeakerReq(
    val locale: String,
    var cloud_recording_enabled: Boolean = false,
    var translation_threshold:Int = 20
)
