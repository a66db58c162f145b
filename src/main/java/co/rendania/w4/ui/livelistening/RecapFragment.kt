/*
 * Shows a timeline of recap items built by the activity-scoped LiveListeningViewModel. When the
 * view is created, the list is set up, two LiveData streams are observed and the current items are
 * loaded at once, so data that existed before the fragment opened appears straight away. Each
 * summary update rebuilds the whole list from the view model. The loading indicator is switched
 * both by the item count and by the separate loading stream. View references are nullable and
 * released in onDestroyView.
 */
package co.rendania.w4.ui.livelistening

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.rendania.module_translate.R
import co.rendania.w4.ui.livelistening.adapter.RecapAdapter
import co.rendania.w4.ui.livelistening.vm.LiveListeningViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class RecapFragment : Hilt_RecapFragment() {

    /**
     * Shared with the host activity, so the recap sees the same summary state as the other
     * live-listening screens.
     */
    private val viewModel: LiveListeningViewModel by activityViewModels()
    private var tvRecapSubtitle: TextView? = null
    private var rvTimeline: RecyclerView? = null
    private var llLoadingState: LinearLayout? = null
    private val recapAdapter = RecapAdapter()

    companion object {
        @JvmStatic
        fun newInstance(): RecapFragment {
            return RecapFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recap, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        tvRecapSubtitle = view.findViewById(R.id.tvRecapSubtitle)
        rvTimeline = view.findViewById(R.id.rvTimeline)
        llLoadingState = view.findViewById(R.id.llLoadingState)
        
        rvTimeline?.layoutManager = LinearLayoutManager(requireContext())
        rvTimeline?.adapter = recapAdapter
        // With no item animator, replacing the whole list on each update does not animate.
        rvTimeline?.itemAnimator = null
        
        // 观察 ViewModel 数据
        observeViewModel()
        
        // 设置副标题日期
        tvRecapSubtitle?.text = SimpleDateFormat("EEEE, yyyy/MM/dd", Locale.getDefault()).format(Date())
        
        // 初始化显示加载状态，进入后检查 ViewModel 已有数据
        refreshList()
    }

    private fun observeViewModel() {
        viewModel.aiSummaryUpdateLiveData.observe(viewLifecycleOwner) {
            refreshList()
        }
        viewModel.recapLoadingLiveData.observe(viewLifecycleOwner) { loading ->
            llLoadingState?.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Rebuilds the full list on every call. With items, the timeline jumps to the last one after
     * layout (posted so the new data is measured first) and the loading view is hidden. With no
     * items, only the loading view is shown.
     */
    private fun refreshList() {
        val items = viewModel.buildRecapItemList()
        recapAdapter.setList(items)
        if (items.isNotEmpty()) {
            rvTimeline?.post { rvTimeline?.scrollToPosition(items.size - 1) }
            llLoadingState?.visibility = View.GONE
            rvTimeline?.visibility = View.VISIBLE
        } else {
            llLoadingState?.visibility = View.VISIBLE
            rvTimeline?.visibility = View.GONE
        }
    }
    
    /**
     * The views die with the view hierarchy while the fragment may live on, so the references are
     * dropped here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tvRecapSubtitle = null
        rvTimeline = null
        llLoadingState = null
    }
}
