/*
 * Shows a two-sided chat conversation in a RecyclerView, one row per ChatInfo. Each row uses the
 * item_chat layout; its chatType chooses which side is shown and whether it holds finished content
 * or a waiting animation. The partner avatar comes from the scene type stored in ChatConfig. The
 * host fills the list through add, update and clear, and receives row taps through the listener
 * passed to OnClickItem, along with the tapped ChatInfo and its position.
 */
package com.w.ez_chat.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import utils.ChatConfig

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.w.ez_chat.Enums.EnumMsgType
import com.w.ez_chat.Enums.EnumScence
import com.w.ez_chat.R
import com.w.ez_chat.bean.ChatInfo
import com.w.ez_chat.databinding.ItemChatBinding
import com.w.ez_chat.widget.CenterImageSpan

import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.textColor
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Only reads ctx to load resources, Lottie assets and the display density; holders are inflated
 * from the parent's context instead.
 */
class ChatListAdapter(val ctx: Context) : RecyclerView.Adapter<ChatListAdapter.ViewHolder>() {
    /**
     * Position of the most recently tapped row, shared by all holders; each click handler writes
     * it before calling the listener.
     */
    private var selectIndex = 0

    /**
     * Backing list for the rows; add re-creates it when null, and the other members read it
     * through null checks.
     */
    private var mMedalList: MutableList<ChatInfo>? = ArrayList()
    /**
     * Stays null until OnClickItem is called; until then taps are still tracked but reach no
     * listener.
     */
    private var itemClick: OnItemClickListener? = null

