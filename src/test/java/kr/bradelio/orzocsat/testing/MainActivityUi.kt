package kr.bradelio.orzocsat.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.core.view.children
import java.time.Duration
import kr.bradelio.orzocsat.ui.main.view.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

/** Starts MainActivity on the stand-ins and lets its 2.1 s splash pass. */
fun ComposeTestRule.launchMainActivity(): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java).setup().also { mainClock.advanceTimeBy(2_500) }

/** Waits up to 10 s until a node shows [text]. */
fun ComposeTestRule.awaitText(text: String) =
    waitUntil(10_000) { onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

/**
 * Waits up to 10 s for [condition] in a test that stopped the clock's auto-advance (looping loading
 * animations keep an auto-advancing clock from idling), moving the main looper's clock (delays,
 * debounces) and the frame clock on 50 ms a try.
 */
fun ComposeTestRule.awaitStepping(condition: () -> Boolean) = waitUntil(10_000) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    mainClock.advanceTimeBy(50)
    condition()
}

/** The views of [type] in every window (the activity's and its dialogs'). */
fun <T : View> windowViews(type: Class<T>): List<T> {
    val windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    fun views(view: View): List<View> = listOf(view) + (view as? ViewGroup)?.children?.flatMap { views(it) }?.toList().orEmpty()
    return ReflectionHelpers.getField<List<View>>(windows, "mViews").flatMap(::views).filterIsInstance(type)
}

/** The URLs last loaded by the web views of every window. */
fun loadedWebViewUrls(): List<String?> = windowViews(WebView::class.java).map { shadowOf(it).lastLoadedUrl }
