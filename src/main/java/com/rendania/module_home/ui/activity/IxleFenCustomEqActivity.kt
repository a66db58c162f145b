/*
 * Edits a ten-band EQ curve. initView reads the starting gains and name from the intent, builds
 * one SeekBar per band and wires the header controls. Slider moves write into the shared gains
 * array, and each finished drag sends the whole array as bytes through the view model. Save and
 * delete go through IxleFenEqSpManager and set a result intent before finishing, while renaming
 * only changes the name held in memory until save.
 */
package com.rendania.module_home.ui.activity

import android.app.Dialog
import android.content.Intent
import android.widget.SeekBar
import androidx.activity.viewModels
import com.rendania.module_home.databinding.ActivityIxleFenCustomEqBinding
import com.rendania.module_home.databinding.DialogCustomEqNameBinding
import com.rendania.module_home.tool.IxleFenEqSpManager
import com.rendania.module_home.ui.bean.CustomEqPreset
import com.rendania.module_home.ui.vm.IxleFenManageViewModel
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.R as CommR
import dagger.hilt.android.AndroidEntryPoint

/**
 * The custom EQ editor of the IxleFen earbuds, opened by IxleFenManageActivity: "mode" is
 * "create" or "edit" (then "custom_eq_id" and "custom_eq_name"), "custom_gains" the ten bands to
 * start from. Each band is a slider from -12 to 12; a move is sent to the earbuds at once. Save
 * stores the curve and answers "result_custom_eq_id"; delete removes it and answers
 * "result_deleted"; back answers nothing, and the manage page restores the earlier EQ.
 */
@AndroidEntryPoint
class IxleFenCustomEqActivity :
    Hilt_IxleFenCustomEqActivity<ActivityIxleFenCustomEqBinding, IxleFenManageViewModel>() {

    override val mViewModel: IxleFenManageViewModel by viewModels()

    /**
     * Any value other than "edit" acts as create: the delete icon stays hidden, and save adds a
     * new preset.
     */
    private val mode: String by lazy { intent.getStringExtra("mode") ?: MODE_CREATE }
    private val customEqId: String? by lazy { intent.getStringExtra("custom_eq_id") }
    private var eqName: String = ""
    /**
     * Shared by the ten slider listeners, applyClick and gainsAsBytes; the listener for band i
     * writes only gains[i].
     */
    private val gains = IntArray(BAND_COUNT)

    override fun ActivityIxleFenCustomEqBinding.initView() {
        // copyInto stops at the shorter length. Six gains fill bands 0 to 5 and leave bands 6 to 9
        // at 0, while twelve gains drop the last two.
        intent.getIntArrayExtra("custom_gains")?.let { it.copyInto(gains, endIndex = minOf(BAND_COUNT, it.size)) }
        // Without a name extra, the default is the common_custom string followed by one more than
        // the stored curve count, so it ends in 3 when two curves are stored.
        eqName = intent.getStringExtra("custom_eq_name")
            ?: "${getString(CommR.string.common_custom)} ${IxleFenEqSpManager.getCustomEqList().size + 1}"
        tvTitle.text = eqName
        if (mode == MODE_EDIT) ivDelete.visible() else ivDelete.gone()
        llSliders.removeAllViews()
        for (band in 0 until BAND_COUNT) {
            val slider = SeekBar(this@IxleFenCustomEqActivity)
            // Progress runs from 0 to 24 and stands for a gain of progress minus 12: gain -5 shows
            // as progress 7, and gain 0 as 12.
            slider.max = MAX_GAIN * 2
            slider.progress = gains[band].coerceIn(-MAX_GAIN, MAX_GAIN) + MAX_GAIN
            slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    gains[band] = progress - MAX_GAIN
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // Sends all ten bands, not just this one, and only when a touch drag ends, so
                    // one drag makes one send.
                    mViewModel.setCustomEq(gainsAsBytes())
                }
            })
            llSliders.addView(slider)
        }
        ivBack.setOnClickListener { IxleFenCustomEqSupplier(this@IxleFenCustomEqActivity, 0).invoke() }
        tvSave.setOnClickListener { IxleFenCustomEqSupplier(this@IxleFenCustomEqActivity, 1).invoke() }
        ivDelete.setOnClickListener { IxleFenCustomEqSupplier(this@IxleFenCustomEqActivity, 2).invoke() }
        ivEditName.setOnClickListener { IxleFenCustomEqSupplier(this@IxleFenCustomEqActivity, 3).invoke() }
    }

    override fun initObserve() {}

    override fun initRequestData() {}

    /**
     * Each gain from -12 to 12 fits a signed byte unchanged; for example, -3 becomes the byte -3.
     */
    private fun gainsAsBytes(): ByteArray = ByteArray(BAND_COUNT) { gains[it].toByte() }

    private fun applyClick() {
        // Edit mode with an id replaces the stored preset under the same id. Otherwise a new
        // preset is added with the id CustomEqPreset gives by default, and that id is the one
        // returned.
        val preset = if (mode == MODE_EDIT && customEqId != null) {
            CustomEqPreset(id = customEqId!!, name = eqName, gains = gains.copyOf())
                .also { IxleFenEqSpManager.updateCustomEq(it) }
        } else {
            CustomEqPreset(name = eqName, gains = gains.copyOf())
                .also { IxleFenEqSpManager.addCustomEq(it) }
        }
        // The saved curve is sent once more before leaving, so the last values sent match the
        // stored preset.
        mViewModel.setCustomEq(gainsAsBytes())
        setResult(RESULT_OK, Intent().putExtra("result_custom_eq_id", preset.id))
        finish()
    }

    private fun deleteClick() {
        // Removes a stored curve only when an id was passed in the intent; the delete icon is
        // shown only in edit mode.
        customEqId?.let { IxleFenEqSpManager.deleteCustomEq(it) }
        setResult(RESULT_OK, Intent().putExtra("result_deleted", true))
        finish()
    }

    private fun showRename() {
        val dialog = Dialog(this, CommR.style.comm_transparent_dialog)
        val binding = DialogCustomEqNameBinding.inflate(layoutInflater)
        binding.etName.setText(eqName)
        binding.tvCancel.setOnClickListener { dialog.dismiss() }
        binding.tvConfirm.setOnClickListener {
            // A blank name keeps the old one.
            val name = binding.etName.text.toString().trim()
            if (name.isNotEmpty()) {
                eqName = name
                mBinding.tvTitle.text = name
            }
            dialog.dismiss()
        }
        dialog.setContentView(binding.root)
        dialog.show()
    }

    companion object {
        private const val MODE_CREATE = "create"
        private const val MODE_EDIT = "edit"
        private const val BAND_COUNT = 10
        private const val MAX_GAIN = 12

        @JvmStatic
        fun invokeFinish(activity: IxleFenCustomEqActivity): Any {
            activity.finish()
            return Unit
        }

        @JvmStatic
        fun invokeApplyClick(activity: IxleFenCustomEqActivity): Any {
            activity.applyClick()
            return Unit
        }

        @JvmStatic
        fun invokeDeleteClick(activity: IxleFenCustomEqActivity): Any {
            activity.deleteClick()
            return Unit
        }

        @JvmStatic
        fun invokeShowRename(activity: IxleFenCustomEqActivity): Any {
            activity.showRename()
            return Unit
        }
    }
}
