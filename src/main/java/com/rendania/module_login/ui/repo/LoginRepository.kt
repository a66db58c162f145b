/*
 * Wraps the login module's server calls in flows built by BaseRepository.request, so each function
 * emits a value, emits nothing, or throws inside that block. Most functions build a JSON body with
 * NetApiUtil and call the service held in mApi. Social logins, guest login and reactivation read
 * the full HTTP response and copy its Authorization and refresh-token headers into the shared
 * TokenManager before emitting the user. The remaining calls pass the reply's code and message to
 * responseCodeExceptionHandler, which decides whether the emit block runs. Email login and
 * registration hand off to emailLoginFlow and registerFlow, passing this repository along.
 */
package com.rendania.module_login.ui.repo

import com.rendania.module_login.net.LoginApiService
import com.rendania.module_login.ui.bean.GeoLocation
import com.rendania.module_login.ui.bean.UserLoginDTO
import com.rendania.upup.base.mvvm.m.BaseRepository
import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.net.helper.ReasonException
import com.rendania.upup.comm.net.helper.TokenManager
import com.rendania.upup.comm.net.helper.responseCodeExceptionHandler
import com.rendania.upup.comm.utils.NetApiUtil
import kotlinx.coroutines.flow.Flow

class LoginRepository constructor(private val mApiService: LoginApiService) : BaseRepository() {

    /**
     * Assigned from the constructor's service at creation; it may be reassigned before a request
     * function runs.
     */
    @JvmField var mApi: LoginApiService = mApiService

    /**
     * A null reply from the service emits nothing, so the collector sees the flow finish with no
     * location.
     */
    suspend fun getGeoLocation(): Flow<GeoLocation> {
        return request<GeoLocation> {
            val geo = mApi.getGeoLocation()
            geo?.let { emit(it) }
        }
    }

    suspend fun requestEmailLogin(email: String, password: String): Flow<UserBean> {
        return request<UserBean> {
            // Arguments go as password, repository, email, which differs from this function's
            // email-first order; swapping them would send the wrong strings.
            emailLoginFlow(password, this@LoginRepository, email)
        }
    }

    suspend fun requestFacebookLogin(authToken: String): Flow<UserBean> {
        return request<UserBean> {
            // Facebook uses login_type 2. The `!!` throws NullPointerException inside the request
            // block if the service returns null.
            val response = mApi.loginByFacebook(
                NetApiUtil.createJsonRequestBody(
                    "login_id" to authToken,
                    "login_type" to 2,
                    "source" to "Rendania"
                )
            )!!
            val baseResponse = response.body()
            // The success code is checked before the handler runs. A null body or any code other
            // than success or cancellation matches neither branch, so the flow ends without
            // emitting or throwing.
            if (baseResponse != null && baseResponse.code == ReasonCodeEnum.Success.code) {
                // A missing header stores an empty string, replacing any token saved earlier.
                TokenManager.accessToken = response.headers()["Authorization"] ?: ""
                TokenManager.refreshToken = response.headers()["refresh-token"] ?: ""
                // The tokens are already saved at this point, so they stay set whatever the
                // handler does with the code.
                responseCodeExceptionHandler(baseResponse.code, baseResponse.message) {
                    // Throws if a successful body carries no data.
                    emit(response.body()!!.data!!)
                }
            } else if (baseResponse?.code == ReasonCodeEnum.CancelRegistration.code) {
                // Cancelled account: keep the tokens, then report the cancellation to the caller
                TokenManager.accessToken = response.headers()["Authorization"] ?: ""
                TokenManager.refreshToken = response.headers()["refresh-token"] ?: ""
                // The exception carries only the cancellation code with an empty message, so
                // callers must branch on the code.
                throw ReasonException(ReasonCodeEnum.CancelRegistration.code, "")
            }
        }
    }

    suspend fun requestGoogleLogin(authToken: String): Flow<UserBean> {
        return request<UserBean> {
            // Same flow as the Facebook login, with login_type 1, including the token saving and
            // the cancelled-account exception.
            val response = mApi.loginByGoogle(
                NetApiUtil.createJsonRequestBody(
                    "login_id" to authToken,
                    "login_type" to 1,
                    "source" to "Rendania"
                )
            )!!
            val baseResponse = response.body()
            if (baseResponse != null && baseResponse.code == ReasonCodeEnum.Success.code) {
                TokenManager.accessToken = response.headers()["Authorization"] ?: ""
                TokenManager.refreshToken = response.headers()["refresh-token"] ?: ""
                responseCodeExceptionHandler(baseResponse.code, baseResponse.message) {
                    emit(response.body()!!.data!!)
                }
            } else if (baseResponse?.code == ReasonCodeEnum.CancelRegistration.code) {
                TokenManager.accessToken = response.headers()["Authorization"] ?: ""
                TokenManager.refreshToken = response.headers()["refresh-token"] ?: ""
                throw ReasonException(ReasonCodeEnum.CancelRegistration.code, "")
            }
        }
    }

    suspend fun requestGuestLogin(anonId: String): Flow<UserBean> {
        return request<UserBean> {
            // Guest login uses login_type 7. Unlike the social logins, it has no handler call and
            // no cancelled-account branch, so any non-success reply emits nothing.
            val response = mApi.loginByGuest(
                NetApiUtil.createJsonRequestBody(
                    "login_id" to anonId,
                    "login_type" to 7,
                    "source" to "Rendania"
                )
            )!!
            val baseResponse = response.body()
            if (baseResponse != null && baseResponse.code == ReasonCodeEnum.Success.code) {
                TokenManager.accessToken = response.headers()["Authorization"] ?: ""
                TokenManager.refreshToken = response.headers()["refresh-token"] ?: ""
                emit(response.body()!!.data!!)
            }
        }
    }

