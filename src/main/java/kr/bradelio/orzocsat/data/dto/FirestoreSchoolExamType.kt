package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.Serializable

/**
 * Firestore twin of AlgoliaSchoolExamType. Defaults allow the no-argument construction Firestore
 * needs; an empty type does not map to any exam type.
 */
@Serializable
data class FirestoreSchoolExamType(
    val type: String = "",
    val order: Int = 0,
)
