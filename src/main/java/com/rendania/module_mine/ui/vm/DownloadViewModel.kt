/*
 * Drives the offline language-package screen: each request collects a flow from mineRepo and posts
 * the result to a LiveData that the UI observes, while changeStateView switches between loading,
 * error and hidden states. The package list is gated by SDK authorization. reqOfflinePkgsList
 * checks the native model key and obtains an authorization first if the key is empty, then
 * reqOfflinePkgsListReq loads the goods. If that load fails, it falls back to a cached list. Both
 * the fresh and the cached list pass through combineDownloadLinks. mProductType is read once at
 * construction and shared by the identifier format and the cache lookup.
 */
package com.rendania.module_mine.ui.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.rendania.speech.OfflineManager
import com.rendania.module_mine.constant.DownloadState
import com.rendania.module_mine.tools.DownloadManager
import com.rendania.module_mine.tools.MineManager
import com.rendania.module_mine.ui.bean.CountCouponBean
import com.rendania.module_mine.ui.bean.CouponListBean
import com.rendania.module_mine.ui.bean.FishBuyResultBean
import com.rendania.module_mine.ui.bean.OfflinePkgConfig
import com.rendania.module_mine.ui.bean.PackageGoodsBean
import com.rendania.module_mine.ui.bean.WalletInfo
import com.rendania.module_mine.ui.repo.MineRepository
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlin.comparisons.compareBy

class DownloadViewModel(private val mineRepo: MineRepository) : BaseViewModel() {

    val offlinePkgs = MutableLiveData<PackageGoodsBean>()
    val couponList = MutableLiveData<CouponListBean>()
    val fishBuyResultBean = MutableLiveData<FishBuyResultBean>()
    val offlineConfigLiveData = MutableLiveData<OfflinePkgConfig>()
    var liveWalletInfo = MutableLiveData<StateData<WalletInfo>>()
    var userCountCouponLiveData = MutableLiveData<CountCouponBean>()
    var alreadyShowDownloadNps = false

    //当前产品
    var mProductType: TmkProductType = HomeServiceImplWrap.getUserProduct()

    //添加下载链接和size
    fun combineDownloadLinks(pkgGoods: PackageGoodsBean): PackageGoodsBean {
        // Mutates the items in place and returns the same bean. Paid items get an identifier,
        // links and total size; on-sale items get only an identifier and size. For product code C
        // and brief B, the identifier is "C+B".
        val paidDtos = pkgGoods.paidDtos
        val onSaleDtos = pkgGoods.onSaleDtos
        // Paid items have no try block, so an exception from DownloadManager here propagates to
        // the caller, unlike the on-sale loop below, which skips the failing item.
        paidDtos?.forEach { item ->
            /** app中下载标识的格式都统一 设备码+语种 */
            item.downloadIdentifier = mProductType.code + "+" + item.brief
            val links = DownloadManager.getOfflineDownloadLinks(item)
            item.links = links
            val totalSize = DownloadManager.getOfflineDownloadLinksSize(item)
            item.totalSize = totalSize
        }
        onSaleDtos?.forEach { item ->
            try {/** app中下载标识的格式都统一 设备码+语种 */
                item.downloadIdentifier = mProductType.code + "+" + item.brief
                val totalSize = DownloadManager.getOfflineDownloadLinksSize(item)
                item.totalSize = totalSize
            } catch (e: Exception) {//对于不能下载的包，不做处理
            }
        }
        pkgGoods.paidDtos = paidDtos
        pkgGoods.onSaleDtos = onSaleDtos
        return pkgGoods
    }

    /**
     * Only runs for a logged-in user; with no user info the coroutine returns and couponList
     * receives nothing.
     */
    fun reqCouponListByCategory(productCode: String = "001") {
        viewModelScope.launch(Dispatchers.IO) {
            val userInfo = LoginServiceImplWrap.getUserInfo() ?: return@launch
            val couponType = "OFFLINE_PACKAGE"
            mineRepo.requestListCouponByCategory(
                userInfo.id,
                couponScene = couponType,
                categoryCode = productCode
            ).catch {
                // An empty CouponListBean is posted on failure, so observers still receive a value
                // instead of waiting.
                couponList.postValue(CouponListBean())
            }.collect { e ->
                logD("reqCouponListByCategory success,item = $e")
                if (e != null) {
                    // Sorts the list in place by three keys. Category "000" comes first because
                    // false orders before true. Next, more points come first through negation.
                    // Last, fewer remaining minutes come first. For example, (000, 5 points)
                    // precedes (001, 10 points); within one category, 10 points precedes 5; on
                    // equal points, 30 minutes precedes 90.
                    e.sortWith(
                            // 类别为 000 的优先
                            compareBy({ it.categoryCode != "000" },
                                    // 点数大优先
                                    { -it.couponPoints },
                                    // 即将到期优先
                                    {it.remainingMinutes }))
                    couponList.postValue(e)
                    delay(300)
                }
            }
        }
    }

