/*
 * Models notification kinds as a serializable sealed hierarchy; a class notification carries its
 * classroom identifier.
 */
package kr.bradelio.orzocsat.ui.notification.view

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

@Serializable
sealed interface UserNotificationType {
    @Serializable
    data class Class(val organizationClassroomId: OrganizationClassroomId) : UserNotificationType
}
