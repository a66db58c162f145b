/*
 * Stateless helpers, each doing one short step: string building and logging, dialog and fragment
 * setup, scrolling, and hash mixing. Several take a caller's StringBuilder and append to it in
 * place, so text already in the builder stays in front and appears in any returned or logged
 * string. Dialog setup is split in two: i sets cancel behaviour and inflates a tips binding, then
 * v installs that binding as content and shows the dialog. The hash helpers b, a, e, d and f take
 * a value's hashCode, add a base, then multiply, wrapping silently on Int overflow.
 */
package androidx.room

import android.app.Dialog
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.log.Logger2

import co.rendania.ble.util.LogUtil
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.module_translate.tools.ModeUtil
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel

import com.therouter.TheRouter
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.databinding.CommDialogConfirmCancelBinding
import com.rendania.upup.comm.databinding.CommDialogTipsBinding
import com.rendania.upup.comm.service.home.HomeServiceImplWrap

import java.util.Arrays

object g_2 {
    fun k(
        prefix: String,
        separator: String,
        templateNamePrefix: String,
        throwable: Exception
    ): String = "$templateNamePrefix$throwable"

    fun q(
        modeUtil: ModeUtil.Companion,
        key: String
    ): Pair<String, Boolean> = key to modeUtil.enableDebugAudioFile

    fun r(homeWrap: HomeServiceImplWrap, key: String): Pair<String, String> =
        key to homeWrap.userProduct.productName

    fun s(value: Int, unit: String, view: TextView) {
        view.text = "$value$unit"
    }

    /**
     * Reads the channels from the shared AiSpeechManager instance on every call.
     */
    fun D(tag: String): Array<AudioChannel> =
        AiSpeechManager.shareInstance().audioChannels

    fun t(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // LinearInterpolator scrolls at a constant rate instead of the default easing.
        recyclerView.smoothScrollBy(dx, dy, LinearInterpolator())
    }

    internal fun u(
        device: W4ProBleDevice,
        builder: StringBuilder,
        suffix: String,
        logger: LogUtil,
        tag: String
    ) {
        // The address follows whatever the builder already holds, and the whole builder text is
        // logged.
        builder.append(device.address)
        builder.append(suffix)
        logger.d(tag, builder.toString())
    }

    fun g(path: String, errorMessage: String): Fragment {
        val fragment: Fragment? = TheRouter.build(path).createFragment()
        // Callers always receive a non-null Fragment; an unresolvable path raises an exception
        // carrying errorMessage.
        return fragment ?: throw NullPointerException(errorMessage)
    }

    fun h(
        dialog: Dialog,
        isOutsideCancelable: Boolean,
        isCancelable: Boolean
    ): CommDialogConfirmCancelBinding {
        // Cancel flags are set before inflating; the caller must still set the content view and
        // show the dialog.
        dialog.setCanceledOnTouchOutside(isOutsideCancelable)
        dialog.setCancelable(isCancelable)
        return CommDialogConfirmCancelBinding.inflate(dialog.layoutInflater)
    }

    fun v(binding: CommDialogTipsBinding, dialog: Dialog) {
        // Expects a binding from i, whose cancel flags are already applied to this dialog.
        dialog.setContentView(binding.root)
        dialog.show()
    }

    fun i(
        dialog: Dialog,
        isOutsideCancelable: Boolean,
        isCancelable: Boolean
    ): CommDialogTipsBinding {
        dialog.setCanceledOnTouchOutside(isOutsideCancelable)
        dialog.setCancelable(isCancelable)
        return CommDialogTipsBinding.inflate(dialog.layoutInflater)
    }

    fun b(value: Int, base17: Int, multiplier31: Int): Int {
        // Example b(5, 17, 31): hashCode of 5 is 5, then (5 + 17) * 31 = 682.
        var result = value.hashCode()
        result = result + base17
        result = result * multiplier31
        return result
    }

    fun a(value: Float, base17: Int, multiplier31: Int): Int {
        var result = value.hashCode()
        result = result + base17
        result = result * multiplier31
        return result
    }

