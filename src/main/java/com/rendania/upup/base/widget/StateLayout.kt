/*
 * Shows a loading, error or empty state over other content, using an inflated layout with a
 * spinner image, an icon-and-message container and a retry area. Callers pick a state with
 * setEmptyStatus, show or hide. Each call stores the status and reruns _switchEmptyView, which
 * decides which child views are visible. Tapping the message calls the retry listener, and tapping
 * the retry area runs the retry lambda.
 */
package com.rendania.upup.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.rendania.upup.base.R

class StateLayout : FrameLayout {
    companion object {
        const val STATUS_LOADING = 1    // loading
        const val STATUS_ERROR = 2      // 失败
        const val STATUS_NO_DATA = 3      // 暂无数据
        const val STATUS_HIDE = 1001   // 隐藏
        const val STATUS_SHOW = 1002
    }

    private var mBgColor = 0

    private lateinit var mEmptyLayout: FrameLayout  //空页面的ROOT
    private lateinit var mRlEmptyContainer: View    //空状态的容器
    private lateinit var mTvEmptyMessage: TextView  //空状态会话文件
    private lateinit var mRetryLayout: ViewGroup   //作为重试的容器点击
    private lateinit var mLoadingIv: ImageView //loading空状态的ImageView
    private lateinit var mDefIv: ImageView  //缺省页面的图标
    private var msg: String? = null

    private var mOnRetryListener: OnRetryListener? = null
    private var mOnRetryDo: (() -> Unit)? = null

    /**
     * The view starts hidden, so it stays gone after init until a state is set.
     */
    private var mEmptyStatus = STATUS_HIDE
    private var mEmptyIvId = R.drawable.network_img_unpty
    private var mEmptyText: String? = "No Data"

    //检查根据当期的装填决定布局的可见

    private fun _switchEmptyView() {
        // Status values outside the five constants match no branch and change nothing.
        when (mEmptyStatus) {
            STATUS_LOADING -> {
                //正在加载
                visibility = View.VISIBLE
                mRlEmptyContainer.visibility = View.GONE
                mLoadingIv.visibility = View.VISIBLE
                mRetryLayout.visibility = View.GONE
            }
            STATUS_ERROR -> {
                //报错状态
                visibility = View.VISIBLE
                // The error state always replaces the message and icon with the fixed
                // network-error text and image, whereas the empty state uses the stored mEmptyText
                // and mEmptyIvId.
                this.setStateMessage(context.resources.getString(R.string.common_network_error_check_it))
                this.setStateIcon(R.drawable.network_img_unpty)
                //重试
                mLoadingIv.visibility = View.GONE
                mRlEmptyContainer.visibility = View.VISIBLE
                mRetryLayout.visibility = View.VISIBLE
            }
            STATUS_NO_DATA -> {
                //空状态
                visibility = View.VISIBLE
                this.setStateMessage(mEmptyText)
                this.setStateIcon(mEmptyIvId)
                //不显示重试的意图
                mLoadingIv.visibility = View.GONE
                mRlEmptyContainer.visibility = View.VISIBLE
                mRetryLayout.visibility = View.GONE
            }

            STATUS_HIDE -> visibility = View.GONE
            // This branch only makes the layout visible, and the children keep the visibility the
            // last state gave them. For example, after loading then show, the spinner is still
            // visible.
            STATUS_SHOW -> visibility = View.VISIBLE

        }
    }

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }


    private fun init(set: AttributeSet?) {

        // A missing background attribute falls back to 0, which is transparent. The recycle in
        // finally releases the typed array even if reading throws.
        val array = context.obtainStyledAttributes(set, R.styleable.StateLayout)
        try {
            mBgColor = array.getColor(R.styleable.StateLayout_background_color, 0)
        } finally {
            array.recycle()
        }

        // Inflating must come before the findViewById calls, because the lateinit fields they fill
        // are read by _switchEmptyView below.
        inflate(context, R.layout.base_layout_state_view, this)
        mEmptyLayout = findViewById(R.id.fl_empty_layout)
        mRlEmptyContainer = findViewById(R.id.rl_empty_container)
        mTvEmptyMessage = findViewById(R.id.tv_no_data)
        mLoadingIv = findViewById(R.id.vLoadingIv)
        mDefIv = findViewById(R.id.vDefIv)
        mRetryLayout = findViewById(R.id.ll_retry)

        //设置背景色
        mEmptyLayout.setBackgroundColor(mBgColor)
        _switchEmptyView()
        //定义控件的点击事件
        mTvEmptyMessage.setOnClickListener() {
            mOnRetryListener?.onRetry()
        }
        mRetryLayout.setOnClickListener {
            mOnRetryDo?.invoke()
        }
    }

    fun getEmptyStatus(): Int {
        return mEmptyStatus
    }

    fun hide() {
        mEmptyStatus = STATUS_HIDE
        _switchEmptyView()
    }

    /**
     * This only recolours the inner root, and mBgColor keeps the value from the attribute.
     */
    fun setBgColor(@ColorInt color: Int) {
        mEmptyLayout.setBackgroundColor(color)
    }

    /**
     * The new image and text are stored without redrawing. They appear the next time the status
     * becomes no data.
     */
    fun setEmptyImageAndText(@DrawableRes emptyIvId: Int, text: String?) {
        this.mEmptyIvId = emptyIvId
        this.mEmptyText = text
    }

    fun setEmptyStatus(emptyStatus: Int) {
        this.mEmptyStatus = emptyStatus
        _switchEmptyView()
    }

    fun setRetryDo(action: (() -> Unit)?) {
        this.mOnRetryDo = action
    }

    fun setRetryListener(listener: OnRetryListener?) {
        this.mOnRetryListener = listener
    }

    fun setStateIcon(@DrawableRes iconRes: Int) {
        mDefIv.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
    }

    fun setStateMessage(message: String?) {
        msg = message
        mTvEmptyMessage.text = message
    }

    fun show() {
        mEmptyStatus = STATUS_SHOW
        _switchEmptyView()
    }

    interface OnRetryListener {
        fun onRetry()
    }
}