    fun reqOfflinePkgsList(
        productCode: String = "001",
        context: Context
    ) {
        val applicationContext = context.applicationContext
        // A non-empty key means authorization was already applied, so the auth request is skipped
        // and the list is loaded directly.
        val lics = OfflineManager.getInstance().nativeGetModelKey()

        if (lics.isNotEmpty()){
            logD("已经鉴权过")

            reqOfflinePkgsListReq(productCode)

        }else{
            // Launched without a dispatcher, so the native auth call in collect runs on the
            // scope's default dispatcher rather than IO.
            viewModelScope.launch{

                mineRepo.getSdkAuth(applicationContext.packageName)
                    .catch {
                        // Auth request failure marks the view as errored and posts null, so the
                        // list is never requested.
                        changeStateView(error = true)
                        logE("鉴权接口请求失败 "+it.message)
                        offlinePkgs.postValue(null)
                    }
                    .onStart {
                        changeStateView(loading = true)
                    }
                    .collect {
                        // Only 0 counts as success. Any other value posts null and clears the
                        // native authorization before anything else is attempted.
                        val authResult = OfflineManager.getInstance().nativeApplyAuth(it, applicationContext)
                        if (authResult == 0) {
                            logD("鉴权成功")

                            reqOfflinePkgsListReq(productCode)
                        }else {
                            changeStateView(error = true)
                            logE("鉴权失败 $authResult")

                            offlinePkgs.postValue(null)
                            OfflineManager.getInstance().nativeClearAuth()
                        }
                    }
            }
        }
    }

    fun reqOfflinePkgsListReq(
            productCode: String = "001",
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val userInfo = LoginServiceImplWrap.getUserInfo()
            // A logged-out user is sent as -1 rather than aborting the request.
            val uId = userInfo?.id ?: -1
            mineRepo.requestListPkgGoods(
                    userId = uId,
                    code = productCode
            ).catch { e ->
                changeStateView(error = true)

                // The cache fallback picks the entry matching both the current user id and
                // mProductType. It is decorated like fresh data, but the error state set just
                // above stays shown.
                val cacheOfflinePkgs = MineManager.getCacheOfflinePkgs()
                val pkg = cacheOfflinePkgs.data.firstOrNull {
                    it.userId == LoginServiceImplWrap.getUserInfo()?.id
                            && it.tmkProductType == mProductType

                }
                if (pkg != null) {
                    combineDownloadLinks(pkg.goodsBean)
                    offlinePkgs.postValue(pkg.goodsBean)
                } else {
                    offlinePkgs.postValue(null)
                }
            }.onStart {
                changeStateView(loading = true)
            }.onCompletion { }
                    .collect { e ->
                        if (e != null) {
                            //已购包先重置为未下载
                            e.paidDtos?.forEach {
                                // Paid items are reset to NotDownload here; their real download
                                // state must be determined after this post.
                                it.downloadState = DownloadState.NotDownload
                            }
                            combineDownloadLinks(e)
                            changeStateView(hide = true)
                            offlinePkgs.postValue(e)
                        } else {
                            // A null result posts nothing and leaves the loading state shown.
                            logD("reqOfflinePkgsList result is null")
                        }
                    }
        }
    }

    /** 使用鱼券购买环境包 */
    fun reqOrderByFish(pkgGoodsId: Long, userCouponIds: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val userInfo = LoginServiceImplWrap.getUserInfo()
            // A logged-in user is a precondition; without user info the non-null assertion throws
            // before any request is made.
            val uId = userInfo?.id!!
            mineRepo.requestOrderByFish(
                    userId = uId,
                    pkgGoodsId = pkgGoodsId,
                    userCouponIds = userCouponIds
            ).catch { e ->
                logE(e, "reqOrderByFish error")
                // Failure only shows a toast; fishBuyResultBean is not updated, so observers see
                // no result.
                showToast(BaseApp.context().getString(R.string.mine_pay_failed))
            }.onStart {
            }.onCompletion { }
                    .collect { e ->
                        fishBuyResultBean.postValue(e)
                    }
        }
    }

    /**
     * Defaults are evaluated at each call. userId becomes 0 when logged out. deviceCode reads the
     * current product at call time, not mProductType, which was captured at construction.
     */
    fun reqUserCountCoupon(
        userId: Long = LoginServiceImplWrap.getUserInfo()?.id ?: 0,
        type: String,
        deviceCode: String = HomeServiceImplWrap.getUserProduct().code,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            mineRepo.requestUserCountCoupon(userId, type, deviceCode)
                .catch {
                    // Errors are only logged; userCountCouponLiveData keeps its previous value.
                    logE(it, "reqUserCountCoupon error")
                }
                .collect { e ->
                    logD("reqUserCountCoupon success,item = $e")
                    userCountCouponLiveData.postValue(e)
                }

        }
    }

    //获取钱包余额
    fun reqWalletInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            // Without a logged-in user nothing is posted, not even an error state.
            val userInfo = LoginServiceImplWrap.getUserInfo() ?: return@launch
            val userId = userInfo.id

            mineRepo.requestGetWalletInfo(userId.toString())
                .catch {
                    // Wrapping results in StateData lets observers tell a failed request apart
                    // from a successful one.
                    liveWalletInfo.postValue(StateData.error())
                }
                .collect {
                    liveWalletInfo.postValue(StateData.success(it))
                }

        }
    }

    /**
     * 请求离线环境配置
     */
    fun requestOfflineConfig(endAction: () -> Unit) {
        // endAction runs exactly once per call, on success or failure, and always after the
        // loading state is hidden, so callers can continue regardless of the outcome.
        viewModelScope.launch {
            mineRepo.requestOfflineListPkgConfig()
                    .onStart {
                        changeStateView(loading = true)
                    }
                    .catch {
                        logE(it, "requestOfflineConfig error :")
                        changeStateView(hide = true)
                        endAction.invoke()
                    }
                    .collect {
                        changeStateView(hide = true)
                        offlineConfigLiveData.postValue(it)
                        endAction.invoke()
                        logD("result = $it")
                    }
        }
    }


}
