/*
 * Holds the Compose glue for screens. A static CompositionLocal carries MainActivity.
 * orzoHiltViewModel fetches a Hilt ViewModel, and for NewORZOViewModel subclasses it also gives
 * them the activity and forwards the lifecycle owner's resume and pause to onResumeCycle and
 * onPauseCycle. The JvmName keeps the Java facade class name fixed.
 */
@file:JvmName("ORZOConstantsKt")

package kr.bradelio.orzocsat.base

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

import kr.bradelio.orzocsat.ui.component.LifecycleEffect
import kr.bradelio.orzocsat.ui.main.view.MainActivity

/**
 * Reading this without a provider throws IllegalStateException through noLocalProvidedFor.
 */
val AppBaseContext = staticCompositionLocalOf<MainActivity> { noLocalProvidedFor("AppBaseContext") }

/**
 * The same CompositionLocal under the name MainActivity provides and most screens read.
 */
@get:JvmName("getAppBaseContextLocal")
val appBaseContext get() = AppBaseContext

private fun noLocalProvidedFor(name: String): Nothing {
    error("CompositionLocal $name not present")
}

@Composable
inline fun <reified VM : ViewModel> orzoHiltViewModel(
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
): VM = hiltViewModel<VM>(
    viewModelStoreOwner = viewModelStoreOwner
).also { viewModel ->
    val lifecycleOwner = LocalLifecycleOwner.current
    if (viewModel is NewORZOViewModel) {
        val context = AppBaseContext.current
        // The lambda keeps the activity read in this composition, and each recomposition reassigns
        // it.
        viewModel.orzoMainContext = { context }

        LifecycleEffect(
            lifecycleOwner = lifecycleOwner,
            onResume = { viewModel.onResumeCycle() },
            onPause = { viewModel.onPauseCycle() }
        )
    }
}
