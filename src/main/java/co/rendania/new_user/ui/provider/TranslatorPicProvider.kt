/*
 * Binds the picture-choice chat row for view type 1. It reads the item's TranslatorTextPicBean,
 * caps the bubble width and sets its text, and makes taps on the two pictures open
 * PicturePreviewActivity. It also wires two buttons that record a choice. The left button runs
 * selectCorrect and then the callback given to setOnPicChoose, while the right button runs
 * selectWrong and writes the choice into the bean. convert replays a choice already stored in the
 * bean, so a recycled row shows the same outcome. Each outcome is also written to two
 * companion-object flags, which every instance of this provider shares.
 */
package co.rendania.new_user.ui.provider

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintProperties
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import co.rendania.module_translate.R
import co.rendania.new_user.ui.activity.PicturePreviewActivity
import co.rendania.new_user.ui.bean.ProviderMultiEntity
import co.rendania.new_user.ui.bean.TranslatorTextPicBean
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.button.CommonButton
import org.raphets.roundimageview.RoundImageView

class TranslatorPicProvider : BaseItemProvider<ProviderMultiEntity>() {

    /**
     * Set through setOnPicChoose. Only the left-button click invokes it, after selectCorrect has
     * updated the views.
     */
    private var onPicChoose: (() -> Unit)? = null
    /**
     * Reassigned on every convert call, so these always hold the picture views of the row bound
     * most recently.
     */
    private lateinit var leftBg : ImageView
    private lateinit var rightBg : ImageView

    override val layoutId = R.layout.item_translator_pic_text

    override val itemViewType = 1

    override fun convert(helper: BaseViewHolder, item: ProviderMultiEntity) {
        // Entities without a picture bean are left unbound, because convert returns before
        // touching any view.
        val translatorTextBean = item.translatorTextPicBean ?: return
        val icTranslator = helper.getView<ImageView>(R.id.ic_translator)
        val tvTranslatorText = helper.getView<TextView>(R.id.tv_translator_text)
        val directionTips = helper.getView<TextView>(R.id.tv_direction_tips)
        val directionTipsEn = helper.getView<TextView>(R.id.tv_direction_tips1)
        leftBg = helper.getView(R.id.iv_left)
        rightBg = helper.getView(R.id.iv_right)
        val commonButtonLeft = helper.getView<CommonButton>(R.id.cb_select_correct)
        val commonButtonRight = helper.getView<CommonButton>(R.id.cb_select_wrong)
        val ivPointerLeft = helper.getView<ImageView>(R.id.iv_pointer1)
        val ivPointerRight = helper.getView<ImageView>(R.id.iv_pointer2)
        val clGroup = helper.getView<ConstraintLayout>(R.id.cl_talk_group)
        val lottie = helper.getView<LottieAnimationView>(R.id.lottie_choose)
        val  ivWrong= helper.getView<ImageView>(R.id.iv_select_wrong)
        val ivTranslatorIcon = helper.getView<RoundImageView>(R.id.ic_translator)
        
        // item.icon must be non-null for this row type, or this line throws.
        ivTranslatorIcon.setImageResource(item.icon!!)
        initTranslatorText(tvTranslatorText, clGroup, item)
        initImageView(leftBg, rightBg)
        setButtonClick(commonButtonLeft, commonButtonRight, translatorTextBean, lottie, ivWrong)
        
        // Both buttons and both direction tips follow the single showBottomButton flag.
        // selectCorrect sets that flag to false, so after a left-button choice a rebind keeps them
        // hidden.
        commonButtonLeft.isVisible = translatorTextBean.showBottomButton
        commonButtonRight.isVisible = translatorTextBean.showBottomButton
        directionTips.isVisible = translatorTextBean.showBottomButton
        directionTipsEn.isVisible = translatorTextBean.showBottomButton

        leftBg.isVisible = translatorTextBean.showBottomContent
        rightBg.isVisible = translatorTextBean.showBottomContent
        ivPointerLeft.isVisible = translatorTextBean.showBottomContent
        ivPointerRight.isVisible = translatorTextBean.showBottomContent


        // The two checks exclude each other. With selected true, selectCorrect picks the success
        // path or the wrong path, and with selected false neither runs. Within this file, selected
        // and selectCorrect are written only by the right-button click.
        if (translatorTextBean.selected&&translatorTextBean.selectCorrect){
            selectCorrect(commonButtonLeft, commonButtonRight, translatorTextBean, lottie, ivWrong)
        }
        if (translatorTextBean.selected&&!translatorTextBean.selectCorrect){
            selectWrong(commonButtonRight, ivWrong)
        }
    }

