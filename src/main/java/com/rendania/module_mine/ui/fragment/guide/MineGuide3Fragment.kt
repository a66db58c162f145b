/*
 * Last guide dialog: it gives the base init its card, two strings, the numbers 3 and 3, and a
 * callback that opens no further dialog and only writes true under FIRST_MINE_GUIDE.
 */
package com.rendania.module_mine.ui.fragment.guide

import com.rendania.module_mine.databinding.DialogMineGuide3Binding
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.R
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding
import com.rendania.upup.comm.dialog.BaseGuideDialog

class MineGuide3Fragment : BaseGuideDialog<DialogMineGuide3Binding>(
    DialogMineGuide3Binding::inflate
) {
    override fun getItemBinding(): ItemGuideDialogBinding = mBinding.cvItem
    override fun init() {
        // The title comes from mine_charge_fish_card, not from a guide3 title string.
        init(
            getItemBinding(), getString(R.string.mine_charge_fish_card),
            getString(R.string.mine_guide3_desc), 3, 3
        ) {
            // Last step of the guide: remember that it has been shown
            SpUtils.putBoolean("FIRST_MINE_GUIDE", true)
        }
    }
}
