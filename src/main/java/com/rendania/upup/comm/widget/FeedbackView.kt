/*
 * Inflates `comm_feedback_view` into itself and looks up two image views. It then gives each one a
 * click listener that records the click with the SensorsData tracker and runs an optional
 * callback. `initView` must run before `initEvent`, because the listeners are set on the lateinit
 * views.
 */
package com.rendania.upup.comm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.rendania.upup.comm.AppResources
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FeedbackView @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr ) {

    private lateinit var onlineChatImageView: ImageView
    private lateinit var feedbackImageView: ImageView

    // 定义回调
    private var onlineChatClick: (() -> Unit)? = null
    private var feedbackClick: (() -> Unit)? = null

    init {
        // 加载布局
        val view = LayoutInflater.from(context).inflate(
            AppResources.layout.comm_feedback_view, this
        )
        
        // 初始化属性
        attrs?.let { initAttrs(it) }
        
        // 初始化视图
        initView(view)
        
        // 初始化事件
        initEvent()
    }

    fun setOnlineChatClick(action: () -> Unit) {
        onlineChatClick = action
    }

    fun setFeedbackClick(action: () -> Unit) {
        feedbackClick = action
    }

    /**
     * 初始化属性
     */
    private fun initAttrs(attrs: AttributeSet) {

    }

    /**
     * 初始化事件
     */
    private fun initEvent() {
        // 在线客服点击事件
        onlineChatImageView.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            // The callback is read when the click happens, so a setter called after construction
            // still takes effect. A null callback means only the tracking runs.
            onlineChatClick?.invoke()
        }
        
        // 意见反馈点击事件
        feedbackImageView.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            // Same pattern as above: tracked first, then the callback if one is set.
            feedbackClick?.invoke()
        }
    }

    /**
     * 初始化视图
     */
    private fun initView(view: View) {
        // 找到对应的 ImageView
        onlineChatImageView = view.findViewById(AppResources.id.iv_online_chat)
        feedbackImageView = view.findViewById(AppResources.id.iv_feedback)
    }
}
