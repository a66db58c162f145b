/*
 * Screen slots of both split layouts, each mapped to one side.
 */
package co.rendania.w4.ui.facetoface.dualearbud

enum class DualEarbudsSplitSlot {
    FACE_TO_FACE_TOP,
    FACE_TO_FACE_BOTTOM,
    SIDE_BY_SIDE_LEFT,
    SIDE_BY_SIDE_RIGHT,
}
