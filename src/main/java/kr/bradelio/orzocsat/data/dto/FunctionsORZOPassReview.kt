/*
 * Serializable carrier of a single image URL, copied unchanged into the domain ORZOPassReview by
 * toORZOPassReview.
 */
package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.ORZOPassReview

@Serializable
data class FunctionsORZOPassReview(
    val imageURL: String
) {
    fun toORZOPassReview(): ORZOPassReview {
        return ORZOPassReview(
            imageURL = imageURL
        )
    }
}
