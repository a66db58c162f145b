/*
 * Saves Listen settings straight into the current user product's setting object, reading it,
 * changing one field and saving it back each time.
 */
package co.rendania.w4.ui.vm

import co.rendania.module_translate.tools.TransManager

import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.comm.service.home.HomeServiceImplWrap

class ListenSettingViewModel : BaseViewModel() {

    fun updateSpeakModeSwitch(open: Boolean) {
        val p = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        p.freeSpeakModeOpen = open
        TransManager.saveProductSetting(p)
    }

    fun updateVoiceEnergy(progress: Int) {
        val p = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        p.voiceEnergy = progress
        TransManager.saveProductSetting(p)
    }
}
