/*
 * Reads and updates the signed-in user's class material records in Firestore, joining each record
 * with the class material it references, that material's tutor and its visible tags. Reads fetch
 * user material documents, either by filtered query or by id. They resolve the referenced material
 * through combineReferencedDocument, and combineMetadata then loads the tutor and tags before the
 * domain model is built. Writes patch one user material document, putting per-lsId values under
 * its "progress" map and stamping both that entry's and the document's updatedAt with server time.
 * Every call needs a signed-in user, because collection paths are keyed by auth.uid.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import kr.bradelio.orzocsat.data.dto.FirestoreClassMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreMaterialTag
import kr.bradelio.orzocsat.data.dto.FirestoreTutor
import kr.bradelio.orzocsat.data.dto.FirestoreUserClassMaterial
import kr.bradelio.orzocsat.domain.model.ClassMaterial
import kr.bradelio.orzocsat.domain.model.UserClassMaterial
import kr.bradelio.orzocsat.domain.repository.UserClassMaterialRepository
import kr.bradelio.orzocsat.util.combineReferencedDocument
import java.util.Date
import javax.inject.Inject

class FirestoreUserClassMaterialRepository @Inject constructor(
    private val auth: FirebaseAuth,
    private val store: FirebaseFirestore
) : UserClassMaterialRepository {
    /**
     * Returns only visible records for this materialId, oldest createdAt first. Unlike the other
     * methods, a missing user raises IllegalArgumentException from requireNotNull rather than
     * Exception("invalid user"). The joined results are awaited together, so one failing material,
     * tutor or tag lookup fails the whole call.
     */
    override suspend fun getUserClassMaterials(materialId: String): List<UserClassMaterial> {
        val uid = requireNotNull(auth.uid)
        return store.collection(ORZOFirestoreCollection.UserMaterials(uid))
            .whereEqualTo("isVisible", true)
            .whereEqualTo("materialId", materialId)
            .orderBy("createdAt")
            .get()
            .await()
            .combineReferencedDocument(
                FirestoreUserClassMaterial::class,
                FirestoreClassMaterial::class,
                FirestoreUserClassMaterial::materialReference
            ) { userMaterial, material ->
                UserClassMaterial.create(
                    userMaterial,
                    material.combineMetadata(),
                )
            }
            .awaitAll()
    }

    /**
     * Emits a single list and completes, so later Firestore changes are not delivered to
     * collectors.
     */
    override fun getUserClassMaterialsFlow(materialId: String): Flow<List<UserClassMaterial>> = flow {
        emit(getUserClassMaterials(materialId))
    }

    /**
     * Reads one document by id and joins it with its referenced material and metadata, so any
     * missing tutor surfaces here as an exception.
     */
    override suspend fun getUserClassMaterial(userMaterialId: String): UserClassMaterial {
        val uid = auth.uid ?: throw Exception("invalid user")
        return store.collection(ORZOFirestoreCollection.UserMaterials(uid))
            .document(userMaterialId)
            .get()
            .await()
            .combineReferencedDocument(
                FirestoreUserClassMaterial::class,
                FirestoreClassMaterial::class,
                FirestoreUserClassMaterial::materialReference
            ) { userMaterial, material ->
                UserClassMaterial.create(
                    userMaterial,
                    material.combineMetadata(),
                )
            }
    }

    /**
     * Emits exactly once, which the combine in getUserClassMaterials(userMaterialIds) relies on to
     * produce a single list.
     */
    private fun getUserClassMaterialFlow(userMaterialId: String): Flow<UserClassMaterial> = flow {
        emit(getUserClassMaterial(userMaterialId))
    }

    override fun getUserClassMaterials(userMaterialIds: List<String>): Flow<List<UserClassMaterial>> {
        // Each inner flow emits once, so the combined flow emits a single list, in the same order
        // as userMaterialIds. combine over no flows never emits, so no ids give one empty list.
        return if (userMaterialIds.isEmpty()) flowOf(emptyList())
        else combine(userMaterialIds.map { getUserClassMaterialFlow(it) }) { it.toList() }
    }

    // Key of a field inside the "progress" map entry for the given lsId
    private fun progressKey(lsId: String, keyString: String): String =
        firestoreKeyForMap("progress", lsId, keyString)

    /**
     * Any failure, including a missing user or a missing document (Firestore update does not
     * create documents), is caught by runCatching and emitted as a failed Result instead of being
     * thrown. The flow emits exactly one value.
     */
    override fun updateOpenedAt(userClassMaterialId: String, openedAt: Date): Flow<Result<Void?>> = flow {
        emit(runCatching {
            val uid = auth.uid ?: throw Exception("invalid user")
            return@runCatching store.collection(ORZOFirestoreCollection.UserMaterials(uid))
                .document(userClassMaterialId)
                .update(hashMapOf(
                    "lastOpenedAt" to openedAt,
                    "updatedAt" to FieldValue.serverTimestamp()
                ))
                .await()
        })
    }

    /**
     * Writes startedAt into the progress entry for lsId and bumps both that entry's and the
     * document's updatedAt, so readers of either timestamp see the change.
     */
    override fun updateStartedAt(userClassMaterialId: String, lsId: String, startedAt: Date): Flow<Result<Void?>> = flow {
        emit(runCatching {
            val uid = auth.uid ?: throw Exception("invalid user")
            return@runCatching store.collection(ORZOFirestoreCollection.UserMaterials(uid))
                .document(userClassMaterialId)
                .update(hashMapOf(
                    progressKey(lsId, "startedAt") to startedAt,
                    progressKey(lsId, "updatedAt") to FieldValue.serverTimestamp(),
                    "updatedAt" to FieldValue.serverTimestamp(),
                ))
                .await()
        })
    }

    /**
     * Records a grade for lsId. gradedAt and both updatedAt fields use server time, not the device
     * clock, so they are consistent across devices. Errors are returned as a failed Result.
     */
    override suspend fun updateScore(
        userClassMaterialId: String,
        lsId: String,
        userScore: Int,
        numberOfSolvedProblems: Int,
        elapsedSeconds: Int
    ): Result<Void?> = runCatching {
        val uid = auth.uid ?: throw Exception("invalid user")
        return@runCatching store.collection(ORZOFirestoreCollection.UserMaterials(uid))
            .document(userClassMaterialId)
            .update(hashMapOf<String, Any>(
                progressKey(lsId, "userScore") to userScore,
                progressKey(lsId, "gradedAt") to FieldValue.serverTimestamp(),
                progressKey(lsId, "numberOfSolvedProblems") to numberOfSolvedProblems,
                progressKey(lsId, "elapsedSeconds") to elapsedSeconds,
                progressKey(lsId, "updatedAt") to FieldValue.serverTimestamp(),
                "updatedAt" to FieldValue.serverTimestamp(),
            ))
            .await()
    }

    /**
     * Writes the same progress fields as updateScore minus userScore and gradedAt, plus
     * elapsedSecondsAfterGrade. An earlier grade stored for lsId is therefore left untouched.
     */
    override suspend fun updateProgress(
        userClassMaterialId: String,
        lsId: String,
        numberOfSolvedProblems: Int,
        elapsedSeconds: Int,
        elapsedSecondsAfterGrade: Int
    ): Result<Void?> = runCatching {
        val uid = auth.uid ?: throw Exception("invalid user")
        return@runCatching store.collection(ORZOFirestoreCollection.UserMaterials(uid))
            .document(userClassMaterialId)
            .update(hashMapOf<String, Any>(
                progressKey(lsId, "numberOfSolvedProblems") to numberOfSolvedProblems,
                progressKey(lsId, "elapsedSeconds") to elapsedSeconds,
                progressKey(lsId, "elapsedSecondsAfterGrade") to elapsedSecondsAfterGrade,
                progressKey(lsId, "updatedAt") to FieldValue.serverTimestamp(),
                "updatedAt" to FieldValue.serverTimestamp(),
            ))
            .await()
    }

    /**
     * Runs on the IO dispatcher and loads the tutor before the tags, one after the other. It
     * throws if the tutor document is missing, or if tagIds is non-empty while organizationId is
     * null.
     */
    suspend fun FirestoreClassMaterial.combineMetadata(): ClassMaterial = withContext(Dispatchers.IO) {
        val tutor = this@FirestoreUserClassMaterialRepository.getTutorDTO(
            tutorId = metadata.tutorId
        )
        val tags = getMaterialTags(
            tagIds = metadata.tagIds,
            organizationId = organizationId,
        )
        ClassMaterial.create(
            dto = this@combineMetadata,
            tutorDTO = tutor,
            tagDTOList = tags
        )
    }

    /**
     * toObject yields null for a nonexistent document, which is turned into an exception, so every
     * material must reference an existing tutor.
     */
    private suspend fun getTutorDTO(tutorId: String): FirestoreTutor =
        store.collection(ORZOFirestoreCollection.Tutors)
            .document(tutorId)
            .get()
            .await()
            .toObject(FirestoreTutor::class.java) ?: throw Exception("tutor not found")

    /**
     * Returns only tags that are both listed in tagIds and marked visible, so the result may be
     * shorter than tagIds and need not follow its order.
     */
    private suspend fun getMaterialTags(tagIds: List<String>, organizationId: String?): List<FirestoreMaterialTag> {
        // An empty tagIds returns early without a query and without requiring an organizationId,
        // which also avoids running whereIn with an empty list.
        if (tagIds.isEmpty()) return mutableListOf<FirestoreMaterialTag>()
        val organizationId = organizationId ?: throw Exception("organization not found")
        return store.collection(ORZOFirestoreCollection.MaterialTags(organizationId))
            .whereIn(FieldPath.documentId(), tagIds)
            .whereEqualTo("isVisible", true)
            .get()
            .await()
            .toObjects(FirestoreMaterialTag::class.java)
    }
}
