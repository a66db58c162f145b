/*
 * Shows and edits the signed-in user's profile and fish coin balance. The user fields are read
 * from LoginServiceImplWrap on each resume and from userLiveData, which also saves the answered
 * user back. The balance first shows the value cached in MineManager, then the wallet reply.
 * Changing the head picture runs through the head sheet, the camera or the picker, the system crop
 * into avatarFile, and finally the upload through the view model. The companion's static functions
 * are the entry points that the click listeners and the result handlers call with this activity.
 */
package com.rendania.module_mine.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import alertsheet.SheetItem
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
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
import com.rendania.upup.comm.utils.AvatarHelper
import com.soldaro.alert.Alert
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * 个人中心：头像（可拍照或从相册选图、裁剪后上传）、昵称、用户ID（可复制）、邮箱、性别（可修改）和鱼币余额（可去充值）。
 * Gender codes: 0 not set, 1 male, 2 female. Clicks go through MinePersonalClickListener, the
 * head sheet's rows and the picker's and crop's results through MinePersonalResultHandler.
 */
@AndroidEntryPoint
class MinePersonalActivity : Hilt_MinePersonalActivity<ActivityMinePersonalBinding, MineViewModel>() {

    override val mViewModel: MineViewModel by viewModels()

    /** The camera's photo, and the square that the crop writes and the view model uploads. */
    private val photoFile by lazy { File(cacheDir, "avatar/photo.jpg") }
    private val avatarFile by lazy { File(cacheDir, "avatar/header_image.png") }
    /**
     * Kept so that the companion's close handler can dismiss it; each showGenderDialog replaces
     * this reference.
     */
    private var genderDialog: Dialog? = null

