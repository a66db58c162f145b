/*
 * Declares two Retrofit POST endpoints, relative to the Retrofit base URL. Each sends a JSON body
 * and returns the raw Response wrapping a BaseResponse of NewUserDataBean.
 */
package co.rendania.w4.net

import co.rendania.new_user.ui.bean.NewUserDataBean
import com.rendania.upup.comm.base.BaseResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface TranslateW4ApiService {

    /**
     * Because a Response is returned, an HTTP error status does not throw here; body() is then
     * null, and callers must check for that.
     */
    @Headers("Content-Type:application/json")
    @POST("markov/user/noviceVillage/start")
    suspend fun newUserStart(@Body params: RequestBody): Response<BaseResponse<NewUserDataBean>>

    @Headers("Content-Type:application/json")
    @POST("markov/user/noviceVillage/end")
    suspend fun newUserComplete(@Body params: RequestBody): Response<BaseResponse<NewUserDataBean>>
}
