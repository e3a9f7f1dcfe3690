/*
 * Rebuilds the notification screen's type by reading the JSON string stored under
 * ARG_USER_NOTIFICATION_TYPE and decoding it; a missing argument fails fast through checkNotNull.
 */
package kr.bradelio.orzocsat.ui.notification.navigation

import androidx.lifecycle.SavedStateHandle
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.ui.notification.view.UserNotificationType

class UserNotificationArgs(val type: UserNotificationType) {
    constructor(savedStateHandle: SavedStateHandle, json: Json) : this(
        json.decodeFromString(
            UserNotificationType.serializer(),
            checkNotNull(savedStateHandle.get<String>(ARG_USER_NOTIFICATION_TYPE))
        )
    )
}
