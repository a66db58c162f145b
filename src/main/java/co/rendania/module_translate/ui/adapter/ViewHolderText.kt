/*
 * Attaches a text-selection helper to a message TextView and fills its popup with copy, custom
 * translation, edit and delete actions, chosen by the recognize and history flags. The helper's
 * onTextSelected callback stores the current selection in selectedText, and the action handlers
 * read it from there. Each handler first dispatches "dismissAllPop" on SelectTextEventBus. The
 * holder registers itself on that bus inside selectText, and handleSelector then resets every
 * helper stored for this holder. All actions except copy are passed on to onCustomAction.
 * setUnderLineSpan underlines each occurrence of a keyword in a TextView.
 */
package co.rendania.module_translate.ui.adapter

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.Subscribe
import co.rendania.custom_translation.ui.vm.VMCustomTranslation
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.interface_.OnLongClickCustomAction
import co.rendania.module_translate.ui.selecttext.SelectTextEvent
import co.rendania.module_translate.ui.selecttext.SelectTextEventBus
import co.rendania.module_translate.ui.selecttext.SelectTextHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.utils.SensorsUtil
import org.greenrobot.eventbus.ThreadMode

class ViewHolderText(itemView: View) : BaseViewHolder(itemView) {
    val TAG = "ViewHolderText"
    private var textMsgBean: MsgBean? = null
    /**
     * Keyed by TextView id, so one holder can keep helpers for several text views, and a second
     * selectText call for the same id replaces the earlier helper.
     */
    private var mHelperMap: MutableMap<Int, SelectTextHelper> = mutableMapOf()
    /**
     * Shared by all helpers of this holder; it holds the latest selection reported by any of them
     * and is null until a selection is made.
     */
    private var selectedText: String?=null
    var onCustomAction:OnLongClickCustomAction?=null

    private fun doCopy(selectedText:String?){
        logD("复制")
        // Popups are dismissed before the clipboard write; the selected text is used both as the
        // clip label and as its content.
        SelectTextEventBus.instance.dispatch(SelectTextEvent("dismissAllPop"))
        val clipboard = BaseApp.context().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(selectedText, selectedText)
        clipboard.setPrimaryClip(clipData)
        showToast(BaseApp.context().getString(CommR.string.common_copy_success))
    }

    fun doCustom(msgBean: MsgBean,content:String?,position:Int){
        SelectTextEventBus.instance.dispatch(SelectTextEvent("dismissAllPop"))
        logD("自定义")
        onCustomAction?.onSelectCustom(msgBean,content.toString(),position)

    }

    /**
     * The position is used only in the log; the listener receives just the message bean.
     */
    private fun doDelete(msgBean: MsgBean,position:Int){
        SelectTextEventBus.instance.dispatch(SelectTextEvent("dismissAllPop"))
        logD("删除第 $position 条消息")
        onCustomAction?.onSelectDelete(msgBean)
    }