    fun e(base17: Int, multiplier31: Int, value: Boolean): Int {
        // Boolean hashCode is 1231 for true, so e(17, 31, true) gives (1231 + 17) * 31 = 38688.
        var result = value.hashCode()
        result = result + base17
        result = result * multiplier31
        return result
    }

    fun d(base17: Int, multiplier31: Int, value: String): Int {
        var result = value.hashCode()
        result = result + base17
        result = result * multiplier31
        return result
    }

    fun f(value: List<*>, base17: Int, multiplier31: Int): Int {
        // List hashCode is computed from the elements, so equal lists give equal results.
        var result = value.hashCode()
        result = result + base17
        result = result * multiplier31
        return result
    }

    fun c(first: Int, firstWeight: Int, second: Int, secondWeight: Int): Int {
        val firstValue = first * firstWeight
        val secondValue = second + secondWeight
        return firstValue + secondValue
    }

    fun j(
        remoteDeviceName: Int,
        remoteErrorDescription: String,
        localDeviceName: Int,
        separator: String,
        prefix: String
    ): String = remoteErrorDescription + remoteDeviceName + separator + localDeviceName + prefix

    @JvmStatic
    fun C(
        builder: StringBuilder,
        prefix: String,
        tag: String
    ) {
        builder.append(prefix)
        // The logged text includes anything the builder held before prefix was appended.
        Logger2.onTimerTick(tag, builder.toString())
    }

    fun A(
        sb: StringBuilder,
        bufferCount: Int,
        separator: String,
        sampleRate: Int,
        encoding: String
    ) {
        sb.append(bufferCount)
        sb.append(separator)
        sb.append(sampleRate)
        // No separator goes between sampleRate and encoding: A(sb, 4, ",", 16000, "PCM") appends
        // "4,16000PCM".
        sb.append(encoding)
    }

    fun B(
        sb: StringBuilder,
        count: Long,
        prefix: String,
        suffix: String
    ) {
        sb.append(prefix)
        sb.append(count)
        sb.append(suffix)
    }

    fun n(
        sb: StringBuilder,
        count: Long,
        separator: Char
    ): String {
        sb.append(count)
        // The returned string is the whole builder, so a builder holding "n=" with count 3 and ';'
        // returns "n=3;".
        return sb.append(separator).toString()
    }

    fun o(
        sb: StringBuilder,
        freqRange: List<*>?,
        separator: Char
    ): String {
        // A null list is appended as the text "null".
        sb.append(freqRange)
        return sb.append(separator).toString()
    }

    fun l(
        v1: String,
        v2: String,
        v3: String,
        templateNamePrefix: String
    ): String = v1 + v2 + v3 + templateNamePrefix

    fun p(
        argsToUse: Array<Any?>?,
        argCount: Int,
        format: String,
        prefix: String
    ): String = String.format(
        format,
        *Arrays.copyOf(argsToUse, argCount)
    )

    fun m(formatString: String, inSystemSleep: Boolean): String =
        formatString + inSystemSleep

    // dumpInterval is logD's default-argument mask: bit 2 means the second argument takes its default.
    fun w(
        prefix: String,
        value: Int,
        message: String,
        dumpInterval: Int,
        marker: Any?
    ) {
        // Example: dumpInterval 6 has bit 2 set, so logD gets only the joined text; 5 passes
        // message too.
        if ((dumpInterval and 2) != 0) logD(prefix + value) else logD(prefix + value, message)
    }

    fun x(
        prefix: String,
        error: String,
        message: String,
        dumpInterval: Int,
        marker: Any?
    ) {
        if ((dumpInterval and 2) != 0) logD(prefix + error) else logD(prefix + error, message)
    }

    fun y(
        prefix: String,
        message: String,
        isPlaying: Boolean,
        dumpInterval: Int,
        marker: Any?
    ) {
        if ((dumpInterval and 2) != 0) logD(prefix + isPlaying) else logD(prefix + isPlaying, message)
    }

    fun z(
        prefix: String,
        msg: List<*>?,
        message: String?,
        dumpInterval: Int,
        marker: Any?
    ) {
        // A null message is passed as an empty string; a null msg is joined as "null".
        if ((dumpInterval and 2) != 0) logD(prefix + msg) else logD(prefix + msg, message ?: "")
    }
}
