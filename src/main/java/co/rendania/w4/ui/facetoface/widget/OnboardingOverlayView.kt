/*
 * Draws a dimmed layer over its parent with a circular hole cut around a given view, and places a
 * tip and a next button beside the hole. showStep records the step, computes the hole in this
 * view's own coordinates, moves the panel and redraws; onDraw fills the screen rectangle together
 * with the hole circle under even-odd filling. The next button reports whichever step was last
 * passed to showStep. dismiss hides the overlay and takes it out of its parent.
 */
package co.rendania.w4.ui.facetoface.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The face-to-face guide: dims the screen except a round hole over the step's target view, with
 * the step's tip and a next button under it. The button reports the step it was shown for.
 */
class OnboardingOverlayView(context: Context) : FrameLayout(context) {
    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#B3000000") }
    /**
     * Even-odd filling leaves the circle, which is covered by both the circle and the screen
     * rectangle, unpainted, which is what makes the hole.
     */
    private val holePath = Path().apply { fillType = Path.FillType.EVEN_ODD }
    private val tipView = TextView(context).apply { setTextColor(Color.WHITE); textSize = 15f }
    private val nextView = TextView(context).apply {
        setTextColor(Color.BLACK)
        setBackgroundColor(Color.WHITE)
        val pad = (8 * resources.displayMetrics.density).toInt()
        setPadding(pad * 2, pad, pad * 2, pad)
    }
    private val panel = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(tipView)
        addView(nextView)
    }
    private var currentStep = 0
    private var onStepClick: ((Int) -> Unit)? = null

    init {
        // A FrameLayout skips onDraw by default, so without this the dim layer and hole would
        // never be drawn.
        setWillNotDraw(false)
        // Being clickable, the overlay consumes touches on the dim area, so views underneath do
        // not receive them.
        isClickable = true
        addView(panel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // currentStep is read at click time, so the click reports the step of the most recent
        // showStep call.
        nextView.setOnClickListener { onStepClick?.invoke(currentStep) }
    }

    fun setOnStepClickListener(listener: (Int) -> Unit) {
        onStepClick = listener
    }

    fun showStep(step: Int, targetView: View, tipText: String, nextText: String, customHoleRadiusOffsetDp: Float = 0f) {
        currentStep = step
        tipView.text = tipText
        nextView.text = nextText
        // Both positions are window coordinates; subtracting this view's position moves the
        // target's center into the overlay's space. A target at (300, 500), sized 100 by 60, with
        // the overlay at (0, 100), gives a center of (350, 430).
        val target = IntArray(2).also { targetView.getLocationInWindow(it) }
        val self = IntArray(2).also { getLocationInWindow(it) }
        val cx = target[0] - self[0] + targetView.width / 2f
        val cy = target[1] - self[1] + targetView.height / 2f
        // The radius is half the larger side plus the offset converted to pixels: 100 by 60 with a
        // 4dp offset at density 2 gives 50 + 8 = 58.
        val radius = maxOf(targetView.width, targetView.height) / 2f +
            customHoleRadiusOffsetDp * resources.displayMetrics.density
        holePath.reset()
        holePath.addCircle(cx, cy, radius, Path.Direction.CW)
        // The tip goes below the hole, or above it when the hole sits in the lower half.
        panel.y = if (cy < height / 2f) cy + radius else maxOf(0f, cy - radius - panel.height)
        visibility = VISIBLE
        invalidate()
    }

    fun dismiss() {
        visibility = GONE
        (parent as? android.view.ViewGroup)?.removeView(this)
    }

    override fun onDraw(canvas: Canvas) {
        // The drawing path is a fresh copy each time, so the screen rectangle is never added to
        // holePath itself, which keeps only the circle between showStep calls.
        val path = Path(holePath).apply { addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW) }
        canvas.drawPath(path, dimPaint)
    }
}
