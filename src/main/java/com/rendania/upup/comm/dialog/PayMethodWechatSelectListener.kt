/*
 * Selecting WeChat pay sets the shared index to 1 and swaps the two radio icons, giving WeChat the
 * selected image and Google the unselected one.
 */
package com.rendania.upup.comm.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.databinding.CommDialogPayMethodBinding
import kotlin.jvm.internal.Ref

/**
 * 支付方式选择弹窗：选择微信支付监听
 * */
internal class PayMethodWechatSelectListener(
    private val newIndex: Ref.IntRef,
    private val binding: CommDialogPayMethodBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        // 1 is the value PayMethodConfirmListener later hands to its callback when WeChat was
        // picked last.
        newIndex.element = 1
        binding.radioWechat.setImageResource(AppResources.mipmap.uikit_control_radio2_sel)
        binding.radioGoogle.setImageResource(AppResources.mipmap.uikit_control_chekbox)
    }
}
