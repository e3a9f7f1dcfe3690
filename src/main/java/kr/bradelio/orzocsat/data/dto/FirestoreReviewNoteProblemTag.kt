/*
 * Holds a problem tag read through kotlinx.serialization and turns it into the domain
 * ReviewNoteProblemTag, which needs every field set.
 */
package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag

@Serializable
data class FirestoreReviewNoteProblemTag(
    val code: String? = null,
    val name: String? = null,
    val emoji: String? = null,
) {
    /**
     * Checks code, then name, then emoji, and throws on the first one that is null.
     */
    fun toReviewNoteProblemTag() = ReviewNoteProblemTag(
        code = code ?: throw Exception("invalid problem tag code"),
        name = name ?: throw Exception("invalid problem tag name"),
        emoji = emoji ?: throw Exception("invalid problem tag emoji"),
    )
}
