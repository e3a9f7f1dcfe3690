/*
 * Loads the signed-in user's class exam papers for one organization from Firestore. A query over
 * the user's previous-exam entries returns the visible ones for that organization. The ids they
 * hold lead to user exam paper documents. Each document is merged with the class exam paper its
 * examPaperRef points to, giving UserClassExamPaper objects sorted newest first. Work runs on the
 * IO dispatcher, and errors come back as a failed Result.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.data.dto.FirestoreClassExamPaper
import kr.bradelio.orzocsat.data.dto.FirestoreUserClassExamPaper
import kr.bradelio.orzocsat.domain.model.UserClassExamPaper
import kr.bradelio.orzocsat.domain.repository.UserClassExamPaperRepository
import kr.bradelio.orzocsat.util.combineReferencedDocument
import javax.inject.Inject

class FirestoreUserClassExamPaperRepository @Inject constructor(
    private val auth: FirebaseAuth,
    private val store: FirebaseFirestore
) : UserClassExamPaperRepository {

    /**
     * The list holds one paper per visible entry that has a String userExamPaperId, and an empty
     * query yields an empty list.
     */
    override suspend fun getUserClassExamPapers(
        organizationId: String
    ): Result<List<UserClassExamPaper>> = withContext(Dispatchers.IO) {
        // runCatching wraps coroutineScope, so a null auth.uid or a failed fetch, which cancels
        // the other fetches, is returned as Result.failure.
        runCatching { coroutineScope {
            // The dotted path matches organizationId nested inside each entry's
            // organizationClassroomId map.
            val userClassExamPaperEntries = store.collection(ORZOFirestoreCollection.UserPreviousExams(requireNotNull(auth.uid))
            ).whereEqualTo(
                "isVisible",
                true
            ).whereEqualTo(
                "organizationClassroomId.organizationId",
                organizationId
            ).get().await().documents

            // Each visible entry points to a user exam paper document; fetch them in parallel.
            userClassExamPaperEntries.mapNotNull { entry ->
                entry.get("userExamPaperId") as? String
            }.map { id ->
                async {
                    store.collection(ORZOFirestoreCollection.UserExamPapers(requireNotNull(auth.uid))
                    ).document(id).get().await()
                }
            }.awaitAll().map { snapshot ->
                snapshot.combineReferencedDocument(
                    FirestoreUserClassExamPaper::class,
                    FirestoreClassExamPaper::class,
                    FirestoreUserClassExamPaper::examPaperRef
                ) { userExamPaper, classExamPaper ->
                    UserClassExamPaper.create(userExamPaper, classExamPaper)
                }
            }.sortedByDescending { it.createdAt }
        } }
    }
}
