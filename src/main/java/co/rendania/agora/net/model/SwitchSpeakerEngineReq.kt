/*
 * Holds an engine policy id, recognition and translation engine names and source locales, all
 * defaulting to empty.
 */
package co.rendania.agora.net.model

data class SwitchSpeakerEngineReq(
    val engine_policy_id: String = "",
    val recognize_engine: String = "",
    val source_locales: List<String> = emptyList(),
    val translate_engine: String = "",
)
