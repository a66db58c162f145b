/*
 * Reads a login QR code and, once the user confirms, sends it with the user's id for verification.
 * The scanner and the confirmation layout take turns on screen. A read stops the camera and shows
 * the confirmation. A failed verification shows a toast and goes back to scanning, while a success
 * or cancel closes the page.
 */
package com.rendania.module_mine.ui.activity

import androidx.activity.viewModels
import com.rendania.module_mine.databinding.ActivityMineScanCodeBinding
import com.rendania.module_mine.ui.vm.MineViewModel
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import dagger.hilt.android.AndroidEntryPoint

/**
 * 扫码登录：扫电脑上的登录二维码，确认后电脑以此账号登录。
 */
@AndroidEntryPoint
class MineScanCodeActivity : Hilt_MineScanCodeActivity<ActivityMineScanCodeBinding, MineViewModel>() {

    override val mViewModel: MineViewModel by viewModels()

    /** The code last read, confirmed with continue. */
    private var qrCode = ""

    override fun ActivityMineScanCodeBinding.initView() {
        mTitleTv?.text = getString(CommR.string.mine_scan_qr_login)
        mScanView.setScanListener { code ->
            qrCode = code
            // Scanning stops at the first read, so qrCode holds the code that the user is asked to
            // confirm.
            mScanView.stopScan()
            gone(mScanView)
            visible(vConfirmLayout)
        }
        // Scanning starts as soon as the page is built.
        scanAgain()
    }

    /** Back to the camera, the confirmation hidden. */
    private fun scanAgain() {
        gone(mBinding.vConfirmLayout)
        visible(mBinding.mScanView)
        mBinding.mScanView.startScan()
    }

    override fun initListener() {
        super.initListener()
        mBinding.vContinueBtn.clickDelay {
            // Without a signed-in user, the id is sent as -1.
            mViewModel.reqVerifyCode(LoginServiceImplWrap.getUserInfo()?.id ?: -1L, qrCode)
        }
        mBinding.vCancelBtn.clickDelay { finish() }
    }

    override fun initObserve() {
        observeLiveData(mViewModel.isVerifyQrCodeSuccess) { success ->
            if (success) {
                finish()
            } else {
                showToast(getString(CommR.string.mine_invalid_qr_code))
                // The rejected code stays in qrCode until the next read replaces it.
                scanAgain()
            }
        }
    }

    override fun initRequestData() {
    }
}
