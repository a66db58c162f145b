package com.rendania.upup.base.mvvm.v

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rendania.upup.base.utils.BindingReflex

/**
 * Base of the bottom-sheet dialogs: the binding VB is inflated by reflection from the class's type
 * argument, and initView runs once the view exists.
 */
abstract class BaseBottomDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    lateinit var mBinding: VB
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = BindingReflex.reflexViewBinding(javaClass, inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.initView()
    }

    abstract fun VB.initView()
}
