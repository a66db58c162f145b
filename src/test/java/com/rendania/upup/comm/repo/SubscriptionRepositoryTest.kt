/*
 * Runs SubscriptionRepository against a local BackendServer, taking the api service from the Hilt
 * entry point as the app builds it. Field setup starts the router providers and MMKV, starts the
 * server and stores its address under SpKey.BASE_URL. @After clears the tokens and stops the
 * server. One test signs in as a guest with a raw OkHttp call and then asks for plans. The other
 * uses a stale token and checks that the subscription call raises a ReasonException without a
 * login event, while the user service's 401 posts TOKEN_EXPIRED on TO_LOGIN.
 */
package com.rendania.upup.comm.repo

import com.jeremyliao.liveeventbus.LiveEventBus
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.SpKey
import com.rendania.upup.comm.di.DINetworkModule
import com.rendania.upup.comm.net.CommApiService
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.net.helper.ReasonException
import com.rendania.upup.comm.net.helper.TokenManager
import com.rendania.upup.comm.service.subscription.SubscriptionEntryPoint
import com.rendania.upup.comm.service.subscription.SubscriptionManager
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

/**
 * The paywalls' repository as the view model graph makes it: over the app's SubscriptionApiService.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionRepositoryTest {
    private val app = RuntimeEnvironment.getApplication().also {
        start.StartApp.startProviders(it)
        SpUtils.initMMKV(it)
    }
    /**
     * The server is started and its address is stored before any repository is made, and the URLs
     * below are built by appending paths to this address.
     */
    private val backend = BackendServer.start().also { SpUtils.putString(SpKey.BASE_URL, it) }

    /**
     * A new repository on each call, built on the service that the entry point hands out.
     */
    private fun repository() = SubscriptionRepository(
        EntryPointAccessors.fromApplication(app, SubscriptionEntryPoint::class.java).subscriptionApiService()
    )

    @After
    fun stop() {
        TokenManager.clearAllTokens()
        BackendServer.stop()
    }

    @Test
    fun aSignedInUserGetsTheProductsPlans() {
        // a guest sign-in on the backend, as the login screen makes it
        val reply = OkHttpClient().newCall(
            Request.Builder().url(backend + "auth/guest/login")
                .post("""{"login_id":"device-1"}""".toRequestBody("application/json".toMediaType())).build()
        ).execute()
        // The backend's Authorization reply header becomes the access token. The !! fails the test
        // if that header is missing.
        TokenManager.accessToken = reply.header("Authorization")!!

        // first() takes the flow's first value, and the !! fails the test if that value is null.
        val plans = runBlocking { repository().requestAllPlans(SubscriptionManager.PRODUCT_CODE_W4PLUS).first() }!!
        assertTrue(plans.plans.isNotEmpty())
    }

    @Test
    fun aRefusedTokenReachesThePaywallButSendsOtherPagesToLogin() {
        TokenManager.accessToken = "stale"
        val events = mutableListOf<String>()
        // observeForever listens without a lifecycle owner, so it catches every message posted on
        // TO_LOGIN during this test.
        LiveEventBus.get<String>("TO_LOGIN").observeForever { events += it }

        // the subscription service's refusal is the paywall's to show
        try {
            // With showError false, the refusal is expected to arrive as a ReasonException
            // carrying the token-invalid code.
            runBlocking { repository().requestAllPlans(SubscriptionManager.PRODUCT_CODE_W4PLUS, showError = false).first() }
            fail("plans for a refused token")
        } catch (e: ReasonException) {
            assertEquals(ReasonCodeEnum.TokenInvalid.code, e.reasonCode)
        }
        // Idling lets any posted event arrive before the check that none came.
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<String>(), events)

        // the user service's refusal sends the app to login
        val network = DINetworkModule()
        // A client and Retrofit built separately from DINetworkModule reach the user service. The
        // test expects its 401 to surface as HttpException.
        val api = network.provideLocalRetrofit(network.provideLocalOkHttpClient()).create(CommApiService::class.java)
        try {
            runBlocking { api.getNewUserGuideStatus(userId = -1, product = "020") }
            fail("a guide status for a refused token")
        } catch (e: retrofit2.HttpException) {
            assertEquals(401, e.code())
        }
        ShadowLooper.idleMainLooper()
        // (main tabs that earlier tests left open may answer it with their own LOGIN_EXPIRED)
        assertTrue(events.toString(), "TOKEN_EXPIRED" in events)
    }
}
