/*
 * Redeems a fish card number for fish coins and shows the wallet balance. The balance first shows
 * the value cached in MineManager, and the wallet reply then refreshes both the label and the
 * cache. Continue is enabled only while the input is at full length. It sends the signed-in user's
 * id with the typed number. A successful exchange clears the input and requests the wallet again;
 * the balance is updated only through that reply.
 */
package com.rendania.module_mine.ui.activity

import androidx.activity.viewModels
import com.rendania.module_mine.databinding.ActivityMineExchangeFishBinding
import com.rendania.module_mine.tools.MineManager
import com.rendania.module_mine.ui.bean.ExchangeResultBean
import com.rendania.module_mine.ui.bean.WalletInfo
import com.rendania.module_mine.ui.vm.MineViewModel
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.edittext.FishCodeInput
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import dagger.hilt.android.AndroidEntryPoint

/**
 * 鱼卡兑换：输入鱼卡卡号（五组四位），兑换成鱼币记入钱包。
 * The card number is complete at 24 characters (five groups of four and their dashes).
 */
@AndroidEntryPoint
class MineExchangeFishActivity : Hilt_MineExchangeFishActivity<ActivityMineExchangeFishBinding, MineViewModel>() {

    override val mViewModel: MineViewModel by viewModels()

    /**
     * The input's last full text, dashes included; it is sent exactly as typed.
     */
    private var mCardNumber = ""

    override fun ActivityMineExchangeFishBinding.initView() {
        mTitleTv?.text = getString(CommR.string.mine_fish_redeem)
        tvMyFish.text = MineManager.getBalance().toInt().toString()
        // Disabled until the input listener reports a 24-character text.
        vContinueBtn.isEnabled = false
    }

    override fun initListener() {
        mBinding.vFishCodeInput.setInputChangeListener(object : FishCodeInput.OnInputChangeListener {
            override fun onInputChange(totalString: String) {
                mCardNumber = totalString
                // Editing a full number back to 23 characters disables the button again.
                mBinding.vContinueBtn.isEnabled = totalString.length == 24
            }
        })
        mBinding.vContinueBtn.setOnClickListener {
            // Without a signed-in user, the tap sends nothing.
            LoginServiceImplWrap.userInfo?.let { mViewModel.reqReceiptByFishCard(it.id, mCardNumber) }
        }
    }

    override fun initRequestData() {
        LoginServiceImplWrap.userInfo?.let { mViewModel.reqWalletInfo("${it.id}") }
    }

    private fun processExchangeResult(result: StateData<ExchangeResultBean>) {
        when (result.status) {
            StateData.DataStatus.SUCCESS -> {
                showToast(getString(CommR.string.mine_exchange_success))
                mBinding.vFishCodeInput.clear()
                // Re-requests the wallet so that processWalletInfo updates the label and the
                // cached balance.
                initRequestData()
            }
            // Any failed exchange shows the invalid-card toast, whatever the cause; the input is
            // kept so it can be corrected.
            StateData.DataStatus.ERROR -> showToast(getString(CommR.string.mine_invalid_card_number))
            else -> {}
        }
    }

    private fun processWalletInfo(data: WalletInfo) {
        // The balance is shown through toInt, so it always appears as a whole number.
        mBinding.tvMyFish.text = data.balance.toInt().toString()
        MineManager.saveBalance(data.balance)
    }

    override fun initObserve() {
        observeLiveData(mViewModel.exchangeResult, ::processExchangeResult)
        observeLiveData(mViewModel.walletInfo, ::processWalletInfo)
    }
}
