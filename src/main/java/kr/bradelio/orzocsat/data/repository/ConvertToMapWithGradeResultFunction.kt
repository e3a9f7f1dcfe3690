/*
 * A function object that keeps fromClass from construction and passes it to
 * convertToMapWithGradeResult for every UserProblem it receives.
 */
package kr.bradelio.orzocsat.data.repository

import kr.bradelio.orzocsat.domain.model.UserProblem

private class ConvertToMapWithGradeResultFunction(
    private val fromClass: Boolean
) : (UserProblem) -> Map<String, Any?> {

    override fun invoke(userProblem: UserProblem): Map<String, Any?> {
        return userProblem.convertToMapWithGradeResult(fromClass)
    }
}
