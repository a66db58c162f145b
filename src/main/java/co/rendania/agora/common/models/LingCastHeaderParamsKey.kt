/*
 * Four string constants with hyphenated lowercase values: dialog, audiovideo-dialog, interview and
 * call-translation.
 */
package co.rendania.agora.common.models

object LingCastHeaderParamsKey {
    const val dialog = "dialog"
    const val audiovideoDialog = "audiovideo-dialog"
    const val interview = "interview"

    const val callTranslation = "call-translation"
}
