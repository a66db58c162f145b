package com.rendania.upup.base.mvvm.v

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.BindingReflex
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.KeepAtRuntime
import com.therouter.TheRouter

/**
 * Base of the app's fragments: the binding VB is inflated by reflection from the class's type
 * argument in onCreateView; onViewCreated fills the autowired fields from the arguments, then runs
 * initView, initListener, initObserve and initRequestData. A class marked @KeepAtRuntime is an EventBus subscriber from its first view
 * until onDestroy.
 */
abstract class BaseFrameFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment(), FrameView<VB> {

    lateinit var mBinding: VB
        protected set

    /**
     * The binding while the view exists: null before onCreateView and after onDestroyView, so
     * late callbacks can tell that the view is gone.
     */
    var _binding: VB? = null

    abstract val mViewModel: VM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = BindingReflex.reflexViewBinding(javaClass, inflater)
        _binding = mBinding
        return mBinding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TheRouter.inject(this)
        if (javaClass.isAnnotationPresent(KeepAtRuntime::class.java)) {
            EventBusUtils.register(this)
        }
        mBinding.initView()
        initListener()
        initObserve()
        initRequestData()
    }

    open fun initListener() {}

    override fun onDestroy() {
        if (javaClass.isAnnotationPresent(KeepAtRuntime::class.java)) {
            EventBusUtils.unRegister(this)
        }
        super.onDestroy()
    }
}
