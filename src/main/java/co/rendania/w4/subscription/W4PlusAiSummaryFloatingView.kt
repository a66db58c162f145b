/*
 * Overlays an activity's decor view with an AI summary widget. It has a draggable collapsed icon
 * that expands into a draggable panel on tap, and the panel's collapse button switches back.
 * attach must run first: it builds both views, wires clicks and drags, positions the views after
 * layout and renders by subscription access. detach removes them. With full access the panel shows
 * skeleton placeholders until updateLatestSummary fills in a title and description. Without it,
 * the panel shows an unlock hint and a button that opens the paywall route.
 */
package co.rendania.w4.subscription

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import co.rendania.module_translate.AppResources
import co.rendania.w4.ui.livelistening.model.SummaryNode
import com.therouter.TheRouter
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.R
import com.rendania.upup.comm.model.subscription.EntitlementCapability
import com.rendania.upup.comm.service.subscription.SubscriptionManager
import kotlin.math.abs

class W4PlusAiSummaryFloatingView {

    private var hostActivity: Activity? = null
    private var collapsedView: View? = null
    private var expandedView: View? = null
    /**
     * Each flag is set by its matching position method so the placement happens once per instance
     * and later posts never move a view the user has dragged.
     */
    private var collapsedPositioned = false
    private var expandedPositioned = false
    private var expandedYPositioned = false

    var onOpenSummaryPage: (() -> Unit)? = null

    /**
     * Returns this in every case; if the decor view is not a ViewGroup, only hostActivity is
     * stored, no views exist, and later calls that need them return early.
     */
    @SuppressLint("ClickableViewAccessibility", "InflateParams")
    fun attach(activity: Activity): W4PlusAiSummaryFloatingView {
        hostActivity = activity
        val root = activity.window.decorView as? ViewGroup ?: return this

        val dialog = ImageView(activity).apply {
            setBackgroundResource(AppResources.drawable.w4plus_ai_float_collapsed_bg)
            setImageResource(R.mipmap.paywall_ai)
            val imgPadding = com.blankj.utilcode.util.SizeUtils.dp2px(13f)
            setPadding(imgPadding, imgPadding, imgPadding, imgPadding)
        }
        // A 52dp square; with 13dp padding on each side the icon image gets 26dp.
        val collapsedSize = com.blankj.utilcode.util.SizeUtils.dp2px(52f)
        collapsedView = dialog

        val expanded = activity.layoutInflater
            .inflate(AppResources.layout.view_w4plus_ai_summary_float, root, false)
        expandedView = expanded
        // The panel starts hidden, so only the collapsed icon shows until it is tapped.
        expanded.gone()

        expanded.findViewById<TextView>(AppResources.id.tvW4PlusAiFloatTitle)?.let {
            applyTitleGradient(it)
        }
        expanded.findViewById<ImageView>(AppResources.id.ivW4PlusAiFloatCollapse)?.clickDelay { collapse() }
        expanded.findViewById<TextView>(AppResources.id.btnW4PlusAiFloatUnlock)?.clickDelay { onUnlockClick() }
        expanded.findViewById<TextView>(AppResources.id.tvW4PlusAiFloatViewAll)?.apply {
            paintFlags = paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
            // Without full access the link does nothing, and renderByAccess keeps it hidden
            // anyway.
            clickDelay { if (hasFullAccess) onOpenSummaryPage?.invoke() }
        }

        // bindDrag reads hostActivity, so it must run after that field is set above; only the icon
        // turns a tap into expand, while the panel gets drag alone.
        bindDrag(dialog) { expand() }
        bindDrag(expanded, null)

        // Both views start at the top-start corner; all placement is done through translationX and
        // translationY.
        root.addView(
            dialog,
            FrameLayout.LayoutParams(collapsedSize, collapsedSize, android.view.Gravity.TOP or android.view.Gravity.START)
        )
        root.addView(
            expanded,
            FrameLayout.LayoutParams(com.blankj.utilcode.util.SizeUtils.dp2px(300f), ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP or android.view.Gravity.START)
        )

        // Posted so width and height are measured before positionCollapsedView reads them.
        dialog.post { positionCollapsedView(activity, dialog) }
        // Only X is set here; Y waits for the first expand, because the panel is GONE and has no
        // measured height yet.
        expanded.post { positionExpandedView(activity, expanded) }

        renderByAccess()
        return this
    }

    fun detach() {
        collapsedView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        expandedView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        collapsedView = null
        expandedView = null
        hostActivity = null
    }

    var paywallTrigger: String = ""
    var onBeforeUnlock: (() -> Unit)? = null

