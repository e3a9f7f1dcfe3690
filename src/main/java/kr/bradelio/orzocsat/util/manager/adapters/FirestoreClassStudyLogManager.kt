/*
 * Records elapsed study time for classroom content by adding one new Firestore document per call
 * to a collection keyed by organization and user. The public logElapsedSeconds forwards to
 * saveElapsedSeconds, which needs a signed-in user and wraps every failure in the returned Result.
 */
package kr.bradelio.orzocsat.util.manager.adapters

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import javax.inject.Inject
import kotlinx.coroutines.tasks.await
import kr.bradelio.orzocsat.data.repository.ORZOFirestoreCollection
import kr.bradelio.orzocsat.data.repository.collection
import kr.bradelio.orzocsat.util.manager.ClassStudyLogManager

class FirestoreClassStudyLogManager @Inject constructor(
    private val store: FirebaseFirestore,
    private val auth: FirebaseAuth,
) : ClassStudyLogManager {
    override suspend fun logElapsedSeconds(
        logType: ClassStudyLogType,
        contentInfo: LogContentInfo,
        elapsedSeconds: Int,
        elapsedSecondsAfterGrade: Int,
    ): Result<Unit> {
        return saveElapsedSeconds(
            elapsedSeconds = elapsedSeconds,
            elapsedSecondsAfterGrade = elapsedSecondsAfterGrade,
            type = logType,
            contentInfo = contentInfo,
        )
    }

    private suspend fun saveElapsedSeconds(
        elapsedSeconds: Int,
        elapsedSecondsAfterGrade: Int,
        type: ClassStudyLogType,
        contentInfo: LogContentInfo,
    ): Result<Unit> {
        return runCatching<Unit> {
            // Without a signed-in user nothing is written, and the Result is a failure carrying
            // this exception.
            val uid = auth.uid ?: throw Exception("invalid user")
            // The organization and classroom ids both come from
            // contentInfo.organizationClassroomId, and the organization id is used again below to
            // choose the collection.
            val log = LogParameters(
                userId = uid,
                organizationId = contentInfo.organizationClassroomId.organizationId,
                classroomId = contentInfo.organizationClassroomId.classroomId,
                elapsedSeconds = elapsedSeconds,
                elapsedSecondsAfterGrade = elapsedSecondsAfterGrade,
                type = type,
                contentId = contentInfo.contentId,
                userContentId = contentInfo.userContentId,
                section = contentInfo.section,
                title = contentInfo.title,
            )
            // await suspends until Firestore finishes the add, so a rejected write also comes back
            // as a failed Result; each call creates a new document rather than updating an
            // existing one.
            store.collection(
                ORZOFirestoreCollection.OrganizationStudentElapsedSecondsLogs(
                    organizationId = contentInfo.organizationClassroomId.organizationId,
                    userId = uid,
                )
            ).add(log.newDocumentData()).await()
        }
    }
}
