package com.rendania.upup.comm.ext

import android.util.TypedValue
import android.widget.TextView
import com.rendania.upup.base.ktx.getSp2px
import com.rendania.upup.comm.bean.FontSize

fun <T : TextView> T.setTextSizeByFontSize(fontSize:FontSize) {
    when(fontSize){
        // Size is given in PX, so the value from getSp2px is applied with no further unit scaling.
        FontSize.Small -> setTextSize(TypedValue.COMPLEX_UNIT_PX, getSp2px(12F))
        FontSize.Default -> setTextSize(TypedValue.COMPLEX_UNIT_PX, getSp2px(14F))
        FontSize.Large -> setTextSize(TypedValue.COMPLEX_UNIT_PX, getSp2px(16F))
    }
}
