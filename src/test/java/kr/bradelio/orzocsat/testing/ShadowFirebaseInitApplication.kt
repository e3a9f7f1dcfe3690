package kr.bradelio.orzocsat.testing

import android.app.Application
import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.robolectric.util.ReflectionHelpers

/**
 * Robolectric creates no content provider from the manifest, so FirebaseInitProvider and
 * FacebookInitProvider never run. This does their work, as on a device, when the application's
 * onCreate reaches Application's: the default FirebaseApp from the google_app_id resources, one per
 * test's application, and the Facebook SDK from the manifest's meta-data. The Firebase
 * Sessions service, which no test needs, can't be bound: its failure on a background thread would
 * reach Crashlytics' crash handler, which ends the JVM.
 */
@Implements(Application::class)
class ShadowFirebaseInitApplication : ShadowApplication() {
    @field:RealObject
    private lateinit var application: Application
    private var applyWrites: ObserverHandle? = null

    @Implementation
    protected fun onCreate() {
        // On a device the platform's handler ends the app on an uncaught exception; here
        // Crashlytics, finding no handler to pass it on to, would end the test JVM instead. One on
        // Robolectric's main thread is thrown on into the test, which fails as the app would end.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                if (thread.name.endsWith("Main Thread")) throw error
                System.err.println("Uncaught exception in ${thread.name}")
                error.printStackTrace()
            }
        }
        FirebaseApp.getApps(application).forEach { it.delete() }
        declareComponentUnbindable(
            ComponentName(application, "com.google.firebase.sessions.SessionLifecycleService")
        )
        FirebaseApp.initializeApp(application)
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(application)
        // Compose's GlobalSnapshotManager applies state written outside composition through
        // AndroidUiDispatcher.Main, which is one per JVM and can be left stuck by an earlier test
        // (see onTerminate); the same applying goes through this test's main looper as well.
        val main = Handler(Looper.getMainLooper())
        val scheduled = AtomicBoolean()
        applyWrites = Snapshot.registerGlobalWriteObserver {
            if (scheduled.compareAndSet(false, true)) main.post { scheduled.set(false); Snapshot.sendApplyNotifications() }
        }
        // A dispatcher left stuck keeps its scheduled flags while the main looper's queue and the
        // Choreographer's callbacks it waits on were emptied between tests: its callback is posted
        // again, so the work queued on it (LazyPagingItems' presenting among it) runs in this test.
        val uiDispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        if (ReflectionHelpers.getField<Boolean>(uiDispatcher, "scheduledTrampolineDispatch") ||
            ReflectionHelpers.getField<Boolean>(uiDispatcher, "scheduledFrameDispatch")) {
            val callback = ReflectionHelpers.getField<Any>(uiDispatcher, "dispatchCallback")
            main.post(callback as Runnable)
            uiDispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
        }
    }

    /**
     * Robolectric ends each test's application here and only then empties the main looper's queue.
     * Compose's AndroidUiDispatcher.Main, which runs GlobalSnapshotManager's snapshot applying and
     * the presenting of LazyPagingItems, is one per JVM: a callback it posted and left queued would
     * be dropped while its scheduled flag stays set, and from then on it would queue tasks that
     * never run, in every later test. So what is due on the main looper runs first.
     */
    @Implementation
    protected fun onTerminate() {
        shadowOf(Looper.getMainLooper()).idle()
        applyWrites?.dispose()
    }
}
