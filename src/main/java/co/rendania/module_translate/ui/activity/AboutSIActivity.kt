/*
 * A screen that inflates ActivityAboutSiBinding through BaseActivity with an EmptyViewModel. All
 * three setup hooks are empty, so it only shows the static layout.
 */
package co.rendania.module_translate.ui.activity

import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred

import co.rendania.module_translate.databinding.ActivityAboutSiBinding

import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.comm.base.BaseActivity

@StabilityInferred(parameters = 0)
class AboutSIActivity : BaseActivity<ActivityAboutSiBinding, EmptyViewModel>() {

    /**
     * viewModels() creates the view model lazily and scopes it to this activity.
     */
    override val mViewModel: EmptyViewModel by viewModels()

    override fun ActivityAboutSiBinding.initView() {

    }

    override fun initObserve() {

    }

    override fun initRequestData() {

    }
}
