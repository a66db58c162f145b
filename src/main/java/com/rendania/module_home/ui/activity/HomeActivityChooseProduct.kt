/*
 * Shows a device-picker screen and hands the chosen product back to the caller as a "product"
 * extra with RESULT_OK. The "fromPage" extra picks one of two modes. Coming from the
 * offline-package page, it fills a two-column grid with a fixed product list and preselects the
 * current product. Coming from the home device fragment, it hides the grid and hosts
 * ChooseProductFragment, which also posts a ProductChooseEvent. Both paths end in finish(), which
 * logs a leave event, and onResume/onPause bracket each visible period to report time spent.
 */
package com.rendania.module_home.ui.activity

import android.content.Intent
import android.os.SystemClock
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.rendania.module_home.R
import com.rendania.module_home.databinding.HomeActivityChooseProductBinding
import com.rendania.module_home.ui.adapter.ProductChooseAdapter
import com.rendania.module_home.ui.fragment.ChooseProductFragment
import com.rendania.upup.base.ktx.dp2px
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.isChromeBook
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.setStatusBarOffset
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.model.ProductChooseEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeActivityChooseProduct : Hilt_HomeActivityChooseProduct<HomeActivityChooseProductBinding, EmptyViewModel>() {
    override val mViewModel: EmptyViewModel by viewModels()

    lateinit var mProductList: MutableList<TmkProductType>
    lateinit var mAdapter: ProductChooseAdapter
    lateinit var mProduct: String
    /**
     * Set on each onResume and read in onPause; stays 0 until the first resume.
     */
    private var pageShowTime = 0L
    var fromPage = ""
    override fun HomeActivityChooseProductBinding.initView() {
        SensorsUtil.trackEvent("V4ManualSelectDevicePageEnter", hashMapOf<String, Any>())
        setStatusBarOffset(mBinding.vTitleBar)
        // Copied to a mutable list so the ChromeBook branch can remove entries before the adapter
        // is built.
        mProductList = TmkProductType.publicVisibleProducts(
            listOf(
                TmkProductType.IxleFen,
                TmkProductType.W4Plus,
                TmkProductType.W4Pro,
                TmkProductType.W4,
                TmkProductType.M3,
                TmkProductType.W3,
                TmkProductType.WT2,
                TmkProductType.M2,
                TmkProductType.ZERO
            )
        ).toMutableList()
        // On ChromeBook the three W4 models are dropped here, so they never reach the adapter or
        // the grid.
        if (isChromeBook()) {
            mProductList.remove(TmkProductType.W4Pro)
            mProductList.remove(TmkProductType.W4Plus)
            mProductList.remove(TmkProductType.W4)
        }
        mBackIv?.setImageResource(CommR.mipmap.tools_nav_icon_close_def)
        mAdapter = ProductChooseAdapter(mProductList)
        vRecycleView.adapter = mAdapter
        // String templates turn a missing extra into the text "null", which matches no product
        // name and neither fromPage branch below.
        mProduct = "${intent.getStringExtra("product")}"
        fromPage = "${intent.getStringExtra("fromPage")}"
        logD("从 $fromPage 页跳转过来的")
        vRecycleView.run {
            layoutManager = GridLayoutManager(this@HomeActivityChooseProduct, 2)
            addItemDecoration(GridSpacingItemDecoration(2, 16f.dp2px, false))
        }

        //分支-从离线包进入
        fromPage.run{
            if (fromPage == "MineOfflinePkgActivity") {
                initOfflinePage()
            } else if (fromPage == "HomeMainDeviceFragment") {
                vRecycleView.gone()
                initProductPage()
            }
        }
    }

    private fun initOfflinePage() {
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = (adapter as ProductChooseAdapter).data[position]
            SensorsUtil.recordDeviceSelectTime()
            // Picking the product that is already current finishes without setResult, so the
            // caller gets the default canceled result.
            if (item.productName != mProduct) {
                val data = Intent()
                data.putExtra("product", item.productName)
                setResult(RESULT_OK, data)
            }
            finish()
        }
        // If the current product is not in the list, for example a W4 model removed on ChromeBook,
        // indexOfFirst yields -1 and that is passed to setSelect as is.
        val position = mProductList.indexOfFirst { it.productName == mProduct }
        mAdapter.setSelect(position)
    }

    private fun initProductPage(){
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val chooseProductFragment = ChooseProductFragment.newInstance("", "")
        // Sets the result and posts the event before finish, so both the caller and any event
        // subscribers learn of the choice.
        chooseProductFragment.setProductChooseAction { type ->
            SensorsUtil.recordDeviceSelectTime()
            val data = Intent()
            data.putExtra("product", type.productName)
            setResult(RESULT_OK, data)
            EventBusUtils.postEvent(
                ProductChooseEvent(
                   productType = type, skipDisconnect = false
                )
            )
            finish()
        }
        fragmentTransaction.replace( R.id.fl_product_container,
            chooseProductFragment)
        // Lets the transaction go ahead even if the activity state has already been saved.
        fragmentTransaction.commitAllowingStateLoss()

    }

    /**
     * The leave event reports HomeServiceImplWrap.userProduct, not necessarily the product just
     * picked.
     */
    override fun finish() {
        SensorsUtil.trackEvent(
            "V4ManualSelectDevicePageLeave",
            hashMapOf(
                "ProductModel" to HomeServiceImplWrap.userProduct.productName
            )
        )
        super.finish()
        // Called after super.finish so the exit uses a slide-out-to-top animation with no enter
        // animation.
        overridePendingTransition(
            0,
            CommR.anim.slide_out_to_top
        )
    }

    override fun initRequestData() {

    }

    override fun initObserve() {

    }

    override fun onPause() {
        super.onPause()
        // Rounded to one decimal of seconds: 12345 ms gives 123.45, which rounds to 123 and
        // becomes 12.3; a negative result is clamped to 0.0.
        val timeSpent = SystemClock.elapsedRealtime() - pageShowTime
        val time = timeSpent / 100.0
        val d = (Math.round(time) / 10.0).let {
            if (it < 0) 0.0 else it
        }
        val map = hashMapOf(
            "TimeSpent" to d,
            "Page_type" to "老用户设备选择页"
        )

        SensorsUtil.trackEvent(
            "DeviceSelectPageExposure",
            map
        )
    }

    override fun onResume() {
        super.onResume()
        pageShowTime = SystemClock.elapsedRealtime()
    }

    override fun setStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor("#FFF6F6F7")
            .autoDarkModeEnable(false)
            .transparentNavigationBar()
            .init()
    }

}