    // Tapping a picture opens the full-size preview
    private fun initImageView(leftBg: ImageView, rightBg: ImageView) {
        // The selected_pic extra is true for the left picture and false for the right one, and it
        // is the only difference between the two listeners.
        leftBg.apply {
            setOnClickListener {
                val intent = Intent(context, PicturePreviewActivity::class.java)
                intent.putExtras(bundleOf("selected_pic" to true))
                context.startActivity(intent)
            }
        }
        rightBg.apply {
            setOnClickListener {
                val intent = Intent(context, PicturePreviewActivity::class.java)
                intent.putExtras(bundleOf("selected_pic" to false))
                context.startActivity(intent)
            }
        }
    }

    private fun initTranslatorText(
        tvTranslatorText: TextView,
        clGroup: ConstraintLayout,
        entity: ProviderMultiEntity
    ) {
        // Posted so the constraint change and text run after the current bind pass. For example, a
        // 1080 px wide screen gives 1080 × 0.71 = 766.8, which toInt truncates to a 766 px
        // maximum.
        tvTranslatorText.post {
            // Limit the bubble to 71% of the screen width
            ConstraintProperties(clGroup)
                .constrainMaxWidth((ScreenUtils.getScreenWidth() * 0.71).toInt())
                .apply()
            tvTranslatorText.text = entity.content
        }
    }

    /**
     * Hides both buttons and plays the Lottie animation. It also stores showBottomButton = false
     * in the bean so later rebinds keep the buttons gone.
     */
    private fun selectCorrect(
        commonButtonLeft: CommonButton,
        commonButtonRight: CommonButton,
        translatorTextBean: TranslatorTextPicBean,
        lottie: LottieAnimationView,
        ivWrong: ImageView
    ) {
        commonButtonLeft.gone()
        commonButtonRight.gone()
        translatorTextBean.showBottomButton = false
        lottie.visible()
        lottie.playAnimation()
        ivWrong.visible()
        isRightPicSelected = true
        isWrongPicSelected = false
    }
    /**
     * Hides only the right button, so the left button stays visible and can still be tapped
     * afterwards.
     */
    private fun selectWrong(
        commonButtonRight: CommonButton,
        ivWrong: ImageView
    ){
        commonButtonRight.gone()
        ivWrong.visible()
        isRightPicSelected = false
        isWrongPicSelected = true


    }

    private fun setButtonClick(
        commonButtonLeft: CommonButton,
        commonButtonRight: CommonButton,
        translatorTextBean: TranslatorTextPicBean,
        lottie: LottieAnimationView,
        ivWrong: ImageView
    ) {
        commonButtonLeft.setOnClickListener {
            selectCorrect(
                commonButtonLeft,
                commonButtonRight,
                translatorTextBean,
                lottie,
                ivWrong
            )
            onPicChoose?.invoke()
        }

        // Stores selected = true and selectCorrect = false so a later convert replays this row
        // through selectWrong. This path does not invoke onPicChoose.
        commonButtonRight.setOnClickListener {
            selectWrong(commonButtonRight, ivWrong)
            translatorTextBean.selected = true
            translatorTextBean.selectCorrect = false
            isRightPicSelected = false
        }
    }

    fun setOnPicChoose(action: () -> Unit) {
        onPicChoose = action
    }

    /**
     * One pair of flags serves every instance and every row, so the last choice made in any row
     * decides their values. A left click leaves isRightPicSelected true and isWrongPicSelected
     * false, and a right click reverses both.
     */
    companion object {
        var isRightPicSelected = false
        var isWrongPicSelected =false
    }
}
