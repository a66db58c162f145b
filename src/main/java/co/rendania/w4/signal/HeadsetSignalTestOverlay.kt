/*
 * Shows a floating debug panel over an activity with the live state of the weak-signal monitor for
 * each ear, attached to the window's decor view. Each call to render turns a status object into a
 * summary, a title colour and a multi-line report. The parent's layout listener triggers fit,
 * which sizes the panel to the window and then posts clampPosition to keep it on screen. Dragging
 * the title moves the panel, and tapping it folds or unfolds the report. The folded title reuses
 * the summary from the last render, and detach undoes everything the constructor installed.
 */
package co.rendania.w4.signal

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

internal class HeadsetSignalTestOverlay(activity: Activity) {
    /**
     * The decor view must be a FrameLayout, otherwise this cast throws and no overlay is built.
     */
    private val parent = activity.window.decorView as FrameLayout
    private val density = activity.resources.displayMetrics.density
    private val root = LinearLayout(activity)
    private val title = TextView(activity)
    private val content = TextView(activity)
    private val scroll = ScrollView(activity)

    private var folded = false
    /**
     * Shared between render, which writes it, and updateTitle, which shows it while the panel is
     * folded.
     */
    private var summary = "等待采样"
    private val fitTask = Runnable { fit() }
    /**
     * The check skips clamping once the panel has been removed from its parent.
     */
    private val clampTask = Runnable { if (root.parent != null) clampPosition() }
    private val layoutListener = OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        fit()
    }

    init {
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(dp(10), dp(8), dp(10), dp(8))
        // Raised elevation draws the panel above its sibling views in the decor view.
        root.elevation = dp(28).toFloat()
        root.background = GradientDrawable().apply {
            setColor(android.graphics.Color.parseColor("#ED15202B"))
            cornerRadius = dp(8).toFloat()
        }
        // Making the panel clickable consumes touches on its body so they do not reach the views
        // underneath.
        root.isClickable = true

        title.text = "弱信号测试 · 拖动 / 点击收起"
        title.textSize = 13f
        title.setTypeface(title.typeface, android.graphics.Typeface.BOLD)
        title.setTextColor(android.graphics.Color.WHITE)
        title.setPadding(0, 0, 0, dp(6))

        content.text = "等待监控采样…"
        content.textSize = 12f
        content.setTextColor(android.graphics.Color.WHITE)
        content.setLineSpacing(dp(2).toFloat(), 1f)
        scroll.addView(content)

        root.addView(title)
        root.addView(
            scroll,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dp(250),
            ),
        )
        // Starts 330dp wide, 12dp from the left and 80dp from the top; fit may narrow it later.
        val params = FrameLayout.LayoutParams(
            dp(330),
            FrameLayout.LayoutParams.WRAP_CONTENT,
            android.view.Gravity.TOP or android.view.Gravity.START,
        )
        params.leftMargin = dp(12)
        params.topMargin = dp(80)
        parent.addView(root, params)

        title.setOnClickListener {
            folded = !folded
            scroll.visibility = if (folded) View.GONE else View.VISIBLE
            updateTitle()
            // Clamping is posted so it runs after the next layout, when the panel's new height is
            // known; unfolding near the bottom could otherwise leave part of it off screen.
            root.post(clampTask)
        }
        installDrag()
        parent.addOnLayoutChangeListener(layoutListener)
        // The parent may not be measured yet, in which case fit returns early and the layout
        // listener calls it again later.
        root.post(fitTask)
    }

    fun render(status: HeadsetSignalTestStatus) {
        // Rounds up to whole seconds: 1500 ms gives (1500+999)/1000 = 2, 1 ms gives 1, and 0 stays
        // 0.
        val cooldown = (status.cooldownRemainingMs + 999L) / 1000L
        // Branch order sets the priority: a disabled monitor wins over a prompt, which wins over a
        // cooldown block.
        summary = when {
            !status.monitoringEnabled -> "当前型号/模式未启用弱信号监控"
            status.promptedSides.isNotEmpty() ->
                "本轮已弹出：${sides(status.promptedSides)}"
            status.blockedSides.isNotEmpty() -> "条件满足，被冷却拦截"
            status.ears.isEmpty() -> "无参与耳机 / 采样暂停"
            else -> "条件未满足"
        }
        title.setTextColor(
            when {
                status.blockedSides.isNotEmpty() ->
                    android.graphics.Color.rgb(255, 174, 66)
                status.promptedSides.isNotEmpty() ->
                    android.graphics.Color.rgb(100, 235, 150)
                else -> android.graphics.Color.WHITE
            },
        )
        content.text = buildString {
            append("条件：每秒丢包 >5，连续 >3秒\n")
            append("信号条件满足：")
            append(if (status.qualifiedSides.isEmpty()) "否" else sides(status.qualifiedSides))
            append('\n')
            append("冷却剩余：")
            append(cooldown)
            append("秒 / 60秒\n")
            append("本轮：")
            append(summary)
            append('\n')
            HeadsetSignalStateMachine.Side.entries.forEach { side ->
                val ear = status.ears.firstOrNull { it.side == side }
                append(sides(setOf(side)))
                append("：")
                if (ear == null) {
                    append("未参与 / 未连接")
                } else if (!ear.hasData) {
                    append(
                        if (ear.invalidPackets > 0) "收到上行包但全部无效，不满足"
                        else "本轮无有效上行包，不满足",
                    )
                } else if (ear.didReset) {
                    append("基准重建：")
                    append(ear.resetReason ?: "未知")
                } else {
                    append("丢包 ").append(ear.lostPackets)
                    append("，>5：").append(if (ear.lostPackets > 5) "是" else "否")
                    append('\n')
                    // Locale.ROOT keeps the decimal point a dot; for example 3400 ms prints as
                    // 3.4.
                    append("连续 ")
                        .append(
                            "%.1f".format(
                                Locale.ROOT,
                                ear.weakForMs / 1000.0,
                            ),
                        )
                        .append("秒；达标：")
                        .append(
                            if (status.qualifiedSides.contains(side)) "是" else "否",
                        )
                }
                append('\n')
                if (ear != null) {
                    // Shows the last five characters of the id, or the whole id when it is
                    // shorter.
                    append("设备 ").append(ear.deviceId.takeLast(5))
                    append(" · ").append(ear.format).append('\n')
                    append("有效包 ").append(ear.receivedPackets)
                    append("，重复 ").append(ear.duplicatePackets)
                    append("，无效 ").append(ear.invalidPackets).append('\n')
                    append("包序号 ").append(ear.lastIndex ?: "—")
                    append("；有效AE06/08 ")
                        .append(ear.channel0Packets).append('/').append(ear.channel1Packets)
                        .append('\n')
                }
            }
            append("最近弹出：")
            append(time(status.lastPromptAtMs))
            append('\n')
            append("最近冷却拦截：")
            append(time(status.lastBlockedAtMs))
            append(' ')
            append(sides(status.lastBlockedSides))
            append('\n')
            append("采样更新：")
            append(time(status.sampledAtMs))
        }
        updateTitle()
    }

    /**
     * Undoes every step the constructor installed; after this, fit and clampTask no longer run for
     * this panel.
     */
    fun detach() {
        root.removeCallbacks(fitTask)
        root.removeCallbacks(clampTask)
        parent.removeOnLayoutChangeListener(layoutListener)
        parent.removeView(root)
    }

    private fun fit() {
        if (parent.width == 0 || parent.height == 0 || root.parent == null) return
        // Width is 330dp, capped at the parent width minus 24dp, but never below 100dp; at density
        // 2 with a 500px parent that gives min(660, max(452, 200)) = 452px.
        val width = minOf(dp(330), (parent.width - dp(24)).coerceAtLeast(dp(100)))
        // Layout params are reassigned only when the value changes, because a new assignment
        // requests a layout, which would call the layout listener and fit again.
        if (root.layoutParams.width != width) {
            root.layoutParams = root.layoutParams.apply { this.width = width }
        }
        // Height is capped the same way: at most 250dp, the parent height minus 100dp, and at
        // least 60dp.
        val height = minOf(dp(250), (parent.height - dp(100)).coerceAtLeast(dp(60)))
        if (scroll.layoutParams.height != height) {
            scroll.layoutParams = scroll.layoutParams.apply { this.height = height }
        }
        root.post(clampTask)
    }

    private fun clampPosition() {
        // Keeps the panel fully inside the parent; when the panel is larger than the parent, the
        // upper bound is floored to 0, so it is pinned to the top-left.
        root.x = root.x.coerceIn(
            0f,
            (parent.width - root.width).coerceAtLeast(0).toFloat(),
        )
        root.y = root.y.coerceIn(
            0f,
            (parent.height - root.height).coerceAtLeast(0).toFloat(),
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun installDrag() {
        // These locals are captured by the listener and carry the gesture's start point from
        // ACTION_DOWN to the later events.
        var downRawX = 0f
        var downRawY = 0f
        var downX = 0f
        var downY = 0f
        var dragging = false
        val slop = ViewConfiguration.get(title.context).scaledTouchSlop
        title.setOnTouchListener { touchedView, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = event.rawX
                    downRawY = event.rawY
                    downX = root.x
                    downY = root.y
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downRawX
                    val dy = event.rawY - downRawY
                    // Once the finger passes the touch slop, dragging stays on until the next
                    // ACTION_DOWN, so small jitters before that count as a tap.
                    if (abs(dx) > slop || abs(dy) > slop) dragging = true
                    if (dragging) {
                        // The offset is measured in raw screen coordinates from where the gesture
                        // started, so moving the panel does not change the reference point.
                        root.x = downX + dx
                        root.y = downY + dy
                        clampPosition()
                    }
                }
                // The listener consumes every event, so a tap without a drag has to call
                // performClick itself to reach the fold toggle.
                MotionEvent.ACTION_UP -> if (!dragging) touchedView.performClick()
            }
            true
        }
    }

    /**
     * Two sides give the both-ears label, and an empty set gives an empty string.
     */
    private fun sides(sides: Set<HeadsetSignalStateMachine.Side>): String = when {
        sides.size == 2 -> "双耳"
        sides.contains(HeadsetSignalStateMachine.Side.LEFT) -> "左耳"
        sides.contains(HeadsetSignalStateMachine.Side.RIGHT) -> "右耳"
        else -> ""
    }

    private fun time(atMs: Long?): String {
        if (atMs == null) return "无"
        // atMs is on the elapsedRealtime clock; convert it to wall-clock time
        val wallTime = System.currentTimeMillis() - (SystemClock.elapsedRealtime() - atMs)
        return SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(Date(wallTime))
    }

    private fun updateTitle() {
        title.text = if (folded) {
            "弱信号测试 · $summary（展开）"
        } else {
            "弱信号测试 · 拖动 / 点击收起"
        }
    }

    /**
     * Truncates toward zero; at density 2.625, 10dp becomes 26px.
     */
    private fun dp(value: Int): Int = (value * density).toInt()
}
