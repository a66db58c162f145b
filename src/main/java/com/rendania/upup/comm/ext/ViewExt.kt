package com.rendania.upup.comm.ext

import android.util.TypedValue
import android.widget.TextView
import com.rendania.upup.base.ktx.sp2px
import com.rendania.upup.comm.bean.FontSize

fun <T : TextView> T.setTextSizeByFontSize(fontSize:FontSize) {
    when(fontSize){
        // Size is given in PX, so the value from sp2px is applied with no further unit scaling.
        FontSize.Small -> setTextSize(TypedValue.COMPLEX_UNIT_PX, 12F.sp2px)
        FontSize.Default -> setTextSize(TypedValue.COMPLEX_UNIT_PX, 14F.sp2px)
        FontSize.Large -> setTextSize(TypedValue.COMPLEX_UNIT_PX, 16F.sp2px)
    }
}
