/*
 * Gesture kinds keyed by numeric ids 0 to 2, with no reverse lookup.
 */
package com.rendania.module_home.ui.bean

enum class GestureType(val gestureId: Int) {
    DOUBLE_TAP(0),
    TRIPLE_TAP(1),
    LONG_PRESS(2);
}
