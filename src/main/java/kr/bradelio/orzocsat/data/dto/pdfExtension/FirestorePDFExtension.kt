/*
 * Describes a PDF extension as stored in Firestore, filled either by Firestore, which injects the
 * document id, or by kotlinx serialization, which reads timestamps through TimestampSerializer,
 * and then mapped to the domain PDFExtension.
 */
package kr.bradelio.orzocsat.data.dto.pdfExtension

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.dto.FirestoreTextbook
import kr.bradelio.orzocsat.data.serializer.TimestampSerializer
import kr.bradelio.orzocsat.domain.model.CSATSection
import kr.bradelio.orzocsat.domain.model.pdfExtension.PDFExtension

/**
 * Every property has a default, so Kotlin generates the no-argument constructor that Firestore
 * needs to build the object.
 */
@Serializable
data class FirestorePDFExtension(
  @DocumentId
  val id: String? = null,
  val title: String = "",
  val shortTitle: String = "",
  val section: CSATSection? = null,
  val publisher: String = "",
  val pageCount: Int = 0,
  // Exposed as a plain field so Firestore maps it as "isVisible"
  @JvmField
  val isVisible: Boolean = false,
  @Serializable(with = TimestampSerializer::class)
  val updatedAt: Timestamp? = null,
  @Serializable(with = TimestampSerializer::class)
  val createdAt: Timestamp? = null,
  val pages: List<FirestoreTextbook.Page>? = null,
) {
  /**
   * Throws when id is null, for example on an instance built directly rather than read from a
   * document. Timestamps become Dates, and null values stay null.
   */
  fun toPDFExtension(): PDFExtension =
    PDFExtension(
      pdfExtensionId = PDFExtension.ID(id ?: throw Exception("invalid id")),
      title = title,
      shortTitle = shortTitle,
      section = section,
      publisher = publisher,
      pageCount = pageCount,
      updatedAt = updatedAt?.toDate(),
      createdAt = createdAt?.toDate(),
      pages = pages,
    )
}
