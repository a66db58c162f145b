/*
 * Shows the translator characters a new user can pick, leaving out the one whose language matches
 * the user's own. Each entry is marked as downloaded or not, and a tap opens either the intro
 * screen or the download screen for that locale. Download events update the flags while the screen
 * is open. The screen closes as soon as the network is found missing on resume or is reported
 * lost.
 */
package co.rendania.new_user.ui.activity

import com.gyf.immersionbar.ImmersionBar
import com.blankj.utilcode.util.NetworkUtils
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.new_user.constant.TranslatorTypeConstants.TranslatorType
import co.rendania.new_user.ui.adapter.ChooseTranslatorAdapter
import co.rendania.new_user.ui.bean.TranslatorBean
import co.rendania.new_user.ui.dialog.TranslatorTipsDialog
import co.rendania.new_user.ui.vm.ChooseTranslatorViewModel
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.model.DownloadEvent
import com.rendania.upup.comm.utils.SensorsUtil
import co.rendania.module_translate.databinding.ActivityChooseTranslatorBinding
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@KeepAtRuntime
@AndroidEntryPoint
class ChooseTranslatorActivity :
    Hilt_ChooseTranslatorActivity<ActivityChooseTranslatorBinding, ChooseTranslatorViewModel>() {

    override val mViewModel: ChooseTranslatorViewModel by viewModels()

    override fun initObserve() {
    }

    override fun initRequestData() {
    }

    /**
     * Read once on first use, so a later change to the cached code is not picked up while this
     * screen lives.
     */
    private val language by lazy {
        mViewModel.getCacheSelfCode()
    }
    private val adapter by lazy {
        ChooseTranslatorAdapter().apply {
            // Each tap is tracked first. Then isDownloaded picks the target screen, and both
            // screens get the locale under the key "translator_type".
            setOnChooseClicked {
                SensorsUtil.trackEvent(
                    "SelectTranslator",
                    hashMapOf(
                        "language_type" to mViewModel.getEventName(it.locale)
                    )
                )
                if (it.isDownloaded) {
                    val intent = Intent(this@ChooseTranslatorActivity, TranslatorIntroActivity::class.java)
                    intent.putExtras(bundleOf("translator_type" to it.locale))
                    startActivity(intent)
                } else {
                    val intent = Intent(this@ChooseTranslatorActivity, DownloadActivity::class.java)
                    intent.putExtras(bundleOf("translator_type" to it.locale))
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Four fixed entries whose list order is the display order. isDownloaded starts false and is
     * set in initData.
     */
    private val translatorData: MutableList<TranslatorBean> by lazy {
        mutableListOf(
            //英文
            TranslatorBean(
                "Lucy",
                TranslatorType.TYPE_EN,
                TransStringUtil.getDefaultStringById(com.rendania.upup.comm.R.string.mine_lan_en),
                null,
                getString(com.rendania.upup.comm.R.string.en_translator_intro),
                false,
                co.rendania.module_translate.R.mipmap.newuser_country_img_usa,
                co.rendania.module_translate.R.mipmap.trslator_head_def_en,
            ),
            //西班牙
            TranslatorBean(
                "Amaya",
                TranslatorType.TYPE_ES,
                TransStringUtil.getDefaultStringById(com.rendania.upup.comm.R.string.mine_lan_es),
                null,
                getString(com.rendania.upup.comm.R.string.es_translator_intro),
                false,
                co.rendania.module_translate.R.mipmap.newuser_country_img_spain,
                co.rendania.module_translate.R.mipmap.trslator_head_def_es,
            ),
            //中文
            TranslatorBean(
                "林曦",
                TranslatorType.TYPE_ZH,
                TransStringUtil.getDefaultStringById(com.rendania.upup.comm.R.string.mine_lan_zh),
                null, getString(com.rendania.upup.comm.R.string.cn_translator_intro),
                false,
                co.rendania.module_translate.R.mipmap.newuser_country_img_china,
                co.rendania.module_translate.R.mipmap.trslator_head_def_zh,
            ),
            //日语
            TranslatorBean(
                "さくらこ",
                TranslatorType.TYPE_JA,
                TransStringUtil.getDefaultStringById(com.rendania.upup.comm.R.string.mine_lan_ja),
                null,
                getString(com.rendania.upup.comm.R.string.ja_translator_intro),
                false,
                co.rendania.module_translate.R.mipmap.newuser_country_img_japan,
                co.rendania.module_translate.R.mipmap.trslator_head_def_ja,
            ),
        )
    }

    /**
     * The adapter is attached before initData fills it, so the first setList reaches a
     * RecyclerView that is already bound.
     */
    override fun ActivityChooseTranslatorBinding.initView() {
        vTitleBar.run {
            vTitleTv.text = getString(com.rendania.upup.comm.R.string.tutorial_zone_choose_translator)
            vTitleRightIcon.visible()
            vTitleRightIcon.setImageResource(com.rendania.upup.comm.R.mipmap.tools_nav_icon_question)
            vTitleRightIcon.setOnClickListener {
                TranslatorTipsDialog.newInstance()
                    .show(supportFragmentManager, "TranslatorTipsDialog")
            }
            vBackIv.setOnClickListener {
                finish()
            }
        }
        rvTranslators.adapter = adapter
        initData()
    }

    private fun initData() {
        logD("language = $language")
        val tempData = ArrayList<TranslatorBean>()
        translatorData.forEach {
            // Only the part before the first "-" is compared. For example, "es-MX" becomes "es",
            // and the entry whose code is "es" is dropped, leaving three translators.
            if (language.split("-").first() != mViewModel.getCode(it.locale)) {
                tempData.add(it)
            }
        }
        // The adapter gets its own list, so translatorData keeps all four entries.
        adapter.setList(tempData.toMutableList())

        // Flags are changed in place on the adapter's items after setList, so the full refresh
        // below is needed to redraw them.
        adapter.data.forEach { bean ->
            bean.isDownloaded = mViewModel.checkLocalVideo(bean.locale)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Delivered on the main thread, so the adapter can be touched directly. An entry updates only
     * when its lowercased locale name exactly equals event.type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadEvent(event: DownloadEvent) {
        adapter.data.forEach {
            if (it.locale.name.lowercase() == event.type) {
                it.isDownloaded = event.downloaded
            }
        }
        // Flags change in place, so the list must be told to rebind.
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Also covers coming back from the intro or download screen while offline.
        if (!NetworkUtils.isConnected()) {
            showToast(getString(com.rendania.upup.comm.R.string.common_network_error_check_it))
            finish()
        }
    }

    override fun networkConnectChange(isConnected: Boolean) {
        super.networkConnectChange(isConnected)
        // Runs after super, so the base handler also posts its own toast for the same loss. Then
        // this screen closes.
        if (!isConnected) {
            showToast(getString(com.rendania.upup.comm.R.string.common_network_error_check_it))
            finish()
        }
    }

    override fun setStatusBar() {
        // The settings only take effect when init() is called, so that call must stay last.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.barParams.statusBarColor = 0
        immersionBar.fitsSystemWindows(true)
        immersionBar.statusBarAlpha(0.2f)
        immersionBar.statusBarColor("#ffffff")
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()
    }

}
