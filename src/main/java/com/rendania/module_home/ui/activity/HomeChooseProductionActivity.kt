/*
 * Shows a two-column grid of product types and, when one is tapped, opens
 * HomeProductionIntroActivity with that product's code under the "device_type" extra. The list is
 * built once, lazily, by passing a fixed ordered list through
 * TmkProductType.publicVisibleProducts. The same list is handed to the adapter in initView and
 * indexed by the click position in initListener, so both steps depend on it staying the same.
 */
package com.rendania.module_home.ui.activity

import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.rendania.module_home.databinding.ActivityHomeChooseProductionBinding
import com.rendania.module_home.ui.adapter.ProductChooseAdapter
import com.rendania.upup.base.ktx.dp2px
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.comm.constant.TmkProductType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeChooseProductionActivity() : Hilt_HomeChooseProductionActivity<ActivityHomeChooseProductionBinding,EmptyViewModel>() {
    override val mViewModel: EmptyViewModel by viewModels()
    override var statusBarColorString: String = "#FFF6F6F7"
    private val adapter by lazy { ProductChooseAdapter(mutableListOf()) }
    /**
     * The grid shows the result of publicVisibleProducts rather than the literal list, so grid
     * positions follow that result's order.
     */
    private val mProductList: List<TmkProductType> by lazy {
        TmkProductType.publicVisibleProducts(
            listOf(
                TmkProductType.IxleFen,
                TmkProductType.W4Plus,
                TmkProductType.W4Pro,
                TmkProductType.W4,
                TmkProductType.W3,
                TmkProductType.M3,
                TmkProductType.ZERO,
            )
        ).toMutableList()
    }

    override fun ActivityHomeChooseProductionBinding.initView() {
        rvProductionData.adapter = adapter
        adapter.setList(mProductList)
        // The span count of 2 here must match the first argument of GridSpacingItemDecoration, or
        // the spacing will be worked out for the wrong number of columns.
        rvProductionData.layoutManager = GridLayoutManager(this@HomeChooseProductionActivity, 2)
        rvProductionData.addItemDecoration(
            GridSpacingItemDecoration(2, 16F.dp2px, false)
        )
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }

    override fun initListener() {
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        adapter.setOnItemClickListener { _, _, p ->
            val intent = Intent(this, HomeProductionIntroActivity::class.java)
            // p is the adapter position and is used straight as an index into mProductList. This
            // only lines up while the adapter holds exactly mProductList, as set in initView.
            intent.putExtra("device_type", mProductList[p].code)
            startActivity(intent)
        }
    }
}
