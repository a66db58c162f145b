/*
 * First of three chained guide dialogs: it gives the base init its item card, title and
 * description strings, the numbers 1 and 3, and a callback.
 */
package com.rendania.module_mine.ui.fragment.guide

import com.rendania.module_mine.databinding.DialogMineGuide1Binding
import com.rendania.upup.comm.R
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding
import com.rendania.upup.comm.dialog.BaseGuideDialog

class MineGuide1Fragment : BaseGuideDialog<DialogMineGuide1Binding>(
    DialogMineGuide1Binding::inflate
) {
    override fun getItemBinding(): ItemGuideDialogBinding = mBinding.cvItem
    override fun init() {
        init(
            getItemBinding(), getString(R.string.mine_guide1_title),
            getString(R.string.mine_guide1_desc), 1, 3
        ) {
            // Registered on the activity's fragment manager, so step two is not owned by this
            // dialog.
            MineGuide2Fragment().show(requireActivity().supportFragmentManager,
                MineGuide2Fragment::class.simpleName)
        }
    }
}
