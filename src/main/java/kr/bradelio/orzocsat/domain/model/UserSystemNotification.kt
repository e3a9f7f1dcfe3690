package kr.bradelio.orzocsat.domain.model

import java.util.Date

/**
 * Constructor is private, so code outside this class cannot build one directly.
 */
data class UserSystemNotification private constructor(
    override val id: UserNotification.Id,
    override val imageURL: String?,
    override val isOpened: Boolean,
    override val createdAt: Date,
    val behavior: SystemBehavior,
    val userId: String,
    val message: String
): UserNotification
