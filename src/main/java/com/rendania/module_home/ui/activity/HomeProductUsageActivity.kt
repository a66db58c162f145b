/*
 * Lets the user toggle any number of usage scenes in a two-column grid, then sends the chosen
 * scene codes to VMProductUsage and closes once its response LiveData emits. The scene beans are
 * built in the constructor's init block, and their isSelected flags are the only selection state;
 * the click handler changes them and the confirm handler reads them. Separately, onResume and
 * onPause time each visible stretch of the page and report it as a "ReasonPageExposure" event.
 */
package com.rendania.module_home.ui.activity

import android.os.SystemClock
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.recyclerview.widget.GridLayoutManager
import com.rendania.module_home.R
import com.rendania.module_home.databinding.ActivityHomeProductUsageBinding
import com.rendania.module_home.ui.adapter.ProductUsageAdapter
import com.rendania.module_home.ui.bean.ProductUsageBean
import com.rendania.module_home.ui.vm.VMProductUsage
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.utils.SensorsUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HomeProductUsageActivity :
    Hilt_HomeProductUsageActivity<ActivityHomeProductUsageBinding, VMProductUsage>() {
    override val mViewModel: VMProductUsage by viewModels()
    @Inject
    lateinit var mProductUsageAdapter:ProductUsageAdapter
    /**
     * Elapsed-realtime milliseconds captured in onResume and read in onPause; it is unaffected by
     * wall-clock changes.
     */
    private var pageShowTime = 0L

    override fun ActivityHomeProductUsageBinding.initView() {
        vTitleBar.vBackIv.isGone = true;
        // Each tap flips one bean's flag and then re-sets the whole list to redraw it. Confirm is
        // enabled only while at least one bean is selected.
        mProductUsageAdapter.setOnItemClickListener { _, _, i ->
            run {
                mProductUsageBeanList[i].isSelected = !mProductUsageBeanList[i].isSelected;
                mProductUsageAdapter.setList(mProductUsageBeanList)
                btnConfirm.isEnabled = mProductUsageBeanList.any { it.isSelected }
            }
        }
        mProductUsageAdapter.setList(mProductUsageBeanList);
        rvProductUsage.layoutManager = GridLayoutManager(this@HomeProductUsageActivity, 2);
        rvProductUsage.adapter = mProductUsageAdapter
        // Confirm stays disabled until a tap leaves at least one bean selected.
        btnConfirm.isEnabled = false;
        btnConfirm.setOnClickListener {
            // The codes are joined in list order, not tap order. For example, selecting scene 5
            // and then scene 1 sends "1,5".
            val selected = mProductUsageBeanList
                .filter { it.isSelected }
                .map { it.scene }
                .joinToString(",")
            mViewModel.updateScene(selected)
        }
    }

    override fun initObserve() {
        // Any emission closes the page, whatever the payload.
        observeLiveData(mViewModel.responseLiveData, ::onSelectedScenesResponse);
    }

    override fun initRequestData() {
    }

    /**
     * This declaration must stay above the init block below, because initializers run in
     * declaration order and the block would otherwise add to an uninitialized list.
     */
    private val mProductUsageBeanList = mutableListOf<ProductUsageBean>()
    /**
     * The order of these adds sets both the grid order and the order of codes in the confirm
     * string. The third argument runs 1 to 11.
     */
    init {
        mProductUsageBeanList.add(
            ProductUsageBean(
                CommR.string.home_tour,
                R.mipmap.goal_icon_scene_travel,
                1
            )
        );
        mProductUsageBeanList.add(
            ProductUsageBean(
                CommR.string.home_tour_guide,
                R.mipmap.goal_icon_scene_business,
                2
            )
        );
        mProductUsageBeanList.add(
            ProductUsageBean(
                CommR.string.home_offline_meeting,
                R.mipmap.goal_icon_offlinemetting,
                3
            )
        );
        mProductUsageBeanList.add(
            ProductUsageBean(
                CommR.string.home_online_meeting,
                R.mipmap.goal_icon_onlinemetting,
                4
            )
        );
        mProductUsageBeanList.add(
            ProductUsageBean(
                CommR.string.home_language_study,
                R.mipmap.goal_icon_language,
                5
            )
        );
        mProductUsageBeanList.add(
            ProductUsageBean(
                CommR.string.home_study_abroad,
                R.mipmap.goal_icon_aboard,
                6
            )
        );
        mProductUsageBeanList.add(
            ProductUsageBean(
                CommR.string.home_teaching,
                R.mipmap.goal_icon_teach,
                7
            )
        );
        mProductUsageBeanList.add(
            ProductUsageBean(
                CommR.string.home_routine_work,
                R.mipmap.goal_icon_work,
                8
            )
        );
        mProductUsageBeanList.add(
            ProductUsageBean(
                CommR.string.home_family_communication,
                R.mipmap.goal_icon_home,
                9
            )
        );
        mProductUsageBeanList.add(
            ProductUsageBean(
                CommR.string.home_making_friends,
                R.mipmap.goal_icon_friend,
                10
            )
        );
        mProductUsageBeanList.add(
            ProductUsageBean(
                CommR.string.home_others,
                R.mipmap.goal_icon_others,
                11
            )
        );
    }

    /**
     * The response value is ignored; receiving it at all is what ends the page.
     */
    fun onSelectedScenesResponse(any : Any) {
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Reset on every resume, so each onPause reports only the latest visible stretch.
        pageShowTime = SystemClock.elapsedRealtime();
    }

    override fun onPause() {
        super.onPause()
        // Time on page in seconds, rounded to one decimal place
        val seconds = (SystemClock.elapsedRealtime() - pageShowTime) / 100.0
        val roundRatio = Math.round(seconds) / 10.0
        // Clamps any negative duration to 0.0 before reporting.
        val time = if (roundRatio < 0) 0.0 else roundRatio
        SensorsUtil.trackEvent("ReasonPageExposure", hashMapOf<String, Any>().apply {
            put("TimeSpent", time)
        })
    }
}
