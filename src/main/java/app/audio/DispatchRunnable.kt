/*
 * Defers one of five calls until run(), holding a receiver and four arguments as untyped fields
 * plus a numeric selector that picks the call. The two typed constructors fix the selector at 0 or
 * 1, and every other selector comes from the generic constructor. run() casts each stored value
 * back to the type the chosen call expects. A selector paired with values of the wrong types, or a
 * null where a value is needed, therefore fails only when the task runs, not when it is built.
 */
package app.audio

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import co.rendania.new_user.ui.bean.MultiTextBean
import co.rendania.new_user.ui.bean.ProviderMultiEntity
import co.rendania.new_user.ui.bean.TranslatorTextBean
import co.rendania.new_user.ui.provider.TranslatorProgressOtherTalkingProvider
import co.rendania.new_user.ui.provider.TranslatorStartProvider

import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV8Plus
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.internal.security.OidcSecurityUtil
import com.jieli.jl_bt_ota.impl.b_2
import com.jieli.jl_bt_ota.impl.u_2

import app.bluetooth.callback.ResultCallback
import app.bluetooth.message.Packet
import app.bluetooth.ota.DataInfo
import app.net.ClientHolder
import app.net.PacketCodec
import app.ui.dialog.AlertDialogBuilder

import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

import kotlin.jvm.internal.Ref

/** Runs the task selected by [identifier] with the captured values. */
class DispatchRunnable : Runnable {
    /**
     * Each field is set once by a constructor, so every run() repeats the same call with the same
     * values.
     */
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?
    val arg4: Any?
    val target: Any?
    val identifier: Int

    /**
     * Selector 0: run() passes the values on in this same parameter order.
     */
    constructor(
        b: ConstraintLayout,
        c: TextView,
        d: ProviderMultiEntity,
        e: TextView,
        f: MultiTextBean,
    ) {
        identifier = 0
        target = b
        arg1 = c
        arg2 = d
        arg3 = e
        arg4 = f
    }

    /**
     * Selector 1: the provider arrives second but is stored in arg3, and run() reads it back from
     * there, so the call still gets the values in this parameter order.
     */
    constructor(
        b: ConstraintLayout,
        e: TranslatorStartProvider,
        c: TextView,
        d: ProviderMultiEntity,
        f: TranslatorTextBean,
    ) {
        identifier = 1
        target = b
        arg1 = c
        arg2 = d
        arg3 = e
        arg4 = f
    }

    /**
     * d goes to arg3 and e to arg2. For selector 2 and the default branch, run() therefore hands
     * the values on in the order given here. For selector 3 the expected order is holder,
     * callback, packet to parse, data info, packet to uncache.
     */
    constructor(
        b: Any?,
        c: Any?,
        d: Any?,
        e: Any?,
        f: Any?,
        identifier: Int,
    ) {
        this.identifier = identifier
        this.target = b
        this.arg1 = c
        this.arg3 = d
        this.arg2 = e
        this.arg4 = f
    }

    override fun run() {
        // Any selector other than 0 to 3, negative ones included, reaches the last branch.
        when (identifier) {
            0 -> TranslatorProgressOtherTalkingProvider.applyTextLayout(
                target as ConstraintLayout,
                arg1 as TextView,
                arg2 as ProviderMultiEntity,
                arg3 as TextView,
                arg4 as MultiTextBean,
            )
            1 -> TranslatorStartProvider.applyTextLayout(
                target as ConstraintLayout,
                arg3 as TranslatorStartProvider,
                arg1 as TextView,
                arg2 as ProviderMultiEntity,
                arg4 as TranslatorTextBean,
            )
            2 -> InAppPurchaseBillingClientWrapperV8Plus.f(
                target as InAppPurchaseBillingClientWrapperV8Plus,
                (arg1 as InAppPurchaseUtils.IAPProductType),
                arg3 as List<String>,
                arg2 as InAppPurchaseBillingClientWrapperV8Plus.QueryResultCallback,
                arg4 as Map<String, String>,
            )
            // Selector 3 always removes the cached command for arg4's packet at the end of the
            // run, whether or not a callback was given. arg3 is the packet that gets parsed.
            3 -> {
                val managerHolder = (target as ClientHolder).managerHolder
                val callback = arg1 as ResultCallback?
                val dataInfo = arg2 as DataInfo
                // With a null callback, nothing is parsed or reported, but the cache entry is
                // still removed.
                if (callback != null) {
                    val manager: b_2 = managerHolder.manager as u_2
                    val device = dataInfo.device
                    val packet = arg3 as Packet
                    // The packet is parsed together with the command cached for the same device
                    // and packet. A null result goes to onError, and anything else goes to
                    // onSuccess.
                    val responseInfo = PacketCodec.parseResponse(packet, manager.getCacheCommand(device, packet))
                    if (responseInfo == null) {
                        val error = com.bumptech.glide.e_2.d(12293)
                        (callback as AlertDialogBuilder).onError(error)
                    } else {
                        (callback as AlertDialogBuilder).onSuccess(responseInfo)
                    }
                }
                (managerHolder.manager as u_2).removeCacheCommand(dataInfo.device, arg4 as Packet)
            }
            else -> OidcSecurityUtil.a(
                target as URL,
                arg1 as Ref.ObjectRef<*>,
                arg3 as String,
                arg2 as ReentrantLock,
                arg4 as Condition,
            )
        }
    }
}
