/*
 * Same locale lists as the face-to-face request, plus a language_id_mode that defaults to 2.
 */
package co.rendania.agora.net.model

data class SwitchLocaleMonoDialogReq(
    val language_id_mode: Int = 2,
    val source_locales: List<String> = emptyList(),
    val target_locale: List<String> = emptyList(),
)
