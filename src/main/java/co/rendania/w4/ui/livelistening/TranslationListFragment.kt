/*
 * Hosts the live translation RecyclerView and exposes it read-only to the activity, which supplies
 * the adapter. The reference is null until onViewCreated runs. The scroll listener reports finger
 * drags to the host only when it is a LiveListeningActivity, so in any other host dragging is
 * ignored.
 */
package co.rendania.w4.ui.livelistening

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.rendania.module_translate.R

class TranslationListFragment : Fragment() {

    /**
     * Only this fragment assigns it. Callers must allow for null before the view exists.
     */
    var recyclerView: RecyclerView? = null
        private set

    companion object {
        @JvmStatic
        fun newInstance(): TranslationListFragment {
            return TranslationListFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_translation_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.rvTranslationList)
        recyclerView?.layoutManager = LinearLayoutManager(requireContext()).apply {
            // 关闭从底向上堆叠
            stackFromEnd = false
        }

        // 禁用 Item 动画
        recyclerView?.itemAnimator = null

        // 滚动监听：检测用户是否正在拖拽列表，通知 Activity
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only user drags are reported. Scrolls caused by code do not reach the activity.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    (activity as? LiveListeningActivity)?.onTranslationListDragging(recyclerView)
                }
            }
        })
    }
}
