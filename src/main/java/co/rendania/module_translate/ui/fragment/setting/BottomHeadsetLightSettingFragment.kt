/*
 * Presents the headset light switch as an Open/Close list in a RecyclerView, together with left
 * and right product images that show the light on or off. The selected row and the first images
 * come from the constructor flag. A row click runs checkItem on the adapter, writes the row's
 * boolean to the view model, stores the position and swaps both images.
 */
package co.rendania.module_translate.ui.fragment.setting

import androidx.recyclerview.widget.LinearLayoutManager
import co.rendania.module_translate.bean.BottomRadioSettingBean
import co.rendania.module_translate.databinding.LayoutLightSettingBinding
import co.rendania.module_translate.ui.adapter.BottomRadioSettingAdapter
import co.rendania.module_translate.ui.fragment.base.BottomSettingFragment
import com.rendania.upup.base.BaseApp
import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.widget.GrayDividerItemDecoration

/**
 * The initial on/off state comes from the constructor, not from setting; recreated by the system,
 * the sheet starts on, as its caller opens it.
 */
class BottomHeadsetLightSettingFragment(
    private val isLightOn: Boolean = true
) : BottomSettingFragment<LayoutLightSettingBinding>() {

    private val mAdapter by lazy {
        BottomRadioSettingAdapter()
    }

    private val openList by lazy { mutableListOf(true, false) }

    /**
     * Built at construction from the constructor flag: true preselects row 0 (Open) and false
     * preselects row 1 (Close).
     */
    private val mItemList = getItemList().apply {
        this[if (isLightOn) 0 else 1].isSelected = true
    }
    private var mPosition: Int? = null
    private fun getItemList(): MutableList<BottomRadioSettingBean> {
        return mutableListOf(
            BottomRadioSettingBean(BaseApp.context().getString(AppResources.string.common_open)),
            BottomRadioSettingBean(BaseApp.context().getString(AppResources.string.common_close))
        )
    }

    override fun LayoutLightSettingBinding.initView() {
        val binding = this
        binding.vTopTipText.text = getString(AppResources.string.trans_setting_light_on_tip)
        // The images follow the constructor flag here and then follow each click, never the stored
        // setting.
        updateLightOnImg(isLightOn)
        mAdapter.run {
            // Position indexes openList directly, so rows 0 and 1 map to true and false.
            setOnItemClickListener { _, _, position ->
                checkItem(position)
                mViewModel.updateHeadsetLightItem(openList[position])
                mPosition = position
                updateLightOnImg(openList[position])
            }
            // The click listener is installed before the list is set, so the rows react from their
            // first display.
            setList(mItemList)
        }
        binding.rvItem.run {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(GrayDividerItemDecoration(requireContext()))
        }
    }

    /**
     * The parameter shadows the constructor property, so the images follow the value passed in,
     * not the initial flag.
     */
    private fun updateLightOnImg(isLightOn: Boolean) {
        if (isLightOn) {
            mBinding.vProductImgL.setImageResource(
                AppResources.mipmap.home_m3_img_full_l
            )
            mBinding.vProductImgR.setImageResource(
                AppResources.mipmap.home_m3_img_full_r
            )
        } else {
            mBinding.vProductImgL.setImageResource(
                AppResources.mipmap.home_m3_img_off_l
            )
            mBinding.vProductImgR.setImageResource(
                AppResources.mipmap.home_m3_img_off_r
            )
        }
    }

    override fun getTitle(): String {
        return getString(AppResources.string.trans_headset_light)
    }
}
