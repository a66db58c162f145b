package co.rendania.agora.net.model

/**
 * “更新翻译引擎”请求体。
 *
 * @property translate_engine 翻译引擎标识。
 */
data class TranslateEngineReq(
    val translate_engine: String = ""
)
