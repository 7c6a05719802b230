package run

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.activity.ComponentActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import androidx.test.ext.junit.rules.ActivityScenarioRule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestDispatcher
import java.util.concurrent.TimeUnit
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.shadows.ShadowLooper

/**
 * Compose's test rule, hosting the app as Android's main thread does. Under Robolectric the test environment
 * (ui-test 1.7.6) differs from a phone in three ways, and this rule mends each:
 * - It resumes the composition's coroutines (LaunchedEffect, rememberCoroutineScope) on an
 *   UnconfinedTestDispatcher, so a coroutine goes on on the IO thread that ended its withContext(Dispatchers.IO).
 *   Here they go to a StandardTestDispatcher on the same scheduler, and run on the main thread when the host
 *   idles it. (Handed in as effectContext, a TestDispatcher would stand beside the environment's own
 *   interceptor, which then shadows Dispatchers.IO, so the IO work itself would run on the main thread.)
 * - It runs many frames at once while something animates, with nothing of the main looper between them: a
 *   dialog's window was not attached yet when an effect 150 ms later asked its field for focus. Here the main
 *   looper's clock moves with the rule's clock, a frame at a time, and the looper runs what is due at each
 *   frame, as it does between frames on a phone.
 * - Robolectric draws no window, and a Compose root runs a layout that only invalidated it at the next draw.
 *   A dialog whose window is measured twice (ViewRootImpl tries the 320dp dialog width first on a wider
 *   screen) is left with such a layout after every pass, and the environment never got idle. Here that layout
 *   runs whenever the host idles the main thread, as a drawn frame runs it.
 */
@OptIn(ExperimentalComposeUiApi::class)
class MainThreadComposeRule<A : ComponentActivity>(
    private val compose: AndroidComposeTestRule<ActivityScenarioRule<A>, A>,
) : ComposeContentTestRule by compose {
    val activity: A get() = compose.activity
    val activityRule: ActivityScenarioRule<A> get() = compose.activityRule

    private val effects: TestDispatcher = run {
        val environment = compose.field("environment")
        val scheduler = (environment.field("testCoroutineDispatcher") as TestDispatcher).scheduler
        val interceptor = environment.field("frameClock").field("frameDeferringInterceptor")
        StandardTestDispatcher(scheduler).also { interceptor.setField("parentDispatcher", it) }
    }

    /** Polled by Robolectric (Espresso's idling resources) each time the host idles the main thread. */
    private val idle = object : IdlingResource {
        override fun getName() = "main thread"

        override fun isIdleNow(): Boolean {
            effects.scheduler.runCurrent()
            val windows = WindowManagerGlobal.getInstance()
            windows.viewRootNames.flatMap { composeRoots(windows.getRootView(it)) }
                .filter { it.hasPendingMeasureOrLayout && !it.view.isLayoutRequested }
                .forEach { it.measureAndLayoutForTest() }
            return true
        }

        override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) = Unit
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    override fun apply(base: Statement, description: Description): Statement {
        val test = compose.apply(object : Statement() {
            override fun evaluate() {
                val frames = CoroutineScope(effects)
                frames.launch {
                    while (true) {
                        delay(16)
                        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
                    }
                }
                try {
                    base.evaluate()
                } finally {
                    frames.cancel()
                }
            }
        }, description)
        return object : Statement() {
            override fun evaluate() {
                IdlingRegistry.getInstance().register(idle)
                try {
                    test.evaluate()
                } finally {
                    IdlingRegistry.getInstance().unregister(idle)
                }
            }
        }
    }
}

private fun Any.declared(name: String) = generateSequence<Class<*>>(javaClass) { it.superclass }
    .firstNotNullOf { type -> type.declaredFields.firstOrNull { it.name == name } }.apply { isAccessible = true }

private fun Any.field(name: String): Any = declared(name).get(this)!!

private fun Any.setField(name: String, value: Any) = declared(name).set(this, value)

inline fun <reified A : ComponentActivity> createMainThreadComposeRule(): MainThreadComposeRule<A> =
    MainThreadComposeRule(createAndroidComposeRule(A::class.java))
