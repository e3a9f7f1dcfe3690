/*
 * Holds one drawing record read from Firestore: two optional Blob payloads plus an index and
 * template ID, all defaulted for deserialization.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.firestore.Blob

data class FirestoreUserTextbookDrawingData(
    @JvmField
    val isExceeding: Boolean? = null,
    val drawingData: Blob? = null,
    val drawingDataAndroid: Blob? = null,
    val index: Int = 0,
    val textbookTemplateId: String = "",
)
