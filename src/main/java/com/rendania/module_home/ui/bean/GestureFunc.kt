/*
 * Gesture actions keyed by numeric id; fromFuncId maps any unmatched id, such as 9, to OFF.
 */
package com.rendania.module_home.ui.bean

enum class GestureFunc(val funcId: Int) {
    OFF(0),
    PLAY_PAUSE(1),
    PREV_TRACK(2),
    NEXT_TRACK(3),
    VOICE_ASSISTANT(4);

    companion object {
        fun fromFuncId(id: Int): GestureFunc = entries.find { it.funcId == id } ?: OFF
    }
}
