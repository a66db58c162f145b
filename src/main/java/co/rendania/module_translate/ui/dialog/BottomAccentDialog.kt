package co.rendania.module_translate.ui.dialog

import com.rendania.upup.base.utils.logD

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import co.rendania.module_translate.bean.LanguageJsonBeanChild
import co.rendania.module_translate.databinding.DialogAccentBinding
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.module_translate.ui.adapter.OfflineAccentAdapter
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.model.LanguageUpdateEvent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BottomAccentDialog : Hilt_BottomAccentDialog<DialogAccentBinding>() {
    companion object {
        /**
         * The code goes in the arguments so it survives fragment recreation; onCreate reads it
         * back from there.
         */
        fun newInstance(countryLan: String): BottomAccentDialog {
            val fragment = BottomAccentDialog()
            val bundle = Bundle()
            bundle.putString("CountryLan", countryLan)
            fragment.arguments = bundle
            return fragment
        }
    }

    override val title: String = ""
    var mCountryLan = "en-US" // 当前已选的口音
    var mList: List<LanguageJsonBeanChild> = mutableListOf()
    lateinit var mTranslateMode: TranslateMode
    lateinit var mAdapter: OfflineAccentAdapter
    var chooseCallBack: ((LanguageJsonBeanChild) -> Unit)? = null


    @SuppressLint("SetTextI18n")
    override fun DialogAccentBinding.initView() {
        // mAdapter is lateinit and must be assigned before initView runs, or this throws.
        rvItems.adapter = mAdapter
        rvItems.layoutManager = LinearLayoutManager(requireContext())
        initListener()
        initData()
    }

    private fun initData() {
        initRvData()
        // Shows only the part before the first "-", so "en-US" gives "en".
        mBinding.tvTitle1.text =
            TransStringUtil.getShowTextByLangCode(mCountryLan.split("-")[0])
    }

    private fun initListener() {
        with(mBinding) {
            mAdapter.setOnItemClickListener { _, _, position ->
                if (mCountryLan == mAdapter.data[position].code) return@setOnItemClickListener
                mAdapter.setSelectedAccentCode(mAdapter.data[position].code)
                mCountryLan = mAdapter.data[position].code
                chooseCallBack?.invoke(mAdapter.data[position])
                dismiss()
            }
        }
    }

    private fun initRvData() {
        val accentList = TransLanguageTool.getAccentList(mCountryLan)
        // 刷新 adapter
        mList = accentList ?: mList
        mAdapter.setList(mList)
        mAdapter.setSelectedAccentCode(mCountryLan)
    }


    private fun postLanguageUpdateEvent(selfCode: String, otherCode: String) {
        EventBusUtils.postEvent(
            LanguageUpdateEvent(
            TransStringUtil.getDefaultFullCode(selfCode),
            TransStringUtil.getDefaultFullCode(otherCode)
        )
        )
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing, this sets an empty code, not the "en-US" default.
        mCountryLan = arguments?.getString("CountryLan") ?: ""
        logD("离线口音选择，口音：" + mCountryLan)
    }

    /**
     * Any callback from an earlier call is replaced, and passing null clears it.
     */
    fun show(manager: FragmentManager, tag: String? = "", callback: ((LanguageJsonBeanChild) -> Unit)? = null) {
        super.show(manager, tag)
        chooseCallBack = callback
    }
}
