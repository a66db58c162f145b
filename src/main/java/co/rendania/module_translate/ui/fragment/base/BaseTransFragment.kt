/*
 * Gives translation fragments a TranslateMode read from their arguments in onCreate. It also
 * offers a factory that stores the mode under the same "TranslateMode" key.
 */
package co.rendania.module_translate.ui.fragment.base

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.comm.base.BaseFragment
import com.rendania.upup.comm.constant.TranslateMode

abstract class BaseTransFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment<VB, VM>() {

    var mTranslateMode: TranslateMode = TranslateMode.UNKNOWN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 and up use the typed getParcelable, and older versions cast the untyped result. A
        // missing or wrong-typed value gives null, and mTranslateMode stays UNKNOWN.
        val translateMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.let { it.getParcelable("TranslateMode", TranslateMode::class.java) }
        } else {
            arguments?.getParcelable("TranslateMode") as? TranslateMode?
        }

        translateMode?.let {
            mTranslateMode = it
        }
    }

    companion object {
        /**
         * common notice: 实例化时setArguments属性
         */
        inline fun <reified T : Fragment> parentNewInstance(
            translateMode: TranslateMode,
            type: T
        ): T = (type::class.java.newInstance() as T).also {
            // The fragment is built by reflection from type's class through its no-argument
            // constructor. type itself is not returned.
            val bundle = Bundle()
            bundle.putParcelable("TranslateMode", translateMode)
            (it as Fragment).arguments = bundle
        }
    }

}
