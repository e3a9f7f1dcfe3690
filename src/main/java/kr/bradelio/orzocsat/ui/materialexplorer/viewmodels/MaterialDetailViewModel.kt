/*
 * Drives a material detail screen. It reads the material id from saved navigation arguments,
 * streams that material from the repository into a StateFlow, and offers two actions, start and
 * add. The stream and both actions share the Compose state fields `isLoading` and `error`.
 * Failures are sent to crashlytics and kept in `error` until `dismissErrorDialog` clears it.
 * Successful actions set `userMaterialToMove` and/or `gridTypeToMove`, which the UI reads and then
 * resets through `moveToLSViewerDone` and `dismissSnackbar`.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial
import kr.bradelio.orzocsat.domain.repository.ORZOMaterialRepository
import kr.bradelio.orzocsat.ui.home.HomeEvent
import kr.bradelio.orzocsat.ui.materialexplorer.MaterialExplorerEvent
import kr.bradelio.orzocsat.ui.materialexplorer.navigation.MaterialDetailArgs
import kr.bradelio.orzocsat.usecase.CreateUserMaterialUseCase
import kr.bradelio.orzocsat.usecase.LoadAndStartMaterialUseCase
import kr.bradelio.orzocsat.usecase.review.GoogleReviewTrigger
import kr.bradelio.orzocsat.usecase.review.UserGoogleReviewUseCase
import kr.bradelio.orzocsat.util.extension.asResult

@HiltViewModel
class MaterialDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    materialRepository: ORZOMaterialRepository,
    val loadAndStartMaterialUseCase: LoadAndStartMaterialUseCase,
    val createUserMaterialUseCase: CreateUserMaterialUseCase,
    val userGoogleReview: UserGoogleReviewUseCase,
) : NewORZOViewModel() {
    private val args = MaterialDetailArgs(savedStateHandle)

    /**
     * Written by the material stream and by both actions, so whichever writes last decides the
     * shown value.
     */
    var isLoading by mutableStateOf(false)
        private set

    var error by mutableStateOf<Throwable?>(null)
        private set

    // Failed loads are reported and exposed through `error`, leaving the material null.
    val material = materialRepository.getMaterial(args.materialId)
        .asResult().map { result ->
            val e = result.exceptionOrNull()
            if (e == null) {
                result.getOrNull()
            } else {
                crashlytics.recordException(e)
                error = e
                null
            }
        }.onStart {
            isLoading = true
        }.onCompletion {
            isLoading = false
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            null,
        )

    var userMaterialToMove by mutableStateOf<UserORZOMaterial?>(null)
        private set
    var gridTypeToMove by mutableStateOf<ORZOMaterialType?>(null)
        private set

    fun startMaterial(
        fromHome: Boolean,
    ) {
        // With no loaded material (the initial null or a failed load), the call does nothing at
        // all, not even analytics.
        val material = material.value ?: return
        viewModelScope.launch {
            isLoading = true
            loadAndStartMaterialUseCase(args.materialId)
                .asResult()
                .collectLatest {
                    val e = it.exceptionOrNull()
                    if (e == null) {
                        // A successful start sets both the user material for viewer navigation and
                        // the grid type for the snackbar.
                        userMaterialToMove = it.getOrNull()
                        gridTypeToMove = material.type
                    } else {
                        crashlytics.recordException(e)
                        error = e
                    }
                    // The flag is cleared after every emission, whether it succeeded or failed.
                    isLoading = false
                }
        }

        // `launch` returns at once, so analytics and the review call below run before the use case
        // has produced anything.
        if (fromHome) {
            sendAnalyticsEvent(HomeEvent.TapStartFromDetail(material.title))
        } else {
            sendAnalyticsEvent(MaterialExplorerEvent.TapStartFromDetail(material.title))
        }
        // The review use case is called only when a main context is available.
        orzoMainContext?.invoke()?.let { context ->
            userGoogleReview(
                context,
                GoogleReviewTrigger.ADD_MATERIAL,
                ::sendAnalyticsEvent
            )
        }
    }

    fun addMaterial(
        fromHome: Boolean,
    ) {
        // Uses the same early return as `startMaterial` when no material is loaded.
        val material = material.value ?: return
        viewModelScope.launch {
            isLoading = true
            createUserMaterialUseCase(args.materialId)
                .asResult()
                .collectLatest {
                    val e = it.exceptionOrNull()
                    if (e == null) {
                        // A successful add sets only the grid type, so no viewer navigation
                        // follows.
                        gridTypeToMove = material.type
                    } else {
                        crashlytics.recordException(e)
                        error = e
                    }
                }
            // This line is reached only after the created flow finishes. `startMaterial` instead
            // clears the flag on each emission.
            isLoading = false
        }
        if (fromHome) {
            sendAnalyticsEvent(HomeEvent.TapAddFromDetail(material.title))
        } else {
            sendAnalyticsEvent(MaterialExplorerEvent.TapAddFromDetail(material.title))
        }
        orzoMainContext?.invoke()?.let { context ->
            userGoogleReview(
                context,
                GoogleReviewTrigger.ADD_MATERIAL,
                ::sendAnalyticsEvent
            )
        }
    }

    /**
     * Consumes the one-shot snackbar signal so it isn't shown again.
     */
    fun dismissSnackbar() {
        gridTypeToMove = null
    }

    /**
     * Consumes the navigation signal after the viewer has opened.
     */
    fun moveToLSViewerDone() {
        userMaterialToMove = null
    }

    fun dismissErrorDialog() {
        error = null
    }
}
