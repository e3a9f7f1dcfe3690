/*
 * Wraps convertToMap as a function object that turns a UserProblem into its answer and timing
 * fields.
 */
package kr.bradelio.orzocsat.data.repository

import kr.bradelio.orzocsat.domain.model.UserProblem

private object ConvertToMapFunction : (UserProblem) -> Map<String, Any?> {
    override fun invoke(userProblem: UserProblem): Map<String, Any?> {
        return userProblem.convertToMap()
    }
}
