/*
 * Saves a graded problem, writing its grade result together with the fromClass flag.
 */
package kr.bradelio.orzocsat.data.repository

import kr.bradelio.orzocsat.domain.model.UserProblem

suspend fun FirestoreUserProblemRepository.saveGradedUserProblem(
    userProblem: UserProblem,
    fromClass: Boolean,
) = save(userProblem) { it.convertToMapWithGradeResult(fromClass) }
