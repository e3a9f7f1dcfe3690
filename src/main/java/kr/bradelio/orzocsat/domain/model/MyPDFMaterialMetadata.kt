/*
 * Serializable pair of an optional section and subject, each null by default.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class MyPDFMaterialMetadata(
    val section: CSATSection? = null,
    val subject: CSATSubject? = null
)
