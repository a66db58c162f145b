/*
 * Shows one page of an introduction pager using a HorizontalPagerContent, which fills two text
 * sections, a static image and a muted video. newInstance stores the content in the arguments
 * bundle under TYPE_PAGE_CONTENT_KEY. onCreate reads it back, and onCreateView binds it to the
 * views. The static image stays visible until the video's first frame renders; then it is hidden
 * and playback loops.
 */
package co.rendania.module_translate.ui.activity

import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.fragment.app.Fragment
import co.rendania.module_translate.databinding.LayoutPagerIntroduceBinding
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.comm.R

class ScreenSlidePageFragment : Fragment() {
    private var _binding: LayoutPagerIntroduceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it at any other time throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private var pagerContent: HorizontalPagerContent? = null


    /**
     * Called from onCreateView before setVideoURI, so the prepared and info listeners are in place
     * before the player starts preparing.
     */
    private fun setupVideoView(binding: LayoutPagerIntroduceBinding, videoView: VideoView) {
        videoView.start()
        videoView.setMediaController(null) // 去除播放控制面板
        videoView.setOnPreparedListener { mp ->
            mp.apply {
                setVolume(0f, 0f) // 设置音频音量
                // Returning true marks the rendering-start event as handled; every other info code
                // returns false.
                setOnInfoListener { mp1, what, extra ->
                    // 视频第一帧开始渲染时，去掉背景并隐藏静态图，然后循环播放
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        videoView.setBackgroundColor(Color.TRANSPARENT) // 设置背景透明

                        binding.ivIntroduce.gone() // 隐藏静态图
                        mp.isLooping = true
                        return@setOnInfoListener true
                    }

                    return@setOnInfoListener false

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 获取传递过来的HorizontalPagerContent参数
        arguments?.let {
            // From Android 13 the typed getParcelable overload is used; older versions use the
            // untyped call with a safe cast, so a value of the wrong type yields null.
            pagerContent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(TYPE_PAGE_CONTENT_KEY, HorizontalPagerContent::class.java)
            } else {
                it.getParcelable<Parcelable>(TYPE_PAGE_CONTENT_KEY) as? HorizontalPagerContent
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutPagerIntroduceBinding.inflate(inflater, container, false)

        // Without arguments pagerContent stays null, and the page keeps the layout's defaults with
        // no video URI set.
        pagerContent?.let {
            binding.tvContent1.text = it.description1
            binding.tvContent2.text = it.description2

            // 没有第二段描述时，标题改为模式介绍，并隐藏第二部分
            if (it.description2.isEmpty()) {
                // For example, an empty description2 makes the first title the mode-intro string
                // and hides the second title and text.
                binding.tvTitle1.text = BaseApp.context().getText(R.string.trans_xx_mode_intro)
                binding.tvTitle2.gone() // 隐藏第二个标题部分
                binding.tvContent2.gone() // 隐藏文字内容部分
            }

            setupVideoView(binding, binding.videoView)

            binding.ivIntroduce.setImageResource(it.imageSource)

            // 设置视频播放路径
            binding.videoView.setVideoURI(Uri.parse(it.videoLink))
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // itself is kept.
        _binding = null
    }

    companion object {
        const val TYPE_PAGE_CONTENT_KEY = "page_content"

        fun newInstance(pageContent: HorizontalPagerContent): ScreenSlidePageFragment {
            val fragment = ScreenSlidePageFragment()
            val args = Bundle()
            // Arguments are restored when the fragment is recreated, which is why the content goes
            // through the bundle rather than a constructor.
            args.putParcelable(TYPE_PAGE_CONTENT_KEY, pageContent)
            fragment.arguments = args
            return fragment
        }
    }
}
