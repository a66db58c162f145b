/*
 * Shows one duration card built from a CurrentUsedDurationBean. newInstance stores the bean in the
 * arguments, onCreate reads it back into pagerContent, and onCreateView uses it to fill the image,
 * texts and progress bar. The view binding exists only between onCreateView and onDestroyView.
 */
package com.rendania.module_mine.ui.fragment

import app.compat.IntentExtras
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.rendania.module_mine.R
import com.rendania.module_mine.databinding.FragmentDurationInfoBinding
import com.rendania.module_mine.ui.bean.CardType
import com.rendania.module_mine.ui.bean.CurrentUsedDurationBean
import com.rendania.upup.comm.R as CommR

class DurationInfoFragment : Fragment() {
    companion object {
        const val TYPE_PAGE_CONTENT_KEY = "page_content"
        fun newInstance(pageContent: CurrentUsedDurationBean): DurationInfoFragment {
            return DurationInfoFragment().apply {
                arguments = Bundle().apply {
                    // onCreate reads the bean back from the arguments; on older API levels it uses
                    // this same key.
                    putParcelable(TYPE_PAGE_CONTENT_KEY, pageContent)
                }
            }
        }
    }

    private var _binding: FragmentDurationInfoBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    /**
     * Stays null when no arguments were set, and then onCreateView leaves the inflated views
     * unfilled.
     */
    private var pagerContent: CurrentUsedDurationBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Below API 33 the bean is read with a safe cast, so a value of another type gives
            // null rather than an exception.
            pagerContent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                IntentExtras.getCurrentUsedDuration(it) as CurrentUsedDurationBean?
            else
                it.getParcelable<Parcelable>(TYPE_PAGE_CONTENT_KEY) as? CurrentUsedDurationBean
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDurationInfoBinding.inflate(inflater, container, false)
        pagerContent?.let { it ->
            when (it.type) {
                // Only BASE gets the basic card look; every other type falls to the extra-package
                // look below.
                CardType.BASE -> {
                    _binding?.ivMainBg?.setImageResource(R.mipmap.time_add_img_card_basic)
                    _binding?.tvDurationType?.text = getString(CommR.string.duration_basic_duration)
                    // "XXX" must be replaced before "XX", since "XX" also matches inside "XXX" and
                    // would swallow part of the longer placeholder.
                    _binding?.tvDurationTime?.text = getString(CommR.string.duration_1st_day_of_month_tip)
                        .replace("XXX", it.totalDuration.toString())
                        .replace("XX", it.expiredTime)
                    val bgDrawable = ContextCompat.getDrawable(requireContext(), CommR.drawable.progress_bg)
                    _binding?.progressBar?.progressDrawable = bgDrawable
                }

                else -> {
                    _binding?.ivMainBg?.setImageResource(R.mipmap.time_add_img_card_extra)
                    _binding?.tvDurationType?.text = getString(CommR.string.duration_adding_package)
                    _binding?.tvDurationTime?.text = context?.getString(CommR.string.expiry_date) + it.startTime + "～" + it.expiredTime
                    val bgDrawable = ContextCompat.getDrawable(requireContext(), CommR.drawable.progress_bg_paid)
                    _binding?.progressBar?.progressDrawable = bgDrawable
                }
            }
            // Shows the remaining share, not the used share: total 600 and used 150 give (450 /
            // 600 * 100) = 75.
            _binding?.progressBar?.progress =
                ((it.totalDuration - it.usedDuration).toFloat() / it.totalDuration * 100).toInt()
            // A card in use shows bold "using" and "remaining/total" minutes; otherwise the
            // remaining minutes move into the tips text and only the total is shown.
            if (it.isUsingCard) {
                _binding?.tvUsingTips?.text = getString(CommR.string.common_using)
                _binding?.tvUsingTips?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                _binding?.tvCurrentRemainTime?.text =
                    getString(CommR.string.xx_minutes).replace(
                        "XX", (it.totalDuration - it.usedDuration).toString()
                    ) + "/" + getString(CommR.string.xx_minutes).replace(
                        "XX",
                        it.totalDuration.toString()
                    )
            } else {
                _binding?.tvUsingTips?.text = getString(CommR.string.duration_left_xxx_mins).replace("XX", (it.totalDuration - it.usedDuration).toString())
                _binding?.tvUsingTips?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                _binding?.tvCurrentRemainTime?.text =
                    activity?.getString(CommR.string.xx_minutes)
                        ?.replace("XX", it.totalDuration.toString())
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after its view is destroyed.
        _binding = null
    }
}
