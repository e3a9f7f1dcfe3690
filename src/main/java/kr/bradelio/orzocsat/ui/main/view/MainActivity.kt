package kr.bradelio.orzocsat.ui.main.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kr.bradelio.orzocsat.base.appBaseContext
import kr.bradelio.orzocsat.util.manager.AnalyticsManager
import kr.bradelio.orzocsat.util.manager.adapters.ORZOOneSignalManager

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var orzoOneSignalManager: ORZOOneSignalManager

    /**
     * Compose-observable holder for the [Intent] received in
     * [android.app.Activity.onNewIntent]; cleared once the app has handled it.
     */
    private var newIntent by mutableStateOf<Intent?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both managers receive the activity before setContent, so they already hold it when the
        // UI first composes.
        analyticsManager.setActivityContext(this)
        orzoOneSignalManager.setActivityContext(this)

        setContent {
            CompositionLocalProvider(
                appBaseContext provides this@MainActivity,
            ) {
                // startIntent is null at first: the intent that launched the activity is never
                // stored here, only ones from onNewIntent.
                ORZOCSATApp(
                    intent = newIntent,
                    removeNewIntent = {
                        newIntent = null
                    }
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        analyticsManager.close()
    }

    /**
     * Writing the state triggers recomposition. removeNewIntent then resets it to null so the same
     * intent is not handled twice.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Hand the intent to the composition through the state holder.
        newIntent = intent
    }
}
