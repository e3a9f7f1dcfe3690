/*
 * Author details for an answer; every field has a default, so any missing field becomes an empty
 * string or null.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class QuestionUserInfo(
    val userId: String = "",
    val nickname: String = "",
    val studentGrade: StudentGrade? = null,
    val profileImageURL: String? = null
)
