/*
 * Loads a single study material from the Materials Firestore collection and turns it into the
 * matching ORZOMaterial subclass. The private toMaterial extension reads the raw type and subType
 * fields to choose which DTO to deserialize into, then maps that DTO to the domain model.
 * suspendGetMaterial folds every failure along that path into null. getMaterial wraps it in a Flow
 * that throws when the result is null.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.firestore.DocumentSnapshot
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kr.bradelio.orzocsat.data.dto.FirestoreCSATExamPaperMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreMyPDFMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreSchoolExamPaperMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreTextbookMaterial
import kr.bradelio.orzocsat.domain.model.ORZOMaterial
import kr.bradelio.orzocsat.domain.model.ORZOMaterialSubType
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType
import kr.bradelio.orzocsat.domain.model.SchoolExamPaperMaterial
import kr.bradelio.orzocsat.domain.repository.ORZOMaterialRepository
import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper

class FirestoreORZOMaterialRepository @Inject constructor(
    private val store: FirebaseFirestoreHelper,
) : ORZOMaterialRepository {

    /**
     * Emits at most one value. This flow has no catch, so a null lookup becomes an exception that
     * reaches the collector.
     */
    override fun getMaterial(id: String): Flow<ORZOMaterial> =
        flow {
            emit(suspendGetMaterial(id) ?: throw Exception("material not found"))
        }.flowOn(Dispatchers.IO)

    /**
     * runCatching swallows exceptions from both the read and toMaterial. Callers therefore cannot
     * tell a missing document from a malformed one, because both give null.
     */
    override suspend fun suspendGetMaterial(id: String): ORZOMaterial? =
        runCatching {
            store.get(ORZOFirestoreCollection.Materials, id)
                ?.toMaterial()
        }.getOrNull()

    private fun DocumentSnapshot.toMaterial(): ORZOMaterial? {
        // A document with no data, or without a type or subType field, is rejected here. The
        // thrown exception ends up as null through suspendGetMaterial.
        val data = this.data ?: throw Exception("does not matches any type")
        val type =
            (data["type"] ?: throw Exception("does not matches any type"))
                .toString()
                .let { ORZOMaterialType.from(it) }
        // subType must be present for every type, even though only EXAM_PAPER branches on it.
        val subType =
            (data["subType"] ?: throw Exception("does not matches any type"))
                .toString()
                .let { ORZOMaterialSubType.from(it) }

        // This when has no else, so it must match every ORZOMaterialType constant. Adding a type
        // means adding a branch here.
        return when (type) {
            // The CSAT set is tested first, so a subType listed in both sets is read as a CSAT
            // exam paper. A subType in neither set is rejected.
            ORZOMaterialType.EXAM_PAPER -> when (subType) {
                in ORZOMaterialSubType.availableForCSATExamPaperMaterial -> toObject(FirestoreCSATExamPaperMaterial::class.java)?.toExamPaperMaterial()
                in ORZOMaterialSubType.availableForSchoolExamPaperMaterial -> toObject(FirestoreSchoolExamPaperMaterial::class.java)
                    ?.let { SchoolExamPaperMaterial.create(it) }

                else -> throw Exception("does not matches any type")
            }

            // If toObject yields null, the function returns null rather than throwing.
            ORZOMaterialType.TEXTBOOK -> toObject(FirestoreTextbookMaterial::class.java)?.toTextbookMaterial()
            ORZOMaterialType.MYPDF -> toObject(FirestoreMyPDFMaterial::class.java)?.toMyPDFMaterial()
        }
    }
}
