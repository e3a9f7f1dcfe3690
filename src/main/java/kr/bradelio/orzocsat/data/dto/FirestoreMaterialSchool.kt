/*
 * Holds a school record as read from Firestore, with a default on every field. toSchool turns it
 * into the domain School and rejects any record that has no id.
 */
package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.School

@Serializable
data class FirestoreMaterialSchool(
    val id: String? = "",
    val name: String = "",
    val address: String = "",
    val city: String = "",
    val district: String = "",
    val highSchoolType: String = ""
) {
    @Throws(Exception::class)
    fun toSchool(): School {
        // Null and empty ids both throw here, so School.Id only receives a non-empty string. The
        // other fields pass through unchecked, even when empty.
        if (id.isNullOrEmpty()) {
            throw Exception("invalid document id")
        }
        return School(
            id = School.Id(id),
            name = name,
            address = address,
            city = city,
            district = district,
            highSchoolType = highSchoolType
        )
    }
}
