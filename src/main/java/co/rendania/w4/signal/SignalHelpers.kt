package co.rendania.w4.signal

import android.view.animation.LinearInterpolator
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import co.rendania.module_translate.bean.SpeakMsgBean

/**
 * Small helpers the mode screens and their view models share: list scrolling, the "speaking"
 * signal of a message being played, and error texts with their code.
 */
object SignalHelpers {

    /** Scrolls by (dx, dy) at an even speed; Int.MAX_VALUE runs to the end of the list. */
    fun smoothScrollWithLinear(recyclerView: RecyclerView, dx: Int, dy: Int) {
        recyclerView.smoothScrollBy(dx, dy, LinearInterpolator())
    }

    fun smoothScrollToPositionWithSignal(recyclerView: RecyclerView, dx: Int, dy: Int) =
        smoothScrollWithLinear(recyclerView, dx, dy)

    /**
     * Tells the screen that the message of [session] starts ([isStart], with the [text] spoken) or
     * stops being played.
     */
    fun postSpeakMsg(isStart: Boolean, text: String?, session: Long, liveData: MutableLiveData<SpeakMsgBean>) {
        liveData.postValue(SpeakMsgBean(isStart, text, session))
    }

    /** "message prefix code suffix", e.g. "Network error ad_203(401)". */
    fun concatParts(code: Int, message: String, prefix: String, suffix: String): String =
        message + prefix + code + suffix
}

fun RecyclerView.smoothScrollWithLinear(dx: Int, dy: Int) = SignalHelpers.smoothScrollWithLinear(this, dx, dy)
