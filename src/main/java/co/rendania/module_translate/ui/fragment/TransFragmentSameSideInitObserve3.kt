/*
 * Observer that passes each emitted map of audio channel roles to their recording states on to the
 * fragment's processRecordingRoles.
 */
package co.rendania.module_translate.ui.fragment

import co.rendania.module_translate.bean.RoleState
import co.rendania.speech.AudioChannel

internal class TransFragmentSameSideInitObserve3(
    private val side: TransFragmentSameSide,
) : (Map<AudioChannel.Role, RoleState> ) -> Unit {
    override fun invoke(roles: Map<AudioChannel.Role, RoleState> ) {
        side.processRecordingRoles(roles)
    }
}
