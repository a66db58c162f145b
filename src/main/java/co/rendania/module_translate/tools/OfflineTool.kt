/*
 * Picks the offline speech config asset that matches the offline version in use, parses that
 * asset's JSON into a map, and checks whether the user's current product has offline access bought
 * for a language pair. getOfflineConfig calls getOfflineConfigName, which calls getOfflineVersion;
 * both get their values from the OfflineManager singleton. isOfflineBuy does not use the config;
 * it reads the stored purchase eligibility, keyed by product code.
 */
package co.rendania.module_translate.tools

import co.rendania.speech.OfflineManager
import com.google.gson.Gson
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.model.OfflineEligibility
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.mine.MineServiceImplWrap
import java.io.IOException
import java.nio.charset.StandardCharsets

object OfflineTool {

    fun getOfflineConfig(): Map<String, Any>? {
        val offlineConfigName = getOfflineConfigName()
        //加载assets 配置文件
        var offlineMap: Map<String, Any>? = null
        try {
            BaseApp.context().assets.open(offlineConfigName).use { inputStream ->
            val buffer = ByteArray(inputStream.available())
            val len = inputStream.read(buffer)
            // If the read returns -1, offlineMap stays null and the caller gets null.
            if (-1 != len) {
                offlineMap = Gson()
                    .fromJson(String(buffer, StandardCharsets.UTF_8), Map::class.java) as Map<String, Any>?
            }
            }
        } catch (e: IOException) {
            // An IO failure, such as a missing asset, is only printed, so the method returns null.
            e.printStackTrace()
        }
        // apply only logs whether content was read and returns the map unchanged, null included.
        return offlineMap.apply {
            "从Speech获取离线配置，配置文件名：${offlineConfigName}  ${if (this != null) "--成功读取到了内容" else "--读取配置失败！！"}  ".logD()
        }
    }

    fun getOfflineConfigName(): String {
        val offlineManager = OfflineManager.getInstance()
        val configNameByVersion = offlineManager.getConfigNameByVersion(getOfflineVersion())
        return configNameByVersion
    }

    fun getOfflineVersion(): Int {
        val offlineManager = OfflineManager.getInstance()
        return offlineManager.getUseVersion(BaseApp.context())
    }


    fun isOfflineBuy(lanPair: String): Boolean {
        val currentProduct = HomeServiceImplWrap.getUserProduct()
        val offlineEligibility =
            MineServiceImplWrap.getOfflineEligibility().let {
                // When no eligibility is stored, a default-constructed OfflineEligibility is used
                // so the lookup below can still run.
                if (it == null) OfflineEligibility() else it
            }

        "本地已经有购买的离线语种列表\$ ${offlineEligibility} ".logD()

        // Only pairs stored under the current product's code are checked; if the product has no
        // entry, the loop is skipped and the result is false.
        offlineEligibility.allData[currentProduct.code]?.forEach {
            if (TransStringUtil.comparePairEquals(it, lanPair.toString())) {
                "产品${currentProduct} 语言对${lanPair} 已经购买了离线 ".logD()
                return true
            }
        }

        "产品${currentProduct} 语言对${lanPair} 没有购买离线 ".logD()
        return false
    }
}
