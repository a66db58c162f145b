/*
 * A popup window showing a bubble with a short list of recently chosen languages above a full
 * language list. The constructor stores the direction and an optional history list, then init
 * inflates the layout, shapes the bubble arrow, wires both adapters and registers click listeners.
 * Choosing from either list invokes onLanChooseListener, posts a LanguageUpdateEvent for the Mine
 * or Other direction, moves the choice to the front of recentList, refreshes the short list and
 * dismisses the popup.
 */
package co.rendania.module_translate.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils

import app.log.Logger2

import co.rendania.module_translate.AppResources
import co.rendania.module_translate.bean.CommonLanguageBean
import co.rendania.module_translate.bean.Language
import co.rendania.module_translate.bean.LanguageJsonBeanParent
import co.rendania.module_translate.constant.LanDirection
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.adapter.CommonLanguageAdapter
import co.rendania.module_translate.ui.adapter.LanguageAdapter

import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.comm.model.LanguageUpdateEvent
import com.rendania.upup.comm.widget.BubbleLayout

import java.util.LinkedList

import kotlinx.android.parcel.Parcelize

class LanguageChoosePop(
    private val context: Context,
    lanDirection: LanDirection,
    private val directionArrow: ArrowLocation,
    userHistoryList: LinkedList<CommonLanguageBean>? = null
): PopupWindow() {

    private var allAdapter: LanguageAdapter? = null
    lateinit var allRecyclerView: RecyclerView
    lateinit var commonRecyclerView: RecyclerView
    lateinit var rootView: View
    /**
     * Receives the chosen language code from both lists before the popup dismisses; when null, no
     * caller is notified.
     */
    var onLanChooseListener: ((lanCode: String) -> Unit)? = null
    /**
     * Backing list for allAdapter. It is passed to doMapLanguagesByJson together with the asset
     * language list before setData is called.
     */
    private val allLanList: MutableList<Language> = mutableListOf()
    private var commonAdapter: CommonLanguageAdapter? = null
    /**
     * Most recent entry first. When a caller passes a history list, this field refers to that very
     * object, so the reordering below changes the caller's list as well.
     */
    private var recentList: LinkedList<CommonLanguageBean> = LinkedList<CommonLanguageBean>()
    /**
     * Chooses which recent list is loaded, which event field carries the code, and the isShowInter
     * flag for LanguageAdapter. None gives an empty recent list and posts no event.
     */
    private var directionLan: LanDirection = LanDirection.None

    companion object {
        private const val TAG = "LanguageChoosePop"
    }

    /**
     * Runs after the property initializers above, so directionLan and recentList are set before
     * init(context) reads them.
     */
    init {
        directionLan = lanDirection
        if (userHistoryList != null) {
            recentList = userHistoryList
        }
        init(context)
    }

    /**
     * Where the bubble's arrow points: Top values shift the triangle sideways, side values set
     * arrowDirection, and None keeps the layout's defaults.
     */
    @Parcelize
    enum class ArrowLocation : Parcelable {
        TopLeft,
        TopRight,
        TopCenter,
        RightCenter,
        LeftCenter,
        None
    }

    private fun doMapLanguagesByJson(listFrom: List<LanguageJsonBeanParent>, listTo: List<Language>) {
    }

    @SuppressLint("ClickableViewAccessibility", "Recycle")
    private fun init(context: Context) {
        rootView = LayoutInflater.from(context).inflate(AppResources.layout.layout_select_language, null)

        val bubbleLayout = rootView.findViewById<BubbleLayout>(AppResources.id.bubbleLayout)
        // TopLeft and TopRight shift the triangle by 44dp in opposite directions, and TopCenter
        // shifts it by -20dp. RightCenter sets arrowDirection to 3 and LeftCenter sets it to 1.
        when (directionArrow) {
            ArrowLocation.TopLeft -> {
                bubbleLayout.setTriangleOffset(SizeUtils.dp2px(-44.0f))
            }
            ArrowLocation.TopRight -> {
                bubbleLayout.setTriangleOffset(SizeUtils.dp2px(44f))
            }
            ArrowLocation.RightCenter -> {
                bubbleLayout.arrowDirection = 3
            }
            ArrowLocation.LeftCenter -> {
                bubbleLayout.arrowDirection = 1
            }
            ArrowLocation.TopCenter -> {
                bubbleLayout.setTriangleOffset(SizeUtils.dp2px(-20f))
            }
            else -> {}
        }

        // Reads the application's configuration rather than the popup's context, and shrinks the
        // bubble's layout height by 48dp in landscape.
        if (BaseApp.context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val layoutParams = bubbleLayout.getLayoutParams()
            layoutParams.height = layoutParams.height - SizeUtils.dp2px(48f)
            bubbleLayout.setLayoutParams(layoutParams)
        }

        contentView = rootView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isTouchable = true
        // A background drawable is set so that outside touches and the back key can dismiss the
        // focusable popup. Because it is transparent, only the bubble itself is visible.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // LanguageAdapter gets isShowInter = true for every direction except Mine, including None.
        val isShowInter = directionLan != LanDirection.Mine
        allAdapter = LanguageAdapter(context, isShowInter)
        commonAdapter = CommonLanguageAdapter()
        allRecyclerView = rootView.findViewById(AppResources.id.rv_language)
        commonRecyclerView = rootView.findViewById(AppResources.id.rv_common)
        val scrollLayout = rootView.findViewById<NestedScrollView>(AppResources.id.sl_wrap)
        val commonTextView = rootView.findViewById<TextView>(AppResources.id.tv_common)
        val totalTextView = rootView.findViewById<TextView>(AppResources.id.tv_total)
        // Switches the top label once the scroll passes the common list plus the all-languages
        // header. With heights 300 and 40, scrollY 341 shows the all-languages title, while 340
        // still shows the common one.
        scrollLayout.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > (commonRecyclerView.height + totalTextView.height)) {
                commonTextView.text = context.getText(com.rendania.upup.comm.AppResources.string.trans_all_language)
            } else {
                commonTextView.text = context.getText(com.rendania.upup.comm.AppResources.string.trans_common_language)
            }
        })
        allRecyclerView.setLayoutManager(LinearLayoutManager(context))
        commonRecyclerView.setLayoutManager(LinearLayoutManager(context))
        initAllLanguageByJson()
        allAdapter!!.setData(allLanList)
        Logger2.log(TAG, "所有语言: $allLanList")
        allRecyclerView.setAdapter(allAdapter)
        // A non-empty list from the caller wins; otherwise the recent list is loaded for the
        // current direction.
        if (recentList == null || recentList!!.isEmpty()) {
            initRecentLanguages()
        }
        Logger2.log(TAG, "recentList: $recentList")
        commonAdapter!!.setData(recentList)
        commonRecyclerView.setAdapter(commonAdapter)
        initListener()
    }

    private fun initAllLanguageByJson() {
        doMapLanguagesByJson(TransLanguageTool.getLanListFromAssets(), allLanList)
    }

    private fun initListener() {
        // A non-empty s becomes the stored label instead of language.title. Here the listener runs
        // before the event is posted, while the common-list handler posts first.
        allAdapter!!.setSubItemClickListener { _, language, s ->
            Logger2.log(TAG, "子item点击: $language  total: $language")
            onLanChooseListener?.invoke(language.code)
            postLanguageUpdateEvent(language.code)
            val bean = CommonLanguageBean()
            if (TextUtils.isEmpty(s)) {
                bean.commonLanguage = language.title
            } else {
                bean.commonLanguage = s!!
            }
            bean.code = language.code
            // 移除相同语言的历史记录，再放到最前面
            recentList.removeIf { it.code == language.code }
            recentList.addFirst(bean)
            // Caps the history at three entries: [A,B,C] plus a new D becomes [D,A,B]. Choosing B
            // again gives [B,A,C] with nothing trimmed.
            if (recentList.size > 3) {
                recentList.removeLast()
            }
            commonAdapter!!.notifyDataSetChanged()
            saveUserHistoryList(recentList)
            dismiss()
        }
        commonAdapter!!.setOnCommonLanguageClickListener(object : CommonLanguageAdapter.OnCommonLanguageClickListener{
            override fun onChooseClick(view: View?, bean: CommonLanguageBean, position: Int){
                postLanguageUpdateEvent(bean.code)
                onLanChooseListener?.invoke(bean.code)
                // The loop acts only at i == position, which moves the tapped entry to the front:
                // position 2 in [A,B,C] gives [C,A,B]. A position outside 0 until size leaves the
                // list unchanged. The size never grows, so no trim is needed.
                val size = recentList.size
                for (i in 0 until size) {
                    if (i == position) {
                        recentList.removeAt(position)
                        recentList.addFirst(bean)
                    }
                }
                commonAdapter!!.notifyDataSetChanged()
                saveUserHistoryList(recentList)
                this@LanguageChoosePop.dismiss()
            }
        })
    }

    /**
     * Returns TransManager's last-used language for Mine or Other, and an empty string for None.
     */
    private fun getLastUseLan(): String? {
        return if (directionLan == LanDirection.Mine) {
            TransManager.lastlyUseLanguageMother
        } else if (directionLan == LanDirection.Other) {
            TransManager.lastlyUseLanguageOther
        } else ""
    }

    /**
     * For Mine and Other, recentList becomes whatever TransManager holds for that direction; None
     * starts from a new empty list.
     */
    private fun initRecentLanguages() {
        if (directionLan == LanDirection.Mine) {
            recentList = TransManager.recentlyUseMotherLanList
        } else if (directionLan == LanDirection.Other) {
            recentList = TransManager.recentlyUseForeignLanList
        } else {
            recentList = LinkedList<CommonLanguageBean>()
        }
    }

    /**
     * The code goes in the first LanguageUpdateEvent argument for Mine and in the second for
     * Other, with the other argument empty; None posts nothing.
     */
    private fun postLanguageUpdateEvent(code: String) {
        if (directionLan == LanDirection.Mine) {
            EventBusUtils.postEvent(LanguageUpdateEvent(code, ""))
        } else if (directionLan == LanDirection.Other) {
            EventBusUtils.postEvent(LanguageUpdateEvent("", code))
        }
    }

    /**
     * Called from both click paths with the current recentList after each reorder.
     */
    private fun saveUserHistoryList(commonLanguageList: LinkedList<CommonLanguageBean>?) {
    }
}
