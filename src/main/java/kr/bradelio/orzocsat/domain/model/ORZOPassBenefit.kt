/*
 * Holds an image URL, title and description for one pass benefit.
 */
package kr.bradelio.orzocsat.domain.model

data class ORZOPassBenefit(
    val imageURL: String,
    val title: String,
    val description: String
)
