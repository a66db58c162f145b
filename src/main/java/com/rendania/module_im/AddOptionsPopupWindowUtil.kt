/*
 * Shows a dropdown popup under an anchor view with three options: join group, add friend and
 * create group. Each option starts an activity and then closes the popup. The singleton keeps the
 * inflated binding and the PopupWindow in two shared fields, which show() rebuilds on every call
 * and dismiss() or the window's dismiss listener clears. The content is measured before showing so
 * it can be shifted to right-align with the anchor.
 */
package com.rendania.module_im

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import androidx.annotation.DrawableRes

import com.blankj.utilcode.util.x_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.qcloud.tim.demo.menu.AddMoreActivity
import com.tencent.qcloud.tim.demo.menu.StartGroupChatActivity
import com.rendania.module_im.databinding.ItemOptionBinding
import com.rendania.module_im.databinding.PopupWindowImAddOptionsBinding

object AddOptionsPopupWindowUtil {
    private const val PADDING = 16f

    /**
     * Both fields are null whenever no popup is open.
     */
    private var mBinding: PopupWindowImAddOptionsBinding? = null
    private var mPopupWindow: PopupWindow? = null

    /**
     * Opens the add screen with isGroup false, closes the popup, then records the click with the
     * analytics helper; the other two open methods follow the same order.
     */
    private fun openAddFriend(context: Context, v: View) {
        // FLAG_ACTIVITY_NEW_TASK is needed when the context passed in is not an Activity.
        val intent = Intent(com.rendania.upup.base.BaseApp.application(), AddMoreActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("isGroup", false)
        }
        context.startActivity(intent)
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Opens the group chat screen with the "type" extra set to 1.
     */
    private fun openCreateGroup(context: Context, v: View) {
        val intent = Intent(com.rendania.upup.base.BaseApp.application(), StartGroupChatActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("type", 1)
        }
        context.startActivity(intent)
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Opens the same screen as openAddFriend, but with isGroup true.
     */
    private fun openJoinGroup(context: Context, v: View) {
        val intent =
            Intent(com.rendania.upup.base.BaseApp.application(), AddMoreActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("isGroup", true)
            }
        context.startActivity(intent)
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun init(binding: ItemOptionBinding, @DrawableRes iconId: Int, text: String) {
        binding.ivIcon.setImageResource(iconId)
        binding.tvTitle.text = text
    }

    /**
     * The window's dismiss listener nulls both fields again, so calling this when nothing is shown
     * has no effect.
     */
    fun dismiss() {
        mBinding = null
        mPopupWindow?.dismiss()
        mPopupWindow = null
    }

    fun show(context: Context, anchor: View) {
        // Any open popup is closed first, so both fields are null afterwards and a fresh binding
        // and window are always built, with click listeners capturing this call's context.
        if (mBinding != null || mPopupWindow != null) {
            dismiss()
        }
        if (mBinding == null) {
            mBinding = PopupWindowImAddOptionsBinding.inflate(LayoutInflater.from(context))
            with(mBinding!!) {
                init(itemJoinGroup, R.mipmap.contact_add_icon_group, context.getString(com.rendania.upup.comm.R.string.im_join_group))
                itemJoinGroup.root.setOnClickListener {
                    openJoinGroup(context, it)
                }
                init(itemAddFriend, R.mipmap.contact_add_icon_contact, context.getString(com.rendania.upup.comm.R.string.im_add_friend))
                itemAddFriend.root.setOnClickListener {
                    openAddFriend(context, it)
                }
                init(itemCreateGroup, R.mipmap.contact_add_icon_creategroup, context.getString(com.rendania.upup.comm.R.string.im_create_group))
                itemCreateGroup.root.setOnClickListener {
                    openCreateGroup(context, it)
                }
            }
        }
        if (mPopupWindow == null) {
            // Both -2 sizes mean WRAP_CONTENT, and true makes the window focusable.
            mPopupWindow = PopupWindow(mBinding!!.root, -2, -2, true).apply {
                // Clears the shared state when the window closes by any route other than
                // dismiss().
                setOnDismissListener {
                    mBinding = null
                    mPopupWindow = null
                }
            }
        }
        mPopupWindow!!.contentView.apply {
            // 先测量内容视图大小
            measure(
                    makeDropDownMeasureSpec(mPopupWindow!!.width),
                    makeDropDownMeasureSpec(mPopupWindow!!.height)
            )
        }
        // 弹出框右边与anchor右边对齐
        val renderX = -mPopupWindow!!.contentView.measuredWidth + anchor.measuredWidth
        // For example, 300px content and a 100px anchor give an x offset of -200, which puts the
        // popup's right edge on the anchor's right edge.
        mPopupWindow?.showAsDropDown(anchor, renderX, x_2.a(-8f))
    }

    /**
     * Maps -2 (WRAP_CONTENT) to UNSPECIFIED so the content takes its natural size; any other value
     * becomes EXACTLY with that size.
     */
    private fun makeDropDownMeasureSpec(measureSpec: Int): Int {
        val mode = if (measureSpec == -2) {
            View.MeasureSpec.UNSPECIFIED
        } else {
            View.MeasureSpec.EXACTLY
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
    }
}
