package kr.bradelio.orzocsat

import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.testing.HiltTestActivity
import kr.bradelio.orzocsat.util.CrashlyticsTree
import kr.bradelio.orzocsat.util.manager.NetworkStateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber
import kr.bradelio.orzocsat.testing.signInNewStudent

@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {
    @Test
    fun applicationStartsWithItsComponent() {
        val app = ApplicationProvider.getApplicationContext<ORZOCSATApplication>()
        assertTrue(app.generatedComponent() is ORZOCSATApplication_HiltComponents.SingletonC)
        assertTrue(Timber.forest().any { it is CrashlyticsTree })
        // Robolectric's device has an active network, which the observer reads at start.
        assertTrue(NetworkStateManager.networkActivated.value)
    }

    @Test
    fun everyViewModelOfTheMapIsCreatedThroughHiltWithItsSingletons() {
        signInNewStudent()
        val activity = HiltTestActivity.launch()
        // The keys Hilt's factory knows, read from the activity component (the accessor's
        // interface is package-private in Hilt, hence reflection).
        val entryPoint = EntryPoints.get(activity, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint::class.java)
        @Suppress("UNCHECKED_CAST")
        val keys = HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint::class.java.getMethod("getViewModelKeys")
            .apply { isAccessible = true }.invoke(entryPoint) as Set<String>
        assertTrue(keys.isNotEmpty())
        @Suppress("UNCHECKED_CAST")
        fun create(key: String) = activity.viewModel(Class.forName(key) as Class<out ViewModel>)
        // A view model that reads its screen's route arguments fails on their absence in its own
        // constructor, once Hilt's factory has reached it; every other one is created.
        val needRouteArguments = keys.filter { key ->
            runCatching { create(key) }.exceptionOrNull()?.let { error ->
                assertTrue("$key: $error", error is IllegalStateException && error.stackTrace.any { it.className == key })
            } != null
        }
        val models = (keys - needRouteArguments.toSet()).map { create(it) }
        assertTrue(models.size > needRouteArguments.size)
        assertEquals(keys - needRouteArguments.toSet(), models.map { it.javaClass.name }.toSet())
        val injected = models.filterIsInstance<NewORZOViewModel>()
        assertEquals(models.size, injected.size)
        injected.forEach {
            assertSame(injected.first().analyticsManager, it.analyticsManager)
            assertSame(injected.first().crashlytics, it.crashlytics)
        }
    }
}
