/*
 * Shows a two-party conversation as chat bubbles whose side and content depend on which way the
 * two-sided widget faces. getDefItemViewType picks the left or right bubble layout from each
 * message's direction and mWidgetDirection. convert then fills the bubble with either the
 * recognized or the translated text, underlines custom words and styles it, highlighting rows that
 * share the session of the newest message. setFont and updateDirection change shared state and
 * rebind every row, and onViewRecycled removes holders from the text-selection bus.
 */
package co.rendania.module_translate.ui.adapter

import android.graphics.Color
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import co.rendania.module_translate.AppResources
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.interface_.OnLongClickCustomAction
import co.rendania.module_translate.ui.selecttext.SelectTextEventBus
import co.rendania.module_translate.ui.widget.LottiePlayAudioView
import co.rendania.module_translate.ui.widget.TwoSideWidget

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.rendania.upup.base.ktx.gone

class MsgAdapterTwoSide(
    list: MutableList<MsgBean>, widgetDirection: TwoSideWidget.WidgetDirection
) : BaseMultiItemQuickAdapter<MsgBean, ViewHolderText>(list) {

    /**
     * Handed to every holder on each bind, so a listener set later reaches each row when it is
     * next bound.
     */
    var onCustomAction: OnLongClickCustomAction? = null
    /**
     * Text size in sp, applied to vText on every bind and changed only through setFont.
     */
    private var mFontSize = 17;
    /**
     * Decides both the layout type and which text a bubble shows. Assigning it directly does not
     * rebind rows, unlike updateDirection.
     */
    var mWidgetDirection: TwoSideWidget.WidgetDirection = widgetDirection

    /**
     * Registers one layout per MsgDirection value, and getDefItemViewType returns only these two
     * values.
     */
    init {
        addItemType(MsgDirection.Left.value, AppResources.layout.item_msg_left_two_side)
        addItemType(MsgDirection.Right.value, AppResources.layout.item_msg_right_two_side)
    }

    /**
     * Each branch sets text, selection and play settings afresh because holders are reused across
     * rows. Every branch also resets colours and background.
     */
    override fun convert(holder: ViewHolderText, item: MsgBean) {
        holder.onCustomAction = onCustomAction
        when (item.itemType) {
            // The branch is chosen from the item's own itemType together with mWidgetDirection,
            // not from the holder's view type.
            MsgDirection.Right.value -> { // 右边气泡
                when (mWidgetDirection) {
                    TwoSideWidget.WidgetDirection.Bottom -> {
                        // Bubbles that show the recognized source text hide the play button.
                        holder.getView<View>(AppResources.id.v_play_btn).gone()
                        holder.setText(AppResources.id.vText, item.recognizeResult.text)
                        holder.selectText(
                            item, AppResources.id.vText,
                            isRecognize = true
                        )
                        // Must follow setText, because the underline spans are built from the text
                        // the view holds at this point.
                        updateCtRecognizeText(holder, item)
                        setDefaultBubbleStyle(holder, Color.BLACK,
                            com.rendania.upup.comm.AppResources.drawable.pop_bg_01)
                    }
                    TwoSideWidget.WidgetDirection.Top -> {
                        holder.setText(AppResources.id.vText, item.translateResult.text)
                        holder.selectText(
                            item,
                            AppResources.id.vText,
                            isRecognize = false
                        )
                        updateCtTranslateText(holder, item)

                        // A row is highlighted when its session equals that of the last message in
                        // the list. For example, if the newest message has session 7, every row
                        // with session 7 gets white text, the white play icon and pop_bg_07, while
                        // rows from other sessions keep the #097AEC default style.
                        var bean = data.lastOrNull()
                        if (bean != null && item.session == bean.session) {
                            holder.setTextColor(AppResources.id.vText, Color.WHITE)
                            holder.getView<LottiePlayAudioView>(AppResources.id.v_play_btn)
                                .setPlayPngAni(
                                    AppResources.mipmap.translate_pop_icon_play2_white,
                                    "ani_volum_playing02.json"
                                )
                            holder.getView<ViewGroup>(AppResources.id.v_bubble).background =
                                ContextCompat.getDrawable(
                                    context,
                                    com.rendania.upup.comm.AppResources.drawable.pop_bg_07
                                )
                        } else {
                            setDefaultBubbleStyle(holder, Color.parseColor("#097AEC"),
                                com.rendania.upup.comm.AppResources.drawable.pop_bg_02)
                        }
                    }
                }
            }
            MsgDirection.Left.value -> {
                when (mWidgetDirection) {
                    TwoSideWidget.WidgetDirection.Bottom -> {
                        holder.setText(AppResources.id.vText, item.translateResult.text)
                        holder.selectText(
                            item,
                            AppResources.id.vText,
                            isRecognize = false
                        )
                        updateCtTranslateText(holder, item)
                        setDefaultBubbleStyle(holder, Color.parseColor("#097AEC"),
                            com.rendania.upup.comm.AppResources.drawable.pop_bg_02)
                    }
                    TwoSideWidget.WidgetDirection.Top -> {
                        holder.getView<View>(AppResources.id.v_play_btn).gone()
                        holder.setText(AppResources.id.vText, item.recognizeResult.text)

                        holder.selectText(
                            item, AppResources.id.vText,
                            isRecognize = true
                        )
                        updateCtRecognizeText(holder, item)

                        // Same highlight rule as the other Top branch, but it uses pop_bg_08, and
                        // rows that are not highlighted get the black default style.
                        var bean = data.lastOrNull()
                        // 字体变白色条件
                        if (bean != null && item.session == bean.session) {
                            holder.setTextColor(AppResources.id.vText, Color.WHITE)
                            holder.getView<LottiePlayAudioView>(AppResources.id.v_play_btn)
                                .setPlayPngAni(
                                    AppResources.mipmap.translate_pop_icon_play2_white,
                                    "ani_volum_playing02.json"
                                )
                            holder.getView<ViewGroup>(AppResources.id.v_bubble).background =
                                ContextCompat.getDrawable(
                                    context,
                                    com.rendania.upup.comm.AppResources.drawable.pop_bg_08
                                )
                        } else {
                            setDefaultBubbleStyle(holder, Color.BLACK,
                                com.rendania.upup.comm.AppResources.drawable.pop_bg_01)
                        }
                    }
                }
            }

        }

        // Set after the branch so that the same font size reaches every layout and direction.
        holder.getView<TextView>(AppResources.id.vText).textSize = mFontSize.toFloat()


        // The play state comes from the item alone, so changing isPlaying and rebinding the row
        // starts or stops the animation.
        if (item.isPlaying) {
            holder.getView<LottiePlayAudioView>(AppResources.id.v_play_btn)
                .updatePlayState(LottiePlayAudioView.PlayState.Playing)
        } else {
            holder.getView<LottiePlayAudioView>(AppResources.id.v_play_btn)
                .updatePlayState(LottiePlayAudioView.PlayState.NotPlay)
        }
    }

    /**
     * The default look of a bubble that is not highlighted: the given text colour and background,
     * with the default play animation.
     */
    private fun setDefaultBubbleStyle(holder: ViewHolderText, textColor: Int, background: Int) {
        holder.setTextColor(AppResources.id.vText, textColor)
        holder.getView<LottiePlayAudioView>(AppResources.id.v_play_btn)
            .setPlayPngAni(
                AppResources.mipmap.translate_pop_icon_play_def,
                "ani_volum_playing01.json"
            )
        holder.getView<ViewGroup>(AppResources.id.v_bubble).background =
            ContextCompat.getDrawable(context, background)
    }

    /**
     * Removes the holder from SelectTextEventBus before it is reused for another message.
     */
    override fun onViewRecycled(holder: ViewHolderText) {
        super.onViewRecycled(holder)
        SelectTextEventBus.instance.unregister(holder)
    }

    /**
     * Underlines each word of the recognized result's custom word list in the text view, and does
     * nothing when customTranslateBean is null. The spannable is a copy of the text currently
     * shown, so the caller must set the text first.
     */
    private fun updateCtRecognizeText(holder: ViewHolderText, item: MsgBean) {
        val textView = holder.getView<TextView>(AppResources.id.vText)
        item.recognizeResult.customTranslateBean
            ?.let {
                val spannableString = SpannableString(textView.text)
                for (word in it.customRecognizeWordList) {
                    holder.setUnderLineSpan(textView, word, spannableString)
                }
            }
    }

    /**
     * Works like updateCtRecognizeText, but uses the translate result and its
     * customTranslateWordList.
     */
    private fun updateCtTranslateText(holder: ViewHolderText, item: MsgBean) {
        val textView = holder.getView<TextView>(AppResources.id.vText)
        item.translateResult.customTranslateBean
            ?.let {
                val spannableString = SpannableString(textView.text)
                for (word in it.customTranslateWordList) {
                    holder.setUnderLineSpan(textView, word, spannableString)
                }
            }
    }

    /**
     * A Right message with a Bottom widget, or a Left message with a Top widget, gets the right
     * layout, and every other pair gets the left one. For example, with the widget at Top, a Left
     * message gets the right bubble and a Right message gets the left bubble.
     */
    override fun getDefItemViewType(position: Int): Int {
        val bean = data[position]

        if (bean.direction == MsgDirection.Right && mWidgetDirection == TwoSideWidget.WidgetDirection.Bottom) {
            return MsgDirection.Right.value
        }else if (bean.direction == MsgDirection.Left && mWidgetDirection == TwoSideWidget.WidgetDirection.Top) {
            return MsgDirection.Right.value
        }

        return MsgDirection.Left.value
    }

    /**
     * Skips rebinding when the size is unchanged, and otherwise rebinds every row with the new
     * size.
     */
    fun setFont(font: Int) {
        if (mFontSize == font) return
        mFontSize = font
        notifyDataSetChanged()
    }

    /**
     * Always rebinds all rows. notifyDataSetChanged also makes the adapter ask getDefItemViewType
     * again, so bubbles can swap sides.
     */
    fun updateDirection(direction: TwoSideWidget.WidgetDirection) {
        mWidgetDirection = direction
        notifyDataSetChanged()
    }


}
