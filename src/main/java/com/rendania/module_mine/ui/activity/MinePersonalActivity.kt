package com.rendania.module_mine.ui.activity

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.rendania.module_mine.databinding.ActivityMinePersonalBinding
import com.rendania.module_mine.databinding.PopGenderBinding
import com.rendania.module_mine.tools.MineManager
import com.rendania.module_mine.ui.bean.WalletInfo
import com.rendania.module_mine.ui.vm.MineViewModel
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.constant.RouteUrl
import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint

/**
 * 个人中心：昵称、用户ID（可复制）、邮箱、性别（可修改）和鱼币余额（可去充值）。
 * Gender codes: 0 not set, 1 male, 2 female.
 */
@AndroidEntryPoint
class MinePersonalActivity : Hilt_MinePersonalActivity<ActivityMinePersonalBinding, MineViewModel>() {

    override val mViewModel: MineViewModel by viewModels()

    override fun ActivityMinePersonalBinding.initView() {
        mTitleTv?.text = getString(CommR.string.mine_personal_center)
        vFishRemain.text = MineManager.getBalance().toInt().toString()
    }

    /** Read on each return, so a nickname saved by the edit page shows. */
    override fun onResume() {
        super.onResume()
        LoginServiceImplWrap.userInfo?.let { showUser(it) }
    }

    private fun showUser(user: UserBean) {
        with(mBinding) {
            vUserNickName.text = user.nickname ?: ""
            tvHeadFirstChar.text = user.nickname?.take(1)?.uppercase() ?: ""
            vUserId.text = user.id.toString()
            vUserEmail.text = user.email ?: ""
            vUserGender.text = getString(
                when (user.gender) {
                    1 -> CommR.string.mine_gender_male
                    2 -> CommR.string.mine_gender_female
                    else -> CommR.string.mine_gender_default
                }
            )
        }
    }

    override fun initListener() {
        mBinding.vCopyUserId.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("userId", mBinding.vUserId.text))
        }
        mBinding.llUserNickName.setOnClickListener { onNicknameClick(it) }
        mBinding.llUserGender.setOnClickListener { showGenderDialog() }
        mBinding.llGoToCharge.setOnClickListener {
            startActivity(Intent(this, MineChargeActivity::class.java).putExtra("from_activity", "MinePersonalActivity"))
        }
    }

    private fun showGenderDialog() {
        val user = LoginServiceImplWrap.userInfo ?: return
        val dialog = Dialog(this, CommR.style.comm_transparent_dialog)
        val binding = PopGenderBinding.inflate(dialog.layoutInflater)
        binding.vRadioMale.isChecked = user.gender == 1
        binding.vRadioFemale.isChecked = user.gender == 2
        binding.vRadioOther.isChecked = user.gender != 1 && user.gender != 2
        val choose = { gender: Int ->
            dialog.dismiss()
            if (gender != user.gender) mViewModel.updateGender("${user.id}", gender)
        }
        binding.llMale.setOnClickListener { choose(1) }
        binding.llFemale.setOnClickListener { choose(2) }
        binding.llOther.setOnClickListener { choose(0) }
        binding.vCloseIv.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
        dialog.show()
    }

    override fun initRequestData() {
        LoginServiceImplWrap.userInfo?.let { mViewModel.reqWalletInfo("${it.id}") }
    }

    override fun initObserve() {
        observeLiveData(mViewModel.userLiveData) { user ->
            user?.let {
                LoginServiceImplWrap.saveUser(it)
                showUser(it)
            }
        }
        observeLiveData(mViewModel.walletInfo) { wallet: WalletInfo ->
            mBinding.vFishRemain.text = wallet.balance.toInt().toString()
            MineManager.saveBalance(wallet.balance)
        }
    }

    companion object {
        /** The nickname row: the edit-nickname page with the signed-in user's id and nickname. */
        @JvmStatic
        fun onNicknameClick(view: View) {
            val user = LoginServiceImplWrap.userInfo ?: return
            TheRouter.build(RouteUrl.Login.NickName).withString("UserId", "${user.id}")
                .withString("UserName", user.nickname).navigation(view.context)
        }

        @JvmStatic
        fun onNicknameClickStatic(view: View) = onNicknameClick(view)
    }
}
