/*
 * Adapter row holder whose view binding must be assigned before first use.
 */
package com.rendania.upup.comm.base

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BaseCustomViewHolder<VB : ViewBinding>(view: View) : BaseViewHolder(view) {

    lateinit var binding: VB
}
