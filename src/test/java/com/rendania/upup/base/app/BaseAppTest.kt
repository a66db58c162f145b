/*
 * Checks BaseApp's start-up against a module lifecycle that records each callback it receives, and
 * checks ActivityStackManager's tracking of live activities. RecordingLifecycle stores itself in
 * the companion's latest field when it is constructed, so the test can find the instance that
 * start-up made without holding a reference of its own. The first test waits on the backstage
 * latch before it reads events, because the backstage step runs on another thread and could still
 * be pending.
 */
package com.rendania.upup.base.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import com.rendania.upup.base.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * A module lifecycle that the test resources' META-INF/services lists beside the app's own.
 */
class RecordingLifecycle : ApplicationLifecycle {
    /**
     * Written from the main thread and, by initByBackstage, from a background thread. The test
     * reads it only after backstageDone has been counted down.
     */
    val events = mutableListOf<String>()
    val frontDeskThreads = mutableListOf<Thread>()
    var backstageThread: Thread? = null
    /**
     * Released once by initByBackstage. The test waits on it for at most five seconds, so a
     * missing background step fails the test instead of hanging it.
     */
    val backstageDone = CountDownLatch(1)

    init {
        // Each new instance replaces the last, so latest always points to the instance created
        // most recently.
        latest = this
    }

    override fun onAttachBaseContext(context: Context) {
        events += "attach"
    }

    override fun onCreate(application: Application) {
        events += "create"
    }

    override fun onTerminate(application: Application) {
        events += "terminate"
    }

    /**
     * Each lambda records the thread it runs on and returns a string. The test expects both
     * lambdas to run on the main thread, in list order.
     */
    override fun initByFrontDesk(): List<() -> String> = listOf(
        { frontDeskThreads += Thread.currentThread(); events += "front 1"; "one" },
        { frontDeskThreads += Thread.currentThread(); events += "front 2"; "two" }
    )

    override fun initByBackstage() {
        events += "backstage"
        backstageThread = Thread.currentThread()
        backstageDone.countDown()
    }

    companion object {
        @Volatile
        var latest: RecordingLifecycle? = null
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class BaseAppTest {

    @Test
    fun startRunsEachModuleFrontDeskOnTheMainThreadThenItsBackstageInTheBackground() {
        val app = RuntimeEnvironment.getApplication()
        val module = RecordingLifecycle.latest!!
        assertSame(app, BaseApp.application())
        // await returns false on timeout, so the test fails if the backstage step did not run
        // within five seconds.
        assertTrue(module.backstageDone.await(5, TimeUnit.SECONDS))
        // The expected order has attach and create before both front-desk items, with backstage
        // last.
        assertEquals(listOf("attach", "create", "front 1", "front 2", "backstage"), module.events)
        assertEquals(listOf(Looper.getMainLooper().thread, Looper.getMainLooper().thread), module.frontDeskThreads)
        assertNotEquals(Looper.getMainLooper().thread, module.backstageThread)
    }

    @Test
    fun activityStackFollowsTheActivitiesLives() {
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        // The activity set up most recently is expected on top.
        assertSame(second.get(), ActivityStackManager.currentActivity)

        // Destroying the top activity should drop it from the stack, which leaves first as
        // current.
        second.pause().stop().destroy()
        assertSame(first.get(), ActivityStackManager.currentActivity)

        // finishAllActivity is expected to finish each tracked activity and empty the stack, so
        // currentActivity becomes null.
        ActivityStackManager.finishAllActivity()
        assertTrue(first.get().isFinishing)
        assertNull(ActivityStackManager.currentActivity)
    }
}
