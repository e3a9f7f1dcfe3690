/*
 * Holds a class material's dates, tutor, classrooms and tags as a serializable value.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.serializer.DateSerializer

/**
 * Defaults let missing properties decode, and openDate falls back to the moment of construction.
 */
@Serializable
data class ClassMaterialMetadata(

    @Serializable(with = DateSerializer::class)
    val openDate: Date = Date(),
    @Serializable(with = DateSerializer::class)
    val dueDate: Date? = null,

    val tutorId: String = "",
    val organizationClassroomIds: List<OrganizationClassroomId> = emptyList(),

    val tagIds: List<String> = ArrayList()
)
