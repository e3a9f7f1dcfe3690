/*
 * Reads an organization, its classrooms and its material tags from Firestore, using collection
 * paths from ORZOFirestoreCollection, where classrooms and tags are looked up under a given
 * organization ID. The three Flow methods each wrap one get() in a cold flow that emits a single
 * value. getMaterialTags instead suspends and returns the tag objects directly.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import kr.bradelio.orzocsat.data.dto.FirestoreMaterialTag
import kr.bradelio.orzocsat.domain.model.Classroom
import kr.bradelio.orzocsat.domain.model.MaterialTag
import kr.bradelio.orzocsat.domain.model.Organization
import kr.bradelio.orzocsat.domain.repository.OrganizationRepository

class FirestoreOrganizationRepository @Inject constructor(
    private val store: FirebaseFirestore
) : OrganizationRepository {

    override fun getOrganization(organizationId: String): Flow<Organization?> {
        // Nothing is read until the flow is collected, and each new collection repeats the get().
        // A missing document makes toObject return null, so null is emitted.
        return flow {
            val snapshot = store
                .collection(ORZOFirestoreCollection.Organizations)
                .document(organizationId)
                .get()
                .await()
                .toObject(Organization::class.java)

            emit(snapshot)
        }
    }

    override fun getClassroom(classroomId: String, organizationId: String): Flow<Classroom?> {
        return flow {
            val snapshot = store
                .collection(ORZOFirestoreCollection.Classrooms(organizationId))
                .document(classroomId)
                .get()
                .await()
                .toObject(Classroom::class.java)

            emit(snapshot)
        }
    }

    override fun getOrganizationMaterialTags(organizationId: String): Flow<List<MaterialTag>> {
        // Only tags whose isVisible field equals true are returned, each mapped to the domain
        // MaterialTag. If there are none, an empty list is emitted.
        return flow {
            val snapshot = store
                .collection(ORZOFirestoreCollection.MaterialTags(organizationId))
                .whereEqualTo("isVisible", true)
                .get()
                .await()
                .toObjects(FirestoreMaterialTag::class.java)
                .map { MaterialTag.create(it) }

            emit(snapshot)
        }
    }

    override suspend fun getMaterialTags(
        tagIds: List<String>,
        organizationId: String?
    ): List<FirestoreMaterialTag> {
        // Returns before querying, because Firestore rejects whereIn with an empty list.
        if (tagIds.isEmpty()) return mutableListOf()
        // A null organization fails only when tags are requested. An empty tagIds list still
        // returns empty.
        if (organizationId == null) throw Exception("organization not found")
        // IDs that are missing or hidden are silently dropped, so the result can be shorter than
        // tagIds. It is ordered by name, not by tagIds.
        return store
            .collection(ORZOFirestoreCollection.MaterialTags(organizationId))
            .whereIn(FieldPath.documentId(), tagIds)
            .whereEqualTo("isVisible", true)
            .get()
            .await()
            .toObjects(FirestoreMaterialTag::class.java)
            .sortedBy { it.name }
    }
}
