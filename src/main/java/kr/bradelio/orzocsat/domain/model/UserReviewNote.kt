package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable

/**
 * 사용자 오답 노트 설계
 * 단순히 문제의 ID 리스트만 저장하여 사용자의 오답 노트를 참조함
 *
 * @param id        오답 노트 ID
 * @param userProblemIds    사용자 문제 리스트
 */
@Serializable
data class UserReviewNote(
    val id: String = "",
    val title: String = "",
    val userProblemIds: List<String> = emptyList(),
    @JvmField val isVisible: Boolean = false,
    val createdAt: String? = null,
    val updatedAt: String? = null
)

/**
 * Matches notes by id alone, ignoring title, problem ids and timestamps; a null argument never
 * matches.
 */
fun UserReviewNote.compareId(compare: UserReviewNote?): Boolean {
    return compare != null && this.id == compare.id
}
