/*
 * Names three display modes as plain constants with no attached behavior.
 */
package co.rendania.w4.ui.facetoface.model

enum class DisplayMode { STANDARD, FACE_TO_FACE, SIDE_BY_SIDE }
