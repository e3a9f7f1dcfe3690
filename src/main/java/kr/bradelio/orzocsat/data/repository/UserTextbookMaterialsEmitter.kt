/*
 * Loads the signed-in user's materials matching textbookMaterialsQuery, joins each record with its
 * referenced textbook through combineTextbookMaterial, and emits the combined list once after all
 * joins finish.
 */
package kr.bradelio.orzocsat.data.repository

import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.FlowCollector
import kr.bradelio.orzocsat.data.dto.FirestoreTextbookMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreUserTextbookMaterial
import kr.bradelio.orzocsat.domain.model.UserTextbookMaterial
import kr.bradelio.orzocsat.util.combineReferencedDocument

internal suspend fun FirestoreUserMaterialRepository._getUserTextbookMaterials(
    collector: FlowCollector<List<UserTextbookMaterial>>,
) {
    // Same user check as the school exam paper loader; the thrown Exception ends collection for
    // whoever collects this flow.
    val userId = auth.uid ?: throw Exception("invalid user")

    val snapshot = store.get(ORZOFirestoreCollection.UserMaterials(userId), textbookMaterialsQuery)
        ?: throw Exception("not found userTextbookMaterial")
    val userMaterials = snapshot.combineReferencedDocument(
        documentDTOType = FirestoreUserTextbookMaterial::class,
        referenceDTOType = FirestoreTextbookMaterial::class,
        referenceProperty = userTextbookMaterialReference,
        combine = { userMaterial, material ->
            combineTextbookMaterial(userMaterial, material)
        },
    ) ?: throw Exception("not found userTextbookMaterial")

    // awaitAll keeps the order of the deferred list and fails as a whole if any combine fails.
    collector.emit(userMaterials.awaitAll())
}
