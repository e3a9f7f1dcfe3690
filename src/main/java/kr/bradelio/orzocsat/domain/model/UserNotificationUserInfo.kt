/*
 * Plain holder of a user's id, nickname and optional profile image, all defaulted.
 */
package kr.bradelio.orzocsat.domain.model

data class UserNotificationUserInfo(
    val userId: String = "",
    val nickname: String = "",
    val profileImageURL: String? = null
)
