/*
 * Holds an opening-popup document from Firestore and converts it into the domain OpeningPopup;
 * every property has a default so the class can be created without arguments, and @DocumentId
 * fills id from the document ID.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import kr.bradelio.orzocsat.domain.model.OpeningPopup
import kr.bradelio.orzocsat.domain.model.OpeningPopupImageInfo

data class FirestoreOpeningPopup(
    @DocumentId
    val id: String = "",
    val title: String = "",
    val action: String? = null,
    val openDate: Timestamp = Timestamp.now(),
    val closeDate: Timestamp = Timestamp.now(),
    val isVisible: Boolean = false,
    val minimumVersion: String = "",
    val priority: Int = 0,
    val imageInfo: Map<String, Any> = mapOf(),
    val os: List<String> = listOf()
) {
    /**
     * Dates come from the Timestamps; imageInfo keys must match OpeningPopupImageInfo constructor
     * parameter names, and an absent key is passed as null.
     */
    fun toOpeningPopupData(): OpeningPopup {
        return OpeningPopup(
            id = OpeningPopup.Id(id),
            title = title,
            action = action,
            openDate = openDate.toDate(),
            closeDate = closeDate.toDate(),
            isVisible = true,
            minimumVersion = minimumVersion,
            priority = priority,
            imageInfo = mapToObject(imageInfo, OpeningPopupImageInfo::class),
        )
    }

    companion object {
        val osNameTag = "android"
    }
}
