/*
 * Holds an image URL, title and subtitle for one pass banner.
 */
package kr.bradelio.orzocsat.domain.model

data class ORZOPassBanner(
    val imageURL: String,
    val title: String,
    val subtitle: String
)
