/*
 * Wraps the injected OneSignal client for push notifications and in-app messages.
 * setActivityContext stores the context weakly and calls update, which initializes the SDK only if
 * it is not yet initialized and the context is still alive. The trigger and permission calls run
 * only once the SDK reports itself initialized, and each one launches its work on the IO
 * dispatcher.
 */
package kr.bradelio.orzocsat.util.manager.adapters

import android.content.Context
import com.onesignal.OneSignal
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * manage one signal of push notification and in-app message
 */
class ORZOOneSignalManager @Inject constructor(
    private val oneSignal: OneSignal
) : OneSignalManager {
    // referenced activity context, for initializing OneSignal
    private var activityRef: WeakReference<Context>? = null

    /* keep the context and initialize OneSignal if needed */
    override fun setActivityContext(context: Context) {
        // Each call replaces the previously held context.
        activityRef = WeakReference(context)
        update()
    }

    fun update() {
        when {
            // After a successful initialization, repeated update calls do nothing.
            oneSignal.isInitialized -> {
                // do nothing
            }

            else -> {
                // If the context has been collected, nothing happens until setActivityContext
                // supplies a new one.
                when (val context = activityRef?.get()) {
                    null -> {
                        // do nothing
                    }

                    else -> {
                        oneSignal.initWithContext(
                            context = context,
                            appId = "YOUR_ONESIGNAL_APP_ID"
                        )
                    }
                }
            }
        }
    }

    override fun setHomeAppearInAppMsgTrigger() {
        when {
            // A call made before initialization is dropped, not queued for later.
            oneSignal.isInitialized ->
                CoroutineScope(Dispatchers.IO).launch {
                    oneSignal.InAppMessages.addTrigger(
                        key = HOME_APPEAR_KEY,
                        value = HOME_APPEAR_VALUE
                    )
                }

            else ->
                // do nothing
                Unit
        }
    }

    override fun setNotification() {
        when {
            oneSignal.isInitialized ->
                CoroutineScope(Dispatchers.IO).launch {
                    oneSignal.Notifications.requestPermission(true)
                }

            else ->
                // do nothing
                Unit
        }
    }

    companion object {
        const val HOME_APPEAR_KEY = "home_appeared"
        const val HOME_APPEAR_VALUE = "true"
    }
}
