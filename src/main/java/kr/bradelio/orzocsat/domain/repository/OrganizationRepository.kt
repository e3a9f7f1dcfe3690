/*
 * Reads organization data: a classroom, an organization and its material tags as flows, plus
 * specific tags by id in one suspending call.
 */
package kr.bradelio.orzocsat.domain.repository

import kotlinx.coroutines.flow.Flow
import kr.bradelio.orzocsat.data.dto.FirestoreMaterialTag
import kr.bradelio.orzocsat.domain.model.Classroom
import kr.bradelio.orzocsat.domain.model.MaterialTag
import kr.bradelio.orzocsat.domain.model.Organization

interface OrganizationRepository {
    fun getClassroom(
        classroomId: String,
        organizationId: String
    ): Flow<Classroom?>

    fun getOrganization(organizationId: String): Flow<Organization?>

    fun getOrganizationMaterialTags(organizationId: String): Flow<List<MaterialTag>>
    /**
     * Returns data-layer FirestoreMaterialTag objects rather than domain MaterialTag, and accepts
     * a null organizationId.
     */
    suspend fun getMaterialTags(
        tagIds: List<String>,
        organizationId: String?
    ): List<FirestoreMaterialTag>
}
