/*
 * Builds the review-note viewer metadata for one user problem. It loads the problem's drawing from
 * the given user's drawing collection, then passes that drawing with the problem to
 * loadUserExamPaperWithUserProblem.
 */
package kr.bradelio.orzocsat.data.repository

import kotlinx.coroutines.tasks.await
import kr.bradelio.orzocsat.data.dto.FirestoreProblem
import kr.bradelio.orzocsat.data.dto.FirestoreUserProblem
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerMetadata
import kr.bradelio.orzocsat.util.extension.chunkBlobs
import kr.bradelio.orzocsat.util.extension.toStrokes
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

internal suspend fun FirestoreUserProblemRepository.loadUserReviewNoteViewerMetadata(
    userId: String,
    userProblem: FirestoreUserProblem,
    problem: FirestoreProblem,
): UserReviewNoteViewerMetadata {
    // The drawing collection path needs the user problem id, so a missing id fails the whole call
    // with an exception.
    val id = userProblem.id ?: throw Exception("invalid passage")
    val drawing = store.collection(ORZOFirestoreCollection.UserProblemDrawing(userId, id)
    )
        .get().await()
        .chunkBlobs()
        .toStrokes()
        .let { ORZODrawing(it.toMutableList()) }

    return loadUserExamPaperWithUserProblem(userProblem, problem, drawing)
}
