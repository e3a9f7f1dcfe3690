package kr.bradelio.orzocsat.testing

import android.app.Application
import android.content.ComponentName
import com.google.firebase.FirebaseApp
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication

/**
 * Robolectric creates no content provider from the manifest, so FirebaseInitProvider never runs.
 * This does its work, as on a device, when the application's onCreate reaches Application's: the
 * default FirebaseApp from the google_app_id resources, one per test's application. The Firebase
 * Sessions service, which no test needs, can't be bound: its failure on a background thread would
 * reach Crashlytics' crash handler, which ends the JVM.
 */
@Implements(Application::class)
class ShadowFirebaseInitApplication : ShadowApplication() {
    @field:RealObject
    private lateinit var application: Application

    @Implementation
    protected fun onCreate() {
        FirebaseApp.getApps(application).forEach { it.delete() }
        declareComponentUnbindable(
            ComponentName(application, "com.google.firebase.sessions.SessionLifecycleService")
        )
        FirebaseApp.initializeApp(application)
    }
}
