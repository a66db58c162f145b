/*
 * Names the two pickup sides the reducer switches between.
 */
package co.rendania.w4.ui.facetoface.dualearbud

enum class DualEarbudsSide {
    LEFT,
    RIGHT,
}
