/*
 * Contract shared by user notifications, with a typed id that prints as its raw string.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date

interface UserNotification {
    @JvmInline
    value class Id(private val id: String) {
        override fun toString(): String = id
    }

    val id: Id
    val isOpened: Boolean
    val createdAt: Date
    val imageURL: String?
}
