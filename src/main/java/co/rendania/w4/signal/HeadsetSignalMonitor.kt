/*
 * Samples packet-loss counts for the participating headsets once per second and shows a
 * weak-signal reminder over the sampling activity. Sampling runs while the bound owner is in the
 * foreground, or a listed settings activity that was launched with this monitor's id. Lifecycle
 * callbacks choose which activity hosts sampling. The tick runnable filters connected devices,
 * feeds them to the session and posts itself again. The companion's shared weak reference lets
 * only one monitor sample at a time, and bind must precede the owner's resume for sampling to
 * start.
 */
package co.rendania.w4.signal

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.util.ProductType
import java.lang.ref.WeakReference
import java.util.UUID

internal class HeadsetSignalMonitor(
    private val application: Application,
    private val product: ProductType,
    private val participatingAddresses: Set<String>,
) : Application.ActivityLifecycleCallbacks {
    /**
     * Added to settings intents so accepts can tell a settings screen opened by this monitor from
     * one opened by another.
     */
    private val id = UUID.randomUUID().toString()
    private val session = HeadsetSignalSession()
    private val handler = Handler(Looper.getMainLooper())
    private val reminder = HeadsetSignalReminder(handler)
    private var owner = WeakReference<Activity?>(null)
    private var host = WeakReference<Activity?>(null)
    /**
     * Survives a settings handoff so the next accepted resume keeps the one-second cadence; null
     * makes the next resume tick at once.
     */
    private var nextTickAtMs: Long? = null
    /**
     * Set when a settings intent is tagged, so the owner's following pause hands sampling over
     * instead of suspending it.
     */
    private var openingSettings = false
    private var closed = false
    private var lastAbnormalLogAtMs: Long? = null
    private val tick = object : Runnable {
        override fun run() {
            // Pending posts from a closed or displaced monitor stop here without posting again.
            if (closed || active.get() !== this@HeadsetSignalMonitor) return
            val current = host.get()
            if (current == null || current.isFinishing || current.isDestroyed) {
                suspendSampling()
                return
            }
            // Only W4 Pro devices of this product whose address is in participatingAddresses are
            // sampled; any role other than Left counts as RIGHT.
            val devices = TmkBleManager.getConnectedDevices()
                .filterIsInstance<W4ProBleDevice>()
                .filter { it.productType == product && participatingAddresses.contains(it.address) }
                .map {
                    HeadsetSignalSession.Device(
                        id = it.address,
                        side = if (it.role == TmkBleDevice.Role.Left) HeadsetSignalStateMachine.Side.LEFT else HeadsetSignalStateMachine.Side.RIGHT,
                    )
                }
            val started = SystemClock.elapsedRealtime()
            val sides = session.tick(devices, visible = true, nowMs = started)
            if (sides.isNotEmpty()) reminder.show(current, sides)
            testObserver?.invoke(session.testStatus(started))
            val end = SystemClock.elapsedRealtime()
            // The next tick is due one second after this tick's work ends, not after it began.
            nextTickAtMs = end + 1000L
            handler.postDelayed(this, 1000L)
        }

        /** Formats one device's latest packet sample for diagnostics. */
        private fun describe(device: HeadsetSignalSession.Device): CharSequence {
            val sample = session.lastSamples.getValue(device.id)
            return "${device.side}(${device.id.takeLast(5)}): recv=${sample.receivedPackets}, lost=${sample.lostPackets}, " +
                "seq=${sample.lastIndex}, format=${sample.format}, dup=${sample.duplicatePackets}, " +
                "invalid=${sample.invalidPackets}, ae06/08=${sample.channel0Packets}/${sample.channel1Packets}, " +
                "reset=${sample.didReset}:${sample.resetReason}"
        }
    }

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun bind(activity: Activity) {
        owner = WeakReference(activity)
    }

    fun attachSettingsSession(intent: Intent) {
        // Intents for other components are left untouched, so only the listed settings screens can
        // join this session.
        if (intent.component?.className in settingsClasses) {
            intent.putExtra(EXTRA_SESSION, id)
            openingSettings = true
        }
    }

    var testObserver: ((HeadsetSignalTestStatus) -> Unit)? = null
        set(value) {
            field = value
            // The session collects test status only while an observer is attached.
            session.setTestStatusEnabled(value != null)
        }

    fun close() {
        if (closed) return
        closed = true
        // Runs before the observer is cleared, so one final status still reaches it.
        suspendSampling()
        session.close()
        testObserver = null
        owner.clear()
        application.unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        if (closed) return
        if (!accepts(activity)) {
            // An unrelated activity coming to the front ends the window of the monitor that is
            // sampling.
            if (active.get() === this) suspendSampling()
            return
        }
        // Taking the global slot stops any other monitor that holds it.
        active.get()?.takeIf { it !== this }?.suspendSampling()
        active = WeakReference(this)
        host = WeakReference(activity)
        openingSettings = false
        handler.removeCallbacks(tick)
        // Example: nextTickAtMs is 10,800 and the settings screen resumes at 10,500, so the tick
        // runs after 300 ms; a later resume clamps the delay to 0.
        val first = nextTickAtMs ?: SystemClock.elapsedRealtime()
        handler.postDelayed(tick, (first - SystemClock.elapsedRealtime()).coerceAtLeast(0L))
    }

    override fun onActivityPaused(activity: Activity) {
        if (host.get() !== activity) return
        // A pause during a handoff in either direction keeps nextTickAtMs and the session window
        // and only detaches the reminder and host.
        val closingSettings = activity.javaClass.name in settingsClasses && activity.isFinishing
        if (openingSettings || closingSettings) {
            handler.removeCallbacks(tick)
            reminder.hide()
            host.clear()
            openingSettings = false
        } else {
            suspendSampling()
        }
    }
    override fun onActivityStopped(activity: Activity) {
        // If no accepted activity resumed after a handoff pause, host is still empty, so the
        // window is ended here.
        if (active.get() === this && host.get() == null) suspendSampling()
    }
    override fun onActivityDestroyed(activity: Activity) {
        if (host.get() === activity) suspendSampling()
        if (owner.get() === activity) owner.clear()
    }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    private fun accepts(activity: Activity) =
        activity === owner.get() || (activity.javaClass.name in settingsClasses && activity.intent.getStringExtra(EXTRA_SESSION) == id)

    private fun suspendSampling() {
        handler.removeCallbacks(tick)
        reminder.hide()
        host.clear()
        openingSettings = false
        nextTickAtMs = null
        // An invisible tick makes the session end its tracker window and reset continuity, so the
        // next start is fresh.
        session.tick(emptyList(), visible = false, nowMs = SystemClock.elapsedRealtime())
        testObserver?.invoke(session.testStatus(SystemClock.elapsedRealtime()))
        if (active.get() === this) active.clear()
    }

    companion object {
        private const val EXTRA_SESSION = "headset_signal_session_id"
        private val settingsClasses = setOf(
            "co.rendania.app.ui.activity.SettingActivity",
            "co.rendania.app.ui.activity.IxleFenSettingActivity",
        )
        /**
         * Shared by all instances; refers to whichever monitor is sampling now.
         */
        private var active = WeakReference<HeadsetSignalMonitor?>(null)
    }
}
