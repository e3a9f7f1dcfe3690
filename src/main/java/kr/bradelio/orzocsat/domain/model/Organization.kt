/*
 * Firestore-mapped organization record; every field has a default, so a no-argument constructor
 * exists for deserialization.
 */
package kr.bradelio.orzocsat.domain.model

import com.google.firebase.firestore.DocumentId

data class Organization(
  @DocumentId
  val id: String = "",
  val name: String = "",
  val websiteURL: String? = null,
  val logoURL: String? = null,
  @JvmField
  val isVisible: Boolean = false,
  @JvmField
  val isAndroidAvailable: Boolean? = false,
  @JvmField
  val isMaterialAvailable: Boolean? = false,
)
