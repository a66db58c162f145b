/*
 * Shows an activity that starts invisible and sends the user straight to the current subscription
 * product page. It closes itself either from its back button or from the navigator's callback, and
 * has no listeners, observers or requests of its own.
 */
package com.rendania.module_mine.ui.activity

import android.view.View
import androidx.activity.viewModels
import com.rendania.module_mine.databinding.ActivityMySubscriptionBinding
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.comm.base.BaseActivity
import com.rendania.upup.comm.service.subscription.SubscriptionPageNavigator

class MySubscriptionActivity : BaseActivity<ActivityMySubscriptionBinding, EmptyViewModel>() {

    override val mViewModel: EmptyViewModel by viewModels()

    override fun ActivityMySubscriptionBinding.initView() {
        root.visibility = View.INVISIBLE
        ivMySubBack.clickDelay {
            finish()
        }
        // The lambda calls finish, so this screen closes whenever the navigator invokes it.
        SubscriptionPageNavigator.openCurrentProduct {
            finish()
        }
    }

    override fun initListener() {
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }
}
