package kr.bradelio.orzocsat.domain.repository

import kotlinx.coroutines.flow.Flow
import kr.bradelio.orzocsat.domain.model.dailycourse.DailyCourse
import kr.bradelio.orzocsat.domain.model.dailycourse.UserDailyCourse

interface UserDailyCourseRepository {
    fun getUserDailyCourse(userDailyCourseId: UserDailyCourse.Id): Flow<UserDailyCourse?>
    /**
     * The pair is null when the user has no course for dailyCourseId.
     */
    fun getUserDailyCoursePassInfo(dailyCourseId: DailyCourse.Id): Flow<Pair<UserDailyCourse.Id, Boolean>?>
}
