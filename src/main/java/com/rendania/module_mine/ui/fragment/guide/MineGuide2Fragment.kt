/*
 * Second guide dialog: it patches a placeholder in its layout text, then gives the base init its
 * card, strings, the numbers 2 and 3, and a callback that opens step three.
 */
package com.rendania.module_mine.ui.fragment.guide

import com.rendania.module_mine.databinding.DialogMineGuide2Binding
import com.rendania.upup.comm.R
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding
import com.rendania.upup.comm.dialog.BaseGuideDialog

class MineGuide2Fragment : BaseGuideDialog<DialogMineGuide2Binding>(
    DialogMineGuide2Binding::inflate
) {
    override fun getItemBinding(): ItemGuideDialogBinding = mBinding.cvItem
    override fun init() {
        // Every literal "XXX" in the label becomes "13"; text without it stays unchanged.
        mBinding.tvKindsSource.text =
            mBinding.tvKindsSource.text.toString().replace("XXX", "13")
        init(
            getItemBinding(), getString(R.string.mine_guide2_title),
            getString(R.string.mine_guide2_desc), 2, 3
        ) {
            MineGuide3Fragment().show(requireActivity().supportFragmentManager,
                MineGuide3Fragment::class.simpleName)
        }
    }
}
