/*
 * Checks BaseFrameActivity through small pages built on a generic intermediate class. The tests
 * cover five points: the binding found from the page's type arguments is inflated and set as
 * content; the init steps run in a fixed order; pages marked @KeepAtRuntime hear EventBus until
 * they are destroyed; router fields are filled before initView; and a marked page with no
 * subscriber still opens. TestPage logs each step, event and network change into lists that the
 * tests compare. The autowired test starts TheRouter's providers before it builds RoutedPage,
 * because the injector below reads TheRouter.parserList.
 */
package com.rendania.upup.base.mvvm

import android.content.Intent
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.databinding.BaseToastBinding
import com.rendania.upup.base.mvvm.v.BaseFrameActivity
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.KeepAtRuntime
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Stands where a page's Hilt_ class stands: generic, between the page and BaseFrameActivity.
 */
abstract class GenericPage<VB : ViewBinding, VM : BaseViewModel> : BaseFrameActivity<VB, VM>()

@KeepAtRuntime
class TestPage : GenericPage<BaseToastBinding, EmptyViewModel>() {
    /**
     * viewModels() resolves through ViewModelProvider for this activity. The first test checks
     * that the instance matches what the provider returns.
     */
    override val mViewModel: EmptyViewModel by viewModels()
    val steps = mutableListOf<String>()
    val events = mutableListOf<String>()
    /**
     * Filled by networkConnectChange. NetworkStateClientTest reads it.
     */
    val connections = mutableListOf<Boolean>()

    override fun initToolBar() {
        steps += "toolBar"
    }

    override fun BaseToastBinding.initView() {
        steps += "initView"
    }

    override fun initListener() {
        steps += "listener"
    }

    override fun initObserve() {
        steps += "observe"
    }

    override fun initRequestData() {
        steps += "request"
    }

    override fun networkConnectChange(isConnected: Boolean) {
        connections += isConnected
    }

    @Subscribe
    fun onEvent(event: String) {
        events += event
    }
}

@KeepAtRuntime
class MarkedPageWithoutSubscriber : GenericPage<BaseToastBinding, EmptyViewModel>() {
    override val mViewModel: EmptyViewModel by viewModels()
    override fun BaseToastBinding.initView() {}
    override fun initObserve() {}
    override fun initRequestData() {}
}

class RoutedPage : GenericPage<BaseToastBinding, EmptyViewModel>() {
    override val mViewModel: EmptyViewModel by viewModels()

    @JvmField
    var isColdStart = false
    /**
     * Null until initView runs. initView then copies isColdStart as it stands at that moment,
     * which shows whether injection came first.
     */
    var coldStartSeenByInitView: Boolean? = null

    override fun BaseToastBinding.initView() {
        coldStartSeenByInitView = isColdStart
    }

    override fun initObserve() {}
    override fun initRequestData() {}
}

/**
 * What TheRouter's processor generates for RoutedPage's autowired field.
 */
object RoutedPage__TheRouter__Autowired {
    @JvmStatic
    fun autowiredInject(target: Any) {
        // Any other target is ignored.
        if (target is RoutedPage) {
            // Each parser is asked in turn, and every non-null answer overwrites the field, so the
            // last parser that answers wins.
            for (parser in TheRouter.parserList) {
                val value: Boolean? = parser.parse(
                    "boolean", target,
                    AutowiredItem("boolean", "isColdStart", 0, "", RoutedPage::class.java.name, "isColdStart", false, "")
                )
                if (value != null) target.isColdStart = value
            }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class BaseFrameActivityTest {

    @Test
    fun createShowsTheReflectedBindingAndRunsTheStepsWithTheFactoryViewModel() {
        val page = Robolectric.buildActivity(TestPage::class.java).setup().get()

        val content = page.findViewById<ViewGroup>(android.R.id.content)
        // setContentView places the content under android.R.id.content, so the binding root must
        // be its first child.
        assertSame(page.mBinding.root, content.getChildAt(0))
        assertSame(ViewModelProvider(page)[EmptyViewModel::class.java], page.mViewModel)
        assertEquals(listOf("toolBar", "initView", "listener", "observe", "request"), page.steps)
    }

    @Test
    fun aKeepAtRuntimePageHearsEventBusUntilItIsDestroyed() {
        val controller = Robolectric.buildActivity(TestPage::class.java).setup()
        EventBusUtils.postEvent("while alive")
        controller.pause().stop().destroy()
        // Posted after destroy, so it must not reach the page. This shows the page was
        // unregistered.
        EventBusUtils.postEvent("after destroy")

        assertEquals(listOf("while alive"), controller.get().events)
    }

    @Test
    fun autowiredFieldsAreFilledFromTheExtrasBeforeInitView() {
        // The injector reads TheRouter.parserList, so the providers are started before the page is
        // built.
        start.StartApp.startProviders(RuntimeEnvironment.getApplication())
        val intent = Intent(RuntimeEnvironment.getApplication(), RoutedPage::class.java).putExtra("isColdStart", true)
        val page = Robolectric.buildActivity(RoutedPage::class.java, intent).setup().get()

        assertEquals(true, page.coldStartSeenByInitView)
    }

    @Test
    fun aMarkedPageWithNothingToHearStillOpens() {
        val page = Robolectric.buildActivity(MarkedPageWithoutSubscriber::class.java).setup().get()

        assertEquals(Lifecycle.State.RESUMED, page.lifecycle.currentState)
    }
}
