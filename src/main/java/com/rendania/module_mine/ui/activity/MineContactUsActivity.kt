/*
 * Builds the contact-us screen, which offers phone, online chat, email and report entries and
 * picks texts and visible rows from the current language. initView fills the texts and sets
 * visibility, and initListener then binds each row to a click listener. Each listener sends
 * SensorsUtil events before acting: phone opens a confirm dialog that leads to the dialer, email
 * builds a prefilled mail intent, and chat hands off to MineServiceImplWrap. AutoSizeConfig is
 * stopped before chat opens and restarted in onResume, so those two steps work as a pair.
 */
package com.rendania.module_mine.ui.activity

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Debug
import android.view.View
import androidx.activity.viewModels
import com.rendania.module_mine.databinding.ActivityMineContactUsBinding
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.databinding.CommDialogPhoneCallBinding
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.mine.MineServiceImplWrap
import com.rendania.upup.comm.utils.LanguageUtil
import com.rendania.upup.comm.utils.SensorsUtil
import dagger.hilt.android.AndroidEntryPoint
import me.jessyan.autosize.AutoSizeConfig
import java.util.Locale

/**
 * @description 联系我们
 */
@AndroidEntryPoint
class MineContactUsActivity : Hilt_MineContactUsActivity<ActivityMineContactUsBinding, EmptyViewModel>() {

    /**
     * The screen loads no data of its own, which is why initObserve and initRequestData stay
     * empty.
     */
    override val mViewModel: EmptyViewModel by viewModels()
    /**
     * Used both in the visible email text and in the mailto URI, so what the user reads and what
     * the mail app gets stay the same.
     */
    val EmailAddress = "support@company.example"

    /** 按照语言选择默认的联系电话 */
    private val contactPhoneNumber by lazy {
        // Computed once on first use; the same string is shown on the screen, shown in the call
        // dialog and dialed in doCall.
        if (LanguageUtil.isSimpleZh()) "(+86) 400-0000000" else "+1(555) 010-0000"
    }

    /**
     * Sets the texts and decides which rows show; this runs before initListener binds the click
     * listeners to the same rows.
     */
    override fun ActivityMineContactUsBinding.initView() {
        mTitleTv?.text = getString(R.string.mine_contact_us)
        textView6.text = contactPhoneNumber
        // The phone row uses the system language (see needShowTel), while the texts below use
        // LanguageUtil, so the two checks can disagree.
        if (needShowTel()) {
            llCallPhone.visible()
        } else {
            llCallPhone.gone()
        }

        tvMineEmail.text =
            BaseApp.context().getString(R.string.mine_service_email_address) + " $EmailAddress"
        if (LanguageUtil.isSimpleZh()) {
            textView7.text = "工作时间：工作日 9:00-12:30 14:00-18:30"
        } else {
            textView7.text =
                "${BaseApp.context().getString(R.string.mine_customer_service_working_time_content)}"
        }
        // The report row depends only on the default Locale's language code being exactly zh, a
        // separate test from LanguageUtil.isSimpleZh.
        if (Locale.getDefault().language == "zh") {
            llReport.visible()
        } else {
            llReport.gone()
        }
    }

    override fun initObserve() {

    }

    /**
     * super runs first; each row then gets one listener field, and each field tracks its own
     * events.
     */
    override fun initListener() {
        super.initListener()
        mBinding.llCallPhone.setOnClickListener(onPhoneCallClick)
        mBinding.llOnlineChat.setOnClickListener(onOnlineChatClick)
        mBinding.llSendEmail.setOnClickListener(onSendEmailClick)
        mBinding.llReport.setOnClickListener(onReportClick)
    }

    override fun initRequestData() {

    }

    /* 根据系统语言判断是否需要展示电话 */
    private fun needShowTel(): Boolean {
        // Reads the device's system language, not the app's chosen one; contains also matches
        // longer codes that include es or en.
        val locale = com.blankj.utilcode.util.LanguageUtils.getSystemLanguage()
        val language = locale.language
        logD("系统语言 $locale language: $language")

        return locale.language.contains("es") || locale.language.contains("en") || LanguageUtil.isSimpleZh()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Restarts screen adaptation that openChat stopped, once the user comes back from chat.
        AutoSizeConfig.getInstance().restart()
    }

    private fun doCall() {
        logD("拨打电话")
        try {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            val intent = Intent(Intent.ACTION_DIAL)
            // 简体中文时去掉区号部分，只拨打空格后的号码
            val number =
                if (LanguageUtil.isSimpleZh()) contactPhoneNumber.split(" ")[1] else contactPhoneNumber
            logD("number = ${number}")
            val data = Uri.parse("tel:${number}")
            intent.data = data
            startActivity(intent)
        } catch (e: Exception) {
            logE("没有电话应用程序")
            showToast("Not supported")
        }
    }

