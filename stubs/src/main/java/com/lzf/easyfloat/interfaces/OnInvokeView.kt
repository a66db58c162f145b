/* Stand-in for EasyFloat's OnInvokeView (see EasyFloat): receives the inflated float layout. */
package com.lzf.easyfloat.interfaces

import android.view.View

fun interface OnInvokeView {
    fun invoke(view: View)
}
