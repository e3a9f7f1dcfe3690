package kr.bradelio.orzocsat

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// ORZOCSATApplication comes into the build with the dependency-injection glue; until then a plain Application.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinnedResourceIdTest {
    @Test
    fun committedIdResolvesToItsResource() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        assertEquals("ic_orzo_launcher", context.resources.getResourceEntryName(R.mipmap.ic_orzo_launcher))
        assertNotNull(context.getDrawable(R.mipmap.ic_orzo_launcher))
        assertEquals("Theme.ORZOCSAT", context.resources.getResourceEntryName(R.style.Theme_ORZOCSAT))
    }
}
