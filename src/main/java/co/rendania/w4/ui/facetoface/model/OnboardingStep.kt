/*
 * Holds one onboarding tip with its position and an Int highlight target.
 */
package co.rendania.w4.ui.facetoface.model

data class OnboardingStep(
    val stepIndex: Int,
    val totalSteps: Int,
    val tipText: String,
    val highlightTargetId: Int
)
