/*
 * Which dual-earbud status a slot shows, or none at all.
 */
package co.rendania.w4.ui.facetoface.dualearbud

enum class DualEarbudsStatusKind {
    HIDDEN,
    PICKUP,
    PHONE_PLAYING,
    EARBUDS_PLAYING,
}
