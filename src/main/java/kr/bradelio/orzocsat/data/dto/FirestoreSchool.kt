/*
 * Maps a Firestore school document to the domain School, with the document id injected via
 * @DocumentId.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.firestore.DocumentId
import kr.bradelio.orzocsat.domain.model.School

data class FirestoreSchool(
    @DocumentId val id: String? = "",
    val name: String = "",
    val address: String = "",
    val city: String = "",
    val district: String = "",
    val highSchoolType: String = ""
) {
    /**
     * A null or empty id throws, while any missing text fields pass through as empty strings.
     */
    fun toSchool() = School(
        School.Id(id?.takeUnless { it.isEmpty() } ?: throw Exception("invalid document id")),
        name,
        address,
        city,
        district,
        highSchoolType,
    )
}
