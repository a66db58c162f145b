/*
 * Shows the saved text-translation history as a list, with a multi-select mode for deleting
 * entries and playback of each entry's translated text. Data comes from VMTextTrans:
 * initRequestData asks for the history, and the liveTransHistory observer copies the result into
 * mList, which the adapter was built on, and toggles the empty view. The two title icons keep
 * their current drawable id in their tag, and the title and item click handlers branch on those
 * tags, so the tags hold the screen's mode. Deleting copies the selection, asks the view model to
 * remove it, leaves select mode, reloads the list and posts every entry deleted so far on an event
 * bus.
 */
package co.rendania.module_translate.ui.activity

import com.jeremyliao.liveeventbus.LiveEventBus
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.TextTransHistoryBean
import co.rendania.module_translate.databinding.TranslateActivityCollectHistoryBinding
import co.rendania.module_translate.ui.adapter.HistoryTextTransAdapter
import co.rendania.module_translate.ui.vm.VMTextTrans
import co.rendania.module_translate.ui.widget.LottiePlayAudioView
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.SpeakManager
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R as RR
import com.rendania.upup.comm.dialog.DialogFactory
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 文本翻译收藏历史
 */
@AndroidEntryPoint
class TranslateActivityCollectHistory :
    Hilt_TranslateActivityCollectHistory<TranslateActivityCollectHistoryBinding, VMTextTrans>() {

    override val mViewModel: VMTextTrans by viewModels()

    // 当前正在播放
    private var curPlayingItem: TextTransHistoryBean? = null

    /**
     * Backing list handed to the adapter when it is built. updateResult and updateMsgBean change
     * it in place and then pass it back through setList.
     */
    private var mList: MutableList<TextTransHistoryBean> = mutableListOf()
    var mAdapter = HistoryTextTransAdapter(mList)
    /**
     * Grows with every confirmed delete and is never cleared here, so each DELETE_TRANS_HIS post
     * carries every entry removed since the screen opened, not only the latest batch.
     */
    var mDeletedList: MutableList<TextTransHistoryBean> = mutableListOf()


    override fun TranslateActivityCollectHistoryBinding.initView() {
        mBinding.apply {
            // The header and footer inflate the same empty 8dp layout as spacing at the top and
            // bottom of the list.
            mAdapter.setHeaderView(
                LayoutInflater.from(this@TranslateActivityCollectHistory)
                    .inflate(R.layout.empty_header_8dp, null)
            )
            mAdapter.setFooterView(
                LayoutInflater.from(this@TranslateActivityCollectHistory)
                    .inflate(R.layout.empty_header_8dp, null)
            )
            vRecycleViewHistory.adapter = mAdapter
            vRecycleViewHistory.layoutManager = LinearLayoutManager(this@TranslateActivityCollectHistory)
            // Sets the starting tag to the multi-select icon. The right-icon and item click
            // handlers rely on this tag to tell normal mode from select mode.
            setImageSourceWithTag(vTitleRightIcon,RR.mipmap.tools_nav_icon_multiple)
        }
    }

    override fun initListener() {

        // 系统回退
        onBackPressedDispatcher.addCallback(this,object:OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                // System back goes through the back icon, so in select mode back leaves select
                // mode instead of closing the screen.
                mBinding.vBackIcon.performClick()
            }
        })

        // 右上角按钮
        mBinding.apply {
            // Does nothing while the list is empty. Otherwise it cycles on its tag: the
            // multi-select icon enters select mode, then clicks alternate. With tag
            // uikit_control_picker_selction a click calls selectAll and sets the tag to
            // uikit_control_picker_sel; the next click calls unSelectAll and sets it back.
            vTitleRightIcon.setOnClickListener { it ->
                if (mList.isEmpty()) return@setOnClickListener
                when (vTitleRightIcon.tag) {
                    RR.mipmap.tools_nav_icon_multiple -> {
                        // Entering select mode moves the root to the end state, flags the adapter
                        // and turns the back icon into a close icon.
                        root.transitionToState(R.id.end)
                        mAdapter.isSelectState = true
                        setImageSourceWithTag(vBackIcon,RR.mipmap.tools_nav_icon_close_def)
                        setImageSourceWithTag(vTitleRightIcon, RR.mipmap.uikit_control_picker_selction)
                    }
                    RR.mipmap.uikit_control_picker_selction -> {
                        setImageSourceWithTag(vTitleRightIcon,RR.mipmap.uikit_control_picker_sel)
                        mAdapter.selectAll()
                    }
                    RR.mipmap.uikit_control_picker_sel -> {
                        setImageSourceWithTag(vTitleRightIcon,RR.mipmap.uikit_control_picker_selction)
                        mAdapter.unSelectAll()
                    }
                }
            }
        }
        // 返回
        mBinding.apply {
            // The close tag is set only in select mode. With that tag a click restores the start
            // state, resets both icons and clears the selection. With any other tag it finishes
            // the activity.
            vBackIcon.setOnClickListener { it ->
                when (vBackIcon.tag) {
                    RR.mipmap.tools_nav_icon_close_def -> {
                        root.transitionToState(R.id.start)
                        mAdapter.isSelectState = false
                        setImageSourceWithTag(vBackIcon,RR.mipmap.tools_nav_icon_back_black_def)
                        setImageSourceWithTag(vTitleRightIcon,RR.mipmap.tools_nav_icon_multiple)
                        mAdapter.unSelectAll()
                    }
                    else -> finish()
                }
            }
        }

        // 复选框
        mAdapter.setOnItemClickListener { adapter, _, position ->
            if (mBinding.vTitleRightIcon.tag == RR.mipmap.tools_nav_icon_multiple) return@setOnItemClickListener
            // Clicks count only in select mode, that is, when the right icon's tag is no longer
            // the multi-select icon. The bean is read from the adapter's data at the clicked
            // position.
            val mBean = (adapter as HistoryTextTransAdapter).data[position]
            mAdapter.selectOrNot(mBean)
        }
        // Registers the play view id so the child-click listener receives its clicks. The listener
        // then acts only if the clicked view is a LottiePlayAudioView.
        mAdapter.addChildClickViewIds(R.id.iv_play_result)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view is LottiePlayAudioView) {
                val mBean = (adapter as HistoryTextTransAdapter).data[position]
                // A view that is playing stops that entry's worker and clears its isPlaying flag.
                // Otherwise SpeakManager is stopped first and then this entry starts playing.
                if (view.playState == LottiePlayAudioView.PlayState.Playing) {
                    AiSpeechManager.shareInstance().stopWorker(mBean.id)
                    mBean.isPlaying = false
                    updateMsgBean(mBean)
                } else {
                    SpeakManager.shareInstance().stop()
                    playText(
                        mBean,
                        startCallBack = { _ ->
                            mBean.isPlaying = true
                            updateMsgBean(mBean)
                        },
                        finishCallback = { mBeanId ->
                            lifecycleScope.launch(Dispatchers.Main) {
                                // Launched on Dispatchers.Main so the flag change and the list
                                // refresh run on the UI thread, whatever thread calls the finish
                                // callback.
                                if (mBean.id == mBeanId) {
                                    mBean.isPlaying = false
                                    updateMsgBean(mBean)
                                }
                            }
                        })
                }
            }
        }

        // 删除按钮
        mBinding.apply {
            llDelete.setOnClickListener {
                // Shows a toast while the adapter's selection is empty. Only a non-empty selection
                // opens the confirmation dialog.
                if (mAdapter.selectedList.isEmpty()) {
                    showToast(getString(RR.string.trans_please_select_content_first))
                    return@setOnClickListener
                }
                showDeleteDialog()
            }
        }
    }

    override fun initObserve() {
        // Each emission of liveTransHistory replaces the whole list through updateResult.
        observeLiveData(mViewModel.liveTransHistory, this::updateResult)
    }

    override fun initRequestData() {
        // The result arrives through liveTransHistory, not as a return value. showDeleteDialog
        // calls this again to reload after a delete.
        mViewModel.queryTextTransHistory()
    }

    override fun onDestroy() {
        // Stops speech before the base class tears down.
        SpeakManager.shareInstance().stop()
        super.onDestroy()
    }

    /**
     * 播放文本
     */
    private fun playText(
        mBean: TextTransHistoryBean,
        startCallBack: (Long) -> Unit,
        finishCallback: (Long) -> Unit
    ) {
        // startCallBack runs before playback is requested, so the item shows as playing at once.
        startCallBack(mBean.id)
        curPlayingItem = mBean
        AiSpeechManager.shareInstance().playText(mBean.id,
            mBean.dstText,
            mBean.otherCode,
            ISpeechConstant.SPEAKER.PHONE.toString(),null
        ) {
            // Identity check: if entry A finishes after entry B has started, curPlayingItem is
            // already B and stays B. Only the current item's finish clears it, and finishCallback
            // still receives A's id.
            if (curPlayingItem === mBean) curPlayingItem = null
            finishCallback(mBean.id)
        }
    }

    /**
     * 设置带资源Tag的资源
     */
    private fun setImageSourceWithTag(mImageView:ImageView,resource:Int){
        // The tag keeps the resource id because the click handlers compare against it to learn
        // which icon is showing.
        mImageView.setImageResource(resource)
        mImageView.tag =  resource
    }

    /**
     * 显示删除提示框
     */
    private fun showDeleteDialog() {
        // On confirm, the selection is copied before vBackIcon.performClick, which calls
        // unSelectAll. The delete request, the event-bus post and the playing check therefore use
        // the selection as it was. The list is then reloaded, and SpeakManager is stopped if the
        // current playing item was deleted.
        DialogFactory.createConfirmCancelDialog(context = this,
            title = getString(RR.string.common_alert_tip),
            content = getString(RR.string.trans_do_you_want_delete_records),
            confirm = getString(RR.string.common_ok),
            cancel = getString(RR.string.common_cancel),
            confirmCall = {
                val list: MutableList<TextTransHistoryBean> = mutableListOf()
                list.addAll(mAdapter.selectedList)
                mDeletedList.addAll(list)
                mViewModel.deleteSomeTransHistory(list)
                mBinding.vBackIcon.performClick()
                initRequestData()
                LiveEventBus.get<List<TextTransHistoryBean>>("DELETE_TRANS_HIS").post(mDeletedList)
                // 当前播放动画
                if (list.contains(curPlayingItem)){
                    SpeakManager.shareInstance().stop()
                }
            }).show()
    }

    /**
     * 更新 item 状态
     */
    private fun updateMsgBean(msgBean: TextTransHistoryBean) {
        // Finds the entry by id. If it is gone, for example after a reload that followed a delete,
        // the index is -1 and the method returns without touching the adapter.
        val location: Int = mList.indexOfFirst { it.id == msgBean.id }.also {
            if (it < 0) return
        }
        // Replaces the entry and resubmits the whole list so the row redraws with its new
        // isPlaying state.
        mList[location] = msgBean
        mAdapter.setList(mList)
    }

    private fun updateResult(beans: List<TextTransHistoryBean>) {
        logD("本地的历史记录(${beans.size})：${beans}")
        mList.clear()
        mList.addAll(beans)
        mAdapter.setList(mList)
        // With zero beans the empty view is shown, and the right-icon click then does nothing.
        if (mList.isEmpty()) {
            mBinding.llEmpty.visible()
        } else {
            mBinding.llEmpty.gone()
        }
    }
}
