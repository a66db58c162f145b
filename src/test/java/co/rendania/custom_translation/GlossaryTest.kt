/*
 * Drives the custom-translation view model through a full glossary round trip against a local
 * backend. setUp starts the server, stores its base URL, signs in as a new guest to get a token,
 * and only then takes the repository from the app's generated component to build the view model.
 * The test chains add, edit, list and delete, each through next(), which waits until a LiveData
 * emits a new value. The insert's id feeds the update, and the update's data feeds the delete, so
 * the steps only work in this order.
 */
package co.rendania.custom_translation

import android.os.Looper
import app.di.AppComponentImpl
import co.rendania.custom_translation.repo.CustomTranslationRepo
import co.rendania.custom_translation.ui.bean.CustomTranslationBean
import co.rendania.custom_translation.ui.bean.CustomTranslationBeanOps
import co.rendania.custom_translation.ui.vm.VMCustomTranslation
import co.rendania.module_translate.tools.TransManager
import co.rendania.speech.SpeechTestKit
import com.rendania.upup.App
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.net.helper.TokenManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * The custom-translation glossary against the backend stand-in, through the repository the app's
 * DI graph hands out: an entry is added, edited, listed again from the server and deleted.
 */
@RunWith(RobolectricTestRunner::class)
class GlossaryTest {
    private lateinit var vm: VMCustomTranslation

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication() as App
        start.StartApp.startProviders(app)
        SpUtils.initMMKV(app)
        // The base URL has to be stored before the repository and view model are created further
        // down.
        val base = BackendServer.start()
        SpUtils.putString("BASE_URL", base)
        // nanoTime makes the login id different on each run, so every run signs in as a separate
        // guest with its own glossary.
        val body = """{"login_id":"glossary-${System.nanoTime()}"}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(base + "auth/guest/login").post(body).build()).execute().use {
            // The token is the Authorization header with its Bearer prefix removed; if the header
            // is missing, the !! makes setUp fail.
            TokenManager.accessToken = it.header("Authorization")!!.removePrefix("Bearer ").trim()
        }
        val repo = (app.generatedComponent() as AppComponentImpl).customTranslationRepo.get() as CustomTranslationRepo
        vm = VMCustomTranslation(app, repo)
    }

    /**
     * Registers a forever-observer and remembers the current value, then runs action. It idles the
     * main looper until the observer has seen a value that is not the same object as the earlier
     * one, waiting at most 30 seconds. The observer is removed before the new value is returned.
     */
    private fun <T> next(live: androidx.lifecycle.LiveData<T>, what: String, action: () -> Unit): T {
        var got: T? = null
        val observer = androidx.lifecycle.Observer<T> { got = it }
        live.observeForever(observer)
        val before = live.value
        action()
        // The identity check (!==) means a re-emission of the old object does not end the wait.
        SpeechTestKit.await({ shadowOf(Looper.getMainLooper()).idle(); got != null && got !== before }, 30000, what)
        live.removeObserver(observer)
        return got!!
    }

    @Test
    fun anEntryIsAddedEditedListedAndDeleted() {
        val added = next(vm.dataOperationLiveData, "the new entry") {
            vm.saveCustomListById("en", "zh", "coffee", "咖啡", "咖啡", true)
        }
        assertEquals(CustomTranslationBeanOps.Operation.INSERT, added.operation)

        val edited = next(vm.dataOperationLiveData, "the edited entry") {
            // The id returned by the insert picks the entry to edit; only the last text argument
            // changes from the save call.
            vm.updateCustomListById(added.id, "en", "zh", "coffee", "咖啡", "拿铁")
        }
        assertEquals(CustomTranslationBeanOps.Operation.UPDATE, edited.operation)
        // convertSingleData turns the operation's raw data into a bean, whose targetText now holds
        // the edited value.
        assertEquals("拿铁", vm.convertSingleData(edited.data!!).targetText)

        val listed: List<CustomTranslationBean> = next(vm.customTranslationBeanLiveData, "the list") { vm.queryCustomListById() }
        assertEquals(listOf("coffee" to "拿铁"), listed.map { it.original to it.customTranslation })
        // the pages show the cached list before the server answers
        assertEquals(listOf("拿铁"), TransManager.customWordData.map { it.customTranslation })

        val deleted = next(vm.dataOperationLiveData, "the deletion") {
            // The bean rebuilt from the update's data is what the view model deletes.
            vm.deleteCustomListById(vm.convertSingleData(edited.data!!))
        }
        assertEquals(CustomTranslationBeanOps.Operation.DELETE, deleted.operation)
        // Deleting also empties the cached list that TransManager holds.
        assertEquals(emptyList<CustomTranslationBean>(), TransManager.customWordData)
    }
}
