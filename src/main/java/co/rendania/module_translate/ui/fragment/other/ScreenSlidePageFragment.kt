/*
 * Shows one introduction page. onCreate reads a HorizontalPagerContent from the arguments, and
 * onCreateView fills the texts and plays a muted, looping video over a placeholder image. The
 * image stays until the first video frame renders and is then hidden; if playback fails, the error
 * is swallowed and the image remains. When the second description is empty, the page collapses to
 * a single titled section.
 */
package co.rendania.module_translate.ui.fragment.other

import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.SurfaceHolder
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
    private var pagerContent: HorizontalPagerContent? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Starts playback and ties it to the surface: playback restarts when the surface is created
     * and stops when it is destroyed. Once the player is prepared, sound is muted. Only when the
     * first frame renders does the view lose its background, the placeholder hide and looping
     * begin.
     */
    private fun setupVideoView(binding: LayoutPagerIntroduceBinding, videoView: VideoView) {
        videoView.start()
        videoView.setMediaController(null)
        videoView.holder.addCallback(object : SurfaceHolder.Callback2 {
            override fun surfaceCreated(holder: SurfaceHolder) {
                videoView.start()
            }
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) { }
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                videoView.stopPlayback()
            }
            override fun surfaceRedrawNeeded(holder: SurfaceHolder) { }
        })
        videoView.setOnPreparedListener { mp ->
            mp.setVolume(0f, 0f)
            mp.setOnInfoListener { _, what, _ ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    videoView.setBackgroundColor(Color.TRANSPARENT)
                    binding.ivIntroduce.gone()
                    mp.isLooping = true
                    true
                } else {
                    false
                }
            }
        }

    }

    companion object {
        const val ARG_OBJECT = "object"

        /**
         * Passing the content through arguments lets the page rebuild it when the system recreates
         * the fragment.
         */
        fun newInstance(pagerContent: HorizontalPagerContent): ScreenSlidePageFragment {
            val fragment = ScreenSlidePageFragment()
            val args = Bundle()
            args.putParcelable(ARG_OBJECT, pagerContent)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33+ uses the typed lookup; older versions use a safe cast, so a missing or
                // wrong-typed value leaves pagerContent null.
                pagerContent = it.getParcelable(ARG_OBJECT, HorizontalPagerContent::class.java)
            } else pagerContent = it.getParcelable<Parcelable>(ARG_OBJECT) as? HorizontalPagerContent
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutPagerIntroduceBinding.inflate(inflater, container, false)
        binding.tvContent1.text = pagerContent?.description1
        binding.tvContent2.text = pagerContent?.description2
        // A null pagerContent skips this block and leaves both sections shown.
        pagerContent?.description2?.let {
            if (it.isEmpty()) {
                binding.tvTitle1.text = BaseApp.context().getText(R.string.trans_xx_mode_intro)
                binding.tvTitle2.gone()
                binding.tvContent2.gone()
            }
        }

        val videoView = binding.videoView
        val content = pagerContent
        setupVideoView(binding, videoView)

        content?.let {
            binding.ivIntroduce.setImageResource(it.imageSource)
            videoView.setVideoURI(Uri.parse(it.videoLink))
        }
        // Returning true marks the error as handled, so VideoView shows no error dialog and the
        // placeholder image stays visible.
        videoView.setOnErrorListener { _, _, _ ->
            true
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
