/*
 * Shows a weak-signal label centred over an activity's content frame and removes it after three
 * seconds or when hide is called. Each show calls hide first, so one reminder never has more than
 * one label attached. The timer and hide share the same dismiss runnable.
 */
package co.rendania.w4.signal

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import co.rendania.module_translate.R

/** Ephemeral reminder bound to one host activity and dismissed by a short timer or lifecycle. */
internal class HeadsetSignalReminder(
    private val handler: Handler,
) {
    private var view: TextView? = null
    private val dismiss = Runnable { dismissOnTimer() }

    fun show(activity: Activity, sides: Set<HeadsetSignalStateMachine.Side>) {
        hide()
        // Returns without showing anything if the activity has no content view.
        val root = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        val density = activity.resources.displayMetrics.density
        // Two sides select the both message, and otherwise LEFT wins; any other set, including
        // RIGHT alone, falls to the right message.
        val text = when {
            sides.size == 2 -> R.string.translate_headset_signal_weak_both
            sides.contains(HeadsetSignalStateMachine.Side.LEFT) -> R.string.translate_headset_signal_weak_left
            else -> R.string.translate_headset_signal_weak_right
        }
        val reminderView = TextView(activity).apply {
            setText(text)
            setTextColor(Color.WHITE)
            textSize = 14f
            gravity = Gravity.CENTER
            setPadding(20.dp(density), 12.dp(density), 20.dp(density), 12.dp(density))
            // Caps the width at the screen width minus 64 dp, which matches the 32 dp margins on
            // each side.
            maxWidth = activity.resources.displayMetrics.widthPixels - 64.dp(density)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#262626"))
                cornerRadius = 8.dp(density).toFloat()
            }
            elevation = 24.dp(density).toFloat()
            accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
            isClickable = false
            isFocusable = false
        }
        root.addView(
            reminderView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
            ).apply {
                leftMargin = 32.dp(density)
                rightMargin = 32.dp(density)
            },
        )
        view = reminderView
        // Removes the label after three seconds; a hide or a new show before then cancels this
        // post.
        handler.postDelayed(dismiss, 3_000L)
    }

    fun hide() {
        handler.removeCallbacks(dismiss)
        // Detaches the label only when its parent is a FrameLayout; the reference is cleared
        // either way.
        view?.parent?.let { it as? FrameLayout }?.removeView(view ?: return)
        view = null
    }

    private fun dismissOnTimer() = hide()

    /**
     * Truncates toward zero: 12 dp at density 2.625 gives 31.5, which becomes 31 px.
     */
    private fun Int.dp(density: Float) = (this * density).toInt()
}
