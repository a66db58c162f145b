/*
 * Shows and edits the user's personal dictionary of custom translations, with all reads and writes
 * going through VMCustomTranslation. The list is first filled from the cached
 * TransManager.customWordData, then replaced when the view model publishes a full list. Add, edit
 * and delete requests start from dialogs and only call the view model; rows change only when its
 * observers deliver a full list or a single CustomTranslationBeanOps result. The list, the
 * empty-state text and the network error group are shown or hidden in several places, mostly
 * depending on whether adapter.data is empty.
 */
package co.rendania.custom_translation.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import co.rendania.custom_translation.ui.adapter.CustomTranslateAdapter
import co.rendania.custom_translation.ui.bean.CustomTranslateBean
import co.rendania.custom_translation.ui.bean.CustomTranslationBean
import co.rendania.custom_translation.ui.bean.CustomTranslationBeanOps
import co.rendania.custom_translation.ui.dialog.CustomTranslateEditDialog
import co.rendania.custom_translation.ui.fragment.BottomCustomIntroFragment
import co.rendania.custom_translation.ui.fragment.CustomTransIntroFragment
import co.rendania.custom_translation.ui.vm.VMCustomTranslation
import co.rendania.module_translate.databinding.ActivityCustomTransBinding
import co.rendania.module_translate.tools.TransManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.NetworkUtils
import com.rendania.upup.comm.databinding.CommDialogConfirmCancelBinding
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.GuideDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.utils.SensorsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomTransActivity :
    Hilt_CustomTransActivity<ActivityCustomTransBinding, VMCustomTranslation>() {

    override val mViewModel by viewModels<VMCustomTranslation>()

    /**
     * Is an empty string when the extra is missing, which matches none of the PAGE_FROM_*
     * constants. It decides the analytics event name, whether the intro is shown and the first
     * query skipped, and is passed on to the edit dialog.
     */
    private val pageFrom by lazy { intent.getStringExtra(PAGE_FROM_KEY) ?: "" }

    /**
     * Created only when the intro page is shown. Submitting the intro hides its container and then
     * shows the guide that points at the title bar's right icon.
     */
    private val fragment by lazy {
        CustomTransIntroFragment.newInstance().apply {
            setOnSubmitClickListener {
                this@CustomTransActivity.mBinding.flIntroContainer.gone()
                showGuideView()
            }
        }
    }

    companion object {
        const val PAGE_FROM_KEY = "page_from_key"

        /**
         * With the default empty pageFrom, the page behaves as a non-settings, non-intro entry.
         */
        fun startActivity(context: Context, pageFrom: String = "") {
            val intent = Intent(context, CustomTransActivity::class.java)
            intent.putExtra(PAGE_FROM_KEY, pageFrom)
            context.startActivity(intent)
        }

        const val PAGE_FROM_SETTING = "setting"
        const val PAGE_FROM_INTRO = "intro"
        const val PAGE_FROM_TRANSLATE = "translate"
        const val PAGE_FROM_HISTORY = "history"
        const val OPERATION_PARAM = "operation_param"
    }

    override fun ActivityCustomTransBinding.initView() {
        mTitleTv?.text = getString(R.string.common_personal_dictionary)
        vTitleBar.vTitleRightIcon.visible()
        vTitleBar.vTitleLayout.setBackgroundColor(ContextCompat.getColor(this@CustomTransActivity, R.color.white))
        initAdapter()
        // This runs after initAdapter, so a cached list keeps the error group hidden even when
        // NetworkUtils.isConnected() is false.
        clNetworkErrorGroup.visibility =
            if (NetworkUtils.isConnected().not() && adapter.data.isEmpty()) View.VISIBLE else View.GONE
        // From the intro, the intro fragment is placed over the list. commitAllowingStateLoss lets
        // the commit go through even after state is saved, at the cost of losing it on restore.
        if (pageFrom == PAGE_FROM_INTRO) {
            supportFragmentManager.beginTransaction()
                .replace(co.rendania.module_translate.R.id.fl_intro_container, fragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Row callbacks only open dialogs: UPDATE opens the edit dialog and DELETE opens the
     * confirmation dialog. The row itself changes later, when the view model reports back.
     */
    private val adapter by lazy {
        CustomTranslateAdapter().apply {
            setTranslateChangeListener { operationType, customTranslateBean ->
                when (operationType) {
                    CustomTranslateAdapter.OperationType.UPDATE -> {
                        updateTranslateItem(customTranslateBean)
                    }
                    CustomTranslateAdapter.OperationType.DELETE -> {
                        deleteTranslateItem(customTranslateBean)
                    }
                }
            }
        }
    }

    override fun initListener() {
        mBinding.btnAddEntry.clickDelay {
            // The event name is "setting" specific. Any other pageFrom, including empty, records
            // the AI lab event.
            SensorsUtil.trackEvent(
                if (pageFrom == PAGE_FROM_SETTING) {
                    "TranslationSettingsPageCustomTranslationAddEntry"
                } else {
                    "AILabCustomTranslationAddEntry"
                }
            )
            addTranslateItem()
        }
        mBinding.vTitleBar.vTitleRightIcon.clickDelay {
            BottomCustomIntroFragment().show(
                supportFragmentManager,
                BottomCustomIntroFragment.TAG
            )
        }
        mBinding.tvRetry.clickDelay {
            // Re-queries the list. A result arrives through customTranslationBeanLiveData, a
            // failure through queryCustomErrorLiveData.
            mViewModel.queryCustomListById()
        }
    }

    override fun initObserve() {
        observeLiveData(mViewModel.customTranslationBeanLiveData) {
            dealWithCustomTranslateList(it)
        }

        observeLiveData(mViewModel.dataOperationLiveData) {
            dealDataOperation(it)
        }
        observeLiveData(mViewModel.queryCustomErrorLiveData) {
            dealError(it)
        }
    }

    /**
     * Applies a single-row result by id instead of reloading the whole list.
     */
    private fun dealDataOperation(ops: CustomTranslationBeanOps) {
        when (ops.operation) {
            CustomTranslationBeanOps.Operation.UPDATE -> {
                // If no row has this id, or ops.data is null, the update is dropped silently.
                val bean = adapter.data.firstOrNull {
                    it.id == ops.id
                }
                if (bean != null) {
                    val data = ops.data
                    if (data != null) {
                        val indexOf = adapter.data.indexOf(bean)
                        adapter.data[indexOf] = mViewModel.convertSingleData(data)
                        // Only the replaced position is rebound. For example, a match at index 3
                        // refreshes row 3 alone.
                        adapter.notifyItemRangeChanged(indexOf, 1)
                    }
                }
            }
            // The first insert can arrive while the empty text or the error group is showing, so
            // the list is made visible and both are hidden before appending.
            CustomTranslationBeanOps.Operation.INSERT -> {
                val data = ops.data
                if (data != null) {
                    mBinding.rvCustomTranslate.visible()
                    mBinding.clNetworkErrorGroup.gone()
                    mBinding.tvNoData.gone()
                    // addData appends, so a new entry goes to the end until the next full list
                    // replaces the order.
                    adapter.addData(mViewModel.convertSingleData(data))
                }
            }
            CustomTranslationBeanOps.Operation.DELETE -> {
                logD("dealDataOperation ops = $ops,data = ${adapter.data}")
                // Rows are matched by id, so a stale or duplicate DELETE for an id already gone
                // removes nothing.
                val bean = adapter.data.firstOrNull {
                    it.id == ops.id
                }
                if (bean != null) {
                    adapter.remove(bean)
                }
                // The empty check runs even when nothing was removed, so an already empty list
                // also switches to the no-data text.
                if (adapter.data.isEmpty()) {
                    mBinding.rvCustomTranslate.gone()
                    mBinding.tvNoData.visible()
                }
            }
        }
    }

    private fun dealError(error: Boolean) {
        // An error is shown only when there is nothing to display. With cached rows present, the
        // list stays and the error is ignored; false changes nothing.
        if (error && adapter.data.isEmpty()) {
            mBinding.rvCustomTranslate.gone()
            mBinding.clNetworkErrorGroup.visible()
        }
    }

    private fun dealWithCustomTranslateList(list: List<CustomTranslationBean>) {
        // A delivered list means the query succeeded, so any earlier error view is cleared first.
        mBinding.clNetworkErrorGroup.gone()
        adapter.setList(mViewModel.convertData(list))
        // Emptiness is judged on the incoming list, not on the converted adapter list.
        if (list.isEmpty()) {
            mBinding.rvCustomTranslate.gone()
            mBinding.tvNoData.visible()
        } else {
            mBinding.rvCustomTranslate.visible()
            mBinding.tvNoData.gone()
        }
    }

    private fun deleteTranslateItem(item: CustomTranslateBean) {
        showDeleteItemDialog(item)
    }

    private fun addTranslateItem() {
        val dialog = CustomTranslateEditDialog.newInstance(pageFrom)
        dialog.setOnSubmitClickListener { customTranslate -> // 保存数据
            logD("addTranslateItem $customTranslate")
            // Only forwards the dialog's fields; the adapter is not touched here.
            mViewModel.saveCustomListById(
                customTranslate.sourceCode,
                customTranslate.targetCode,
                customTranslate.sourceText,
                customTranslate.translationText,
                customTranslate.customTranslationText,
                true,
            )
        }
        dialog.show(supportFragmentManager, "CustomTranslateEditDialog")
    }

    private fun updateTranslateItem(item: CustomTranslateBean) {
        // Opens the same dialog prefilled with the row. The update uses the id returned by the
        // dialog, which is then matched in dealDataOperation.
        val dialog = CustomTranslateEditDialog.newInstance(pageFrom, item, true)
        dialog.setOnSubmitClickListener { customTranslate ->
            mViewModel.updateCustomListById(
                customTranslate.id,
                customTranslate.sourceCode,
                customTranslate.targetCode,
                customTranslate.sourceText,
                customTranslate.translationText,
                customTranslate.customTranslationText
            )
        }
        dialog.show(supportFragmentManager, "CustomTranslateEditDialog")
    }

    private fun showDeleteItemDialog(item: CustomTranslateBean) {
        //提示文本
        val tips: CharSequence = getString(R.string.common_alert_tip)
        //显示内容文本
        val contentText: CharSequence = getString(R.string.sure_to_delete_word_entry)
        //取消按钮文本
        val cancelText: CharSequence = getString(R.string.common_cancel)
        //按钮文本
        val btnText: CharSequence = BaseApp.context().getString(R.string.common_ok)

        // Back can cancel the dialog, but a touch outside it does not.
        val dialog: Dialog = Dialog(this, R.style.comm_transparent_dialog)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        val binding = CommDialogConfirmCancelBinding.inflate(dialog.layoutInflater)
        binding.vTitleTv.text = tips
        // With an empty tip string, the title view is hidden instead of showing a blank line.
        if (tips.isEmpty()) {
            binding.vTitleTv.gone()
        }
        binding.vContentTv.text = contentText
        binding.vCancelTv.text = cancelText
        binding.vCloseIv.visibility = View.GONE
        binding.vConfirmTv.text = btnText
        //设置监听
        binding.vConfirmTv.setOnClickListener {
            //确定按钮监听的操作
            mViewModel.deleteCustomListById(item)
            dialog.dismiss()
        }
        binding.vCancelTv.setOnClickListener { dialog.dismiss() }
        binding.vCloseIv.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
        dialog.show()
    }

    override fun initRequestData() {
        // The intro path skips the initial query and relies on the cached rows loaded in
        // initAdapter.
        if (pageFrom != PAGE_FROM_INTRO) {
            mViewModel.queryCustomListById()
        }
        // Runs saveFirstData each time this flag is still false when the page loads.
        if (!TransManager.customWordFirstDataSaved) {
            mViewModel.saveFirstData()
        }
    }

    private fun showGuideView() {
        // Launched in lifecycleScope, so the guide is not shown once that scope is cancelled.
        lifecycleScope.launch {
            val customView = object : OnBindView<CustomDialog>(R.layout.dialog_custom_tips) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    v.findViewById<TextView>(R.id.tv_tips)
                        .setText(getString(R.string.check_it_next_time_at_here))
                    v.setOnClickListener { dialog.dismiss() }
                }
            }
            // The first setAlignBaseViewGravity anchors the guide to the title right icon. The
            // later call with Gravity.BOTTOM sets the side it appears on, shifted 8dp by the
            // negative right margin.
            GuideDialog.build()
                .setStageLightType(GuideDialog.STAGE_LIGHT_TYPE.CIRCLE_OUTSIDE)
                .setAlignBaseViewGravity(mBinding.vTitleBar.vTitleRightIcon)
                .setCustomView(customView)
                .setBaseViewMarginRight(-SizeUtils.dp2px(8f))
                .setAlignBaseViewGravity(Gravity.BOTTOM)
                .setMaskColor(Color.parseColor("#A8000000"))
                .setCancelable(true)
                .show()
        }
    }

    /**
     * Seeds the list from the cached TransManager.customWordData so entries show before any query
     * returns. With an empty cache, the RecyclerView visibility is left as the layout sets it.
     */
    private fun initAdapter() {
        mBinding.rvCustomTranslate.adapter = adapter
        val adapterList = mViewModel.convertData(TransManager.customWordData)
        logD("adapterList = $adapterList")
        if (adapterList.isNotEmpty()) {
            mBinding.rvCustomTranslate.visible()
            adapter.setList(adapterList)
        }
    }

    override fun networkConnectChange(isConnected: Boolean) {
        super.networkConnectChange(isConnected)
        // The connectivity check runs on the IO dispatcher, and the view changes are switched back
        // to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            // Both NetworkUtils.isConnected() and the reported state must be true to count as connected.
            val connected = NetworkUtils.isConnected() && isConnected
            if (!connected) {
                withContext(Dispatchers.Main) {
                    // The toast appears on every disconnect report, but the error group replaces
                    // the list only when the adapter holds no rows.
                    showToast(getString(R.string.common_network_error_check_it))
                    if (adapter.data.isEmpty()) {
                        mBinding.rvCustomTranslate.gone()
                        mBinding.clNetworkErrorGroup.visible()
                    }
                }
            }
        }
    }

}
