package com.rendania.module_mine.ui.activity

import androidx.activity.viewModels
import com.rendania.module_mine.databinding.ActivityMineReportBinding
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.comm.R as CommR
import dagger.hilt.android.AndroidEntryPoint

/**
 * 举报：opened from contact us (shown for Chinese only); names the app being reported on, with
 * its icon and name.
 */
@AndroidEntryPoint
class MineReportActivity : Hilt_MineReportActivity<ActivityMineReportBinding, EmptyViewModel>() {

    override val mViewModel: EmptyViewModel by viewModels()

    override fun ActivityMineReportBinding.initView() {
        mTitleTv?.text = getString(CommR.string.mine_report)
        ivIcon.setImageDrawable(applicationInfo.loadIcon(packageManager))
        tvName.text = applicationInfo.loadLabel(packageManager)
    }

    override fun initRequestData() {
    }

    override fun initObserve() {
    }
}
