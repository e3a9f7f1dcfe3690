/*
 * Wraps a single image URL string as a value type with data-class equality.
 */
package kr.bradelio.orzocsat.domain.model

data class ORZOPassReview(
    val imageURL: String
)