    /**
     * Holders are recycled, so bind must set the visibility and animation of every view it shows
     * or hides for the current chatType; otherwise state from the previous row stays on screen.
     */
    inner class ViewHolder(itemView: ItemChatBinding) : RecyclerView.ViewHolder(itemView.root) {
        /**
         * The row last passed to bind; the click handlers send this object, not a fresh lookup in
         * the list.
         */
        private var chatInfo: ChatInfo? = null
        private var workGroupId = 0
        private var deptId = 0

        // left
        val m_head_left: ImageView = itemView.mHeadLeft
        val m_talk_left =  itemView.mTalkLeft
        val iv_translate_left =  itemView.ivTranslateLeft
        val tv_tip_right = itemView.tvTipRight

        val ll_empty_left: LinearLayout = itemView.llEmptyLeft
        val iv_wait: LottieAnimationView = itemView.ivWait
        val rl_left: RelativeLayout =  itemView.rlLeft
        val rl_right: RelativeLayout = itemView.rlRight

        val m_talk_translate_left: TextView = itemView.mTalkTranslateLeft
        val ll_empty2_left: LinearLayout = itemView.llEmpty2Left

        val iv_line: ImageView = itemView.ivLine
        val lav_play: LottieAnimationView = itemView.lavPlay

        // right
        val ll_empty_right: LinearLayout = itemView.llEmptyRight
        val lav_wait_right: LottieAnimationView =  itemView.lavWaitRight
        val m_talk_right = itemView.mTalkRight
        val lly_tag1_right: LinearLayout = itemView.llyTag1Right
        val lly_tag2_right: LinearLayout = itemView.llyTag2Right
        val m_talk2_right = itemView.mTalk2Right

        val iv_wait3: LottieAnimationView  = itemView.ivWait3
        val lly_rulemean: LinearLayout =  itemView.llyRulemean
        val tv_tag2_right = itemView.tvTag2Right
        val iv_play2: ImageView = itemView.ivPlay2

        val lav_play2: LottieAnimationView =  itemView.lavPlay2
        val iv_right_2: ImageView = itemView.ivRight2

        init {
            iv_translate_left.setOnClickListener { view ->
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                // Reads the holder's position when the tap happens, so it matches the row
                // currently bound, not the one bound when the listener was attached.
                selectIndex = position
                itemClick?.onTranslateClick(chatInfo, selectIndex)
            }
            m_talk_left.setOnClickListener { view ->
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                selectIndex = position
                itemClick?.onToPlayVoice(chatInfo, selectIndex)
            }
            lly_tag1_right.setOnClickListener { view ->
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                selectIndex = position
                itemClick?.onRuleRead(chatInfo, selectIndex)
            }
            lly_tag2_right.setOnClickListener { view ->
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                selectIndex = position
                itemClick?.onRuleMean(chatInfo, selectIndex)
            }
        }

        @SuppressLint("NewApi")
        fun bind(info: ChatInfo) {
            // Must be stored first so that the click listeners set up in init see this row.
            chatInfo = info

            // 对方头像
            val scence_type = ChatConfig.getInstance("").getString("ezchat_scence_type",  EnumScence.FREE_CHAT.toString())
            // Compares the stored scene name with each EnumScence name; an unmatched value leaves
            // the avatar as it was, which may be a recycled holder's image.
            if (scence_type == EnumScence.FREE_CHAT.toString()) {
                m_head_left.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.ic_scence1_left))
            } else if (scence_type == EnumScence.BUY_COFFEE.toString()) {
                m_head_left.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.ic_scence2_left))
            } else if (scence_type == EnumScence.SCHOOL_LIBRARY.toString()) {
                m_head_left.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.ic_scence3_left))
            } else if (scence_type == EnumScence.INTERVIEW_NEW_EMPLOYEE.toString()) {
                m_head_left.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.ic_scence4_left))
            } else if (scence_type == EnumScence.AIRPORT_BOARDING_GATE.toString()) {
                m_head_left.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.ic_scence5_left))
            } else if (scence_type == EnumScence.DATE.toString()) {
                m_head_left.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.ic_scence6_left))
            }

            // 对方，已回答，LEFT
            if (info.chatType == EnumMsgType.A.toString()) {
                // empty
                ll_empty_left.setVisibility(View.GONE)
                // Answered partner message: hides the waiting placeholder, stops its animation,
                // and shows only the left bubble with the translate button enabled.
                iv_wait.cancelAnimation()
                m_talk_left.setVisibility(View.VISIBLE)
                iv_translate_left.setVisibility(View.VISIBLE)
                iv_translate_left.setEnabled(true)
                tv_tip_right.setVisibility(View.VISIBLE)
                rl_left.setVisibility(View.VISIBLE)
                rl_right.setVisibility(View.GONE)

                // talk
                m_talk_left.setText(info.message)

                // translate talk
                m_talk_translate_left.setText(info.translateMessage)
                // translateState decides whether the translation area is open; the block below
                // then picks between the text and the empty placeholder.
                if (info.translateState) {
                    m_talk_translate_left.setVisibility(View.VISIBLE)
                } else {
                    m_talk_translate_left.setVisibility(View.GONE)
                }

                // line
                if (info.translateState) {
                    iv_line.setVisibility(View.VISIBLE)
                }

                // empty 2
                if(info.translateState)     {
                   // An open translation with an empty string is treated as still loading: the
                   // placeholder shows instead of the text. A null translateMessage fails the
                   // check and takes the else branch, so the text view is shown with no text.
                   if (info.translateMessage != null && info.translateMessage!!.length == 0) {
                       m_talk_translate_left.setVisibility(View.GONE)
                       ll_empty2_left.setVisibility(View.VISIBLE)
                   } else {
                       iv_line.setVisibility(View.VISIBLE)
                       m_talk_translate_left.setVisibility(View.VISIBLE)
                       ll_empty2_left.setVisibility(View.GONE)
                   }
               } else {
                   m_talk_translate_left.setVisibility(View.GONE)
                   ll_empty2_left.setVisibility(View.GONE)
                   iv_line.setVisibility(View.GONE)
               }

                // play lav
                if (info.messageVoiceState) {
                    // messageVoiceState marks the row whose voice is playing, so the animation
                    // runs only while that flag is set.
                    lav_play.setVisibility(View.VISIBLE)
                    lav_play.playAnimation()
                } else {
                    lav_play.setVisibility(View.GONE)
                    lav_play.cancelAnimation()
                }
            } else if (info.chatType == EnumMsgType.Err.toString()) {
                // wait
                ll_empty_left.setVisibility(View.GONE)
                iv_wait.cancelAnimation()
                m_talk_left.setVisibility(View.VISIBLE)
                iv_translate_left.setVisibility(View.VISIBLE)
                tv_tip_right.setVisibility(View.VISIBLE)
                // Error replies share the answered layout; the only difference is that the
                // translate button is shown but disabled.
                iv_translate_left.setEnabled(false)
                rl_left.setVisibility(View.VISIBLE)
                rl_right.setVisibility(View.GONE)

                // talk
                m_talk_left.setText(info.message)

                // translate talk
                m_talk_translate_left.setText(info.translateMessage)
                if (info.translateState) {
                    m_talk_translate_left.setVisibility(View.VISIBLE)
                } else {
                    m_talk_translate_left.setVisibility(View.GONE)
                }

                // line
                if (info.translateState) {
                    iv_line.setVisibility(View.VISIBLE)
                }

                // empty 2
                if(info.translateState)     {
                    if (info.translateMessage != null && info.translateMessage!!.length == 0) {
                        m_talk_translate_left.setVisibility(View.GONE)
                        ll_empty2_left.setVisibility(View.VISIBLE)
                    } else {
                        iv_line.setVisibility(View.VISIBLE)
                        m_talk_translate_left.setVisibility(View.VISIBLE)
                        ll_empty2_left.setVisibility(View.GONE)
                    }
                } else {
                    m_talk_translate_left.setVisibility(View.GONE)
                    ll_empty2_left.setVisibility(View.GONE)
                    iv_line.setVisibility(View.GONE)
                }

                // play lav
                if (info.messageVoiceState) {
                    lav_play.setVisibility(View.VISIBLE)
                    lav_play.playAnimation()
                } else {
                    lav_play.setVisibility(View.GONE)
                    lav_play.cancelAnimation()
                }
            } else if (info.chatType == EnumMsgType.Q.toString()) {
                // 我，已回答 RIGHT
                rl_left.setVisibility(View.GONE)
                // The user's own finished message: only the right bubble is shown, with both tag
                // buttons, the waiting animation stopped.
                rl_right.setVisibility(View.VISIBLE)

                ll_empty_right.setVisibility(View.GONE)
                lav_wait_right.cancelAnimation()

                m_talk_right.setVisibility(View.VISIBLE)
                lly_tag1_right.setVisibility(View.VISIBLE)
                lly_tag2_right.setVisibility(View.VISIBLE)

                // talk text
                m_talk_right.setText(info.message)

                // tab rulemean
                setDrawableText(ctx,m_talk2_right, info.ruleMessage, R.mipmap.ic_right_tag3)

                // module3
                if (info.ruleMessageState) {
                    // Same loading rule as the translation: rule meaning open with an empty string
                    // plays iv_wait3; any other value, including null, stops it.
                    if (info.ruleMessage != null && info.ruleMessage!!.length == 0) {
                        iv_wait3.playAnimation()
                        iv_wait3.setVisibility(View.VISIBLE)
                    } else {
                        iv_wait3.cancelAnimation()
                        iv_wait3.setVisibility(View.GONE)
                    }
                    lly_rulemean.setVisibility(View.VISIBLE)
                    // While the rule meaning is open, tag 2 is dimmed (different background, grey
                    // text, arrow at 40% alpha); the else branch restores the full-colour look.
                    lly_tag2_right.backgroundDrawable = ctx.getResources().getDrawable(R.drawable.shape_tag_bg2_corners3)
                    tv_tag2_right.textColor = ctx.getResources().getColor(R.color.color_66666666)
                    iv_right_2.setAlpha(0.4f)
                } else {
                    iv_wait3.cancelAnimation()
                    lly_rulemean.setVisibility(View.GONE)
                    lly_tag2_right.backgroundDrawable = ctx.getResources().getDrawable(R.drawable.shape_right3_bg_corners10)
                    tv_tag2_right.textColor = ctx.getResources().getColor(R.color.color_666666)
                    iv_right_2.setAlpha(1.0f)
                }

                // play lav
                if (info.messageVoiceState) {
                    // The static play icon and the playing animation swap, so only one of them is
                    // visible at a time.
                    iv_play2.setVisibility(View.GONE)
                    lav_play2.setVisibility(View.VISIBLE)
                    lav_play2.playAnimation()
                } else {
                    iv_play2.setVisibility(View.VISIBLE)
                    lav_play2.setVisibility(View.GONE)
                    lav_play2.cancelAnimation()
                }
            } else if (info.chatType == EnumMsgType.AE.toString()) {
                // wait
                m_talk_left.setVisibility(View.GONE)
                // Partner reply not yet arrived: the text, translate button and tip are hidden and
                // the waiting placeholder is shown with its animation loaded.
                iv_translate_left.setVisibility(View.GONE)
                tv_tip_right.setVisibility(View.GONE)

                ll_empty_left.setVisibility(View.VISIBLE)
                // The asset loads asynchronously, so the animation starts only when the
                // composition is delivered, not during bind.
                initLottieView(iv_wait, "message_wait.json")
                lav_play.setVisibility(View.GONE)
                rl_left.setVisibility(View.VISIBLE)
                rl_right.setVisibility(View.GONE)

                // line
                iv_line.setVisibility(View.GONE)

                // translate talk
                m_talk_translate_left.setVisibility(View.GONE)

                // emtpy
                ll_empty2_left.setVisibility(View.GONE)

            } else if (info.chatType == EnumMsgType.QE.toString()) {
                // The user's own message still pending: only the right side's empty placeholder is
                // visible; the text, both tags and the rule area are hidden.
                rl_left.setVisibility(View.GONE)
                rl_right.setVisibility(View.VISIBLE)

                // wait
                lly_rulemean.setVisibility(View.GONE)

                // empty
                ll_empty_right.setVisibility(View.VISIBLE)

                // talk text
                m_talk_right.setVisibility(View.GONE)

                // tips
                lly_tag1_right.setVisibility(View.GONE)
                lly_tag2_right.setVisibility(View.GONE)
            }
        }

    }

    /**
     * Inflates with attachToRoot false, as RecyclerView attaches item views itself, then wraps the
     * view in its generated binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatListAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat, parent, false)
        val binding = ItemChatBinding.bind(view)
        return ViewHolder(binding)
    }

    /**
     * Expects position to be within the list; getItemCount returns 0 for a null list, so no bind
     * is requested then.
     */
    override fun onBindViewHolder(holder: ChatListAdapter.ViewHolder, position: Int) {
        holder.bind(mMedalList!![position])
    }

    override fun getItemCount(): Int {
        return if (mMedalList != null)   mMedalList!!.size else 0
    }

    val items: MutableList<ChatInfo>?
        get() = mMedalList

    /**
     * Appends to the current rows instead of replacing them; a null or empty argument adds nothing
     * but still refreshes the whole list.
     */
    fun update(medalList: List<ChatInfo>?) {
        if (medalList != null && !medalList.isEmpty()) {
            mMedalList?.addAll(medalList)
        }

        // A full refresh rebinds every visible row, which is how flag changes made directly to
        // ChatInfo objects in items show up.
        notifyDataSetChanged()
    }

    val dataSize: Int
        get() = if(mMedalList != null) mMedalList!!.size else  0


    /**
     * Creates the list on first use when it is null, so a row can be added after the list has been
     * nulled.
     */
    fun add(info: ChatInfo) {
        if (mMedalList == null) {
            mMedalList = ArrayList()
        }
        mMedalList?.add(info)
        notifyDataSetChanged()
    }

    /**
     * On a null list nothing is cleared, but the refresh still runs and getItemCount reports 0.
     */
    fun clear() {
        mMedalList?.clear()
        notifyDataSetChanged()
    }

    /**
     * Every callback receives the holder's last bound ChatInfo (null if none) and the same value
     * that was written to selectIndex.
     */
    interface OnItemClickListener {
        fun onToPlayVoice(info: ChatInfo?, position: Int)
        fun onTranslateClick(info: ChatInfo?, position: Int)
        fun onRuleMean(info: ChatInfo?, position: Int)
        fun onRuleRead(info: ChatInfo?, position: Int)
    }

    /**
     * Replaces any earlier listener; only one receives the row taps.
     */
    fun OnClickItem(click: OnItemClickListener) {
        itemClick = click
    }

    /**
     * Converts dp to pixels using the screen density, rounding to the nearest pixel.
     */
    private fun dip2px(context: Context, dpValue: Double): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 24 dp at density 2.75
        // gives 66.0 + 0.5 = 66.5, stored as 66, and 20 dp gives 55.
        return (dpValue * scale + 0.5).toInt()
    }

    //初始化lottieview
    private fun initLottieView(composition: LottieAnimationView, animationName: String) {
       // Each call starts a new load by file name from the assets; the listener plays the
       // animation on the given view once the result is non-null.
       LottieCompositionFactory.fromAsset(this.ctx, animationName).addListener { result: LottieComposition? ->
           if (result != null) {
               composition.setComposition(result)
               composition.playAnimation()
           }
       }
    }

    /**
     * Fills tv with the icon ic drawn inline, then a space, then str; the text is cleared first so
     * repeated binds of a recycled holder do not pile up.
     */
    private fun setDrawableText(context: Context, tv: TextView, str: String? ,ic: Int) {
        tv.setText("")
        val drawable = ContextCompat.getDrawable(context, ic)
        if (drawable != null) {
            // Bounds must be set before the drawable is placed in a span, or it has no size; here
            // that is 24 by 20 dp converted to pixels.
            drawable.setBounds(0, 0, dip2px(ctx,24.0), dip2px(ctx,20.0))
        }
        val span: CenterImageSpan? = drawable?.let { CenterImageSpan(it) }
        // The placeholder characters only reserve room: the span below covers the whole string, so
        // the icon replaces them when drawn.
        val ss = SpannableString("custom$drawable")
        // With INCLUSIVE_EXCLUSIVE the span does not extend over text appended after it, so the
        // space and str are drawn as normal text.
        ss.setSpan(span, 0, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        tv?.append(ss)
        tv?.append(" ")
        // str is written through toString, so the message text follows the icon and the space.
        tv?.append(str.toString())
    }
}
