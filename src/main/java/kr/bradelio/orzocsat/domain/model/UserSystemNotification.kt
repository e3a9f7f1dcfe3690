package kr.bradelio.orzocsat.domain.model

import java.util.Date

/**
 * Built from FirestoreUserNotification.toUserNotification.
 */
data class UserSystemNotification(
    override val id: UserNotification.Id,
    override val imageURL: String?,
    override val isOpened: Boolean,
    override val createdAt: Date,
    val behavior: SystemBehavior,
    val userId: String,
    val message: String
): UserNotification
