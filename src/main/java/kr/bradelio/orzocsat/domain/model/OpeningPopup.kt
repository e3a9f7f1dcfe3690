/*
 * Holds one popup's schedule, visibility, minimum version string, priority and image, keyed by a
 * wrapper around a string id.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date
import kotlin.jvm.JvmInline

data class OpeningPopup(
  val id: Id,
  val title: String,
  val action: String?,
  val openDate: Date,
  val closeDate: Date,
  val isVisible: Boolean,
  val minimumVersion: String,
  val priority: Int,
  val imageInfo: OpeningPopupImageInfo,
) {
  @JvmInline
  value class Id(val openingPopupId: String) {
    val id: String
      get() = openingPopupId

    /**
     * True when both ids wrap the same string.
     */
    fun equal(other: Id): Boolean = openingPopupId == other.openingPopupId
  }
}
