/*
 * Loads review-note viewer metadata for a list of user-problem references. Each document is read
 * in its own async. It is then joined with the problem it references through problemRefProperty,
 * and the per-reference metadata is merged into one result.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.firestore.DocumentReference
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.tasks.await
import kr.bradelio.orzocsat.data.dto.FirestoreProblem
import kr.bradelio.orzocsat.data.dto.FirestoreUserProblem
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerMetadata
import kr.bradelio.orzocsat.util.combineReferencedDocument

suspend fun FirestoreUserProblemRepository.loadUserProblemWithExamPaperInfo(
    problemReferences: List<DocumentReference>,
    userId: String,
): UserReviewNoteViewerMetadata = coroutineScope {
    // awaitAll keeps input order, so userProblems follow problemReferences, and for a duplicate
    // exam-paper key the entry from the later result wins.
    problemReferences
        .map { problemRef ->
            async {
                // If any read fails, coroutineScope cancels the other reads and the whole call
                // throws.
                problemRef.get().await().combineReferencedDocument(
                    FirestoreUserProblem::class,
                    FirestoreProblem::class,
                    problemRefProperty,
                ) { userProblem, problem -> loadUserReviewNoteViewerMetadata(userId, userProblem, problem) }
            }
        }
        .awaitAll()
        .let { results ->
            UserReviewNoteViewerMetadata(
                userProblems = results.flatMap { it.userProblems },
                associatedUserExamPapers = results
                    .flatMap { it.associatedUserExamPapers.entries }
                    .associateBy(
                        keySelector = { it.key },
                        valueTransform = { it.value },
                    ),
            )
        }
}
