package com.rendania.upup.comm.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * One full-screen step of a feature guide: a picture of the screen with a card (the
 * item_guide_dialog include) that names the step, explains it and leads on with its next button.
 */
abstract class BaseGuideDialog<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DialogFragment() {

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var mBinding: VB

    /**
     * The step's card, or null for a step that draws its own.
     */
    abstract fun getItemBinding(): ItemGuideDialogBinding?

    val itemBinding: ItemGuideDialogBinding?
        @JvmName("itemBinding") get() = getItemBinding()

    abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, AppResources.style.comm_transparent_dialog)
        // A guide is left only through its own buttons.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    /**
     * Fills the card: title, description, "step/total" (hidden for a one-step guide) and the next
     * button, which closes this step and runs onConfirm with its dialog.
     */
    fun init(
        item: ItemGuideDialogBinding?,
        title: String,
        desc: String,
        step: Int = 1,
        total: Int = 1,
        onConfirm: (Dialog) -> Unit = {},
    ) {
        item ?: return
        item.tvTitle.text = title
        item.tvDesc.text = desc
        item.tvStep.text = "$step/$total"
        item.tvStep.isVisible = total > 1
        item.tvNext.setOnClickListener { v -> handleNextClick(this, onConfirm, v) }
    }

    companion object {
        @JvmStatic
        fun handleNextClick(guide: BaseGuideDialog<*>, onConfirm: (Dialog) -> Unit, v: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            val dialog = guide.requireDialog()
            guide.dismiss()
            onConfirm(dialog)
        }
    }
}
