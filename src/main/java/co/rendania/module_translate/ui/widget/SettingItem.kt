/*
 * Builds one settings row by inflating include_setting_item into this ConstraintLayout. It reads
 * optional XML attributes into fields, then copies those fields into the child views. The init
 * block runs inflate, initAttrs, initView and initData in that order: initData needs both the
 * attribute values and the bound views. After construction, the setters and the tvLeft/tvRight
 * properties change the views directly, and the fields go unused.
 */
package co.rendania.module_translate.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.rendania.module_translate.R
import com.rendania.upup.base.ktx.gone

class SettingItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Default left label, kept when attrs is null or si_left_text is absent.
     */
    private var mLeftText = "左边文字"
    private lateinit var mTvLeft: TextView
    private var mRightText: String = ""
    private lateinit var mTvRight: TextView

    private var isLeftBoldStyle: Boolean = false
    private var isRightBoldStyle: Boolean = false
    /**
     * Stays 0 unless an attribute set is passed; with attrs, the fallback is
     * modeset_set_icon_about.
     */
    private var mIconId = 0
    /**
     * Stays 0, which is transparent in ARGB, when attrs is null; with attrs, the fallback is
     * #595959.
     */
    private var mRightTextColor = 0
    private lateinit var mIvQuestion: ImageView
    private lateinit var mSettingIcon: ImageView
    private var mShowQuestionIcon = false
    private lateinit var mLeftIcon:ConstraintLayout

    /**
     * The lazy delegate reads mTvRight on first access and caches that reference. This is valid
     * because the init block binds mTvRight before any caller can read the property.
     */
    val tvRight: TextView  by lazy {
        mTvRight
    }
    val tvLeft: TextView
        get() = mTvLeft


    /**
     * Defaults to true, so the left icon container shows unless si_show_left_icon is false.
     */
    private var llIconVisible: Boolean = true
    /**
     * 初始化，加载对应的布局文件
     */
    init {
        // Passing this as the root attaches the layout's children to this view, so findViewById on
        // the returned root finds them.
        val rootView = LayoutInflater.from(context).inflate(R.layout.include_setting_item, this)
        initAttrs(attrs)
        initView(rootView)
        initData()
    }

    fun setTvRight(s: String) {
        mTvRight.text = s
    }

    fun setTvRight(s: SpannableString) {
        mTvRight.text = s
    }

    fun setTvLeft(s: String) {
        mTvLeft.text = s
    }

    /**
     * 初始化自定义属性
     */
    private fun initAttrs(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItem)
            mLeftText =
                typedArray.getString(R.styleable.SettingItem_si_left_text) ?: mLeftText
            mRightText =
                typedArray.getString(R.styleable.SettingItem_si_right_text) ?: mRightText
            isLeftBoldStyle =
                typedArray.getBoolean(R.styleable.SettingItem_si_left_text_bold, false)
            isRightBoldStyle =
                typedArray.getBoolean(R.styleable.SettingItem_si_right_text_bold, false)
            mIconId = typedArray.getResourceId(
                R.styleable.SettingItem_si_item_icon,
                R.mipmap.modeset_set_icon_about
            )
            mRightTextColor = typedArray.getColor(R.styleable.SettingItem_si_right_text_color,
                Color.parseColor("#595959"))
            mShowQuestionIcon =
                typedArray.getBoolean(R.styleable.SettingItem_si_show_question_icon, false)
            llIconVisible =
                typedArray.getBoolean(R.styleable.SettingItem_si_show_left_icon, true)
            // Recycling must come after every read, because the TypedArray is returned to a shared
            // pool.
            typedArray.recycle()
        }
    }

    /**
     * 加载数据
     */
    private fun initData() {
        mTvLeft.text = mLeftText
        mTvRight.text = mRightText
        // The question icon is only ever hidden here, never made visible, so without the attribute
        // it keeps the visibility it has in the layout.
        if (!mShowQuestionIcon) {
            mIvQuestion.gone()
        }
        mTvRight.setTextColor(mRightTextColor)
        mSettingIcon.setImageResource(mIconId)
        // Hides the whole llIcon container rather than just the image.
        mLeftIcon.visibility = if (llIconVisible) View.VISIBLE else View.GONE
        mTvLeft.typeface = if (isLeftBoldStyle) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        mTvRight.typeface = if (isRightBoldStyle) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }


    private fun initView(rootView: View) {
        mTvLeft = rootView.findViewById(R.id.vName)
        mTvRight = rootView.findViewById(R.id.vValue)
        mIvQuestion = rootView.findViewById(R.id.vQuestion)
        mSettingIcon = rootView.findViewById(R.id.vIcon)
        mLeftIcon = rootView.findViewById(R.id.llIcon)
    }

    companion object {
        const val TAG = "SettingItem"
    }
}
