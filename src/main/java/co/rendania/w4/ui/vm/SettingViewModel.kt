/*
 * Backs the settings screen. It downloads the custom translation library when its file is missing
 * and reports the outcome through dealResultLiveData. It also writes font size and voice energy
 * choices into the current product's settings by reading the setting, changing one field and
 * saving it.
 */
package co.rendania.w4.ui.vm

import androidx.lifecycle.MutableLiveData

import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.W4SimulLCModeUtil
import co.rendania.new_user.repo.TranslateRepo

import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.comm.service.home.HomeServiceImplWrap

class SettingViewModel(
    private val translateRepo: TranslateRepo
) : BaseViewModel() {


    val modeUtil by lazy {
        W4SimulLCModeUtil()
    }


    /**
     * The first value is download success and the second is the needChecked flag given to
     * startDownload.
     */
    val dealResultLiveData = MutableLiveData<Pair<Boolean,Boolean>>()

    /**
     * Returns at once when the library file already exists, so no result is posted in that case.
     * Otherwise the start callback switches the view to loading, and the completion callback posts
     * Pair(success, needChecked), so the caller's flag comes back together with the outcome.
     */
    fun startDownload(needChecked: Boolean) {
        if (CustomTransUtils.checkFileExist()) {
            return
        }
        CustomTransUtils.startDownloadLibTask(
            {
                changeStateView(loading = true)
            },
            null,
            { success ->
                changeStateView(true)
                dealResultLiveData.postValue(Pair(success, needChecked))
            }
        )
    }

    fun updateFontSizeItem(fontSize: SettingEnum.FontSize) {
        val p = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        p.fontSize = fontSize
        TransManager.saveProductSetting(p)
    }

    fun updateListenFontSizeItem(fontSize: SettingEnum.W4ListenFontSize) {
        val p = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        p.listenFontSize = fontSize
        TransManager.saveProductSetting(p)
    }

    fun updateVoiceEnergy(progress: Int) {
        val p = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        p.voiceEnergy = progress
        TransManager.saveProductSetting(p)
    }
}
