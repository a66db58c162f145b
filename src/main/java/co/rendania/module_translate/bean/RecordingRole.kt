/*
 * Pairs an audio channel role with its current voice activity state.
 */
package co.rendania.module_translate.bean

import co.rendania.speech.AudioChannel

data class RecordingRole(
    var role: AudioChannel.Role,
    var state : RoleState // 0禁用中 1未触发vad 2已触发vad
)
