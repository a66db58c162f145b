/*
 * Passes the observed voice energy value to dealVoiceEnergy without changing it.
 */
package co.rendania.new_user.ui.activity

private fun TranslatorIntroActivity.observeDealVoiceEnergy(energy: Float) {
    dealVoiceEnergy(energy)
}
