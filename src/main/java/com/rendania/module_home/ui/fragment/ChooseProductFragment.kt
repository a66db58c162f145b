/*
 * Shows product types in two tappable lists, a two-column grid on top and a second list below, and
 * passes the tapped type to a callback that the host supplies. onCreate reads the arguments and
 * trims the top list before the lazily built adapters first use the lists in initView.
 * selectProduct saves a chosen type and opens the main tab screen on the home device route.
 */
package com.rendania.module_home.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.therouter.TheRouter
import com.rendania.module_home.databinding.FragmentChooseProductBinding
import com.rendania.module_home.ui.adapter.ProductChooseBottomAdapter
import com.rendania.module_home.ui.adapter.ProductChooseTopAdapter
import com.rendania.upup.base.ktx.dp2px
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.SpaceItemDecoration
import com.rendania.upup.base.utils.isChromeBook
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.comm.base.BaseFragment
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import kotlin.jvm.JvmStatic

/**
 * A simple [Fragment] subclass.
 * Use the [ChooseProductFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ChooseProductFragment : BaseFragment<FragmentChooseProductBinding, EmptyViewModel>() {
    private var param1: String? = null
    private var param2: String? = null

    override val mViewModel by viewModels<EmptyViewModel>()
    override fun initObserve() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are absent when the fragment is built without newInstance, leaving both params
        // null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // Keep only the products that are publicly visible
        topProductList.retainAll {
            it.isPubliclyVisible
        }
        // On ChromeBook the three W4 types are also dropped; removing a type already filtered out
        // by visibility does nothing.
        if (isChromeBook()) {
            topProductList.remove(TmkProductType.W4Pro)
            topProductList.remove(TmkProductType.W4Plus)
            topProductList.remove(TmkProductType.W4)
        }

    }

    private val topProductAdapter by lazy {
        ProductChooseTopAdapter(topProductList).apply {
            // The listener casts the adapter and reads data[i], so the callback gets the type at
            // the tapped position; if no action was set, taps are ignored.
            setOnItemClickListener { adapter, _, i ->
                productChooseAction?.invoke((adapter as ProductChooseTopAdapter).data[i])
            }
        }
    }
    private val bottomProductAdapter by lazy {
        ProductChooseBottomAdapter(bottomProductList).apply {
            setOnItemClickListener { adapter, _, i ->
                productChooseAction?.invoke((adapter as ProductChooseBottomAdapter).data[i])
            }
        }
    }


    /**
     * The order here is the display order; the list is mutable because onCreate filters it in
     * place.
     */
    private val topProductList = mutableListOf(
        TmkProductType.IxleFen,
        TmkProductType.W4Plus,
        TmkProductType.W4Pro,
        TmkProductType.W4,
        TmkProductType.W3,
        TmkProductType.M3,
    )
    /**
     * The bottom list is never filtered, so all three types are always shown.
     */
    private val bottomProductList = mutableListOf(
        TmkProductType.WT2,
        TmkProductType.M2,
        TmkProductType.ZERO,
    )


    /**
     * Stays null until the host calls setProductChooseAction, which replaces any earlier action.
     */
    private var productChooseAction: ((TmkProductType) -> Unit)? = null
    fun setProductChooseAction(action: (TmkProductType) -> Unit) {
        productChooseAction = action
    }

    override fun initRequestData() {

    }

    override fun FragmentChooseProductBinding.initView() {
        rvTopProduct.adapter = topProductAdapter
        // Two columns with 12 dp spacing, with the edge flag set so outer edges are spaced too.
        rvTopProduct.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                12f.dp2px,
                true
            )
        )
        rvBottomProduct.adapter = bottomProductAdapter
        rvBottomProduct.addItemDecoration(SpaceItemDecoration(6f.dp2px, 0, 0, 0))
    }
    /**
     * The product is saved first, then the router opens MainTabActivity with a RouteUrl extra
     * naming the home device page.
     */
    private fun selectProduct(tmkProductType: TmkProductType){
        showDebugToast("选择了$tmkProductType")
        HomeServiceImplWrap.saveUserProduct(tmkProductType)
        TheRouter
            .build("/module_main/MainTabActivity")
            .withString("RouteUrl", "/module_home/HomeDevice")
            .navigation()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ChooseProductFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ChooseProductFragment().apply {
                // Params go into the arguments Bundle, which Android keeps across recreation, so
                // onCreate can read them back.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }


}
