/*
 * Builds the notification screen's route: navigateToUserNotification serializes the type to JSON,
 * passes it through encode(), and appends it as one path segment.
 */
package kr.bradelio.orzocsat.ui.notification.navigation

import androidx.navigation.NavController
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.ui.notification.view.UserNotificationType
import kr.bradelio.orzocsat.util.extension.encode

private const val SCREEN_USER_NOTIFICATION = "user_notification"
const val ARG_USER_NOTIFICATION_TYPE = "user_notification_type"

fun NavController.navigateToUserNotification(userNotificationType: UserNotificationType) =
    navigate(
        route = "$SCREEN_USER_NOTIFICATION/${
            Json.encodeToString(
                userNotificationType
            ).encode()
        }"
    )

/**
 * This placeholder must stay named ARG_USER_NOTIFICATION_TYPE, the key UserNotificationArgs reads
 * from SavedStateHandle.
 */
const val ROUTE_USER_NOTIFICATION = "$SCREEN_USER_NOTIFICATION/{$ARG_USER_NOTIFICATION_TYPE}"
