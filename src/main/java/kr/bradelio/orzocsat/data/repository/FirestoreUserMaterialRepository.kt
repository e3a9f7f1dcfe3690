/*
 * Reads the signed-in user's material records from Firestore, joins each one with the material
 * document it points to, and writes per-learning-sheet progress and open times back to the same
 * records. Every method first resolves the current uid from FirebaseAuth and addresses the
 * UserMaterials collection for that uid. The typed list readers then look up each record's
 * materialId in the Materials collection and drop records whose material document is missing. The
 * readers and most writers are cold flows or suspend functions moved to Dispatchers.IO, so nothing
 * reaches Firestore until a flow is collected or the function is called. Single records and the
 * recent list are converted through toUserMaterial, which dispatches on the stored type and
 * subType fields.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kr.bradelio.orzocsat.data.dto.FirestoreCSATExamPaperMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreMyPDFMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreSchoolExamPaperMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreTextbookMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreUserCSATExamPaperMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreUserMyPDFMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreUserSchoolExamPaperMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreUserTextbookMaterial
import kr.bradelio.orzocsat.domain.model.CSATExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.LearningSheetProgressStatus
import kr.bradelio.orzocsat.domain.model.ORZOMaterialSubType
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType
import kr.bradelio.orzocsat.domain.model.SchoolExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.TextbookMaterial
import kr.bradelio.orzocsat.domain.model.UserCSATExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.UserMyPDFMaterial
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial
import kr.bradelio.orzocsat.domain.model.UserSchoolExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.UserTextbookMaterial
import kr.bradelio.orzocsat.domain.repository.UserMaterialRepository
import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper
import kr.bradelio.orzocsat.util.combineReferencedDocument

/**
 * Holds no state beyond the injected auth and Firestore helper, so each call reads the uid afresh
 * and a sign-out between calls makes the next one fail with "invalid user".
 */
