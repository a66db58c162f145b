/*
 * Empty ViewModel that only supplies the BaseViewModel behaviour.
 */
package co.rendania.custom_translation.ui.vm

import com.rendania.upup.base.mvvm.vm.BaseViewModel

class TTSIntroduceViewModel : BaseViewModel()