    /**
     * Does nothing without full access or before attach; a null node switches back to skeleton
     * placeholders.
     */
    fun updateLatestSummary(node: SummaryNode?) {
        if (!hasFullAccess) return

        val root = expandedView ?: return
        // Timeline views are shown again on every call because renderByAccess may have hidden
        // them.
        timelineViews.forEach { it.visible() }

        if (node == null) {
            showSkeleton()
            return
        }

        val titleView = root.findViewById<TextView>(AppResources.id.tvW4PlusAiFloatNodeTitle) ?: return
        val desc = root.findViewById<TextView>(AppResources.id.tvW4PlusAiFloatDesc) ?: return
        val viewAll = root.findViewById<TextView>(AppResources.id.tvW4PlusAiFloatViewAll)
        // Prefer the last sub topic's detail, falling back to its title
        val summary = node.subTopics.lastOrNull()?.let {
            // With no sub topics, or a blank detail and a blank title, summary is empty and the
            // description is hidden below.
            it.subDetail.ifBlank { it.subTitle }
        }.orEmpty()

        // Skeletons are hidden before the real content is shown, so the two never overlap.
        skeletonViews.forEach { it.gone() }
        titleView.visible()
        titleView.text = node.title
        if (summary.isBlank()) {
            desc.gone()
        } else {
            desc.visible()
            desc.text = summary
        }
        viewAll?.visible()
    }

    /**
     * Runs onBeforeUnlock before navigating, then passes the remaining seconds for both
     * capabilities and paywallTrigger, which is empty unless set.
     */
    private fun onUnlockClick() {
        onBeforeUnlock?.invoke()
        val sm = SubscriptionManager
        val avLeftSec = sm.remainingDuration(EntitlementCapability.AUDIO_VIDEO_TRANSLATION)
        val callLeftSec = sm.remainingDuration(EntitlementCapability.VOICE_CALL_TRANSLATION)
        TheRouter.build("/module_translate/W4PlusPaywallActivity")
            .withInt("extra_av_remaining_seconds", avLeftSec)
            .withInt("extra_call_remaining_seconds", callLeftSec)
            .withString("extra_trigger_node", paywallTrigger)
            .navigation()
    }

    /**
     * Runs only from attach, so the subtitle and unlock button match the access state at attach
     * time.
     */
    private fun renderByAccess() {
        val root = expandedView ?: return
        val subtitle = root.findViewById<TextView>(AppResources.id.tvW4PlusAiFloatSubtitle)
        val unlock = root.findViewById<TextView>(AppResources.id.btnW4PlusAiFloatUnlock)

        if (hasFullAccess) {
            subtitle?.gone()
            unlock?.gone()
            timelineViews.forEach { it.visible() }
            showSkeleton()
            return
        }

        timelineViews.forEach { it.gone() }
        contentViews.forEach { it.gone() }
        skeletonViews.forEach { it.gone() }
        subtitle?.visible()
        unlock?.visible()
        subtitle?.text = root.context.getString(R.string.w4plus_ai_float_unlock_hint)
    }

    private fun showSkeleton() {
        contentViews.forEach { it.gone() }
        skeletonViews.forEach { it.visible() }
    }

    /**
     * Read on every use rather than cached, so each check sees the current subscription state.
     */
    private val hasFullAccess: Boolean
        get() = SubscriptionManager.hasFullAccess()

    /**
     * These getters run findViewById on every access and drop missing views, so each list is empty
     * after detach.
     */
    private val contentViews: List<TextView>
        get() = listOfNotNull(
            expandedView?.findViewById<TextView>(AppResources.id.tvW4PlusAiFloatNodeTitle),
            expandedView?.findViewById(AppResources.id.tvW4PlusAiFloatDesc),
            expandedView?.findViewById(AppResources.id.tvW4PlusAiFloatViewAll)
        )

    private val skeletonViews: List<View>
        get() = listOfNotNull(
            expandedView?.findViewById<View>(AppResources.id.vW4PlusAiFloatSkeleton1),
            expandedView?.findViewById(AppResources.id.vW4PlusAiFloatSkeleton2),
            expandedView?.findViewById(AppResources.id.vW4PlusAiFloatSkeleton3),
            expandedView?.findViewById(AppResources.id.vW4PlusAiFloatViewAllSkeleton)
        )

    private val timelineViews: List<View>
        get() = listOfNotNull(
            expandedView?.findViewById<ImageView>(AppResources.id.ivW4PlusAiFloatNodeStar),
            expandedView?.findViewById<View>(AppResources.id.vW4PlusAiFloatLine)
        )

