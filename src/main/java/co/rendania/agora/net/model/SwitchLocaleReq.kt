/*
 * Request with one source locale string and a list of target locales, both empty by default.
 */
package co.rendania.agora.net.model

data class SwitchLocaleReq(
    val locale: String = "",
    val target_locale: List<String> = emptyList()
)
