/*
 * Article record read from a Firestore document, with the document's ID injected into id.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.firestore.DocumentId

data class FirestoreArticle(
    @DocumentId
    val id : String? = null,
    val category: String = "",
    val thumbnailURL : String = "",
    val colorType : String = "",
    val author : String = "",
    val title : String = "",
    val subtitle : String = "",
    val detailURL : String = "",
    @JvmField
    val isVisible : Boolean = false,
)
