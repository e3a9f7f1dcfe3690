/*
 * Describes a serializable school whose id wraps a plain string and whose text form joins city,
 * district and school type.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
data class School(
  val id: Id,
  val name: String,
  val address: String,
  val city: String,
  val district: String,
  val highSchoolType: String,
) {
  @JvmInline
  @Serializable
  value class Id(
    val id: String,
  ) {
    /**
     * Returns the raw id alone, with no wrapper text.
     */
    override fun toString(): String {
      return id
    }
  }

  override fun toString(): String {
    // An empty type drops its separator too, so only "city / district" is shown.
    return when (highSchoolType.isNotEmpty()) {
      true -> "$city / $district / $highSchoolType"
      else -> "$city / $district"
    }
  }
}
