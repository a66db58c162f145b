package co.rendania.app.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.databinding.TranslateHistoryDetailActivityBinding
import co.rendania.module_translate.ui.vm.HistoryViewModel
import co.rendania.w4.ui.activity.scrollToLocateIndex
import co.rendania.w4.ui.adapter.W4SimulMsgAdapter
import com.rendania.upup.comm.utils.IntentHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The detail of a saved W4, W4 Pro, W4 Plus or live-talk record: its title and messages, as the
 * history list hands it over in IntentHelper under "HistoryEntity".
 */
@AndroidEntryPoint
class TranslateHistoryDetailActivity : Hilt_TranslateHistoryDetailActivity<TranslateHistoryDetailActivityBinding, HistoryViewModel>() {

    override val mViewModel: HistoryViewModel by viewModels()

    private val mHistoryEntity: HistoryEntity? by lazy { IntentHelper.getObjectForKey("HistoryEntity") as HistoryEntity? }

    /** The message to scroll to, passed by a search hit; -1 for none. */
    var locateToIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        locateToIndex = intent.getIntExtra("LocateToIndex", -1)
        super.onCreate(savedInstanceState)
    }

    override fun TranslateHistoryDetailActivityBinding.initView() {
        vTitleTv.text = mHistoryEntity?.title
        vTitleEdit.setText(mHistoryEntity?.title)
        vRecycleView.layoutManager = LinearLayoutManager(this@TranslateHistoryDetailActivity)
        vRecycleView.adapter = W4SimulMsgAdapter(mHistoryEntity?.messages ?: arrayListOf())
        if (locateToIndex >= 0) lifecycleScope.launch { scrollToLocateIndex(this@initView, this@TranslateHistoryDetailActivity) }
    }

    override fun initListener() {
        mBinding.vBackIcon.setOnClickListener { finish() }
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }
}