    private fun doEdit(msgBean: MsgBean,selectedText:String?){
        SelectTextEventBus.instance.dispatch(SelectTextEvent("dismissAllPop"))
        logD("编辑")
        // Uses layoutPosition read at click time, not a position captured when the popup was
        // built.
        onCustomAction?.onSelectEdit(msgBean,selectedText.toString(),layoutPosition)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSelector(event: SelectTextEvent) {
        val type = event.type
        if (TextUtils.isEmpty(type)) {
            return
        }
        when (type) {
            "dismissAllPop" -> {
                val iterator: MutableIterator<Map.Entry<Int, SelectTextHelper>> = mHelperMap.entries.iterator()
                while (iterator.hasNext()) {
                    val (_, value) = iterator.next()
                    value.reset()
                }
            }
            else -> {}
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    fun selectText(msgBean: MsgBean,textViewId: Int, isRecognize: Boolean,isHistoryMode:Boolean=false,isReversed:Boolean=false) {
        val textView = getView<TextView>(textViewId)
        this.textMsgBean=msgBean
        val builder: SelectTextHelper.Builder = SelectTextHelper.Builder(textView)
            .setCursorHandleSizeInDp(22f)
            .setSelectAll(true)
            .setScrollShow(false)
            .setSelectedAllNoPop(false)
            .setMagnifierShow(false)
            .setSelectTextLength(2)
            .setPopDelay(100)
            .isReversed(isReversed)
            .isRecognize( isRecognize)
            .addItem(R.drawable.tran_pop_icon_copy,CommR.string.common_copy, object : SelectTextHelper.Builder.onSeparateItemClickListener {
                override fun onClick() {
                    logD("copy text = $selectedText")
                    doCopy(selectedText)
                }
            })

        if (isRecognize){
            builder.addItem(R.drawable.tran_pop_icon_custom,CommR.string.common_custom, object : SelectTextHelper.Builder.onSeparateItemClickListener {
                override fun onClick() {
                    // Codes starting with "zh" are kept whole and others are cut at the first
                    // hyphen, so "en-US" becomes "en" while "zh-CN" stays "zh-CN"; a null code
                    // becomes an empty string.
                    val srcLangCode = msgBean.srcCode?.let { code ->
                        if (code.startsWith("zh")) code else code.substringBefore("-")
                    } ?: ""

                    val dstLangCode = msgBean.dstCode?.let { code ->
                        if (code.startsWith("zh")) code else code.substringBefore("-")
                    } ?: ""
                    logD("sourceLangCode = $srcLangCode,targetLangCode = $dstLangCode")
                    // Both the source and the target code must be in the supported set, otherwise
                    // the toast is shown instead of the custom action.
                    val couldCustomTranslate = VMCustomTranslation.briefSupportLangCodeSet.contains(srcLangCode) && VMCustomTranslation.briefSupportLangCodeSet.contains(dstLangCode)

                    // The analytics event is sent before the support check, so taps on unsupported
                    // language pairs are counted too.
                    if (!isHistoryMode){
                        SensorsUtil.trackEvent("TranslationPageCustomFunctionButtons")
                    }else{
                        SensorsUtil.trackEvent("HistoryCustomFunctionButtons")
                    }

                    logD("customTranslate text = $selectedText")

                    if (couldCustomTranslate) {
                        // getAdapterPosition is read when the item is clicked; RecyclerView
                        // returns NO_POSITION (-1) if the holder is no longer bound at that
                        // moment.
                        doCustom(msgBean, selectedText, getAdapterPosition())
                    }else{
                        showToast(BaseApp.context().getString(CommR.string.translate_dont_support_current_lan_couple))
                    }
                }
            })
        }

        if (isRecognize&&!isHistoryMode){
            builder.addItem(R.drawable.tran_pop_icon_edit,CommR.string.common_edit, object : SelectTextHelper.Builder.onSeparateItemClickListener {
                override fun onClick() {
                    doEdit(msgBean,selectedText)
                }
            })
        }

        if (!isHistoryMode){
            builder.addItem(R.drawable.tran_pop_icon_delete,CommR.string.common_delete, object : SelectTextHelper.Builder.onSeparateItemClickListener {
                override fun onClick() {
                    doDelete(msgBean,getAdapterPosition())
                }
            })
        }

            val helper = builder
            .setPopSpanCount(4)
            .setPopStyle(R.drawable.shape_color_4c4c4c_radius_8,R.drawable.ic_arrow)
            .build()
        helper.setSelectListener(object : SelectTextHelper.OnSelectListener {
            // This is the only listener callback that keeps state, and the action handlers above
            // depend on it to have the text they act on.
            override fun onTextSelected(content: String?) {
                selectedText=content
            }
            override fun onSelectAllShowCustomPop() {}
            override fun onDismissCustomPop() {}
            override fun onClickUrl(url: String?) {}
            override fun onScrolling() {}
            override fun onDismiss() {}
            override fun onClick(v: View?, originalContent: String?) {}
            override fun onLongClick(v: View?) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            override fun onReset() {}
        })


        // Rebinding calls selectText again, and this guard keeps the holder registered only once.
        if (!SelectTextEventBus.instance.isRegistered(this)) {
            SelectTextEventBus.instance.register(this, SelectTextEvent::class.java)
        }
        // Replacing the map entry means an older helper for the same view is no longer reset by
        // "dismissAllPop".
        mHelperMap[textViewId] = helper
    }

   /**
    * 给文字加下划线
    *
    * @param textView       需要加下划线的view
    * @param keyWords       需要加下划线的文字
    * @param spannableString SpannableString
    */
   fun setUnderLineSpan(textView: TextView, keyWords: String, spannableString: SpannableString) {
       // Offsets are found in the view's current plain text but applied to spannableString, so
       // both must hold the same characters for the spans to land correctly.
       val text = textView.text.toString()
       var start = text.indexOf(keyWords)
       logD("setUnderLineSpan，text = $text,keyWords:$keyWords，start:$start")
       while (start != -1) {
           val end = start + keyWords.length
           spannableString.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
           // The view's text is replaced only when at least one match exists; with no match the
           // view keeps its current text.
           textView.text = spannableString
           // The next search starts at start + 1, so overlapping matches are underlined too: "aa"
           // in "aaa" matches at 0 and 1.
           start = text.indexOf(keyWords, start + 1)
       }
   }


}
