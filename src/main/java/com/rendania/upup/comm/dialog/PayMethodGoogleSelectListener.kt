/*
 * Selecting Google pay sets the shared index to 0 and swaps the two radio icons, giving Google the
 * selected image and WeChat the unselected one.
 */
package com.rendania.upup.comm.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.databinding.CommDialogPayMethodBinding
import kotlin.jvm.internal.Ref

/**
 * 支付方式选择弹窗：选择 Google 支付监听
 * */
internal class PayMethodGoogleSelectListener(
    private val newIndex: Ref.IntRef,
    private val binding: CommDialogPayMethodBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        // 0 is the value PayMethodConfirmListener later hands to its callback when Google was
        // picked last.
        newIndex.element = 0
        binding.radioGoogle.setImageResource(AppResources.mipmap.uikit_control_radio2_sel)
        binding.radioWechat.setImageResource(AppResources.mipmap.uikit_control_chekbox)
    }
}
