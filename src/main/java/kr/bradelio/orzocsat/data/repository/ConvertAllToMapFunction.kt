/*
 * Wraps convertAllToMap as a function object that maps a UserProblem to its full Firestore field
 * map.
 */
package kr.bradelio.orzocsat.data.repository

import kr.bradelio.orzocsat.domain.model.UserProblem

private object ConvertAllToMapFunction : (UserProblem) -> Map<String, Any?> {
    override fun invoke(userProblem: UserProblem): Map<String, Any?> {
        return userProblem.convertAllToMap()
    }
}
