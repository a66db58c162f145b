/*
 * Collects a question topic, a description and an email, and sends them as feedback, optionally
 * naming an uploaded log. Without the log, continue sends at once with an empty file name. With
 * it, sending is a chain of view-model replies: findLog yields the file, reqUploadUrl yields an
 * address and a file name, and uploadFileToS3 reports the uploaded name. Only then is the feedback
 * sent, naming that file. mLogFile carries the file between the first two steps, and the feedback
 * result shows a thank-you toast and closes the page.
 */
package com.rendania.module_mine.ui.activity

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rendania.module_mine.MineUseCase
import com.rendania.module_mine.R
import com.rendania.module_mine.databinding.ActivityMineFeedbackBinding
import com.rendania.module_mine.ui.adapter.QuestionListAdapter
import com.rendania.module_mine.ui.bean.FeedbackUrlBean
import com.rendania.module_mine.ui.bean.QuestionList
import com.rendania.module_mine.ui.vm.MineViewModel
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject

/**
 * 帮助与反馈：选择问题分类，描述问题，留下邮箱，可选附带日志。
 * With the log chosen, the log folder is zipped, uploaded to the address the backend hands out,
 * and the feedback names the uploaded file. FROM_PAGE tells which page opened it (for tracking).
 */
@AndroidEntryPoint
class MineFeedBackActivity : Hilt_MineFeedBackActivity<ActivityMineFeedbackBinding, MineViewModel>() {

    override val mViewModel: MineViewModel by viewModels()

    @Inject
    lateinit var mAdapterQuestion: QuestionListAdapter

    @Inject
    lateinit var mineUseCase: MineUseCase

    /**
     * Stays -1 when the opener passed no FROM_PAGE; the value is only passed to the upload-log
     * tracking event.
     */
    private var mFromPage = -1
    /**
     * Toggled by the radio image; it is off each time the page opens.
     */
    private var mUploadLog = false
    private var mLogFile: File? = null

    override fun ActivityMineFeedbackBinding.initView() {
        mFromPage = intent.getIntExtra("FROM_PAGE", -1)
        mTitleTv?.text = getString(CommR.string.mine_help_and_feedback)
        vRecycleView.layoutManager = LinearLayoutManager(this@MineFeedBackActivity)
        vRecycleView.adapter = mAdapterQuestion
        etFeedback.setMaxLength(500)
        etFeedback.setHintText(getString(CommR.string.mine_please_describe_the_problem))
        LoginServiceImplWrap.userInfo?.email?.let { etEmail.setText(it) }
        // Draws the radio in the state that matches mUploadLog, which starts off.
        showUploadLog()
    }

    override fun initListener() {
        // The tapped row becomes the chosen topic; sendFeedBack later reads it back by this index.
        mAdapterQuestion.setOnItemClickListener { _, _, position ->
            mAdapterQuestion.selectIndex = position
        }
        mBinding.radioUploadLog.setOnClickListener {
            mUploadLog = !mUploadLog
            showUploadLog()
        }
        mBinding.continueBtn.setOnClickListener { onSendFeedBackClick() }
    }

    private fun showUploadLog() {
        mBinding.radioUploadLog.setImageResource(
            if (mUploadLog) CommR.mipmap.uikit_control_radio2_sel else CommR.mipmap.uikit_control_radio2_selction
        )
    }

    /**
     * A question type and a description are required. With the log chosen, the log is zipped
     * first and the feedback is sent once it has been uploaded.
     */
    private fun onSendFeedBackClick() {
        // A negative index is taken as no topic chosen.
        if (mAdapterQuestion.selectIndex < 0) {
            showToast(getString(CommR.string.mine_please_choose_question_type))
            return
        }
        if (mBinding.etFeedback.getText().isBlank()) {
            showToast(getString(CommR.string.mine_please_describe_the_problem))
            return
        }
        if (mUploadLog) {
            // The tracking event is sent before the log is looked for, so it is recorded even if
            // the upload does not finish.
            mViewModel.trackUploadLogEvent(true, mFromPage)
            mViewModel.findLog()
        } else {
            // An empty file name means that no log is attached.
            sendFeedBack("")
        }
    }

    private fun sendFeedBack(fileName: String) {
        // The index is only used after onSendFeedBackClick has checked it is not negative.
        val topic = mAdapterQuestion.data[mAdapterQuestion.selectIndex].topic
        mViewModel.reqUploadFeedback(
            mBinding.etEmail.text.toString().trim(),
            topic,
            mBinding.etFeedback.getText().trim(),
            fileName
        )
    }

    override fun initRequestData() {
        mViewModel.reqFeedbackQuestionList()
    }

    override fun initObserve() {
        observeLiveData(mViewModel.questionCategoryList) { list: QuestionList ->
            mAdapterQuestion.setList(list)
        }
        // Only the second component, the file, is used; it is kept for the upload that follows the
        // address reply.
        observeLiveData(mViewModel.logLiveData) { (_, file) ->
            mLogFile = file
            mViewModel.reqUploadUrl()
        }
        observeLiveData(mViewModel.feedbackUrl) { bean: FeedbackUrlBean ->
            mLogFile?.let { mViewModel.uploadFileToS3(it, bean.url, bean.fileName) }
        }
        observeLiveData(mViewModel.feedbackUploadSuccess) { fileName: String ->
            logD("日志上传成功 $fileName")
            // The file name from the upload reply is the one the feedback names.
            sendFeedBack(fileName)
        }
        observeLiveData(mViewModel.feedbackResult) {
            // Any feedback result is treated as sent: the toast shows and the page closes.
            showToast(getString(CommR.string.mine_thanks_feedback))
            finish()
        }
    }
}
