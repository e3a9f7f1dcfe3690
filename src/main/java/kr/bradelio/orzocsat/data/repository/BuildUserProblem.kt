/*
 * Builds a domain UserProblem for the signed-in user. It reads the user's drawing collection for
 * the problem, joins its blob chunks into strokes, and passes the stored record, the problem, the
 * exam paper and the source exam paper to toUserProblem.
 */
package kr.bradelio.orzocsat.data.repository

import kotlinx.coroutines.tasks.await
import kr.bradelio.orzocsat.data.dto.FirestoreProblem
import kr.bradelio.orzocsat.data.dto.FirestoreUserProblem
import kr.bradelio.orzocsat.domain.model.UserExamPaper
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.util.extension.chunkBlobs
import kr.bradelio.orzocsat.util.extension.toStrokes
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

internal suspend fun FirestoreUserProblemRepository.buildUserProblem(
    userExamPaper: UserExamPaper,
    userProblem: FirestoreUserProblem,
    problem: FirestoreProblem,
): UserProblem {
    // Throws if auth.uid is null or the user problem has no id, before any read is made.
    val userProblemDrawing = store
        .collection(ORZOFirestoreCollection.UserProblemDrawing(auth.uid!!, userProblem.id ?: throw Exception("invalid passage")))
        .get()
        .await()
        .chunkBlobs()
        .let { ORZODrawing(ArrayList(it.toStrokes())) }

    // The source exam paper is fetched only after the drawing has loaded, so the two reads run one
    // after the other.
    return userProblem.toUserProblem(
        problem = problem,
        examPaper = userExamPaper.examPaper,
        sourceExamPaper = getSourceExamPaper(problem.sourceExamPaperId),
        drawing = userProblemDrawing,
    )
}
