/*
 * Forwards the map from audio channel roles to recording states into the fragment's recording-role
 * processing as a one-argument function.
 */
package co.rendania.module_translate.ui.fragment

import co.rendania.module_translate.bean.RoleState
import co.rendania.speech.AudioChannel

internal class TransFragmentCosplayProcessRecordingRoles(
    private val fragment: TransFragmentCosplay,
) : Function1<Map<AudioChannel.Role, RoleState>, Unit> {
    override fun invoke(roles: Map<AudioChannel.Role, RoleState>) = fragment.processRecordingRoles(roles)
}
