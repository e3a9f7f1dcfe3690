/*
 * Loads the signed-in user's visible CSAT exam paper materials once and emits them as one list. It
 * queries with UserCSATExamPaperMaterialQuery, resolves each referenced paper, waits for all
 * lookups, then emits the merged list.
 */
package kr.bradelio.orzocsat.data.repository

import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.FlowCollector
import kr.bradelio.orzocsat.data.dto.FirestoreCSATExamPaperMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreUserCSATExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.UserCSATExamPaperMaterial
import kr.bradelio.orzocsat.util.combineReferencedDocument

internal suspend fun FirestoreUserMaterialRepository.getUserCSATExamPaperMaterialsFlow(
    collector: FlowCollector<List<UserCSATExamPaperMaterial>>
) {
    // With no signed-in user, this throws before any query runs.
    val uid = auth.uid ?: throw Exception("invalid user")

    val snapshot = store.get(
        ORZOFirestoreCollection.UserMaterials(uid),
        UserCSATExamPaperMaterialQuery
    )

    // A null snapshot still emits an empty list, so the collector receives a value.
    if (snapshot == null) {
        collector.emit(emptyList())
        return
    }

    // Resolve each user material's referenced exam paper document and merge them
    snapshot.combineReferencedDocument(
        FirestoreUserCSATExamPaperMaterial::class,
        FirestoreCSATExamPaperMaterial::class,
        userCSATExamPaperMaterialReference,
        ::combineUserCSATExamPaperMaterial
    ).awaitAll()
        .run { collector.emit(this) }
}
