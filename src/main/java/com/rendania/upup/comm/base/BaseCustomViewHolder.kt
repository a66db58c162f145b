package com.rendania.upup.comm.base

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import tracking.ViewClickTracker

class BaseCustomViewHolder<VB : ViewBinding>(view: View) : BaseViewHolder(view) {

    init {
        // Every item view is registered for click tracking when created.
        ViewClickTracker.trackItemView(view)
    }

    /**
     * Must be assigned before it is read, or access throws.
     */
    lateinit var binding: VB
}
