/*
 * Maps one Firestore banner document to a value; every property has a default, so the mapper can
 * build it without arguments and keep defaults for missing fields.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.PropertyName

/**
 * Missing open or close dates become construction time; both isVisible annotations keep the stored
 * key "isVisible".
 */
data class FirestoreBanner(
    @DocumentId val id: String? = null,

    val title: String = "",
    val subtitle: String? = null,
    val colorType: String = "",
    val action: String? = null,
    val imageURL: String? = null,
    val openDate: Timestamp = Timestamp.now(),
    val closeDate: Timestamp = Timestamp.now(),
    @get:PropertyName("isVisible") @field:PropertyName("isVisible") val isVisible: Boolean = false,
    val minimumVersion: String? = null,
    val priority: Int = -1,
    val os: List<String> = mutableListOf(),          // 타겟 OS 설정
    val target: List<String> = mutableListOf(),
    val highlightedKeyword: String? = null  // 하이라이트할 키워드
)
