/*
 * Wraps the two new-user calls of TranslateW4ApiService in Flows built by the inherited request
 * helper. Each call builds a JSON body that carries the logged-in user's id and then reads the
 * response body. It emits only from inside the block passed to responseCodeExceptionHandler. A
 * missing body is logged and nothing is emitted.
 */
package co.rendania.w4.repo

import co.rendania.new_user.ui.bean.NewUserDataBean
import co.rendania.w4.net.TranslateW4ApiService
import com.rendania.upup.base.mvvm.m.BaseRepository
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.net.helper.responseCodeExceptionHandler
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.NetApiUtil
import kotlinx.coroutines.flow.Flow

class TranslateW4Repo(private val mApiService: TranslateW4ApiService): BaseRepository() {
    /**
     * Both request methods call through this lateinit field, so it must be assigned before either
     * runs, or access throws UninitializedPropertyAccessException.
     */
    lateinit var mApi: TranslateW4ApiService

    suspend fun requestNewUserComplete(id :Long): Flow<Boolean> {
         return request {
             // The !! throws when there is no user info or no id, so a logged-in user is a
             // precondition for both requests.
             val json = NetApiUtil.createJsonRequestBody("id" to id,"userId" to LoginServiceImplWrap.getUserInfo()?.id!!)
             val response = mApi.newUserComplete(json)
             response.body()?.let {
                 responseCodeExceptionHandler(it.code,it.message) {
                     // Only the reward flag of the returned data reaches the collector, not the
                     // whole NewUserDataBean.
                     emit(it.data.rewardFlag)
                 }
             } ?: run {
                 logE("requestNewUserComplete body is empty...")
             }
         }
    }
    suspend fun requestNewUserStart(): Flow<NewUserDataBean> {
        return request {
            // product and model are fixed values sent unchanged with every start request,
            // alongside the user id.
            val json = NetApiUtil.createJsonRequestBody("userId" to LoginServiceImplWrap.getUserInfo()?.id!!,"product" to "004","model" to "simul")
            val response = mApi.newUserStart(json)
            response.body()?.let {
                responseCodeExceptionHandler(it.code,it.message) {
                    emit(it.data)
                }
            } ?: run {
                logE("requestNewUserStart body is empty...")
            }
        }
    }
}
