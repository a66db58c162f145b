/*
 * Wraps a reference to MusicModeActivity.dealVolume as a one-argument function. An untyped
 * observed value is converted to Float and passed to the bound activity.
 */
package co.rendania.w4.ui.activity

import kotlin.jvm.internal.FunctionReferenceImpl

internal class MusicModeActivityInitObserve1(target: Any?) :
    FunctionReferenceImpl(
        1,
        target,
        MusicModeActivity::class.java,
        "dealVolume",
        "dealVolume(F)V",
        0
    ), Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // A value that is not a Number throws ClassCastException here.
        invoke((value as Number).toFloat())
    }

    fun invoke(p1: Float) {
        (this.receiver as MusicModeActivity).dealVolume(p1)
    }
}
