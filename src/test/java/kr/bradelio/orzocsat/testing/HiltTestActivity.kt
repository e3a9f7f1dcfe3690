package kr.bradelio.orzocsat.testing

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kr.bradelio.orzocsat.base.NewORZOViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * An activity joined to the app's Hilt components the way MainActivity's Hilt base joins it, so
 * that tests get view models as the screens do: from Hilt's own view-model factory, with the
 * activity-retained and view-model components of the app.
 */
class HiltTestActivity : ComponentActivity(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * The view model of [modelClass], created through Hilt as the screens get theirs; its analytics
     * get this activity, as MainActivity hands itself to them at start.
     */
    fun <T : ViewModel> viewModel(modelClass: Class<T>): T = ViewModelProvider(this)[modelClass].also {
        (it as? NewORZOViewModel)?.analyticsManager?.setActivityContext(this)
    }

    companion object {
        /**
         * Registers the activity (no manifest declares it) and starts it; [arguments] reach the
         * view models' SavedStateHandle as a destination's route arguments do.
         */
        fun launch(arguments: Bundle = Bundle()): HiltTestActivity {
            val context = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(context.packageManager)
                .addActivityIfNotPresent(ComponentName(context, HiltTestActivity::class.java))
            val intent = Intent(context, HiltTestActivity::class.java).putExtras(arguments)
            return Robolectric.buildActivity(HiltTestActivity::class.java, intent).setup().get()
        }
    }
}
