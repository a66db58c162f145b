/*
 * Clickable connection button that shows one of four overlapping sub-layouts from
 * widget_conn_button, chosen by btnState. It passes clicks to a ConnClickListener. Changing
 * btnState hides every sub-layout and then shows the one for the new state, starting or stopping
 * the Lottie animation and restyling tvConnect where needed. init inflates the layout and binds
 * the lateinit views before anything reads them, then installs the click handler. Each click is
 * logged for analytics and then dispatched according to the current state.
 */
package com.rendania.module_home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.rendania.module_home.R
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.R as CommR
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ConnectButton(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private lateinit var llNotConnect: View
    private lateinit var llConnecting: View
    private lateinit var llConnected: View
    private lateinit var lottieView: LottieAnimationView
    private lateinit var tvConnect: TextView
    private lateinit var llUpgradeBle: View
    private var mListener: ConnClickListener? = null

    /**
     * Because of the equality check, assigning the current state again does nothing and triggers
     * no redraw.
     */
    var btnState: ButtonState = ButtonState.NotConnect
        set(value) {
            if (field != value) {
                field = value
                resetBtnState()
            }
        }

    init {
        // Inflating with this as the root adds the layout's children directly into this
        // ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.widget_conn_button, this)
        initView(view)
        initListener()
    }

    private fun initListener() {
        setOnClickListener { handleClick(it) }
    }

    private fun handleClick(v: View) {
        // Analytics records every click, including clicks in states that have no callback.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // UnAvailable and UpgradeBle fall into the empty branch, so clicks there reach no
        // listener. With no listener set, every click is dropped.
        when (btnState) {
            ButtonState.NotConnect -> {
                mListener?.onClickConnectBtn()
            }

            ButtonState.Connecting -> {
                mListener?.onClickConnectingBtn()
            }

            ButtonState.Connected -> {
                mListener?.onClickConnectedBtn()
            }

            else -> {}
        }
    }

    private fun initView(view: View) {
        llNotConnect = view.findViewById(R.id.llNotConnect)
        llConnecting = view.findViewById(R.id.llConnecting)
        llConnected = view.findViewById(R.id.llConnected)
        lottieView = view.findViewById(R.id.vLottieAnimationView)
        tvConnect = view.findViewById(R.id.tvConnect)
        llUpgradeBle = view.findViewById(R.id.llUpgradeBle)
        // The setter only runs on a change, so the default NotConnect state has to be applied
        // explicitly once the views are bound.
        resetBtnState()
    }


    private fun resetBtnState() {
        // Hiding everything first leaves only the current state's layout visible.
        hideAll()
        when (btnState) {
            ButtonState.NotConnect -> {
                llNotConnect.visible()
                lottieView.cancelAnimation()
                tvConnect.background = ContextCompat.getDrawable(context, CommR.drawable.comm_btn_blue_16_corner)
                tvConnect.setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            ButtonState.Connecting -> {
                // The check keeps an animation that is already running from being restarted.
                if (lottieView.isAnimating.not()) lottieView.playAnimation()
                llConnecting.visible()
            }

            ButtonState.Connected -> {
                lottieView.cancelAnimation()
                llConnected.visible()
            }

            // UnAvailable reuses the NotConnect layout and shows it with the unavailable
            // background instead of the blue one.
            ButtonState.UnAvailable -> {
                llNotConnect.visible()
                lottieView.cancelAnimation()
                tvConnect.background = ContextCompat.getDrawable(context, CommR.drawable.comm_btn_unavailable_16_corner)
                tvConnect.setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            ButtonState.UpgradeBle -> {
                lottieView.cancelAnimation()
                llUpgradeBle.visible()
            }
        }
    }

    private fun hideAll() {
        llNotConnect.invisible()
        llConnecting.invisible()
        llConnected.invisible()
        llUpgradeBle.invisible()
    }

    /**
     * Passing null detaches the listener, after which clicks only reach analytics.
     */
    fun setConnClickListener(listener: ConnClickListener?) {
        this.mListener = listener
    }

    interface ConnClickListener {
        fun onClickConnectBtn()
        fun onClickConnectingBtn()
        fun onClickConnectedBtn()
    }

    /**
     * UnAvailable and UpgradeBle have their own display but no click callback.
     */
    enum class ButtonState {
        UnAvailable, NotConnect, Connecting, Connected, UpgradeBle
    }
}
