package kr.bradelio.orzocsat

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.testing.HiltTestActivity
import kr.bradelio.orzocsat.ui.bookshelf.navigation.ARG_NEW_LINK_REQUEST
import kr.bradelio.orzocsat.ui.bookshelf.navigation.ARG_USER_TEXTBOOK_ID
import kr.bradelio.orzocsat.ui.materialexplorer.navigation.ARG_MATERIAL_ID
import kr.bradelio.orzocsat.util.CrashlyticsTree
import kr.bradelio.orzocsat.util.manager.NetworkStateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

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
        FirebaseAuth.clearForTest()
        FirebaseFirestore.clearForTest()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("student@example.com", "secret-1")
        // The route arguments of the destinations whose view models read them.
        val activity = HiltTestActivity.launch(
            bundleOf(ARG_MATERIAL_ID to "material-1", ARG_USER_TEXTBOOK_ID to "textbook-1", ARG_NEW_LINK_REQUEST to "newRequest")
        )
        // The keys Hilt's factory knows, read from the activity component (the accessor's
        // interface is package-private in Hilt, hence reflection).
        val entryPoint = EntryPoints.get(activity, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint::class.java)
        @Suppress("UNCHECKED_CAST")
        val keys = HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint::class.java.getMethod("getViewModelKeys")
            .apply { isAccessible = true }.invoke(entryPoint) as Set<String>
        assertTrue(keys.isNotEmpty())
        val models = keys.map { key ->
            @Suppress("UNCHECKED_CAST")
            activity.viewModel(Class.forName(key) as Class<out ViewModel>)
        }
        assertEquals(keys, models.map { it.javaClass.name }.toSet())
        val injected = models.filterIsInstance<NewORZOViewModel>()
        assertEquals(keys.size, injected.size)
        injected.forEach {
            assertSame(injected.first().analyticsManager, it.analyticsManager)
            assertSame(injected.first().crashlytics, it.crashlytics)
        }
    }
}
