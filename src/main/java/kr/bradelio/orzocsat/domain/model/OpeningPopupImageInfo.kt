/*
 * Image URL plus its width and height, stored as Long values.
 */
package kr.bradelio.orzocsat.domain.model

data class OpeningPopupImageInfo(
  val imageURL: String,
  val imageWidth: Long,
  val imageHeight: Long,
)
