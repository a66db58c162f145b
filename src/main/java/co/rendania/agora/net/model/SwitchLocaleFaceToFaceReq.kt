/*
 * Request body pairing source locales with target locales; both lists default to empty.
 */
package co.rendania.agora.net.model

data class SwitchLocaleFaceToFaceReq(
    val source_locales: List<String> = emptyList(),
    val target_locale: List<String> = emptyList()
)
