/*
 * Shows a full-screen preview of one of two tutorial pictures, and KEY_SELECTED_PIC decides which
 * one: true shows the "toward the mouth" text with the right-choice animation, false the "away
 * from mouth" text with the wrong-choice one. The select button stores the choice in
 * TranslatorPicProvider's shared flags and posts SelectedEvent so the caller can react. Entry and
 * exit slide animations are set in onCreate and finish.
 */
package co.rendania.new_user.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import co.rendania.module_translate.databinding.ActivityPicturePreviewBinding
import co.rendania.new_user.ui.provider.TranslatorPicProvider
import com.gyf.immersionbar.ImmersionBar
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.model.SelectedEvent
import dagger.hilt.android.AndroidEntryPoint
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.libpag.PAGFile

@KeepAtRuntime
@AndroidEntryPoint
class PicturePreviewActivity : Hilt_PicturePreviewActivity<ActivityPicturePreviewBinding, EmptyViewModel>() {

    override val mViewModel: EmptyViewModel by viewModels()
    /**
     * A missing extra defaults to false, which means the wrong picture.
     */
    private val picSelected: Boolean by lazy {
        intent.getBooleanExtra(KEY_SELECTED_PIC, false)
    }
    override fun ActivityPicturePreviewBinding.initView() {
        val lihuaFile: PAGFile?
        if (picSelected) {
            tvWearTips.text = getString(AppResources.string.tutorial_zone_toward_the_mouth_des)
            lihuaFile = PAGFile.Load(assets, "ani_newuser_choice_right.pag")
        } else {
            tvWearTips.text = getString(AppResources.string.tutorial_zone_away_from_mouth_des)
            lihuaFile = PAGFile.Load(assets, "ani_newuser_choice_wrong.pag")
        }

        // A repeat count of Int.MAX_VALUE keeps the preview looping for the life of the screen.
        ivPreview.setRepeatCount(Int.MAX_VALUE)
        ivPreview.setComposition(lihuaFile)
        ivPreview.play()

        // After the right picture has been chosen, no selection is offered again; otherwise the
        // right picture always offers it.
        if (TranslatorPicProvider.isRightPicSelected) {
            cbSelect.gone()
        } else {
            // This reduces to picSelected || !isWrongPicSelected; for example, with picSelected =
            // false and isWrongPicSelected = true, the button is hidden so the wrong picture can't
            // be chosen twice.
            if (picSelected || (!picSelected && !TranslatorPicProvider.isWrongPicSelected)) {
                cbSelect.visible()
            } else {
                cbSelect.gone()
            }
        }
    }

    /**
     * Overriding finish applies the slide-out for every close path, including the close button and
     * the select button.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            co.rendania.module_translate.R.anim.bottom_silent,
            co.rendania.module_translate.R.anim.bottom_out
        )
    }

    override fun initListener() {
        super.initListener()
        mBinding.ivClose.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            finish()
        }
        mBinding.cbSelect.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            finish()
            // The two flags are always set as opposites, so the latest choice replaces the earlier
            // one.
            TranslatorPicProvider.isRightPicSelected = picSelected
            TranslatorPicProvider.isWrongPicSelected = !picSelected
            EventBusUtils.postEvent(SelectedEvent(picSelected))
        }
    }

    override fun setStatusBar() {
        val immersionBar = ImmersionBar.with(this)
        // The status bar is fully transparent colour with a 0.2 alpha overlay and light icons,
        // sitting over the preview.
        immersionBar.barParams.statusBarColor = 0
        immersionBar.statusBarAlpha(0.2f)
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()
    }

    override fun initRequestData() {
    }

    override fun initObserve() {
    }

    companion object {
        const val KEY_RESOURCE_ID = "resource_id" // 用于传递资源id的key
        const val KEY_SELECTED_PIC = "selected_pic" // 用于传递是否为正确图片的key
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(
            co.rendania.module_translate.R.anim.bottom_in,
            co.rendania.module_translate.R.anim.bottom_silent
        )
        super.onCreate(savedInstanceState)
    }
}
