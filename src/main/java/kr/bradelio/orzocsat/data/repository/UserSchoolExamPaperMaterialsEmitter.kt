/*
 * Loads the signed-in user's school exam paper materials and emits them once: the query result is
 * joined with each record's referenced exam paper, and all joins are awaited before the emit.
 */
package kr.bradelio.orzocsat.data.repository

import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.FlowCollector
import kr.bradelio.orzocsat.data.dto.FirestoreSchoolExamPaperMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreUserSchoolExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.UserSchoolExamPaperMaterial
import kr.bradelio.orzocsat.util.combineReferencedDocument

internal suspend fun FirestoreUserMaterialRepository.emitUserSchoolExamPaperMaterials(
    collector: FlowCollector<List<UserSchoolExamPaperMaterial>>,
) {
    // No uid means no signed-in user; the exception reaches whoever collects the flow.
    val userId = auth.uid ?: throw Exception("invalid user")
    val snapshot = store
        .get(ORZOFirestoreCollection.UserMaterials(userId), UserSchoolExamPaperMaterialQuery)
        ?: throw Exception("not found userSchoolExamPaperMaterials")

    val userMaterials = snapshot.combineReferencedDocument(
        documentDTOType = FirestoreUserSchoolExamPaperMaterial::class,
        referenceDTOType = FirestoreSchoolExamPaperMaterial::class,
        referenceProperty = userSchoolExamPaperMaterialReference,
        combine = { userMaterial, material ->
            combineUserSchoolExamPaperMaterial(
                userMaterial = userMaterial,
                material = material,
            )
        },
    ) ?: throw Exception("not found userSchoolExamPaperMaterials")

    // awaitAll waits for every combined record and throws if any fails, so no partial list is
    // emitted.
    collector.emit(userMaterials.awaitAll())
}
