/*
 * Reads class materials from Firestore for the domain repository. One method builds an unexecuted
 * query for a classroom's visible, already-open class materials. Another streams a single material
 * joined with its tutor and visible tags. A suspend function fetches only the tutor id and
 * learning sheet format. Each private flow does one fetch, emits once, and throws when a document
 * is missing, so a missing material, tutor or organization fails the combined flow.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.data.dto.FirestoreClassMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreMaterialTag
import kr.bradelio.orzocsat.data.dto.FirestoreTutor
import kr.bradelio.orzocsat.domain.model.ClassMaterial
import kr.bradelio.orzocsat.domain.model.ClassMaterialSubType
import kr.bradelio.orzocsat.domain.model.ClassMaterialType
import kr.bradelio.orzocsat.domain.model.LearningSheetDepthMetadata
import kr.bradelio.orzocsat.domain.model.LearningSheetFormat
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.repository.ClassMaterialRepository
import javax.inject.Inject

class FirestoreClassMaterialRepository @Inject constructor(
    private val store: FirebaseFirestore
) : ClassMaterialRepository {
    /**
     * Returns the Query rather than results, so the caller decides how to run it. Timestamp.now()
     * is read when the query is built, so a material whose openDate is later is left out even if
     * the query runs afterwards. Results are ordered newest first by openDate, the same field as
     * the range filter, and capped at limit.
     */
    override fun getClassroomMaterials(
        organizationClassroomId: OrganizationClassroomId,
        tagIds: List<String>,
        limit: Long,
    ): Query = store.collection(ORZOFirestoreCollection.Materials)
        .whereEqualTo(FirestoreClassMaterial::isVisible.name, true)
        .whereEqualTo(FirestoreClassMaterial::type.name, ClassMaterialType.CLASS.rawValue)
        .whereEqualTo(FirestoreClassMaterial::subType.name, ClassMaterialSubType.CLASS.rawValue)
        .whereArrayContains(
            firestoreKeyForMap("metadata", "organizationClassroomIds"),
            organizationClassroomId.map
        )
        .whereLessThan(
            firestoreKeyForMap("metadata", "openDate"),
            Timestamp.now()
        )
        .orderBy(
            firestoreKeyForMap("metadata", "openDate"),
            Query.Direction.DESCENDING,
        )
        .limit(limit)

    /**
     * The material flow emits once, so flatMapLatest builds one combine. combine waits until both
     * the tutor and the tag flows have emitted before it calls ClassMaterial.create, so the result
     * emits a single ClassMaterial.
     */
    override fun getClassMaterial(
        materialId: String
    ): Flow<ClassMaterial> = getClassMaterialDTO(materialId)
        .flatMapLatest { material ->
            combine(
                getTutorDTO(material.metadata.tutorId),
                getMaterialTags(material.metadata.tagIds, material.organizationId)
            ) { tutor, tags ->
                ClassMaterial.create(material, tutor, tags)
            }
        }

    /**
     * 자료의 튜터id와 학습자료 형식을 가져옵니다
     */
    override suspend fun getMaterialTutorIdAndLearningSheetFormat(materialId: String): Result<Pair<String, LearningSheetFormat>> =
        withContext(Dispatchers.IO) {
            // runCatching turns a missing document or a failed conversion into Result.failure
            // instead of throwing to the caller.
            runCatching {
                val material = store.collection(ORZOFirestoreCollection.Materials)
                    .document(materialId).get()
                    .await()
                    .toObject(FirestoreClassMaterial::class.java)
                    ?: throw Exception("material not found")
                // The learning sheet format is derived from the material's contents, not read from
                // a stored field.
                val learningSheetFormat =
                    LearningSheetDepthMetadata.from(material.contents)
                        .classMaterialLearningSheetFormat

                material.metadata.tutorId to learningSheetFormat
            }

        }

    private fun getClassMaterialDTO(
        materialId: String
    ): Flow<FirestoreClassMaterial> = flow {
        // Throwing inside the flow builder ends the flow, and the exception reaches whoever
        // collects it.
        val result = store.collection(ORZOFirestoreCollection.Materials).document(materialId).get().await()
            .toObject(FirestoreClassMaterial::class.java)
            ?: throw Exception("material not found")

        emit(result)
    }

    private fun getTutorDTO(
        tutorId: String,
    ): Flow<FirestoreTutor> = flow {
        val result = store.collection(ORZOFirestoreCollection.Tutors).document(tutorId).get().await()
            .toObject(FirestoreTutor::class.java)
            ?: throw Exception("tutor not found")

        emit(result)
    }

    private fun getMaterialTags(
        tagIds: List<String>,
        organizationId: String?,
    ): Flow<List<FirestoreMaterialTag>> = flow {
        // An empty tagIds list skips the query, since Firestore rejects an empty whereIn list. The
        // organization id is required only when there are tags; a null id with tags throws.
        val value = if (tagIds.isEmpty()) {
            emptyList()
        } else store.collection(
            ORZOFirestoreCollection.MaterialTags(
                organizationId ?: throw Exception("organization not found")
            )
        ).whereIn(FieldPath.documentId(), tagIds)
            .whereEqualTo(FirestoreMaterialTag::isVisible.name, true)
            .get().await()
            .toObjects(FirestoreMaterialTag::class.java)

        // Tags are sorted by name so their order does not depend on the order Firestore returns
        // them in.
        emit(value.sortedBy { tag -> tag.name })
    }
}
