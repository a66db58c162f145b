package co.rendania.agora.net.model

/**
 * “更新音色克隆引擎”请求体。
 *
 * @property engine_policy_id 音色克隆引擎策略标识。
 */
data class VoiceCloneEngineReq(
    val engine_policy_id: String = ""
)
