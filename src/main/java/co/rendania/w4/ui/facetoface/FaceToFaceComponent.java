/*
 * Declares an empty interface; Hilt_FaceToFaceActivity.inject casts its generated component to it.
 */
package co.rendania.w4.ui.facetoface;

public interface FaceToFaceComponent {
}
