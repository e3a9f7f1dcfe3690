/*
 * Reads class materials in three forms: one material as a flow, a material's tutor id paired with
 * its learning sheet format as a suspending Result, and a classroom's materials filtered by tag
 * ids.
 */
package kr.bradelio.orzocsat.domain.repository

import com.google.firebase.firestore.Query
import kotlinx.coroutines.flow.Flow
import kr.bradelio.orzocsat.domain.model.ClassMaterial
import kr.bradelio.orzocsat.domain.model.LearningSheetFormat
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

interface ClassMaterialRepository {
    fun getClassMaterial(materialId: String): Flow<ClassMaterial>
    suspend fun getMaterialTutorIdAndLearningSheetFormat(materialId: String): Result<Pair<String, LearningSheetFormat>>
    /**
     * Returns a Firestore Query rather than loaded materials, so the caller decides how to run it.
     */
    fun getClassroomMaterials(organizationClassroomId: OrganizationClassroomId, tagIds: List<String>, limit: Long): Query
}
