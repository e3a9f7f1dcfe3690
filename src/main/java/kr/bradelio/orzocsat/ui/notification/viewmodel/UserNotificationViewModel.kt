/*
 * Builds a paged stream of class notifications for the organization given in the navigation
 * arguments. The arguments are decoded from the saved state with a JSON parser, and each new
 * paging source is handed the repository's recent-notifications query, the repository itself and
 * crashlytics.
 */
package kr.bradelio.orzocsat.ui.notification.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.model.UserNotification
import kr.bradelio.orzocsat.domain.repository.ClassUserNotificationRepository
import kr.bradelio.orzocsat.ui.notification.navigation.UserNotificationArgs
import kr.bradelio.orzocsat.ui.notification.view.NotificationPagingSource
import kr.bradelio.orzocsat.ui.notification.view.UserNotificationType

/**
 * Pages the user's class notifications of the organization named in the route, newest first;
 * the paging source marks each loaded page opened.
 */
@HiltViewModel
class UserNotificationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val classUserNotificationRepository: ClassUserNotificationRepository,
) : NewORZOViewModel() {

    /**
     * Unknown keys are ignored, so extra fields in the type argument do not fail decoding.
     */
    private val args = UserNotificationArgs(savedStateHandle, Json { ignoreUnknownKeys = true })

    /**
     * cachedIn keeps loaded pages in viewModelScope, so collecting again after a configuration
     * change reuses them.
     */
    val notifications: Flow<PagingData<UserNotification>> = Pager(
        config = PagingConfig(
            pageSize = PAGE_SIZE.toInt(),
            enablePlaceholders = false,
        ),
    ) {
        NotificationPagingSource(
            query = when (val type = args.type) {
                is UserNotificationType.Class -> classUserNotificationRepository.getRecentNotifications(
                    organizationId = type.organizationClassroomId.organizationId,
                    limit = PAGE_SIZE,
                )
            },
            crashlytics = crashlytics,
            classUserNotificationRepository = classUserNotificationRepository,
        )
    }.flow.cachedIn(viewModelScope)

    private companion object {
        // A Long for the repository's limit, and converted to Int for PagingConfig.
        const val PAGE_SIZE = 20L
    }
}
