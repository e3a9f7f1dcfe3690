/*
 * Emits, as a single Result, the user problems of the signed-in user that belong to the given user
 * exam paper. It queries the user's problem documents by exam paper id and pairs each one with the
 * problem document it references through userProblemRefProperty. For each pair it loads the
 * drawing and the source exam paper, then maps everything to a UserProblem. Any failure, including
 * having no signed-in user, is emitted as a failed Result rather than thrown.
 */
package kr.bradelio.orzocsat.data.repository

import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await
import kr.bradelio.orzocsat.data.dto.FirestoreProblem
import kr.bradelio.orzocsat.data.dto.FirestoreUserProblem
import kr.bradelio.orzocsat.domain.model.UserExamPaper
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.util.combineReferencedDocument
import kr.bradelio.orzocsat.util.extension.chunkBlobs
import kr.bradelio.orzocsat.util.extension.toStrokes
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

internal suspend fun FlowCollector<Result<List<UserProblem>>>.emitAllUserProblems(
    repository: FirestoreUserProblemRepository,
    userExamPaper: UserExamPaper,
) {
    // runCatching turns any exception raised below into a failed Result, so the collector always
    // gets exactly one emission.
    emit(runCatching {
        val uid = repository.auth.uid ?: throw Exception("invalid user")

        repository.store.collection(ORZOFirestoreCollection.UserProblems(uid))
            .whereEqualTo("userExamPaperId", userExamPaper.id)
            .get().await()
            .combineReferencedDocument(
                FirestoreUserProblem::class,
                FirestoreProblem::class,
                userProblemRefProperty,
            ) { userProblem, problem ->
                val uid = repository.auth.uid!!
                val id = userProblem.id ?: throw Exception("invalid passage")

                // Each problem's drawing collection is read and passed through chunkBlobs and
                // toStrokes to get the stroke list that ORZODrawing wraps.
                val drawing = repository.store.collection(ORZOFirestoreCollection.UserProblemDrawing(uid, id)
                )
                    .get().await()
                    .chunkBlobs()
                    .toStrokes()
                    .let { ORZODrawing(it.toMutableList()) }

                val examPaper = repository.getSourceExamPaper(problem.sourceExamPaperId)
                userProblem.toUserProblem(problem, userExamPaper.examPaper, examPaper, drawing)
            }
            .awaitAll()
    })
}