    private fun applyTitleGradient(titleView: TextView) {
        titleView.post {
            // The gradient runs from x 0 to the measured text width, at least 1px so it never has
            // zero length; CLAMP extends the end colours beyond that.
            val endX = titleView.paint.measureText(titleView.text.toString()).coerceAtLeast(1f)
            titleView.paint.shader = LinearGradient(
                0f,
                0f,
                endX,
                0f,
                android.graphics.Color.parseColor("#FF68ADEB"),
                android.graphics.Color.parseColor("#FF01DAD4"),
                Shader.TileMode.CLAMP
            )
            titleView.invalidate()
        }
    }

    private fun positionCollapsedView(activity: Activity, collapsed: ImageView) {
        if (collapsedPositioned) return
        collapsedPositioned = true
        val dm = activity.resources.displayMetrics
        val margin = com.blankj.utilcode.util.SizeUtils.dp2px(16f)
        // Keeps the icon 16dp from the right edge and its bottom 160dp above the screen bottom.
        // For example, at 3x density with a 1080px width and a 156px icon, translationX is 1080 -
        // 156 - 48 = 876.
        collapsed.translationX = (dm.widthPixels - collapsed.width - margin).toFloat()
        collapsed.translationY = (dm.heightPixels - collapsed.height - com.blankj.utilcode.util.SizeUtils.dp2px(160f)).toFloat()
    }

    private fun positionExpandedView(activity: Activity, expanded: View) {
        if (expandedPositioned) return
        expandedPositioned = true
        // Centres the 300dp panel horizontally. For example, at 3x density: (1080 - 900) / 2 =
        // 90px.
        expanded.translationX =
            (activity.resources.displayMetrics.widthPixels - com.blankj.utilcode.util.SizeUtils.dp2px(300f)) / 2f
    }

    private fun positionExpandedY(expanded: View) {
        if (expandedYPositioned) return
        expandedYPositioned = true
        val activity = hostActivity ?: return
        // Puts the panel bottom 180dp above the screen bottom, but never higher than 60dp from the
        // top. At 3x on a 2400px screen, a 900px panel gives 960; a 2000px panel gives -140, which
        // is clamped to 180.
        expanded.translationY = (activity.resources.displayMetrics.heightPixels - expanded.height - com.blankj.utilcode.util.SizeUtils.dp2px(180f))
            .toFloat()
            .coerceAtLeast(com.blankj.utilcode.util.SizeUtils.dp2px(60f).toFloat())
    }

    private fun expand() {
        collapsedView?.gone()
        val expanded = expandedView ?: return
        expanded.visible()
        // Posted so the panel that just became visible is measured before its height is used.
        if (!expandedYPositioned) {
            expanded.post { positionExpandedY(expanded) }
        }
    }

    private fun collapse() {
        expandedView?.gone()
        collapsedView?.visible()
    }

    // Drags the view within the screen bounds; a touch that never passes the slop counts as a click
    @SuppressLint("ClickableViewAccessibility")
    private fun bindDrag(target: View, onClick: (() -> Unit)?) {
        // Without a host activity, no listener is installed and the view can be neither dragged
        // nor tapped through this path.
        val activity = hostActivity ?: return
        val touchSlop = ViewConfiguration.get(activity).scaledTouchSlop
        var downX = 0f
        var downY = 0f
        var originTx = 0f
        var originTy = 0f
        var dragging = false

        // The captured down position and origin belong to this target alone, so the icon and panel
        // track separate gestures.
        target.setOnTouchListener { v, ev ->
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.rawX
                    downY = ev.rawY
                    originTx = v.translationX
                    originTy = v.translationY
                    dragging = false
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = ev.rawX - downX
                    val dy = ev.rawY - downY
                    // Once the slop is passed, dragging stays true until the next ACTION_DOWN, so
                    // small moves late in a gesture still drag.
                    if (!dragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                        dragging = true
                    }
                    if (dragging) {
                        val dm = activity.resources.displayMetrics
                        // Clamping at 0 keeps the coerceIn range valid when a view is larger than
                        // the screen, since coerceIn throws if max is below min.
                        val maxX = (dm.widthPixels - v.width).toFloat().coerceAtLeast(0f)
                        val maxY = (dm.heightPixels - v.height).toFloat().coerceAtLeast(0f)
                        v.translationX = (originTx + dx).coerceIn(0f, maxX)
                        v.translationY = (originTy + dy).coerceIn(0f, maxY)
                    }
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // A click fires only on a real UP that never passed the slop; a cancelled
                    // gesture never clicks.
                    if (!dragging && ev.actionMasked == MotionEvent.ACTION_UP) onClick?.invoke()
                    true
                }

                else -> false
            }
        }
    }
}
