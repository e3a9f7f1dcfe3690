/*
 * Maps a Firestore tutor DTO into a domain tutor whose id is a value class.
 */
package kr.bradelio.orzocsat.domain.model

import kr.bradelio.orzocsat.data.dto.FirestoreTutor

data class Tutor(val id: Id, val nickname: String) {
    companion object {

        fun create(dto: FirestoreTutor): Tutor {
            return Tutor(
                id = Id(dto.id),
                nickname = dto.nickname,
            )
        }
    }

    @JvmInline
    value class Id(private val id: String) {
        /**
         * Prints the bare wrapped string.
         */
        override fun toString(): String = id
    }
}