    suspend fun requestGetVerifyCode(
        email: String,
        optType: String,
        code: String
    ): Flow<Boolean> {
        return request<Boolean> {
            // The `code` parameter is sent as "lang", not as a verification code. login_type 5
            // marks these calls as email based.
            val response = mApi.getVerifyCode(
                NetApiUtil.createJsonRequestBody(
                    "lang" to code,
                    "login_id" to email,
                    "login_type" to 5,
                    "opt_type" to optType,
                    "source" to "Rendania"
                )
            )!!
            // The handler takes the whole reply here. If it runs the block, the emitted Boolean is
            // true only for the success code.
            responseCodeExceptionHandler(response) {
                emit(response.code == ReasonCodeEnum.Success.code)
            }
        }
    }

    suspend fun requestIsEmailExist(email: String): Flow<Boolean> {
        return request<Boolean> {
            // Emits the server's data flag once the handler accepts the reply code.
            val response = mApi.isEmailExist(
                NetApiUtil.createJsonRequestBody(
                    "login_id" to email,
                    "login_type" to 5,
                    "source" to "Rendania"
                )
            )!!
            responseCodeExceptionHandler(response.code, response.message) {
                emit(response.data)
            }
        }
    }

    suspend fun requestRegister(email: String, password: String, code: String): Flow<UserBean> {
        return request<UserBean> {
            // Arguments go as email, password, code, then the repository.
            registerFlow(email, password, code, this@LoginRepository)
        }
    }

    suspend fun requestResetPass(email: String, password: String, code: String): Flow<Boolean> {
        return request<Boolean> {
            // The `code` value is sent as "verification_code". The body has no language field,
            // unlike the request for a code.
            val response = mApi.resetPass(
                NetApiUtil.createJsonRequestBody(
                    "login_id" to email,
                    "password" to password,
                    "login_type" to 5,
                    "verification_code" to code,
                    "source" to "Rendania"
                )
            )!!
            responseCodeExceptionHandler(response.code, response.message) {
                // Emits a constant true, so a collector gets a value only when the handler runs
                // this block.
                emit(true)
            }
        }
    }

    suspend fun requestUserReactive(): Flow<UserBean> {
        return request<UserBean> {
            // Sends no body. On success it refreshes both tokens the same way as the logins, and
            // on any other code it emits nothing.
            val response = mApi.userReactive()!!
            val baseResponse = response.body()
            if (baseResponse != null && baseResponse.code == ReasonCodeEnum.Success.code) {
                TokenManager.accessToken = response.headers()["Authorization"] ?: ""
                TokenManager.refreshToken = response.headers()["refresh-token"] ?: ""
                emit(response.body()!!.data!!)
            }
        }
    }

    suspend fun requestVerifyCode(
        email: String,
        emailCode: String,
        codeUseWay: String
    ): Flow<Boolean> {
        return request<Boolean> {
            // `codeUseWay` is sent as "verify_type". This body has no login_type.
            val response = mApi.verifyCode(
                NetApiUtil.createJsonRequestBody(
                    "login_id" to email,
                    "verification_code" to emailCode,
                    "verify_type" to codeUseWay,
                    "source" to "Rendania"
                )
            )!!
            // Emits a constant true rather than comparing the code.
            responseCodeExceptionHandler(response) {
                emit(true)
            }
        }
    }

    suspend fun requestWechatLogin(authToken: String): Flow<UserBean> {
        return request<UserBean> {
            // WeChat login uses login_type 3 and follows the same branches as the Facebook login.
            val response = mApi.loginByWechat(
                NetApiUtil.createJsonRequestBody(
                    "login_id" to authToken,
                    "login_type" to 3,
                    "source" to "Rendania"
                )
            )!!
            val baseResponse = response.body()
            if (baseResponse != null && baseResponse.code == ReasonCodeEnum.Success.code) {
                TokenManager.accessToken = response.headers()["Authorization"] ?: ""
                TokenManager.refreshToken = response.headers()["refresh-token"] ?: ""
                responseCodeExceptionHandler(baseResponse.code, baseResponse.message) {
                    emit(response.body()!!.data!!)
                }
            } else if (baseResponse?.code == ReasonCodeEnum.CancelRegistration.code) {
                TokenManager.accessToken = response.headers()["Authorization"] ?: ""
                TokenManager.refreshToken = response.headers()["refresh-token"] ?: ""
                throw ReasonException(ReasonCodeEnum.CancelRegistration.code, "")
            }
        }
    }

    suspend fun requestUpdateNickname(
        id: String,
        nickname: String
    ): Flow<UserBean> {
        return request<UserBean> {
            // Unlike the login calls, this reply is read straight as code, message and data, with
            // no headers, so the tokens are left unchanged.
            val response = mApi.updateNickname(
                NetApiUtil.createJsonRequestBody(
                    "id" to id,
                    "nickname" to nickname,
                    "source" to "Rendania"
                )
            )!!
            responseCodeExceptionHandler(
                response.code,
                response.message
            ) {
                // Throws if the accepted reply has no user data.
                emit(response.data!!)
            }
        }
    }

    suspend fun saveUserLoginInfo(userLoginDTO: UserLoginDTO): Flow<UserLoginDTO> {
        return request<UserLoginDTO> {
            // The DTO is passed as is, not turned into a JSON body. No reply code is checked
            // before emitting, and a reply without data throws here.
            val response = mApi.saveUserLoginInfo(userLoginDTO)
            emit(response.data!!)
        }
    }
}
