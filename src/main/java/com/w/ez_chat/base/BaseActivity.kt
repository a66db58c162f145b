package com.w.ez_chat.base

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.w.ez_chat.R
import com.w.ez_chat.databinding.DialogLoadingBinding
import kotlinx.coroutines.CoroutineScope

/**
 * Base of the AI chat pages (MVP): the page creates its presenter, attaches itself as the
 * presenter's view, then runs initActivityView, initView, initClick and getData in that order.
 * The presenter is detached and its work cancelled when the page is destroyed.
 */
abstract class BaseActivity<V, P : BasePresenter> : AppCompatActivity() {

    val TAG: String = javaClass.simpleName

    lateinit var mPresenter: P

    private var loadingDialog: Dialog? = null

    abstract fun createPresenter(): P

    abstract fun initActivityView(savedInstanceState: Bundle?)

    abstract fun initView()

    abstract fun initClick()

    abstract fun getData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = createPresenter()
        mPresenter.attachView(this)
        initActivityView(savedInstanceState)
        initView()
        initClick()
        getData()
    }

    override fun onDestroy() {
        stopLodingDialog()
        mPresenter.detachView()
        mPresenter.dispose()
        super.onDestroy()
    }

    /** Shows the page's loading dialog, one at a time. */
    fun startLodingDialog() {
        if (isFinishing || isDestroyed) return
        val dialog = loadingDialog ?: Dialog(this, R.style.dialogTransparent).apply {
            setContentView(DialogLoadingBinding.inflate(layoutInflater).root)
            setCancelable(false)
        }.also { loadingDialog = it }
        if (!dialog.isShowing) dialog.show()
    }

    fun stopLodingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * A list of choices dropped down under anchor; the entry at selected is marked. Choosing one
     * calls onSelect with its view and index and closes the list; onDismiss runs however it closes.
     * A menu (isMenu) lines up with the anchor's right edge, a language list with its left edge.
     */
    fun showPopupWindowWithButtons(
        activity: Activity,
        items: Array<String>,
        anchor: View,
        selected: Int,
        onSelect: (View?, Int) -> Unit,
        onDismiss: () -> Unit,
        scope: CoroutineScope,
        titleBar: View,
        isMenu: Boolean,
    ) {
        if (activity.isFinishing || activity.isDestroyed) return
        val list = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val popup = PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        items.forEachIndexed { index, text ->
            val item = TextView(activity)
            item.text = text
            item.isSelected = index == selected
            item.setTextColor(if (index == selected) Color.parseColor("#FF0A85FF") else Color.BLACK)
            item.setPadding(32, 24, 32, 24)
            item.setOnClickListener {
                onSelect(it, index)
                popup.dismiss()
            }
            list.addView(item)
        }
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.setOnDismissListener { onDismiss() }
        list.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val x = if (isMenu) anchor.width - list.measuredWidth else 0
        popup.showAsDropDown(anchor, x, 0)
    }
}
