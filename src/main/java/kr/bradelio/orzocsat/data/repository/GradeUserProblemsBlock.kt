/*
 * Starts one save per problem as a child coroutine of the receiver scope. getOrThrow turns a
 * failed Result into an exception, so awaitAll throws on the first failure instead of returning
 * normally.
 */
package kr.bradelio.orzocsat.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kr.bradelio.orzocsat.domain.model.UserProblem

// Grades every problem concurrently and waits until all of them are done.
internal suspend fun CoroutineScope.gradeUserProblemsBlock(
    userProblems: List<UserProblem>,
    repository: FirestoreUserProblemRepository,
    fromClass: Boolean
) {
    val deferredList = userProblems.map { userProblem ->
        this@gradeUserProblemsBlock.async {
            repository.saveGradedUserProblem(
                userProblem,
                fromClass
            ).getOrThrow()
        }
    }
    deferredList.awaitAll()
}
