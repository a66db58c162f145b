/*
 * Runs a download screen for translator resources: a looping PAG animation plays while
 * DownloadViewModel's LiveData reports progress, errors and completion. On completion the screen
 * closes and hands the resulting path map, with the translator type, to TranslatorIntroActivity.
 * Downloads start from initRequestData, the retry button or a network reconnect, and each start
 * first checks connectivity. The views `group` and `clNetworkErrorGroup` are kept mutually
 * exclusive: one shows the download, the other the network error with retry and cancel. Every
 * close goes through finish, which cancels the download.
 */
package co.rendania.new_user.ui.activity

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import co.rendania.module_translate.databinding.ActivityDownloadBinding
import co.rendania.module_translate.tools.TransStringUtil.getDefaultStringById
import co.rendania.new_user.constant.TranslatorTypeConstants
import co.rendania.new_user.ui.vm.DownloadViewModel
import com.blankj.utilcode.util.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import kotlinx.coroutines.launch
import org.libpag.PAGFile

@KeepAtRuntime
@AndroidEntryPoint
class DownloadActivity : Hilt_DownloadActivity<ActivityDownloadBinding, DownloadViewModel>() {

    companion object{
        //下载所需
        const val TYPE_TRANSLATOR="translator_type"
        const val TYPE_TRANSLATOR_RESOURCES_PATH="translator_resources_path"
    }


    /**
     * The launching intent must carry a TranslatorType under TYPE_TRANSLATOR, or the cast throws
     * on first access, which happens at the first startDownload or downloadEnd call.
     */
    val type by lazy {
        intent.getSerializableExtra(TYPE_TRANSLATOR) as TranslatorTypeConstants.TranslatorType
    }

    override val mViewModel: DownloadViewModel by viewModels()

    override fun ActivityDownloadBinding.initView() {
        //初始化pag
        //流程动画
        val pagFile = PAGFile.Load(
            BaseApp.context().assets,
            "ani_newuser_avantar.pag"
        )
        pagTranslator.composition = pagFile
        // In PAGView a repeat count of 0 loops the animation without end.
        pagTranslator.setRepeatCount(0)
        pagTranslator.play()
        if(NetworkUtils.isConnected()){
            group.visibility=View.VISIBLE
        }else{
            group.visibility=View.GONE
        }
        // Derived as the inverse of group, so exactly one of the two is shown; for example,
        // offline gives group GONE and the error group VISIBLE.
        clNetworkErrorGroup.visibility=if (group.visibility==View.VISIBLE) View.GONE else View.VISIBLE
        tvNetworkError.text=getDefaultStringById(com.rendania.upup.comm.R.string.common_network_error_check_it)
        tvRetry.text=getDefaultStringById(com.rendania.upup.comm.R.string.common_retry)
        tvCancel.text=getDefaultStringById(com.rendania.upup.comm.R.string.common_cancel)
    }

    /**
     * finish runs first, so the override below also calls cancelDownload before the next screen
     * starts; the map and type travel as bundle extras under the companion keys.
     */
    fun downloadEnd(pathList:HashMap<String,String>){
        finish()
        startActivity(Intent(this,TranslatorIntroActivity::class.java)
            .putExtras(bundleOf(
            TYPE_TRANSLATOR_RESOURCES_PATH to pathList,
            TYPE_TRANSLATOR to type
        )))
    }

    /**
     * Only true changes the views; false leaves whichever group is showing as it is.
     */
    fun downloadError(isError: Boolean){
        if (isError){
            mBinding.apply {
                group.gone()
                clNetworkErrorGroup.visible()
            }
        }
    }

    /**
     * The same value drives the bar and the label, for example 42 gives "42%".
     */
    fun updateProgress(progress: Int){
        mBinding.pbDownload.progress=progress
        mBinding.tvProgress.text="$progress%"
    }

    /**
     * Cancel, back and downloadEnd all end up here, so the download is cancelled on every exit.
     */
    override fun finish() {
        super.finish()
        mViewModel.cancelDownload()
    }

    override fun initListener() {
        super.initListener()
        mBinding.apply {
            tvCancel.setOnClickListener {
                finish()
            }
            ivBack.setOnClickListener {
                finish()
            }
            // Connectivity is checked again at tap time; when online, the download restarts and
            // the groups swap back.
            tvRetry.clickDelay {
                if(NetworkUtils.isConnected()){
                    mViewModel.startDownload(type)
                    group.visible()
                    clNetworkErrorGroup.gone()
                }else{
                    showToast(getDefaultStringById(com.rendania.upup.comm.R.string.common_network_disconnected))
                }
            }
        }
    }

    override fun initObserve() {
        mViewModel.run {
            observeLiveData(downloadLiveData){
                updateProgress(it)
            }
            observeLiveData(downloadEndLiveData){
                downloadEnd(it)
            }
            observeLiveData(downloadErrorLiveData){
                downloadError(it)
            }
        }
    }

    override fun initRequestData() {
        // When NetworkUtils.isConnected() is false, no download starts and the error group from initView stays shown.
        if(NetworkUtils.isConnected()){
            mViewModel.startDownload(type)
        }
    }

    /**
     * Only a reconnect acts here, restarting the download and showing the progress group; a lost
     * connection changes nothing until downloadErrorLiveData reports true.
     */
    override fun networkConnectChange(isConnected: Boolean) {
        super.networkConnectChange(isConnected)
        lifecycleScope.launch {
            if (isConnected) {
                mViewModel.startDownload(type)
                mBinding.apply {
                    group.visible()
                    clNetworkErrorGroup.gone()
                }
            }
        }
    }

    override fun setStatusBar() {
        ImmersionBar.with(this).transparentStatusBar()//透明状态栏
            .transparentNavigationBar().barAlpha(0.2f)//透明导航栏
            .statusBarColor("#ffffff")
            .statusBarDarkFont(false)
            .init()
    }
}
