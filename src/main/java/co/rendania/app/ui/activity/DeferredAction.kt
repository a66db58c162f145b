/*
 * Wraps three untyped arguments and a numeric code into a no-argument function, so that a call to
 * one of several static handlers can be stored and run later. When invoked, it casts each argument
 * to the type the chosen handler expects and returns that handler's result as Any?.
 */
package co.rendania.app.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.rendania.module_mine.ui.activity.DurationPayActivity
import com.rendania.module_mine.databinding.PopDurationConfirmOrderBinding
import com.rendania.module_mine.ui.bean.PriceInfoBean
import com.rendania.upup.comm.ui.CommControlActivity
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred callbacks, chosen by [switchType].
 */
class DeferredAction<T, N, R>(
    private val firstArg: T,
    private val secondArg: N,
    private val switchType: Int,
    private val thirdArg: R
) : () -> Any? {

    /**
     * Casts are not checked when the object is built, so a switchType that does not match the
     * argument types fails with ClassCastException only when invoked.
     */
    override fun invoke(): Any? {
        return when (switchType) {
            0 -> SimulLCModeActivity.runAutoScroll(
                firstArg as LinearLayoutManager,
                secondArg as Ref.LongRef,
                thirdArg as SimulLCModeActivity
            )
            1 -> SimulModeActivity.runAutoScroll(
                firstArg as LinearLayoutManager,
                secondArg as Ref.LongRef,
                thirdArg as SimulModeActivity
            )
            // Any switchType other than 0, 1 or 2 goes to the counter-tick branch, whose argument
            // order differs: counter first, activity second, flag third.
            2 -> DurationPayActivity.handlePayClick(
                firstArg as DurationPayActivity,
                secondArg as PopDurationConfirmOrderBinding,
                thirdArg as PriceInfoBean
            )
            else -> CommControlActivity.handleCounterTick(
                firstArg as AtomicInteger,
                secondArg as CommControlActivity,
                thirdArg as AtomicBoolean
            )
        }
    }
}