class FirestoreUserMaterialRepository @Inject constructor(
    internal val auth: FirebaseAuth,
    internal val store: FirebaseFirestoreHelper,
) : UserMaterialRepository {
    /**
     * Only visible user materials whose subType is in availableForCSATExamPaperMaterial are read,
     * newest first.
     */
    override fun getUserCSATExamPaperMaterials(): Flow<List<UserCSATExamPaperMaterial>>  = flow {
        // A null uid throws inside the flow builder, so the collector receives the exception
        // instead of an emitted list.
        val uid = auth.uid
            ?: throw Exception("invalid user")
        val csatQuerySnapshot: QuerySnapshot? = store.get(
            ORZOFirestoreCollection.UserMaterials(uid),
            UserCSATExamPaperMaterialQuery
        )
        // A null snapshot emits one empty list and ends the flow, and none of the material lookups
        // below are made.
        val csatDtos = csatQuerySnapshot?.toObjects(FirestoreUserCSATExamPaperMaterial::class.java) ?: run {
            emit(emptyList())
            return@flow
        }
        // This map is filled in a first pass so the mapping pass below can drop unresolved
        // records. For ids [a, b, a] where only b's document is missing, the map holds just a, and
        // the emitted list has two entries, both resolved to a.
        val csatMap = mutableMapOf<String, CSATExamPaperMaterial>()
        csatDtos.map { it.materialId }.forEach {
            // Each materialId costs one document read, and the reads run one after another. A
            // duplicate id is read again and overwrites the same key. takeIf(exists) turns a
            // snapshot of a missing document into null, which skips this id.
            val csat = store.get(ORZOFirestoreCollection.Materials, it)?.takeIf(DocumentSnapshot::exists) ?: run {
                return@forEach
            }
            // A document that exists but cannot be converted fails the whole flow rather than
            // being skipped.
            val materialDto = csat.toObject(FirestoreCSATExamPaperMaterial::class.java)
                ?: throw Exception("conversion error: Material")
            csatMap[it] = materialDto.toExamPaperMaterial()

        }

        // mapNotNull keeps the order of the query results for the entries it keeps.
        val domain = csatDtos.mapNotNull {
            // A material skipped above has no entry here. So a user material pointing at a
            // missing material document is left out and a shorter list is emitted.
            val material = csatMap[it.materialId]
                ?: return@mapNotNull null
            it.toUserExamPaperMaterial(material)
        }
        emit(domain)
    }.flowOn(Dispatchers.IO)

    /**
     * Uses the same two-pass join as the CSAT reader, with the school exam paper query, its DTOs
     * and SchoolExamPaperMaterial.create as the converter. A missing material document drops the
     * record, and a failed conversion fails the flow.
     */
    override fun getUserSchoolExamPaperMaterials(): Flow<List<UserSchoolExamPaperMaterial>> = flow {
        val uid = auth.uid
            ?: throw Exception("invalid user")
        val schoolQuerySnapshot: QuerySnapshot? = store.get(
            ORZOFirestoreCollection.UserMaterials(uid),
            UserSchoolExamPaperMaterialQuery
        )
        val schoolDtos = schoolQuerySnapshot?.toObjects(FirestoreUserSchoolExamPaperMaterial::class.java) ?: run {
            emit(emptyList())
            return@flow
        }
        val schoolMap = mutableMapOf<String, SchoolExamPaperMaterial>()
        schoolDtos.map { it.materialId }.forEach {
            val school = store.get(ORZOFirestoreCollection.Materials, it)?.takeIf(DocumentSnapshot::exists) ?: run {
                return@forEach
            }
            val materialDto = school.toObject(FirestoreSchoolExamPaperMaterial::class.java)
                ?: throw Exception("conversion error: Material")
            schoolMap[it] = SchoolExamPaperMaterial.create(materialDto)

        }

        val domain = schoolDtos.mapNotNull {
            val material = schoolMap[it.materialId]
                ?: return@mapNotNull null
            UserSchoolExamPaperMaterial.create(it, material)
        }
        emit(domain)
    }.flowOn(Dispatchers.IO)

    /**
     * Uses the same join again for textbooks; the local names schoolMap and school hold textbook
     * data here.
     */
    override fun getUserTextbookMaterials(): Flow<List<UserTextbookMaterial>> =
        flow {
            val uid = auth.uid
                ?: throw Exception("invalid user")
            val textbookQuerySnapshot: QuerySnapshot? = store.get(
                ORZOFirestoreCollection.UserMaterials(uid),
                textbookMaterialsQuery
            )
            val textbookDtos = textbookQuerySnapshot?.toObjects(FirestoreUserTextbookMaterial::class.java) ?: run {
                emit(emptyList())
                return@flow
            }
            val schoolMap = mutableMapOf<String, TextbookMaterial>()
            textbookDtos.map { it.materialId }.forEach {
                val school = store.get(ORZOFirestoreCollection.Materials, it)?.takeIf(DocumentSnapshot::exists) ?: run {
                    return@forEach
                }
                val materialDto = school.toObject(FirestoreTextbookMaterial::class.java)
                    ?: throw Exception("conversion error: Material")
                schoolMap[it] = materialDto.toTextbookMaterial()

            }

            val domain = textbookDtos.mapNotNull {
                val material = schoolMap[it.materialId]
                    ?: return@mapNotNull null
                it.toUserTextbookMaterial(material)
            }
            emit(domain)
        }.flowOn(Dispatchers.IO)

    /**
     * Unlike the flow readers, this suspends directly and returns a list. It has no withContext,
     * so it runs in the caller's context.
     */
    override suspend fun getUserMyPDFMaterialList(): List<UserMyPDFMaterial> {
        val uid = auth.uid
        // Both a null and an empty uid are rejected here, whereas the flow readers check only for
        // null.
        if (uid.isNullOrEmpty()) throw Exception("invalid user")

        // 1. Snapshot Fetching (IO Exception Handling)
        val myPdfDtos = try {
            store.get(
                ORZOFirestoreCollection.UserMaterials(uid),
                UserMyPDFMaterialQuery
            )?.toObjects(FirestoreUserMyPDFMaterial::class.java)
        } catch (e: Throwable) {
            // Cancellation is rethrown as is; any other throwable from the query or the conversion
            // is wrapped with this message. A null snapshot falls through to the empty list below.
            if (e is CancellationException) throw e
            // The original throwable is kept as the cause.
            throw Exception("load failed : User MYPDF list", e)
        } ?: return emptyList()

        // 2. Fetch the referenced materials; a missing material document is skipped
        val materialMap = myPdfDtos
            .map { it.materialId }
            .associateWith { materialId ->
                val snapshot = store.get(ORZOFirestoreCollection.Materials, materialId)?.takeIf(DocumentSnapshot::exists)
                    ?: return@associateWith null
                // This conversion error and any failure of the material reads are not wrapped with
                // the "load failed" message, because they happen outside the try block.
                val dto = snapshot.toObject(FirestoreMyPDFMaterial::class.java)
                    ?: throw Exception("conversion error: Material")
                // The result is stored under this materialId. associateWith keeps one entry per
                // distinct id, so duplicate ids collapse into a single key.
                dto.toMyPDFMaterial()
            }

        // 3. Mapping (Domain Mapping with Null Safety)
        return myPdfDtos.mapNotNull { dto ->
            val material = materialMap[dto.materialId]
                ?: return@mapNotNull null
            // A missing material document left a null entry, so that user material is skipped.
            dto.toUserMyPDFMaterial(material)
        }
    }

    /**
     * Writes the sheet's solved count, its elapsed seconds and two server timestamps in one update
     * call on the user material document. A failure is thrown through the flow rather than emitted
     * as a failed Result, so a collector only ever receives Result.success.
     */
    override fun updateUserALSProgress(
        userMaterialId: String,
        learningSheetId: String,
        numberOfSolvedProblems: Int,
        elapsedSeconds: Int,
    ): Flow<Result<Unit>> = flow {
        // The three keys differ only in their last segment, so all three fields are addressed
        // under the same learningSheetId within progress.
        val key = firestoreKeyForMap(
            "progress",
            learningSheetId,
            "numberOfSolvedProblems"
        )
        val updatedAtKey = firestoreKeyForMap(
            "progress",
            learningSheetId,
            "updatedAt",
        )
        val elapsedSecondsKey = firestoreKeyForMap(
            "progress",
            learningSheetId,
            "elapsedSeconds",
        )
        // FieldValue.serverTimestamp() is a sentinel that Firestore replaces with the server's
        // time on write. It is set both on the sheet's entry and on the document-level updatedAt,
        // so the document timestamp changes with any sheet update.
        val map = hashMapOf(
            key to numberOfSolvedProblems,
            updatedAtKey to FieldValue.serverTimestamp(),
            "updatedAt" to FieldValue.serverTimestamp(),
            elapsedSecondsKey to elapsedSeconds,
        )
        // The uid is read only after the map is built, so a signed-out user fails here, before any
        // write is attempted.
        val uid = auth.uid
            ?: throw Exception("invalid user")
        store.update(
            ORZOFirestoreCollection.UserMaterials(uid),
            userMaterialId,
            map
        )
        emit(Result.success(Unit))
    }.flowOn(Dispatchers.IO)

    /**
     * Writes the same four fields as updateUserALSProgress, but as a suspend call on
     * Dispatchers.IO. runCatching turns a missing uid or any update failure into a failed Result
     * instead of throwing.
     */
    override suspend fun updateUserProgress(userMaterialId: String, learningSheetId: String, numberOfSolvedProblems: Int, elapsedSeconds: Int): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val key = firestoreKeyForMap(
                "progress",
                learningSheetId,
                "numberOfSolvedProblems"
            )
            val updatedAtKey = firestoreKeyForMap(
                "progress",
                learningSheetId,
                "updatedAt",
            )
            val elapsedSecondsKey = firestoreKeyForMap(
                "progress",
                learningSheetId,
                "elapsedSeconds",
            )
            val map = hashMapOf(
                key to numberOfSolvedProblems,
                updatedAtKey to FieldValue.serverTimestamp(),
                "updatedAt" to FieldValue.serverTimestamp(),
                elapsedSecondsKey to elapsedSeconds,
            )
            val uid = auth.uid
                ?: throw Exception("invalid user")
            store.update(
                ORZOFirestoreCollection.UserMaterials(uid),
                userMaterialId,
                map
            )
        }
    }

    /**
     * Like updateUserALSProgress, it also writes the score and the COMPLETED status value, and all
     * six fields go in one update call. A failure is thrown through the flow, so a successful
     * collection emits only Result.success.
     */
    override fun updateUserALSProgressAsCompleted(
        userMaterialId: String,
        learningSheetId: String,
        userScore: Int,
        numberOfSolvedProblems: Int,
        elapsedSeconds: Int,
    ): Flow<Result<Unit>> = flow {
        val scoreKey = firestoreKeyForMap(
            "progress",
            learningSheetId,
            "score"
        )
        val statusKey = firestoreKeyForMap(
            "progress",
            learningSheetId,
            "status"
        )
        val key = firestoreKeyForMap(
            "progress",
            learningSheetId,
            "numberOfSolvedProblems"
        )
        val updatedAtKey = firestoreKeyForMap(
            "progress",
            learningSheetId,
            "updatedAt",
        )
        val elapsedSecondsKey = firestoreKeyForMap(
            "progress",
            learningSheetId,
            "elapsedSeconds",
        )
        // The status field receives the value property of LearningSheetProgressStatus.COMPLETED
        // rather than the enum constant itself.
        val map = hashMapOf(
            scoreKey to userScore,
            statusKey to LearningSheetProgressStatus.COMPLETED.value,
            key to numberOfSolvedProblems,
            updatedAtKey to FieldValue.serverTimestamp(),
            "updatedAt" to FieldValue.serverTimestamp(),
            elapsedSecondsKey to elapsedSeconds,
        )
        val uid = auth.uid
            ?: throw Exception("invalid user")
        store.update(
            ORZOFirestoreCollection.UserMaterials(uid),
            userMaterialId,
            map
        )
        emit(Result.success(Unit))
    }.flowOn(Dispatchers.IO)

    /**
     * This overload of updateUserProgress adds userScore and marks the sheet COMPLETED. It writes
     * the same six fields as updateUserALSProgressAsCompleted, but returns any failure as a failed
     * Result.
     */
    override suspend fun updateUserProgress(
        userMaterialId: String,
        learningSheetId: String,
        userScore: Int,
        numberOfSolvedProblems: Int,
        elapsedSeconds: Int,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val scoreKey = firestoreKeyForMap(
                "progress",
                learningSheetId,
                "score"
            )
            val statusKey = firestoreKeyForMap(
                "progress",
                learningSheetId,
                "status"
            )
            val key = firestoreKeyForMap(
                "progress",
                learningSheetId,
                "numberOfSolvedProblems"
            )
            val updatedAtKey = firestoreKeyForMap(
                "progress",
                learningSheetId,
                "updatedAt",
            )
            val elapsedSecondsKey = firestoreKeyForMap(
                "progress",
                learningSheetId,
                "elapsedSeconds",
            )
            val map = hashMapOf(
                scoreKey to userScore,
                statusKey to LearningSheetProgressStatus.COMPLETED.value,
                key to numberOfSolvedProblems,
                updatedAtKey to FieldValue.serverTimestamp(),
                "updatedAt" to FieldValue.serverTimestamp(),
                elapsedSecondsKey to elapsedSeconds,
            )
            val uid = auth.uid
                ?: throw Exception("invalid user")
            store.update(
                ORZOFirestoreCollection.UserMaterials(uid),
                userMaterialId,
                map
            )
        }
    }

    /**
     * Records the last shown page index instead of a solved count. Unlike the other writers it has
     * no withContext, so the update runs on whatever dispatcher the caller uses. Any failure, a
     * missing uid included, comes back as a failed Result.
     */
    override suspend fun updateUserPLSProgress(
        userMaterialId: String,
        learningSheetId: String,
        lastShownPageIndex: Int,
        elapsedSeconds: Int,
    ): Result<Unit> = runCatching {
        val key = firestoreKeyForMap(
            "progress",
            learningSheetId,
            "lastShownPageIndex"
        )
        val updatedAtKey = firestoreKeyForMap(
            "progress",
            learningSheetId,
            "updatedAt",
        )
        val elapsedSecondsKey = firestoreKeyForMap(
            "progress",
            learningSheetId,
            "elapsedSeconds",
        )
        val map = hashMapOf(
            key to lastShownPageIndex,
            updatedAtKey to FieldValue.serverTimestamp(),
            "updatedAt" to FieldValue.serverTimestamp(),
            elapsedSecondsKey to elapsedSeconds,
        )
        val uid = auth.uid
            ?: throw Exception("invalid user")
        store.update(
            ORZOFirestoreCollection.UserMaterials(uid),
            userMaterialId,
            map
        )
    }

    /**
     * Sets only lastOpenedAt to a server timestamp. Because runCatching sits inside the flow, a
     * failure is emitted as a failed Result and the flow itself completes normally.
     */
    override fun updateLastOpenedAt(
        userMaterialId: String,
    ): Flow<Result<Unit>> = flow {
        val result = runCatching {
            val map = hashMapOf(
                "lastOpenedAt" to FieldValue.serverTimestamp(),
            )
            val uid = auth.uid
                ?: throw Exception("invalid user")
            store.update(
                ORZOFirestoreCollection.UserMaterials(uid),
                userMaterialId,
                map
            )
        }
        emit(result)
    }.flowOn(Dispatchers.IO)

    override fun getRecentlyOpenedUserMaterials(): Flow<List<UserORZOMaterial>> = flow {
        // A null uid throws an Exception with no message here.
        val uid = auth.uid ?: throw Exception()
        // The ten most recently opened visible materials; never opened ones are not in this list.
        val querySnapshot: QuerySnapshot? = store.get(
            ORZOFirestoreCollection.UserMaterials(uid),
            RecentlyOpenedUserMaterialsQuery
        )
        // Each document goes through toUserMaterial, so one document that fails conversion fails
        // the whole flow and no partial list is emitted. Iterating the QuerySnapshot keeps the
        // query's order, and a null snapshot emits an empty list.
        val result = querySnapshot?.map {
            it.toUserMaterial()
        } ?: emptyList()
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * Converts one user material document by reading its raw type and subType fields. It then
     * hands combineReferencedDocument the user DTO class, the material DTO class and the reference
     * property, with a lambda that builds the domain object from both DTOs. Missing data, a
     * missing type or subType field, or a combination with no branch all throw the same message.
     */
    private suspend fun DocumentSnapshot.toUserMaterial(): UserORZOMaterial {
        val data = data ?: throw Exception("does not matches any type")
        val typeValue = data["type"]
            ?: throw Exception("does not matches any type")
        val subTypeValue = data["subType"]
            ?: throw Exception("does not matches any type")
        // Both fields are passed to from() through toString, so a non-string stored value is
        // matched by its string form.
        val type = ORZOMaterialType.from(typeValue.toString())
        val subType = ORZOMaterialSubType.from(subTypeValue.toString())
        return when (type) {
            ORZOMaterialType.EXAM_PAPER -> {
                // The CSAT set is tested first, so a subType listed in both sets is read as a CSAT
                // exam paper.
                when (subType) {
                    in ORZOMaterialSubType.availableForCSATExamPaperMaterial -> {
                        combineReferencedDocument(
                            FirestoreUserCSATExamPaperMaterial::class,
                            FirestoreCSATExamPaperMaterial::class,
                            FirestoreUserCSATExamPaperMaterial::materialReference,
                        ) { userDoc, doc -> userDoc.toUserExamPaperMaterial(doc.toExamPaperMaterial()) }
                    }
                    in ORZOMaterialSubType.availableForSchoolExamPaperMaterial -> {
                        combineReferencedDocument(
                            FirestoreUserSchoolExamPaperMaterial::class,
                            FirestoreSchoolExamPaperMaterial::class,
                            FirestoreUserSchoolExamPaperMaterial::materialReference,
                        ) { userDoc, doc -> UserSchoolExamPaperMaterial.create(userDoc, SchoolExamPaperMaterial.create(doc)) }
                    }
                    else -> throw Exception("does not matches any type")
                }
            }
            // Textbook and MYPDF records ignore subType, although the field must still be present
            // for the checks above to pass.
            ORZOMaterialType.TEXTBOOK -> {
                combineReferencedDocument(
                    FirestoreUserTextbookMaterial::class,
                    FirestoreTextbookMaterial::class,
                    FirestoreUserTextbookMaterial::materialReference,
                ) { userDoc, doc -> userDoc.toUserTextbookMaterial(doc.toTextbookMaterial()) }
            }
            ORZOMaterialType.MYPDF -> {
                combineReferencedDocument(
                    FirestoreUserMyPDFMaterial::class,
                    FirestoreMyPDFMaterial::class,
                    FirestoreUserMyPDFMaterial::materialReference,
                ) { userDoc, doc -> userDoc.toUserMyPDFMaterial(doc.toMyPDFMaterial()) }
            }
            else -> throw Exception("does not matches any type")
        }
    }

    /**
     * A null snapshot from store.get throws "userMaterial not exist". A snapshot of a document
     * that does not exist has null data instead, so it fails inside toUserMaterial with "does not
     * matches any type". On success the flow emits exactly one value.
     */
    override fun getUserMaterial(userMaterialId: String): Flow<UserORZOMaterial> = flow {
        val uid = auth.uid ?: throw Exception("invalid user")
        val documentSnapshot = store.get(
            ORZOFirestoreCollection.UserMaterials(uid),
            userMaterialId
        ) ?: throw Exception("userMaterial not exist")
        emit(documentSnapshot.toUserMaterial())
    }.flowOn(Dispatchers.IO)
}
