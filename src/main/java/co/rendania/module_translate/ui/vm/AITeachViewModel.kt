/*
 * Declares a view model with no members beyond those it inherits from BaseViewModel.
 */
package co.rendania.module_translate.ui.vm

import com.rendania.upup.base.mvvm.vm.BaseViewModel

class AITeachViewModel : BaseViewModel() {

}