    /**
     * The picker and the crop share the MinePersonalResultHandler class, told apart by the integer
     * passed to it (0 here, 1 for the crop).
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), MinePersonalResultHandler(this, 0)::onActivityResult)
    /**
     * Only a capture that reports success goes on to the crop; a cancelled capture stops here.
     */
    private val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) onPickedMedia(this, UriUtils.file2Uri(photoFile))
    }
    /**
     * All three launchers are registered in property initializers, as the Activity Result API
     * needs them registered before the activity is started.
     */
    private val crop = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MinePersonalResultHandler(this, 1)::onActivityResult)

    override fun ActivityMinePersonalBinding.initView() {
        mTitleTv?.text = getString(CommR.string.mine_personal_center)
        // The cached balance shows until the wallet reply replaces it.
        vFishRemain.text = MineManager.getBalance().toInt().toString()
    }

    /** Read on each return, so a nickname saved by the edit page shows. */
    override fun onResume() {
        super.onResume()
        // When no user is signed in, the fields keep what they last showed.
        LoginServiceImplWrap.userInfo?.let { showUser(it) }
    }

    private fun showUser(user: UserBean) {
        with(mBinding) {
            vUserNickName.text = user.nickname ?: ""
            // The name's first letter stands on the default head until the user has a picture
            if (user.avatar.isNullOrEmpty()) {
                // For example, the nickname "mia" shows "M"; with no nickname the letter is left
                // blank.
                tvHeadFirstChar.text = user.nickname?.take(1)?.uppercase() ?: ""
            } else {
                // The letter is cleared so that it does not sit over the loaded picture.
                tvHeadFirstChar.text = ""
                Glide.with(this@MinePersonalActivity).load(user.avatar)
                    .placeholder(AvatarHelper.defaultAvatarRes()).circleCrop().into(vHeadImage)
            }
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
        // Each row gets its own MinePersonalClickListener with a different integer; the nickname
        // row calls the companion function directly.
        mBinding.vHeadImage.setOnClickListener(MinePersonalClickListener(this, 1))
        mBinding.llEmptyHeadIcon.setOnClickListener(MinePersonalClickListener(this, 2))
        mBinding.vCopyUserId.setOnClickListener(MinePersonalClickListener(this, 4))
        mBinding.llUserNickName.setOnClickListener { onNicknameClick(it) }
        mBinding.llUserGender.setOnClickListener(MinePersonalClickListener(this, 3))
        mBinding.llGoToCharge.setOnClickListener(MinePersonalClickListener(this, 5))
    }

    /** The head's sheet: take a photo or pick one from the album. */
    private fun showHeadIconDialog() {
        // No sheet is shown when no user is signed in.
        LoginServiceImplWrap.userInfo ?: return
        Alert(this).setType(Alert.Type.BOTTOM)
            .addItems(listOf(SheetItem(getString(CommR.string.mine_take_photo), 0), SheetItem(getString(CommR.string.mine_select_from_album), 0)))
            .setOnItemClickListener(MinePersonalResultHandler(this, 0))
            .show()
    }

    private fun showGenderDialog() {
        val user = LoginServiceImplWrap.userInfo ?: return
        val dialog = Dialog(this, CommR.style.comm_transparent_dialog)
        val binding = PopGenderBinding.inflate(dialog.layoutInflater)
        binding.vRadioMale.isChecked = user.gender == 1
        binding.vRadioFemale.isChecked = user.gender == 2
        // Any code other than 1 or 2, including 0, checks the other option.
        binding.vRadioOther.isChecked = user.gender != 1 && user.gender != 2
        val choose = { gender: Int ->
            dialog.dismiss()
            if (gender != user.gender) mViewModel.updateGender("${user.id}", gender)
        }
        binding.llMale.setOnClickListener { choose(1) }
        binding.llFemale.setOnClickListener { choose(2) }
        // The other option is sent as code 0.
        binding.llOther.setOnClickListener { choose(0) }
        binding.vCloseIv.setOnClickListener(MinePersonalClickListener(this, 0))
        dialog.setContentView(binding.root)
        dialog.show()
        genderDialog = dialog
    }

    override fun initRequestData() {
        LoginServiceImplWrap.userInfo?.let { mViewModel.reqWalletInfo("${it.id}") }
    }

    override fun initObserve() {
        observeLiveData(mViewModel.userLiveData) { user ->
            user?.let {
                // The answered user is saved before it is shown, so later reads of userInfo, such
                // as those in onResume, see the change.
                LoginServiceImplWrap.saveUser(it)
                showUser(it)
            }
        }
        observeLiveData(mViewModel.walletInfo) { wallet: WalletInfo ->
            mBinding.vFishRemain.text = wallet.balance.toInt().toString()
            // Updates the cache that initView reads the next time a page opens.
            MineManager.saveBalance(wallet.balance)
        }
    }

    companion object {
        @JvmStatic
        fun onPopupCloseClick(activity: MinePersonalActivity, view: View) {
            // Dismisses only the most recently opened gender dialog.
            activity.genderDialog?.dismiss()
        }

        @JvmStatic
        fun onHeadImageClick(activity: MinePersonalActivity, view: View) = activity.showHeadIconDialog()

        @JvmStatic
        fun onHeadIconDialogClick(activity: MinePersonalActivity, view: View) = activity.showHeadIconDialog()

        @JvmStatic
        fun onGenderClick(activity: MinePersonalActivity, view: View) = activity.showGenderDialog()

        @JvmStatic
        fun onCopyUserIdClick(activity: MinePersonalActivity, view: View) {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the id text as shown in the view.
            clipboard.setPrimaryClip(ClipData.newPlainText("userId", activity.mBinding.vUserId.text))
        }

        @JvmStatic
        fun onChargeClick(activity: MinePersonalActivity, view: View) {
            // The extra names this page as the one that opened the charge page.
            activity.startActivity(Intent(activity, MineChargeActivity::class.java).putExtra("from_activity", "MinePersonalActivity"))
        }

        /** The head sheet's rows: 0 takes a photo, 1 picks a picture from the album. */
        @JvmStatic
        fun onHeadIconDialogItemClick(activity: MinePersonalActivity, view: View, position: Int) {
            if (position == 0) {
                // utilcode gives a file its provider address only once the file exists
                activity.takePhoto.launch(UriUtils.file2Uri(activity.photoFile.apply { parentFile?.mkdirs(); writeBytes(ByteArray(0)) }))
            } else {
                // Limited to images; the picked Uri, or null, arrives through the result handler.
                activity.pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
        }

        /**
         * A picked picture (null when the pick was cancelled) goes to the system's crop, which
         * writes a square into avatarFile. Where no app crops, the picture goes up as picked.
         */
        @JvmStatic
        fun onPickedMedia(activity: MinePersonalActivity, uri: Uri?) {
            uri ?: return
            // The file is emptied first, so a picture left over from an earlier crop cannot pass
            // the non-empty check in onCropResult.
            val avatarFile = activity.avatarFile.apply { parentFile?.mkdirs(); writeBytes(ByteArray(0)) }
            val output = UriUtils.file2Uri(avatarFile)
            val intent = Intent("com.android.camera.action.CROP").setDataAndType(uri, "image/*")
                .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
                .putExtra("outputX", 400).putExtra("outputY", 400).putExtra("return-data", false)
                .putExtra("outputFormat", "PNG").putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // The output Uri is also put in clipData, so that the read and write grant flags cover
            // it as well as the input picture.
            intent.clipData = ClipData.newRawUri(null, output)
            try {
                activity.crop.launch(intent)
            } catch (e: ActivityNotFoundException) {
                // Copies the picked picture into avatarFile uncropped; if no stream opens, the
                // file stays empty and nothing is uploaded.
                activity.contentResolver.openInputStream(uri)?.use { input -> avatarFile.outputStream().use { input.copyTo(it) } }
                // A made-up OK result sends the copied picture through the same upload path as a
                // real crop.
                onCropResult(activity, ActivityResult(Activity.RESULT_OK, null))
            }
        }

        /** The cropped picture goes up for the signed-in user; the user the backend answers shows. */
        @JvmStatic
        fun onCropResult(activity: MinePersonalActivity, result: ActivityResult) {
            val user = LoginServiceImplWrap.userInfo ?: return
            // A cancelled crop, or one that wrote nothing, leaves avatarFile empty, so nothing is
            // uploaded.
            if (result.resultCode == Activity.RESULT_OK && activity.avatarFile.length() > 0) {
                activity.mViewModel.requestUploadFileUrl(user.id, activity.avatarFile)
            }
        }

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