    private fun doPhoneCall() {
        val dialog = Dialog(this, R.style.comm_transparent_dialog)
        dialog.setCanceledOnTouchOutside(true)
        val binding = CommDialogPhoneCallBinding.inflate(dialog.layoutInflater)
        binding.vConfirmTv.setOnClickListener {
            dialog.dismiss()
            doCall()
            SensorsUtil.trackEvent("TelephoneCustomerWindowsCall")
        }
        binding.vCancelTv.setOnClickListener {
            dialog.dismiss()
            SensorsUtil.trackEvent("TelephoneCustomerWindowsCancel")
        }
        // The Chinese check comes second, so its button text wins if both checks were ever true.
        if (LanguageUtil.isSpanish()) {
            binding.vConfirmTv.text = "Llamar"
        }
        if (LanguageUtil.isSimpleZh()) {
            binding.vSubtitle.text = "工作时间：工作日 9:00-12:30 14:00-18:30"
            binding.vConfirmTv.text = "呼叫"
        }
        binding.vWarningText.text = contactPhoneNumber
        dialog.setContentView(binding.root)
        // Runs only when the dialog is cancelled by touching outside or pressing back. The buttons
        // above send their own events.
        dialog.setOnCancelListener {
            SensorsUtil.trackEvent("TelephoneCustomerWindowsCancel")
        }
        dialog.show()
    }

    private fun getMemoryInfo() {
        val allocateMemory = Debug.getNativeHeapSize()

        val userMemory = (allocateMemory - Debug.getNativeHeapFreeSize())

        val percentUseMemory = userMemory * 100 / allocateMemory
    }

    private fun sendEmail() {
        // Collects device, app version, product and user data to append to the email body.
        val mobileBrand = Build.MANUFACTURER
        val mobileModel = com.blankj.utilcode.util.DeviceUtils.getModel()
        val systemVersion = Build.VERSION.RELEASE
        val appVersion = com.blankj.utilcode.util.AppUtils.getAppVersionName()
        val build = com.blankj.utilcode.util.AppUtils.getAppVersionCode()
        val versionExtra = "$appVersion($build)"
        // The leading blank lines leave room for the user's own message above the info block.
        // Product is the first used device's productName, or empty when the list is empty; a
        // missing user prints as null.
        val info = "\n\n\n\n\n\n\nVersion: V$versionExtra\n" + "Model: $mobileBrand-$mobileModel \n" +
                "System: Android $systemVersion\nProduct: ${
                    if (HomeServiceImplWrap.haveUsedDevices.isNotEmpty()) HomeServiceImplWrap.haveUsedDevices[0].productName else ""
                }\n" +
                "UserId: ${LoginServiceImplWrap.getUserInfo()?.id}"
        logD("相关信息：$info")

        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:${EmailAddress}")
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "")
        emailIntent.putExtra(Intent.EXTRA_TEXT, info)
        // Only opens the chooser if some app can handle mailto; otherwise a toast asks the user to
        // install a mail app.
        if (emailIntent.resolveActivity(packageManager) != null) {
            val showChooser = Intent.createChooser(
                emailIntent, getString(R.string.mine_write_email)
            )
            startActivity(showChooser)
        } else {
            val hint = getString(R.string.mine_install_the_mailbox_first)
            showToast(hint)
        }
    }

    /**
     * Sends the contact-type event and the phone-entrance event before showing the confirm dialog;
     * the dialog's buttons send their own events.
     */
    private val onPhoneCallClick: View.OnClickListener =
        View.OnClickListener {
            SensorsUtil.trackEvent(
                "ContactInformation",
                hashMapOf("ContactType" to "电话客服")
            )
            SensorsUtil.trackEvent(
                "TelephoneCustomerService",
                hashMapOf("Entrance" to "我的页-联系方式页")
            )
            doPhoneCall()
        }

    private val onOnlineChatClick: View.OnClickListener =
        View.OnClickListener {
            SensorsUtil.trackEvent(
                "ContactInformation",
                hashMapOf("ContactType" to "在线联系")
            )
            openChat()
        }

    private fun openChat() {
        // Screen adaptation is stopped for this activity before chat opens; onResume starts it
        // again.
        AutoSizeConfig.getInstance().stop(this)
        MineServiceImplWrap.openChat(this, 4)
    }

    private val onSendEmailClick: View.OnClickListener =
        View.OnClickListener {
            SensorsUtil.trackEvent(
                "ContactInformation",
                hashMapOf("ContactType" to "邮件")
            )
            sendEmail()
        }

    // 举报
    private val onReportClick: View.OnClickListener =
        View.OnClickListener {
            // Opens the report screen with no extras and no tracking event.
            startActivity(Intent(this, MineReportActivity::class.java))
        }

}
